package dormerix.menu;

import dormerix.common.Display;
import dormerix.system.HomeScreen;

/**
 * Shows the full game offer; leaving it goes back to the main menu.
 */
public final class UpsellScreen extends Dialog
{
	public UpsellScreen()
	{
		super(0, 40, Display.width, Display.height - 80, true);
		setText(Display.text.get(HomeScreen.textTable, "TID_UPSELL_TEXT"));
	}
}
