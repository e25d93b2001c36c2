package dormerix.data;

import java.util.stream.IntStream;

/**
 * Progress and records of every level and survival stage.
 */
public final class LevelRecords
{
	//--------------------------------------------------------
	// Types
	//--------------------------------------------------------
	
	/** Record of one campaign level. */
	public static final class Entry
	{
		/** Stars won, 0 to 3. */
		public int stars;
		
		/** Best score. */
		public int score;
		
		/** Best time in ms; 0 when none. */
		public int time;
	}
	
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** The 45 campaign levels, 15 a galaxy. */
	public static Entry[] levels;
	
	/** Survival, hard survival and zen records: [stage][score, time in ms]. */
	public static int[][] survivalRecords, hardRecords, zenRecords;
	
	/** Open stages of each difficulty: [easy, medium, hard][stage]. */
	public static boolean[][] modeUnlocked;
	
	/** Scores that unlock stages 2 and 3 of each difficulty. */
	public static int[] easyUnlock = { 0, 300, 600 }, mediumUnlock = { 0, 200, 400 }, hardUnlock = { 0, 150, 300 };
	
	/** Levels unlocked. */
	private static int unlocked;
	
	/** Score of the last finished level. */
	static int lastScore = 0;
	
	static
	{
		clear();
	}
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public static int progress()
	{
		return unlocked;
	}
	
	/**
	 * The count is only ever raised.
	 */
	public static void setUnlockedCount(final int count)
	{
		unlocked = Math.max(unlocked, count);
	}
	
	public static boolean isGalaxyUnlocked(final int galaxy)
	{
		return unlocked >= galaxy * 15;
	}
	
	/**
	 * Keeps the shorter time.
	 */
	public static void setTime(final int level, final int time)
	{
		if (levels[level].time == 0 || time < levels[level].time)
			levels[level].time = time;
	}
	
	/**
	 * Keeps the higher score.
	 */
	public static void setScore(final int level, final int score)
	{
		levels[level].score = Math.max(levels[level].score, score);
	}
	
	public static void setLastScore(final int score)
	{
		lastScore = score;
	}
	
	/**
	 * The store reads the save file.
	 */
	public static void load()
	{
		LevelStore.loadProgress();
	}
	
	/**
	 * Every record back to nothing unlocked.
	 */
	public static void clear()
	{
		unlocked = 0;
		levels = new Entry[45];
		for (int i = 0; i < levels.length; i++)
			levels[i] = new Entry();
		survivalRecords = new int[3][2];
		hardRecords = new int[3][2];
		zenRecords = new int[3][2];
		modeUnlocked = new boolean[3][3];
	}
	
	/**
	 * The records take the store's saved copy, if it has one.
	 */
	public static void reset()
	{
		if (LevelStore.saved != null)
			restore(LevelStore.saved);
	}
	
	//--------------------------------------------------------
	// Package methods
	//--------------------------------------------------------
	
	/**
	 * Every record as numbers, in the order restore reads them.
	 */
	static int[] save()
	{
		IntStream.Builder data = IntStream.builder();
		data.add(unlocked);
		for (Entry level : levels)
			data.add(level.stars).add(level.score).add(level.time);
		for (int[][] table : new int[][][] { survivalRecords, hardRecords, zenRecords })
			for (int[] stage : table)
				data.add(stage[0]).add(stage[1]);
		for (boolean[] stages : modeUnlocked)
			for (boolean open : stages)
				data.add(open ? 1 : 0);
		return data.build().toArray();
	}
	
	static void restore(final int[] data)
	{
		int index = 0;
		unlocked = data[index++];
		for (Entry level : levels)
		{
			level.stars = data[index++];
			level.score = data[index++];
			level.time = data[index++];
		}
		for (int[][] table : new int[][][] { survivalRecords, hardRecords, zenRecords })
			for (int[] stage : table)
			{
				stage[0] = data[index++];
				stage[1] = data[index++];
			}
		for (boolean[] stages : modeUnlocked)
			for (int i = 0; i < stages.length; i++)
				stages[i] = data[index++] == 1;
	}
}
