package dormerix.data;

import dormerix.common.Display;
import dormerix.common.RandomSource;
import dormerix.engine.Engine;
import dormerix.graphics.ImageLoader;
import dormerix.menu.ImproveScoreScreen;
import dormerix.menu.RetryScreen;
import dormerix.ui.SceneManager;

/**
 * The level being played and its rules. Modes: 1 adventure, 2 survival, 3 hard survival, 4 zen.
 */
public final class GameState
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Game mode. */
	public static int mode = 1;
	
	/** Campaign world and stage, 1-based. */
	public static int world = 1, stage = 1;
	
	/** Survival stage, 0 to 2; -1 for a campaign level. */
	public static int survivalIndex = -1;
	
	/** -1 zen, 0 playing, 1 level won, 2 run ended. */
	public static int result = 0;
	
	/** The ball. */
	public static Joystick joystick = new Joystick();
	
	/** The ball again: its speed is its leftover motion. */
	public static Joystick inertia = joystick;
	
	/** Screen pixels per field unit. */
	public static float zoom = 1.0f;
	
	/** The ball is aimed at the drag point, in field units. */
	public static boolean dragging = false;
	public static float dragX = 0, dragY = 0;
	
	/** Goals of the map. */
	private static LevelStats goals = new LevelStats();
	
	/** Bonus time left and its full length, in ms. */
	private static int bonus = 0, bonusFull = 0;
	
	/** The end of the level or run was handled. */
	private static boolean finished = false;
	
	/** Friction in field units a second per second. */
	private static final float FRICTION = 150.0f;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	/**
	 * Map of the level to play: /map_world_stage.txt, or /survival_n.txt for a survival stage.
	 */
	public static String resource()
	{
		if (survivalIndex == -1)
			return "/map_" + world + "_" + stage + ".txt";
		return "/survival_" + (survivalIndex + 1) + ".txt";
	}
	
	public static void loadLevel()
	{
		Level level = Engine.game.level;
		goals = new LevelStats();
		goals.load(resource());
		ScoreState.bestTime = survivalIndex == -1 ? LevelRecords.levels[levelIndex()].time : records()[survivalIndex][1];
		ScoreState.score = 0;
		ScoreState.time = 0;
		joystick.shots = 0;
		joystick.speed = 0;
		joystick.angle = (float) (-Math.PI / 2);
		joystick.x = (level.startColumn + 0.5f) * Level.CELL;
		joystick.y = (level.startRow + 0.5f) * Level.CELL;
		dragging = false;
		zoom = (float) Display.width / (level.cells[0].length * Level.CELL);
		result = isEasy() ? -1 : 0;
		bonus = bonusFull = goals.bestTime * 1000;
		finished = false;
	}
	
	public static void loadLevelAssets()
	{
		for (int kind = 0; kind < 8; kind++)
			LevelAssets.images[kind][0] = ImageLoader.load("/play/bubble_" + kind + ".png");
		LevelAssets.images[8][0] = ImageLoader.load("/play/result.png");
		LevelAssets.images[9][0] = ImageLoader.load("/play/ball.png");
		Hud.panels[2] = ImageLoader.load("/play/hud.png");
		Slider.parts[0] = ImageLoader.load("/play/slider_back.png");
		Slider.parts[1] = ImageLoader.load("/play/slider_fill.png");
	}
	
	/**
	 * Runs the clock, the bonus bar and the ball for ms milliseconds.
	 */
	public static void advance(final int ms)
	{
		if (result > 0)
			return;
		
		// Bonus bar: hard survival drains it twice as fast, and an empty bar ends a survival run
		ScoreState.time += ms;
		bonus -= isHard() ? 2 * ms : ms;
		if (bonus <= 0 && (isMedium() || isHard()))
			result = 2;
		if (bonusFull > 0)
			Slider.offset = Slider.parts[1].width() * Math.max(0, bonus) / bonusFull;
		
		// Ball: friction, then moved in short steps that bounce off the edges and collect bubbles
		Level level = Engine.game.level;
		float width = level.cells[0].length * Level.CELL - Margins.padding, height = level.cells.length * Level.CELL - Margins.padding;
		joystick.speed = Math.max(0, joystick.speed - FRICTION * ms / 1000.0f);
		float distance = joystick.speed * ms / 1000.0f;
		int steps = (int) (distance / 4) + 1;
		for (int i = 0; i < steps && result <= 0; i++)
		{
			joystick.x += Math.cos(joystick.angle) * distance / steps;
			joystick.y += Math.sin(joystick.angle) * distance / steps;
			if (joystick.x < Margins.padding || joystick.x > width)
			{
				joystick.x = Math.max(Margins.padding, Math.min(width, joystick.x));
				joystick.angle = (float) Math.PI - joystick.angle;
			}
			if (joystick.y < Margins.padding || joystick.y > height)
			{
				joystick.y = Math.max(Margins.padding, Math.min(height, joystick.y));
				joystick.angle = -joystick.angle;
			}
			collect(level, (int) (joystick.y / Level.CELL), (int) (joystick.x / Level.CELL));
		}
	}
	
	/**
	 * Acts once on the end: a won level gets its stars and bonus and opens the result screen; an
	 * ended run keeps its records and opens the retry dialog. Zen keeps its records as it goes.
	 */
	public static void tick()
	{
		if (result == -1)
			keepRecords();
		if (result <= 0 || finished)
			return;
		
		finished = true;
		if (result == 1)
		{
			LevelRecords.Entry record = LevelRecords.levels[levelIndex()];
			int stars = 1;
			if (ScoreState.time <= goals.bestTime * 1000)
				stars++;
			if (joystick.shots <= goals.bestHits)
				stars++;
			record.stars = Math.max(record.stars, stars);
			
			ImproveScoreScreen.bonusScore = Math.max(0, bonus) / 1000 * 10;
			ScoreState.score += ImproveScoreScreen.bonusScore;
			SceneManager.setScene(new ImproveScoreScreen());
		}
		else
		{
			keepRecords();
			SceneManager.setScene(new RetryScreen());
		}
	}
	
	/**
	 * A campaign level with a time goal, or survival.
	 */
	public static boolean isTimed()
	{
		return mode == 1 ? goals.bestTime > 0 : isMedium() || isHard();
	}
	
	public static boolean isBest()
	{
		return ScoreState.bestTime > 0;
	}
	
	public static boolean hasBonus()
	{
		return bonus > 0;
	}
	
	public static boolean isEasy()
	{
		return mode == 4;
	}
	
	public static boolean isMedium()
	{
		return mode == 2;
	}
	
	public static boolean isHard()
	{
		return mode == 3;
	}
	
	/**
	 * World and stage step to the next level.
	 */
	public static void commitLevel()
	{
		if (++stage > 15)
		{
			stage = 1;
			world++;
		}
	}
	
	//--------------------------------------------------------
	// Private methods
	//--------------------------------------------------------
	
	private static int levelIndex()
	{
		return (world - 1) * 15 + stage - 1;
	}
	
	/**
	 * Records of the survival mode played.
	 */
	private static int[][] records()
	{
		return isMedium() ? LevelRecords.survivalRecords : isHard() ? LevelRecords.hardRecords : LevelRecords.zenRecords;
	}
	
	private static void keepRecords()
	{
		int[] record = records()[survivalIndex];
		record[0] = Math.max(record[0], ScoreState.score);
		record[1] = Math.max(record[1], ScoreState.time);
	}
	
	/**
	 * Collects the bubble of a cell: the last one wins a campaign level; in survival and zen it
	 * comes back at a random free cell, and survival refills the bar.
	 */
	private static void collect(final Level level, final int row, final int column)
	{
		int kind = level.cells[row][column];
		if (kind < 0)
			return;
		
		level.cells[row][column] = -1;
		ScoreState.score += 10;
		if (survivalIndex == -1)
		{
			if (--level.remaining == 0)
				result = 1;
			return;
		}
		
		bonus = bonusFull;
		int columns = level.cells[0].length, cell;
		do
			cell = RandomSource.next(level.cells.length * columns);
		while (level.cells[cell / columns][cell % columns] >= 0 || cell == row * columns + column);
		level.cells[cell / columns][cell % columns] = kind;
	}
}
