package dormerix.data;

import java.util.Arrays;

import dormerix.graphics.Image;

/**
 * Level images: rows 0 to 7 the bubbles, row 8 the picture of the result screen, row 9 the ball.
 */
public final class LevelAssets
{
	/** Images by row. */
	public static Image[][] images = new Image[10][1];
	
	public static void release()
	{
		for (Image[] row : images)
			Arrays.fill(row, null);
	}
}
