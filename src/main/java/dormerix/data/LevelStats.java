package dormerix.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import dormerix.system.ResourceStream;

/**
 * Goals of a map, from its first line: bestMap bestScore bestTime bestHits itemCount (time in
 * seconds).
 */
public final class LevelStats
{
	/** Goals; zero when the map is missing. */
	public int bestMap, bestScore, bestTime, bestHits, itemCount;
	
	public void load(final String path)
	{
		try (InputStream input = ResourceStream.open(path))
		{
			if (input == null)
				return;
			String[] goals = new BufferedReader(new InputStreamReader(input, StandardCharsets.US_ASCII)).readLine().trim().split(" +");
			bestMap = Integer.parseInt(goals[0]);
			bestScore = Integer.parseInt(goals[1]);
			bestTime = Integer.parseInt(goals[2]);
			bestHits = Integer.parseInt(goals[3]);
			itemCount = Integer.parseInt(goals[4]);
		}
		catch (IOException exception)
		{
		}
	}
}
