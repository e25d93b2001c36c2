package dormerix.menu;

import dormerix.common.Display;
import dormerix.common.TextPainter;
import dormerix.data.GameState;
import dormerix.engine.Engine;
import dormerix.system.HomeScreen;
import dormerix.ui.Scene;
import dormerix.ui.SceneManager;

/**
 * Loads the chosen level one step a frame, showing the progress, then hands over to the game.
 */
public final class PlayScreen extends Scene
{
	/** Steps done of four. */
	private int steps = 0;
	
	public PlayScreen()
	{
		Engine.game.loadResources();
	}
	
	/**
	 * A step that fails is tried again next frame.
	 */
	public void update(final float delta)
	{
		super.update(delta);
		if (Engine.game.loadStep(GameState.resource()) == 1 && ++steps == 4)
			SceneManager.setScene(null);
	}
	
	public void paint()
	{
		TextPainter.draw(Display.text.get(HomeScreen.textTable, "TID_LOADING") + Display.font.format(" " + (25 * steps) + "%"),
				Display.width / 2, Display.height / 2, 3, 0);
	}
}
