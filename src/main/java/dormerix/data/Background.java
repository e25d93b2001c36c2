package dormerix.data;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/**
 * One field background a world.
 */
public final class Background
{
	/** Backgrounds by world. */
	public static Image[] images = new Image[3];
	
	public static void load()
	{
		for (int i = 0; i < images.length; i++)
			images[i] = ImageLoader.load("/play/background_" + (i + 1) + ".png");
	}
}
