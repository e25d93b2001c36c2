/*
 * Asks the player to confirm erasing saved progress: yes clears the save and both level stores, no
 * leaves them alone, and either answer returns to HomeScreen.
 */
package dormerix.menu;

import dormerix.common.Display;
import dormerix.data.LevelRecords;
import dormerix.data.LevelStore;
import dormerix.system.Assets;
import dormerix.system.DialogLayout;
import dormerix.system.HomeScreen;
import dormerix.ui.SceneManager;

public final class QuitConfirmScreen extends Dialog
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Default constructor. */
	public QuitConfirmScreen()
	{
		// The dialog spans the screen width less a DialogLayout.x margin on each side.
		super(DialogLayout.x, DialogLayout.y, Display.width - (2 * DialogLayout.x), DialogLayout.height, false);
		
		resetMenu();
		
		modal = true;
		
		wrapSelection = true;
		
		// Empty title
		title = "";
		
		// Set dialog text
		setText(Display.text.get(HomeScreen.textTable, "TID_ARE_YOU_SURE"));
		
		// Set menu buttons
		setButtons(Assets.leftButton, Assets.leftButtonPressed, Assets.altRightButton, Assets.altRightButtonPressed);
	}
	
	public final boolean onNo()
	{
		SceneManager.setScene(new HomeScreen());
		return true;
	}
	
	public final boolean onYes()
	{
		// Reset saved progress
		HomeScreen.resetSave();
		// The save and both stores are cleared before the scene changes.
		LevelRecords.clear();
		LevelStore.clear();
		
		SceneManager.setScene(new HomeScreen());
		return true;
	}
}
