package dormerix.common;

import dormerix.engine.Engine;
import dormerix.menu.MainMenuScreen;
import dormerix.ui.SceneManager;

/**
 * Screen size, font, texts and display state shared by every scene.
 */
public final class Display
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Screen width. */
	public static final int width = 240;
	
	/** Screen height. */
	public static final int height = 320;
	
	/** Text font. */
	public static Font font = new Font(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 11));
	
	/** Text tables. */
	public static Localizer text = new Localizer();
	
	/** Display state: 3 menus, 4 main menu. */
	public static int state = 0;
	
	/** Demo variant. */
	public static boolean demo = false;
	
	/** Upsell variant. */
	public static boolean upsell = false;
	
	/** Full game variant. */
	public static boolean fullGame = true;
	
	/** Key code the start gives Escape. */
	public static int backKey = -7;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	/**
	 * States 3 and 4 unload the game, so the next level loads from its start; 4 also opens the
	 * main menu.
	 */
	public static void applyState()
	{
		if (state == 3 || state == 4)
			Engine.game.unloadResources();
		
		if (state == 4)
			SceneManager.setScene(new MainMenuScreen());
	}
}
