package dormerix.menu;

import dormerix.common.Display;
import dormerix.system.HomeScreen;

/**
 * Shows the demo text; leaving it goes back to the main menu.
 */
public final class DemoScreen extends Dialog
{
	public DemoScreen()
	{
		super(0, 40, Display.width, Display.height - 80, true);
		setText(Display.text.get(HomeScreen.textTable, "TID_DEMO_TEXT"));
	}
}
