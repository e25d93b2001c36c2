/*
 * Holds a text and wraps it greedily at spaces every time it is painted, keeping no wrapped lines,
 * so a setText shows on the next paint.
 */
package dormerix.ui;

import dormerix.common.Display;
import dormerix.common.TextPainter;

/**
 * A text wrapped into lines across a box; the flag centres the lines, else they start at the left.
 */
public final class TextBox
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Lines centred. */
	private final boolean centred;
	
	/** Bounds. */
	private final int x, y, width;
	
	/** Text. */
	private String text = "";
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public TextBox(final boolean centred, final int x, final int y, final int width, final int height)
	{
		this.centred = centred;
		this.x = x;
		this.y = y;
		this.width = width;
	}
	
	public void setText(final String text)
	{
		this.text = text;
	}
	
	public void paint()
	{
		int lineY = y;
		String line = "";
		for (String word : text.split(" "))
		{
			// A word starts a new line only when the line already holds a word and adding it would
			// pass width - 8, a 4-pixel margin each side; so a word wider than the box still gets
			// a line of its own.
			if (!line.isEmpty() && TextPainter.measureText(line + " " + word, 0) > width - 8)
			{
				paintLine(line, lineY);
				lineY += Display.font.lineHeight();
				line = "";
			}
			line = line.isEmpty() ? word : line + " " + word;
		}
		// Paints the unfinished line the loop leaves behind.
		paintLine(line, lineY);
	}
	
	//--------------------------------------------------------
	// Private methods
	//--------------------------------------------------------
	
	private void paintLine(final String line, final int lineY)
	{
		// In Painter's anchor bits, 17 is h-centre plus top and 20 is left plus top, placed 4
		// pixels in to match the margin.
		if (centred)
			TextPainter.draw(line, x + width / 2, lineY, 17, 0);
		else
			TextPainter.draw(line, x + 4, lineY, 20, 0);
	}
}
