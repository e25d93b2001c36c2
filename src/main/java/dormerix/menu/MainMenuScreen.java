package dormerix.menu;

import dormerix.common.Display;
import dormerix.system.Assets;
import dormerix.system.HomeScreen;
import dormerix.ui.SceneManager;

/**
 * Main menu whose item positions shift depending on the demo and upsell flags.
 */
public final class MainMenuScreen extends TitleScreen
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Demo item. */
	private int demoIndex = -1;
	
	/** Upsell item. */
	private int upsellIndex = -1;
	
	private int versionIndex = (-10);
	
	/** Help item. */
	private int helpIndex = (-12);
	
    /** Adventure mode. */
    private int unusedIndex = 0;
    
	private int survivalIndex = 1;
	
	private int zenIndex = 2;
	
	private int settingsIndex = 3;
	
	private int aboutIndex = 4;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public MainMenuScreen()
	{
		// Demo mode first
		if (Display.demo)
		{
			// Add demo item
			addItem(Display.text.get(HomeScreen.textTable, "ID_DEMO_VERSION"));
			// The demo item takes position 0, so every other item moves down by one.
			demoIndex = 0;
			versionIndex++;
			survivalIndex++;
			zenIndex++;
			settingsIndex++;
			helpIndex++;
			aboutIndex++;
		}
		
		// Create menu items
		addItem(Display.text.get(HomeScreen.textTable, (Display.demo ? "ID_TRIAL_INFO_HEADER" : "TID_ADVENTURE")));
		
		if (Display.upsell)
		{
			// Add upsell item after the adventure item; the items below it move down by one
			addItem(Display.text.get(HomeScreen.textTable, "ID_UPSELL_GAME"), true);
			upsellIndex = demoIndex + 2;
			survivalIndex++;
			zenIndex++;
			settingsIndex++;
			helpIndex++;
			aboutIndex++;
		}
		
		addItem(Display.text.get(HomeScreen.textTable, "TID_SURVIVAL"));
		addItem(Display.text.get(HomeScreen.textTable, "TID_HELP_MODES_HEADER_3"));
		addItem(Display.text.get(HomeScreen.textTable, "TID_SETTINGS"));
		addItem(Display.text.get(HomeScreen.textTable, "TID_QUIT"));
		
		// Set back button
		if (!Display.fullGame)
			setButtons(Assets.leftButton, Assets.leftButtonPressed, null, null);
	}
	
	/**
	 * The main menu always reopens with focus on the first item.
	 */
	public final void resetMenu()
	{
		super.resetMenu();
		
		// Main menu always starts at this item
		focus = 0;
	}
	
	/**
	 * Each check is a separate if, so an index that matches several fields calls setScene for each
	 * of them in order. The adventure item follows the demo item, if there is one.
	 */
	public final void onSelected(final int index)
	{
        // Adventure
        if (index == demoIndex + 1)
		{
			if (Display.demo)
				SceneManager.setScene(new ModeMenu(false, 2, false, this));
			else
				SceneManager.setScene(new GalaxyMenu());
		}
		
		if (index == survivalIndex)
			SceneManager.setScene(new SurvivalMenu(3));
		
		if (index == zenIndex)
			SceneManager.setScene(new SurvivalMenu(4));
		
		if (index == settingsIndex)
			SceneManager.setScene(new HomeScreen());
		
		// Help
		if (index == helpIndex)
			SceneManager.setScene(new HelpScreen());
		
		if (index == aboutIndex)
			SceneManager.setScene(new AboutScreen());
		
		// Demo screen
		if (index == demoIndex)
			SceneManager.setScene(new DemoScreen());
		
		// Upsell screen
		if (index == upsellIndex)
			SceneManager.setScene(new UpsellScreen());
	}
	
	public final boolean handleKey(final int id, final boolean pressed)
	{
		if (pressed)
			return super.handleKey(id, pressed);
		
		// Handle regular items
		else if (id >= 1000)
		{
			// Item codes of 1000 and above map to menu indices, so 1002 selects index 2.
			onSelected(id - 1000);
			return true;
		}
		
		// Fallback
		else
			return super.handleKey(id, pressed);
	}
	
	public final boolean activateSelected()
	{
		// Activation always acts on the focused item.
		onSelected(focus);
		return true;

	}
}
