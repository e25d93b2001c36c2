package dormerix.system;

import java.io.InputStream;

/**
 * Opens class-path resources.
 */
public final class ResourceStream
{
	/**
	 * Returns null when the resource is missing.
	 */
	public static InputStream open(final String name)
	{
		return ResourceStream.class.getResourceAsStream(name);
	}
}
