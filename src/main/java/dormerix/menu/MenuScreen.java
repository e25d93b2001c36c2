package dormerix.menu;

import dormerix.common.Display;
import dormerix.common.TextPainter;
import dormerix.graphics.Image;
import dormerix.graphics.Painter;
import dormerix.system.Assets;
import dormerix.ui.Scene;
import dormerix.ui.SceneManager;

/**
 * Menu with a frame, a title bar, content that slides in, and the select soft button.
 */
public class MenuScreen extends Scene
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Title drawn on the title bar. */
	public String title = "";
	
	/** Content slide: the offset eases toward the target, the content rests at scrollHome. */
	public float scrollOffset = 0, scrollTarget = 0, scrollHome = Display.width;
	
	/** Frame images: top, right, bottom, left. */
	private final Image[] frame = new Image[4];
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public MenuScreen()
	{
		setButtons(Assets.leftButton, Assets.leftButtonPressed, null, null);
	}
	
	public final void setFrame(final Image top, final Image right, final Image bottom, final Image left)
	{
		frame[0] = top;
		frame[1] = right;
		frame[2] = bottom;
		frame[3] = left;
	}
	
	public void resetMenu()
	{
		super.resetMenu();
		scrollOffset = 0;
		scrollTarget = scrollHome;
	}
	
	public void update(final float delta)
	{
		super.update(delta);
		scrollOffset += (scrollTarget - scrollOffset) * Math.min(1.0f, 8.0f * delta);
	}
	
	public void draw()
	{
		if (frame[0] != null)
		{
			Painter.draw(frame[0], 0, Assets.titleBar.height(), 20);
			Painter.draw(frame[1], Display.width, 0, 24);
			Painter.draw(frame[2], 0, Display.height, 36);
			Painter.draw(frame[3], 0, 0, 20);
		}
		Painter.draw(Assets.titleBar, 0, 0, 20);
		TextPainter.draw(title, Display.width / 2, Assets.titleBar.height() / 2, 3, 0);
		
		int shift = (int) (scrollHome - scrollOffset);
		Painter.graphics.translate(shift, 0);
		super.draw();
		Painter.graphics.translate(-shift, 0);
	}
	
	/**
	 * Releasing the right soft button runs onAction().
	 */
	public boolean handleKey(final int id, final boolean pressed)
	{
		if (!pressed && id == SceneManager.selectItemId + 1)
			return onAction();
		return super.handleKey(id, pressed);
	}
	
	public boolean activateSelected()
	{
		return onSelect();
	}
	
	/** Left soft button and fire. */
	public boolean onSelect()
	{
		return false;
	}
	
	/** Right soft button. */
	public boolean onAction()
	{
		return false;
	}
}
