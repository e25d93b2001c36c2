package dormerix.system;

import dormerix.common.Display;
import dormerix.data.LevelStore;
import dormerix.menu.MainMenuScreen;
import dormerix.menu.MenuScreen;
import dormerix.menu.QuitConfirmScreen;
import dormerix.ui.SceneManager;

/**
 * Settings screen: its one entry resets progress after asking.
 */
public final class HomeScreen extends MenuScreen
{
	/** Text resource of the game. */
	public static String textTable = "/text/strings.txt";
	
	public HomeScreen()
	{
		title = Display.text.get(textTable, "TID_SETTINGS");
		addItem(Display.text.get(textTable, "TID_RESET_PROGRESS"));
	}
	
	/**
	 * Deletes the save file.
	 */
	public static void resetSave()
	{
		LevelStore.file().delete();
	}
	
	public boolean onSelect()
	{
		SceneManager.setScene(new QuitConfirmScreen());
		return true;
	}
	
	public boolean onBack()
	{
		SceneManager.setScene(new MainMenuScreen());
		return true;
	}
}
