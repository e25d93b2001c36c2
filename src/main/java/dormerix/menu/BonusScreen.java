/*
 * Dialog showing the level's bonus as a number after the bonus text; leaving it clears the stored
 * bonus, commits the level and opens the next level's menu.
 */
package dormerix.menu;

import dormerix.common.Display;
import dormerix.data.GameState;
import dormerix.system.DialogLayout;
import dormerix.system.HomeScreen;
import dormerix.ui.SceneManager;

/**
 * Shows the level's bonus; leaving it goes on to the next level's menu.
 */
public final class BonusScreen extends Dialog
{
	public BonusScreen(final int bonus)
	{
		super(DialogLayout.x, DialogLayout.y, Display.width - (2 * DialogLayout.x), DialogLayout.height, true);
		setText(Display.text.get(HomeScreen.textTable, "TID_BONUS") + Display.font.format(" " + bonus));
	}
	
	public boolean onNo()
	{
		ImproveScoreScreen.bonusScore = 0;
		GameState.commitLevel();
		// The menu is built after commitLevel so it reads world and stage as commitLevel leaves
		// them, turned from one-based values into LevelMenu's zero-based indices.
		SceneManager.setScene(new LevelMenu(GameState.world - 1, GameState.stage - 1));
		return true;
	}
}
