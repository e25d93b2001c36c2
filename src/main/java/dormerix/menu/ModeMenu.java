package dormerix.menu;

import dormerix.common.Display;
import dormerix.system.HomeScreen;
import dormerix.ui.Scene;
import dormerix.ui.SceneManager;

/**
 * Offers the survival stages of one mode.
 */
public final class ModeMenu extends MenuScreen
{
	/** Mode of the survival menu. */
	private final int mode;
	
	/** Scene that back returns to. */
	private final Scene back;
	
	public ModeMenu(final boolean wrapSelection, final int mode, final boolean wrapKeys, final Scene back)
	{
		this.wrapSelection = wrapSelection;
		this.wrapKeys = wrapKeys;
		this.mode = mode;
		this.back = back;
		addItem(Display.text.get(HomeScreen.textTable, "TID_SURVIVAL"));
	}
	
	public boolean onSelect()
	{
		SceneManager.setScene(new SurvivalMenu(mode));
		return true;
	}
	
	public boolean onBack()
	{
		SceneManager.setScene(back);
		return true;
	}
}
