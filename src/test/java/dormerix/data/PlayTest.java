/*
 * JUnit tests that drive play through TestDriver, starting from a deleted save before each test. A
 * level is reached by opening a menu scene directly and pressing fire; four 33 ms frames then let
 * PlayScreen finish its four load steps and close itself. Helpers prepare level 1-1 and force a
 * win by clearing the map to one bubble. The tests cover aiming and firing by pointer and keys,
 * the result and bonus screens, survival runs that run out, and the retry dialog.
 */
package dormerix.data;

import static dormerix.TestDriver.click;
import static dormerix.TestDriver.frames;
import static dormerix.TestDriver.key;
import static dormerix.TestDriver.scene;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dormerix.TestDriver;
import dormerix.common.Display;
import dormerix.engine.Engine;
import dormerix.menu.BonusScreen;
import dormerix.menu.ImproveScoreScreen;
import dormerix.menu.LevelMenu;
import dormerix.menu.PlayScreen;
import dormerix.menu.RetryScreen;
import dormerix.menu.SurvivalMenu;
import dormerix.ui.SceneManager;

class PlayTest
{
	@BeforeEach
	void start()
	{
		TestDriver.start();
	}
	
	/** Selects level 1-1 in its menu and lets it load. */
	static void playFirstLevel()
	{
		// LevelMenu takes zero-based indices while GameState.world is one-based, so world 1
		// matches LevelMenu(0, 0).
		GameState.world = 1;
		SceneManager.setScene(new LevelMenu(0, 0));
		// Fire opens PlayScreen; each following frame completes one load step when it succeeds,
		// and the fourth sets the scene to null.
		key(8);
		frames(4, 33);
	}
	
	/** Plays level 1-1 with one bubble left just below the ball, aimed and fired by pointer. */
	static void winFirstLevel()
	{
		playFirstLevel();
		Level level = Engine.game.level;
		// Emptying every cell, then leaving one bubble just below the start with remaining set to
		// match, lets one downward shot win the level.
		for (int[] row : level.cells)
			Arrays.fill(row, -1);
		level.cells[level.startRow + 1][level.startColumn] = 0;
		level.remaining = 1;
		
		// The ball's screen position is its game coordinates scaled by the zoom and moved by the
		// HUD offset.
		int ballX = Hud.offsetX + (int) (GameState.joystick.x * GameState.zoom);
		int ballY = Hud.offsetY + (int) (GameState.joystick.y * GameState.zoom);
		// The first click, above the ball, starts the aim; the second, below it, fires, and ten
		// frames let the shot travel.
		click(ballX, ballY - 40);
		click(ballX, ballY + 20);
		frames(10, 33);
	}
	
	@Test
	void selectingALevelLoadsItsMap()
	{
		playFirstLevel();
		assertNull(scene());
		assertEquals(3, Engine.game.level.remaining);
		assertEquals(1.0f, GameState.zoom);
		assertTrue(GameState.isTimed() && GameState.hasBonus());
		frames(1, 33);
	}
	
	@Test
	void pointerAimsAboveTheBallAndFiresBelowIt()
	{
		playFirstLevel();
		Joystick ball = GameState.joystick;
		int ballX = (int) ball.x, ballY = Hud.offsetY + (int) ball.y;
		
		// Pressing below without aiming first fires nothing
		click(ballX, ballY + 20);
		assertEquals(0, ball.shots);
		
		click(ballX + 30, ballY - 40);
		assertTrue(GameState.dragging);
		click(ballX, ballY + 20);
		assertEquals(1, ball.shots);
		// Position and speed are read right after the shot so the frames can show the ball moving
		// away and slowing.
		float startY = ball.y, speed = ball.speed;
		frames(3, 33);
		assertTrue(ball.y > startY && ball.x < ballX && ball.speed < speed);
	}
	
	@Test
	void keysPullAndFireAtTheCurrentAngle()
	{
		playFirstLevel();
		Joystick ball = GameState.joystick;
		float startY = ball.y;
		key(53);
		assertTrue(GameState.dragging);
		assertEquals(startY + 40.0f, GameState.dragY, 0.01f);
		key(50);
		assertEquals(1, ball.shots);
		frames(3, 33);
		assertTrue(ball.y < startY);
	}
	
	@Test
	void collectingTheLastBubbleOpensTheResultScreen()
	{
		winFirstLevel();
		assertInstanceOf(ImproveScoreScreen.class, scene());
		assertEquals(3, LevelRecords.levels[0].stars);
		assertTrue(ImproveScoreScreen.bonusScore > 0);
		assertEquals(10 + ImproveScoreScreen.bonusScore, ScoreState.score);
		
		// Left goes through the bonus screen to the next level's menu
		click(1, Display.height - 1);
		assertInstanceOf(BonusScreen.class, scene());
		key(8);
		assertInstanceOf(LevelMenu.class, scene());
		assertEquals(2, GameState.stage);
		assertEquals(0, ImproveScoreScreen.bonusScore);
	}
	
	@Test
	void survivalRunEndsWhenTheBarIsEmptyAndKeepsItsRecords()
	{
		SceneManager.setScene(new SurvivalMenu(2));
		key(8);
		frames(4, 33);
		// The survival stage index is read once loading is done, to find its record after the run
		// ends.
		int stage = GameState.survivalIndex;
		frames(1, 4000);
		assertNull(scene());
		frames(1, 6000);
		assertInstanceOf(RetryScreen.class, scene());
		assertEquals(10033, LevelRecords.survivalRecords[stage][1]);
		
		// Hard survival drains the bar twice as fast
		key(Display.backKey);
		assertInstanceOf(SurvivalMenu.class, scene());
		SceneManager.setScene(new SurvivalMenu(3));
		key(8);
		frames(4, 33);
		frames(1, 6000);
		assertInstanceOf(RetryScreen.class, scene());
	}
	
	@Test
	void exitOpensTheRetryDialog()
	{
		playFirstLevel();
		// Two seconds of play make the later ScoreState.time check show that the retry started the
		// level over.
		frames(1, 2000);
		key(Display.backKey);
		assertInstanceOf(RetryScreen.class, scene());
		
		// Yes plays the level again from its start
		key(8);
		assertInstanceOf(PlayScreen.class, scene());
		frames(4, 33);
		assertNull(scene());
		assertTrue(ScoreState.time < 100);
		
		// The exit button opens it too, and no returns to the level's list
		click(Display.width - 1, Display.height - 1);
		assertInstanceOf(RetryScreen.class, scene());
		click(Display.width - 1, Display.height - 1);
		assertInstanceOf(LevelMenu.class, scene());
		// Checks that no drag from play is left after going back to the menu.
		assertFalse(GameState.dragging);
	}
}
