/*
 * Wraps a decoded AWT picture, built inside the graphics package by ImageLoader, and reports its
 * pixel size for drawing and layout.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

/**
 * A loaded picture.
 */
public final class Image
{
	/** AWT image. */
	final BufferedImage picture;
	
	Image(final BufferedImage picture)
	{
		this.picture = picture;
	}
	
	public int width()
	{
		return picture.getWidth();
	}
	
	public int height()
	{
		return picture.getHeight();
	}
}
