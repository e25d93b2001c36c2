package dormerix.common;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

import dormerix.graphics.Painter;

/**
 * Draws text with the display font. Anchors: 1 h-centre, 2 v-centre, 4 left, 8 right, 16 top,
 * 32 bottom. Style 1 draws highlighted, any other plain.
 */
public final class TextPainter
{
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public static void draw(final String text, final int x, final int y, final int anchor, final int style)
	{
		Font font = Display.font;
		Point corner = Painter.corner(x, y, measureText(text, style), font.lineHeight(), anchor);
		
		Graphics2D graphics = Painter.graphics;
		graphics.setFont(font.awtFont);
		graphics.setColor(style == 1 ? Color.YELLOW : Color.WHITE);
		graphics.drawString(text, corner.x, corner.y + font.metrics.getAscent());
	}
	
	public static int measureText(final String text, final int style)
	{
		return Display.font.metrics.stringWidth(text);
	}
}
