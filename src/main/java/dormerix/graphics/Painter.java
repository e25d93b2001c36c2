package dormerix.graphics;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Draws images on the frame's graphics that the start hands it. Anchors: 1 h-centre, 2 v-centre,
 * 4 left, 8 right, 16 top, 32 bottom.
 */
public final class Painter
{
	/** Graphics of the frame being drawn. */
	public static Graphics2D graphics = null;
	
	public static void draw(final Image image, final int x, final int y, final int anchor)
	{
		drawRegion(image, 0, 0, image.width(), image.height(), 0, x, y, anchor);
	}
	
	/**
	 * Only transform 0 (none) is supported.
	 */
	public static void drawRegion(final Image image, final int sourceX, final int sourceY, final int width, final int height,
			final int transform, final int x, final int y, final int anchor)
	{
		Point corner = corner(x, y, width, height, anchor);
		graphics.drawImage(image.picture, corner.x, corner.y, corner.x + width, corner.y + height,
				sourceX, sourceY, sourceX + width, sourceY + height, null);
	}
	
	/**
	 * The top-left corner of a box of that size anchored at x, y.
	 */
	public static Point corner(int x, int y, final int width, final int height, final int anchor)
	{
		if ((anchor & 1) != 0)
			x -= width / 2;
		else if ((anchor & 8) != 0)
			x -= width;
		if ((anchor & 2) != 0)
			y -= height / 2;
		else if ((anchor & 32) != 0)
			y -= height;
		return new Point(x, y);
	}
}
