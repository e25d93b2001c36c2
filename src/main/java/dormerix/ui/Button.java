package dormerix.ui;

import dormerix.graphics.Image;

/**
 * An image button whose clicks go to its listener.
 */
public final class Button extends MenuItem
{
	/** Scene that gets the clicks. */
	private Scene listener = null;
	
	public Button(final int x, final int y, final Image image, final Image pressedImage, final int id)
	{
		super(x, y, image, pressedImage, id);
	}
	
	public void setListener(final Scene listener)
	{
		this.listener = listener;
	}
	
	/**
	 * The pressed arrow nudges this way.
	 */
	public void setDirection(final float direction)
	{
		this.direction = direction;
	}
	
	void click(final Scene scene, final boolean press)
	{
		if (listener != null)
			listener.handleKey(id, press);
	}
}
