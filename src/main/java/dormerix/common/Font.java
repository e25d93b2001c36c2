/*
 * Wraps an AWT font together with its metrics, which are measured once on a throwaway 1x1 image so
 * that widths and line height can be read without any window. TextPainter draws with both fields.
 */
package dormerix.common;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/**
 * Wraps one AWT font.
 */
public final class Font
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** AWT font. */
	final java.awt.Font awtFont;
	
	/** Its metrics. */
	final FontMetrics metrics;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public Font(final java.awt.Font awtFont)
	{
		this.awtFont = awtFont;
		metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awtFont);
	}
	
	/**
	 * Characters the font cannot show become '?'.
	 */
	public String format(final String text)
	{
		// The text is copied, and each character is then swapped in place, so the length stays the
		// same: "ab" with b not displayable gives "a?".
		StringBuilder result = new StringBuilder(text);
		for (int i = 0; i < result.length(); i++)
			if (!awtFont.canDisplay(result.charAt(i)))
				result.setCharAt(i, '?');
		return result.toString();
	}
	
	public int lineHeight()
	{
		// This is ascent plus descent plus leading; TextPainter uses it as the box height when
		// anchoring a line.
		return metrics.getHeight();
	}
}
