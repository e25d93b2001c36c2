package dormerix.ui;

import java.awt.Color;

import dormerix.common.TextPainter;
import dormerix.graphics.Image;
import dormerix.graphics.Painter;

/**
 * An item of a scene: an image button or a line of text.
 */
public class MenuItem
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Id passed to handleKey. */
	final int id;
	
	/** Bounds. */
	int x, y, width, height;
	
	/** Images; null for a text item. */
	private final Image image, pressedImage;
	
	/** Text of a text item. */
	String text = null;
	
	/** Text drawn highlighted. */
	boolean highlight = false;
	
	/** Shift of the pressed image, in pixels. */
	float direction = 0;
	
	/** Enabled items are drawn and take clicks. */
	private boolean enabled = true;
	
	/** Pressed state. */
	boolean pressed = false;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public MenuItem(final int x, final int y, final Image image, final Image pressedImage, final int id)
	{
		this.x = x;
		this.y = y;
		this.image = image;
		this.pressedImage = pressedImage;
		this.id = id;
		if (image != null)
		{
			width = image.width();
			height = image.height();
		}
	}
	
	public final void setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public final void setPressed(final boolean pressed)
	{
		this.pressed = pressed;
	}
	
	//--------------------------------------------------------
	// Package methods
	//--------------------------------------------------------
	
	final boolean contains(final int pointX, final int pointY)
	{
		return enabled && pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
	}
	
	/**
	 * A click passes the item's id to the scene.
	 */
	void click(final Scene scene, final boolean press)
	{
		scene.handleKey(id, press);
	}
	
	final void paint(final boolean focused)
	{
		if (!enabled)
			return;
		
		if (text == null)
		{
			Painter.draw(pressed && pressedImage != null ? pressedImage : image, x + (pressed ? (int) (2 * direction) : 0), y, 20);
			return;
		}
		
		if (focused)
		{
			Painter.graphics.setColor(Color.WHITE);
			Painter.graphics.drawRect(x + 20, y + 2, width - 41, height - 5);
		}
		TextPainter.draw(text, x + width / 2, y + height / 2, 3, highlight ? 1 : 0);
	}
}
