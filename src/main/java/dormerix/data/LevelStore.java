package dormerix.data;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import dormerix.common.Log;

/**
 * The save, in memory and in a slot file of the save folder (system property dormerix.save,
 * default ~/.dormerix).
 */
public final class LevelStore
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Save slot. */
	private static int slot = 0;
	
	/** Saved records in memory; null when there is no save. */
	static int[] saved = null;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public static void selectLevel(final int slot)
	{
		LevelStore.slot = slot;
	}
	
	/**
	 * The save file of the slot.
	 */
	public static File file()
	{
		return new File(System.getProperty("dormerix.save", System.getProperty("user.home") + "/.dormerix"), "slot" + slot + ".sav");
	}
	
	/**
	 * Reads the save file into memory; without one there is no save.
	 */
	public static void loadProgress()
	{
		saved = null;
		try
		{
			if (file().exists())
				saved = Arrays.stream(Files.readString(file().toPath()).trim().split(" ")).mapToInt(Integer::parseInt).toArray();
		}
		catch (IOException | NumberFormatException exception)
		{
			Log.log(16, "Save " + file() + " loading error");
		}
	}
	
	/**
	 * Puts the records into memory and the save file.
	 */
	public static void saveProgress()
	{
		saved = LevelRecords.save();
		try
		{
			file().getParentFile().mkdirs();
			Files.writeString(file().toPath(), Arrays.stream(saved).mapToObj(String::valueOf).collect(Collectors.joining(" ")));
		}
		catch (IOException exception)
		{
			Log.log(16, "Save " + file() + " writing error");
		}
	}
	
	/**
	 * Opens the survival stages of each difficulty that the last score reaches.
	 */
	public static void unlockNext()
	{
		int[][] limits = { LevelRecords.easyUnlock, LevelRecords.mediumUnlock, LevelRecords.hardUnlock };
		for (int difficulty = 0; difficulty < 3; difficulty++)
			for (int stage = 0; stage < 3; stage++)
				if (LevelRecords.lastScore >= limits[difficulty][stage])
					LevelRecords.modeUnlocked[difficulty][stage] = true;
	}
	
	public static void reset()
	{
		slot = 0;
	}
	
	/**
	 * Drops the save in memory.
	 */
	public static void clear()
	{
		saved = null;
	}
}
