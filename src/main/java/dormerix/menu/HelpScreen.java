package dormerix.menu;

import dormerix.common.Display;
import dormerix.system.HomeScreen;

/**
 * Shows how to play; leaving it goes back to the main menu.
 */
public final class HelpScreen extends Dialog
{
	public HelpScreen()
	{
		super(0, 40, Display.width, Display.height - 80, true);
		setText(Display.text.get(HomeScreen.textTable, "TID_HELP_TEXT"));
	}
}
