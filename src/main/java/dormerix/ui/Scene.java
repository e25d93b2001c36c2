package dormerix.ui;

import java.util.ArrayList;

import dormerix.common.Display;
import dormerix.common.KeyEvent;
import dormerix.common.PointerEvent;
import dormerix.graphics.Image;

/**
 * Base of every screen: items, focus, soft buttons, and the key and pointer handling. Text items
 * have ids 1000 + index, the arrow keys act on ids 100 (left) and 101 (right).
 */
public class Scene
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Seconds shown. */
	protected float elapsed = 0;
	
	/** Index of the focused text item. */
	protected int focus = 0;
	
	/** Up and down wrap around the text items. */
	protected boolean wrapSelection = false;
	
	/** Up and down step like left and right. */
	protected boolean wrapKeys = false;
	
	/** Items in drawing order. */
	private final ArrayList<MenuItem> items = new ArrayList<>();
	
	/** Number of text items. */
	private int textCount = 0;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public final void addItem(final String text)
	{
		addItem(text, false);
	}
	
	/**
	 * Text items are stacked in the middle of the screen, two lines high each.
	 */
	public final void addItem(final String text, final boolean highlight)
	{
		MenuItem item = new MenuItem(0, 0, null, null, 1000 + textCount++);
		item.text = text;
		item.highlight = highlight;
		item.width = Display.width;
		item.height = 2 * Display.font.lineHeight();
		addItem(item);
		
		int top = Display.height / 2 - textCount * Display.font.lineHeight();
		for (MenuItem textItem : items)
			if (textItem.text != null)
				textItem.y = top + (textItem.id - 1000) * textItem.height;
	}
	
	public final void addItem(final MenuItem item)
	{
		items.add(item);
	}
	
	public final MenuItem findItem(final int id)
	{
		for (MenuItem item : items)
			if (item.id == id)
				return item;
		return null;
	}
	
	public final void clearPressed()
	{
		for (MenuItem item : items)
			item.pressed = false;
	}
	
	/**
	 * Soft buttons in the bottom corners; the left one has the id SceneManager.selectItemId. A null
	 * image hides a button.
	 */
	public final void setButtons(final Image left, final Image leftPressed, final Image right, final Image rightPressed)
	{
		items.removeIf(item -> item.id == SceneManager.selectItemId || item.id == SceneManager.selectItemId + 1);
		if (left != null)
			addItem(new MenuItem(0, Display.height - left.height(), left, leftPressed, SceneManager.selectItemId));
		if (right != null)
			addItem(new MenuItem(Display.width - right.width(), Display.height - right.height(), right, rightPressed,
					SceneManager.selectItemId + 1));
	}
	
	public void resetMenu()
	{
		clearPressed();
	}
	
	public void update(final float delta)
	{
		elapsed += delta;
	}
	
	/**
	 * Content hook, drawn under the items.
	 */
	public void paint()
	{
	}
	
	public void draw()
	{
		paint();
		for (MenuItem item : items)
			item.paint(item.id == 1000 + focus);
	}
	
	/**
	 * Releasing the select item or a text item activates the focused item.
	 */
	public boolean handleKey(final int id, final boolean pressed)
	{
		if (!pressed && (id == SceneManager.selectItemId || id >= 1000))
			return activateSelected();
		return false;
	}
	
	public boolean activateSelected()
	{
		return false;
	}
	
	public boolean activateLeft()
	{
		return false;
	}
	
	public boolean activateRight()
	{
		return false;
	}
	
	public boolean onBack()
	{
		return false;
	}
	
	/**
	 * Key codes: 1 up, 2 left, 5 right, 6 down, 8 fire, and Display.backKey.
	 */
	public final void onKey(final KeyEvent key)
	{
		int code = key.keyCode;
		if (wrapKeys && (code == 1 || code == 6))
			code = code == 1 ? 2 : 5;
		
		if (code == Display.backKey)
		{
			if (!key.pressed)
				onBack();
		}
		else if ((code == 1 || code == 6) && key.pressed && textCount > 0)
		{
			focus += code == 1 ? -1 : 1;
			if (wrapSelection)
				focus = (focus + textCount) % textCount;
			else
				focus = Math.max(0, Math.min(textCount - 1, focus));
		}
		else if (code == 2 || code == 5)
		{
			if (!key.pressed)
				handleKey(code == 2 ? 100 : 101, false);
			else if (code == 2)
				activateLeft();
			else
				activateRight();
		}
		else if (code == 8)
			handleKey(textCount > 0 ? 1000 + focus : SceneManager.selectItemId, key.pressed);
	}
	
	/**
	 * A press on an item presses it (and focuses a text item); the release on the same item
	 * clicks it.
	 */
	public final void onPointer(final PointerEvent pointer)
	{
		MenuItem hit = null;
		for (MenuItem item : items)
			if (item.contains(pointer.x, pointer.y))
				hit = item;
		
		if (!pointer.pressed)
		{
			if (hit != null && hit.pressed)
				hit.click(this, false);
			clearPressed();
		}
		else if (hit != null && !hit.pressed)
		{
			clearPressed();
			hit.pressed = true;
			if (hit.text != null)
				focus = hit.id - 1000;
			hit.click(this, true);
		}
	}
}
