package dormerix.menu;

import dormerix.common.Display;
import dormerix.data.GameState;
import dormerix.data.LevelStore;
import dormerix.engine.Engine;
import dormerix.system.Assets;
import dormerix.system.DialogLayout;
import dormerix.system.HomeScreen;
import dormerix.ui.SceneManager;

/**
 * Asks whether to play the level again; opening it saves progress.
 */
public final class RetryScreen extends Dialog
{
	public RetryScreen()
	{
		super(DialogLayout.x, DialogLayout.y, Display.width - (2 * DialogLayout.x), DialogLayout.height, true);
		setText(Display.text.get(HomeScreen.textTable, "TID_RETRY"));
		setButtons(Assets.leftButton, Assets.leftButtonPressed, Assets.altRightButton, Assets.altRightButtonPressed);
		
		LevelStore.selectLevel(0);
		LevelStore.saveProgress();
	}
	
	/**
	 * Plays the same level again from its start.
	 */
	public boolean onYes()
	{
		Engine.game.unloadResources();
		SceneManager.setScene(new PlayScreen());
		return true;
	}
	
	/**
	 * Goes back to the level's list.
	 */
	public boolean onNo()
	{
		Display.state = 3;
		Display.applyState();
		if (GameState.survivalIndex == -1)
			SceneManager.setScene(new LevelMenu(GameState.world - 1, GameState.stage - 1));
		else
			SceneManager.setScene(new SurvivalMenu(GameState.mode));
		return true;
	}
}
