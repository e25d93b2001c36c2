package dormerix.menu;

import dormerix.common.Display;
import dormerix.system.HomeScreen;

/**
 * Shows the about text; leaving it ends the program.
 */
public final class AboutScreen extends Dialog
{
	public AboutScreen()
	{
		super(0, 40, Display.width, Display.height - 80, true);
		setText(Display.text.get(HomeScreen.textTable, "TID_ABOUT_TEXT"));
	}
	
	public boolean onNo()
	{
		System.exit(0);
		return true;
	}
}
