package dormerix.data;

import dormerix.graphics.Image;

/**
 * The bonus bar: its back and its fill.
 */
public final class Slider
{
	/** Back and fill images. */
	public static Image[] parts = new Image[2];
	
	/** Fill width in pixels. */
	public static int offset = 0;
}
