package dormerix.data;

import java.util.Arrays;

import dormerix.graphics.Image;

/**
 * HUD images and the screen origin of the drawn field.
 */
public final class Hud
{
	/** Panels; the third is the HUD bar. */
	public static Image[] panels = new Image[3];
	
	/** Screen origin of the field. */
	public static int offsetX = 0, offsetY = 0;
	
	public static void release()
	{
		Arrays.fill(panels, null);
	}
}
