package dormerix.graphics;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;

import dormerix.common.Log;
import dormerix.system.ResourceStream;

/**
 * Loads images from the class path, keeping each until it is released.
 */
public final class ImageLoader
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Loaded images by path. */
	private static final HashMap<String, Image> cache = new HashMap<>();
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	/**
	 * Returns null when the resource is missing or unreadable.
	 */
	public static Image load(final String path)
	{
		Image image = cache.get(path);
		if (image != null)
			return image;
		
		try (InputStream input = ResourceStream.open(path))
		{
			if (input == null)
				return null;
			image = new Image(ImageIO.read(input));
		}
		catch (IOException exception)
		{
			Log.log(16, "Image " + path + " loading error");
			return null;
		}
		cache.put(path, image);
		return image;
	}
	
	public static void release(final Image image)
	{
		cache.values().remove(image);
	}
	
	public static void clear()
	{
		cache.clear();
	}
}
