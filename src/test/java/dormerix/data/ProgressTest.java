/*
 * Tests that level progress, stars, best times, scores and survival records in LevelRecords are
 * read back after TestDriver.restart, survive a level being started, and are wiped by the home
 * screen's reset. They also test that survival stages unlock with progress. Each test begins from
 * TestDriver.start. The pixels helper draws the current scene off screen, so a test can see that
 * changing a stored record changes what is drawn.
 */
package dormerix.data;

import static dormerix.TestDriver.click;
import static dormerix.TestDriver.key;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dormerix.TestDriver;
import dormerix.common.Display;
import dormerix.graphics.Painter;
import dormerix.menu.PlayScreen;
import dormerix.menu.SurvivalMenu;
import dormerix.system.HomeScreen;
import dormerix.ui.SceneManager;

class ProgressTest
{
	@BeforeEach
	void start()
	{
		TestDriver.start();
	}
	
	@Test
	void progressIsReadBackAfterARestartAndKeptWhenALevelStarts()
	{
		assertEquals(0, LevelRecords.progress());
		PlayTest.winFirstLevel();
		assertEquals(1, LevelRecords.progress());
		
		TestDriver.restart();
		assertEquals(1, LevelRecords.progress());
		// After the restart, the first level's three stars come back from the save.
		assertEquals(3, LevelRecords.levels[0].stars);
		// The survival stages that its score opened are saved with it
		assertTrue(LevelRecords.modeUnlocked[2][0]);
		
		// Starting the first level again must not lower the saved progress or stars.
		PlayTest.playFirstLevel();
		assertEquals(1, LevelRecords.progress());
		assertEquals(3, LevelRecords.levels[0].stars);
	}
	
	@Test
	void resetProgressErasesTheSave()
	{
		PlayTest.winFirstLevel();
		// A survival record is set directly, so the test can see that the reset clears survival
		// records as well as level progress.
		LevelRecords.survivalRecords[1][0] = 50;
		SceneManager.setScene(new HomeScreen());
		// The first key(8) opens the confirmation dialog, and the second answers it and returns to
		// the home screen.
		key(8);
		key(8);
		assertTrue(SceneManager.current() instanceof HomeScreen);
		assertEquals(0, LevelRecords.progress());
		assertEquals(0, LevelRecords.survivalRecords[1][0]);
		// The save file itself is deleted, not just the values held in memory.
		assertFalse(LevelStore.file().exists());
		
		// After a restart nothing erased may be read back from disk.
		TestDriver.restart();
		assertEquals(0, LevelRecords.progress());
		assertEquals(0, LevelRecords.levels[0].stars);
		PlayTest.playFirstLevel();
		assertEquals(0, LevelRecords.progress());
	}
	
	@Test
	void survivalStagesOpenWithProgressAndShowTheirOwnRecords()
	{
		// On a new save only the first stage can be played
		SceneManager.setScene(new SurvivalMenu(3));
		key(5);
		key(8);
		assertInstanceOf(SurvivalMenu.class, SceneManager.current());
		
		// Progress 15 opens the second, which shows its own best score
		LevelRecords.setUnlockedCount(15);
		key(2);
		key(5);
		// The frame is captured before the record changes, so the comparison shows that the menu
		// draws the focused stage's record.
		int[] before = pixels();
		LevelRecords.hardRecords[1][0] = 500;
		assertFalse(Arrays.equals(before, pixels()));
		key(8);
		assertInstanceOf(PlayScreen.class, SceneManager.current());
		// Index 1 is the second stage, the one reached by the key 2 and key 5 presses above.
		assertEquals(1, GameState.survivalIndex);
		
		// The chosen stage is kept; the first is chosen again for the other tests
		SceneManager.setScene(new SurvivalMenu(3));
		key(2);
	}
	
	/** The current scene drawn on a frame of its own. */
	private static int[] pixels()
	{
		BufferedImage frame = new BufferedImage(Display.width, Display.height, BufferedImage.TYPE_INT_RGB);
		// Painter.graphics is shared state and stays pointed at this frame after the method
		// returns.
		Painter.graphics = frame.createGraphics();
		SceneManager.current().draw();
		// The array is row-major with a scan size of one display width, so equal frames give equal
		// arrays.
		return frame.getRGB(0, 0, Display.width, Display.height, null, 0, Display.width);
	}
	
	@Test
	void recordsKeepTheBetterResult()
	{
		// setTime keeps the lower time (9000 over 12000), setScore keeps the higher score (70 over
		// 40), and setUnlockedCount keeps the larger count (15 over 2).
		LevelRecords.setTime(3, 9000);
		LevelRecords.setTime(3, 12000);
		LevelRecords.setScore(3, 70);
		LevelRecords.setScore(3, 40);
		LevelRecords.setUnlockedCount(15);
		LevelRecords.setUnlockedCount(2);
		assertEquals(9000, LevelRecords.levels[3].time);
		assertEquals(70, LevelRecords.levels[3].score);
		assertEquals(15, LevelRecords.progress());
		// A progress of 15 unlocks galaxy 1 but not galaxy 2.
		assertTrue(LevelRecords.isGalaxyUnlocked(1));
		assertFalse(LevelRecords.isGalaxyUnlocked(2));
	}
}
