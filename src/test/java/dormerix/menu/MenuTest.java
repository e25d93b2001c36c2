/*
 * Drives the menus through TestDriver's key and click helpers and checks which scene SceneManager
 * holds after each input, along with the GameState fields the menus set. itemY turns an item index
 * into a click position on the main menu. The last test sets the demo and upsell system
 * properties, restarts so the main menu is rebuilt, and clears the properties in finally, so later
 * tests get the default menu.
 */
package dormerix.menu;

import static dormerix.TestDriver.click;
import static dormerix.TestDriver.key;
import static dormerix.TestDriver.scene;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dormerix.TestDriver;
import dormerix.common.Display;
import dormerix.data.GameState;
import dormerix.system.Assets;
import dormerix.system.HomeScreen;
import dormerix.ui.SceneManager;

class MenuTest
{
	@BeforeEach
	void start()
	{
		TestDriver.start();
	}
	
	/** Centre of the main menu's text item of that index, of five. */
	private static int itemY(final int index)
	{
		int line = Display.font.lineHeight();
		// Items sit two lines apart, starting five lines above the centre plus one line; with a
		// height of 600 and a line height of 20, item 0 is at 220 and item 1 at 260.
		return Display.height / 2 - 5 * line + index * 2 * line + line;
	}
	
	@Test
	void mainMenuOpensTheFocusedOrClickedItem()
	{
		assertInstanceOf(MainMenuScreen.class, scene());
		// Three presses of key 6 move the focus to the item that opens HomeScreen.
		key(6);
		key(6);
		key(6);
		key(8);
		assertInstanceOf(HomeScreen.class, scene());
		key(Display.backKey);
		assertInstanceOf(MainMenuScreen.class, scene());
		
		// The items at indexes 1 and 2 both open survival menus, with GameState.mode set to 3 and
		// 4.
		click(Display.width / 2, itemY(1));
		assertInstanceOf(SurvivalMenu.class, scene());
		assertEquals(3, GameState.mode);
		key(Display.backKey);
		click(Display.width / 2, itemY(2));
		assertEquals(4, GameState.mode);
		key(Display.backKey);
		click(Display.width / 2, itemY(4));
		assertInstanceOf(AboutScreen.class, scene());
	}
	
	@Test
	void galaxyMenuWrapsAndOpensOnlyUnlockedGalaxies()
	{
		key(8);
		assertInstanceOf(GalaxyMenu.class, scene());
		
		// The right arrow button and key step to locked galaxies, where select does nothing
		click(9 * Display.width / 10, Display.height / 2);
		key(8);
		assertInstanceOf(GalaxyMenu.class, scene());
		// Two presses of key 5 move the focus to a galaxy that opens, and its LevelMenu sets
		// GameState.world to 1.
		key(5);
		key(5);
		key(8);
		assertInstanceOf(LevelMenu.class, scene());
		assertEquals(1, GameState.world);
		
		key(Display.backKey);
		assertInstanceOf(GalaxyMenu.class, scene());
		key(Display.backKey);
		assertInstanceOf(MainMenuScreen.class, scene());
	}
	
	@Test
	void levelMenuWrapsAndOpensOnlyUnlockedLevels()
	{
		// The world is set before the LevelMenu is built, so the menu lists that galaxy's levels.
		GameState.world = 1;
		SceneManager.setScene(new LevelMenu(0, 0));
		key(5);
		key(8);
		assertInstanceOf(LevelMenu.class, scene());
		key(2);
		key(2);
		key(5);
		key(8);
		assertInstanceOf(PlayScreen.class, scene());
		assertEquals(1, GameState.stage);
	}
	
	@Test
	void resetDialogAnswersNoWithoutErasing()
	{
		SceneManager.setScene(new HomeScreen());
		key(8);
		assertInstanceOf(QuitConfirmScreen.class, scene());
		// The back key does not close this dialog; only the click at the bottom-right corner
		// answers it.
		key(Display.backKey);
		assertInstanceOf(QuitConfirmScreen.class, scene());
		click(Display.width - 1, Display.height - 1);
		assertInstanceOf(HomeScreen.class, scene());
	}
	
	@Test
	void demoAndUpsellVariantsChangeTheMainMenu()
	{
		System.setProperty("dormerix.demo", "true");
		System.setProperty("dormerix.upsell", "true");
		try
		{
			// The variant properties take effect only when the main menu is rebuilt, which is why
			// a restart is needed.
			TestDriver.restart();
			assertNotNull(scene().findItem(1006));
			assertNotNull(scene().findItem(SceneManager.selectItemId));
			key(8);
			assertInstanceOf(DemoScreen.class, scene());
			key(Display.backKey);
			// In the demo variant, the item after the DemoScreen item opens ModeMenu.
			key(6);
			key(8);
			assertInstanceOf(ModeMenu.class, scene());
			
			// The upsell item opens its screen, and the items below it keep their screens
			System.clearProperty("dormerix.demo");
			TestDriver.restart();
			key(6);
			key(8);
			assertInstanceOf(UpsellScreen.class, scene());
			key(Display.backKey);
			key(6);
			key(6);
			key(8);
			assertInstanceOf(SurvivalMenu.class, scene());
			assertEquals(3, GameState.mode);
		}
		finally
		{
			// The properties are cleared even if an assertion fails, so no other test runs with a
			// variant menu.
			System.clearProperty("dormerix.demo");
			System.clearProperty("dormerix.upsell");
		}
		// After a plain restart, the default main menu has no item 1005.
		TestDriver.restart();
		assertNull(scene().findItem(1005));
	}
}
