package dormerix.data;

import static dormerix.TestDriver.click;
import static dormerix.TestDriver.key;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dormerix.TestDriver;
import dormerix.common.Display;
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
		assertEquals(3, LevelRecords.levels[0].stars);
		
		PlayTest.playFirstLevel();
		assertEquals(1, LevelRecords.progress());
		assertEquals(3, LevelRecords.levels[0].stars);
	}
	
	@Test
	void resetProgressErasesTheSave()
	{
		PlayTest.winFirstLevel();
		LevelRecords.survivalRecords[1][0] = 50;
		SceneManager.setScene(new HomeScreen());
		key(8);
		key(8);
		assertTrue(SceneManager.current() instanceof HomeScreen);
		assertEquals(0, LevelRecords.progress());
		assertEquals(0, LevelRecords.survivalRecords[1][0]);
		assertFalse(LevelStore.file().exists());
		
		TestDriver.restart();
		assertEquals(0, LevelRecords.progress());
		assertEquals(0, LevelRecords.levels[0].stars);
		PlayTest.playFirstLevel();
		assertEquals(0, LevelRecords.progress());
	}
	
	@Test
	void recordsKeepTheBetterResult()
	{
		LevelRecords.setTime(3, 9000);
		LevelRecords.setTime(3, 12000);
		LevelRecords.setScore(3, 70);
		LevelRecords.setScore(3, 40);
		LevelRecords.setUnlockedCount(15);
		LevelRecords.setUnlockedCount(2);
		assertEquals(9000, LevelRecords.levels[3].time);
		assertEquals(70, LevelRecords.levels[3].score);
		assertEquals(15, LevelRecords.progress());
		assertTrue(LevelRecords.isGalaxyUnlocked(1));
		assertFalse(LevelRecords.isGalaxyUnlocked(2));
	}
}
