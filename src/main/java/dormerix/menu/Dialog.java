package dormerix.menu;

import java.awt.Color;

import dormerix.graphics.Painter;
import dormerix.ui.SceneManager;
import dormerix.ui.TextBox;

/**
 * A box with a text: select answers yes, the right soft button and back answer no. By default
 * both lead back to the main menu.
 */
public class Dialog extends MenuScreen
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** The back key does nothing. */
	protected boolean modal = false;
	
	/** Box bounds. */
	private final int x, y, width, height;
	
	/** Text of the box. */
	private final TextBox textBox;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public Dialog(final int x, final int y, final int width, final int height, final boolean centred)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		textBox = new TextBox(centred, x, y + 8, width, height - 16);
	}
	
	public final void setText(final String text)
	{
		textBox.setText(text);
	}
	
	public void paint()
	{
		Painter.graphics.setColor(Color.DARK_GRAY);
		Painter.graphics.fillRect(x, y, width, height);
		Painter.graphics.setColor(Color.WHITE);
		Painter.graphics.drawRect(x, y, width - 1, height - 1);
		textBox.paint();
	}
	
	public boolean onYes()
	{
		return onNo();
	}
	
	public boolean onNo()
	{
		SceneManager.setScene(new MainMenuScreen());
		return true;
	}
	
	public final boolean onSelect()
	{
		return onYes();
	}
	
	public final boolean onAction()
	{
		return onNo();
	}
	
	public final boolean onBack()
	{
		return modal || onNo();
	}
}
