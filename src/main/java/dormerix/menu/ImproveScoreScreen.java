/*
 * Shows the end-of-level score screen. Its constructor saves the finished level's time and score,
 * raises the unlocked level count and writes progress, so building it is enough to record the
 * result. paint draws the stars, filled one after another over six seconds when a timer animation
 * is available, and then the score. onAction returns to a level list, or to the main menu after
 * the last level, while onSelect and onBack go on to a bonus screen or the next level menu. World
 * 3 stage 15 is treated as the last level throughout.
 */
package dormerix.menu;

import dormerix.common.Display;
import dormerix.common.TextPainter;
import dormerix.data.GameState;
import dormerix.data.LevelAssets;
import dormerix.data.LevelRecords;
import dormerix.data.LevelStore;
import dormerix.data.ScoreState;
import dormerix.graphics.Painter;
import dormerix.system.Assets;
import dormerix.system.HomeScreen;
import dormerix.ui.SceneManager;
import dormerix.ui.TextBox;

public final class ImproveScoreScreen extends MenuScreen
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Score level label. */
	private TextBox scoreLabel;
	
	/**
	 * Static so it can be set before this screen is built. onSelect shows BonusScreen whenever it is
	 * above 0.
	 */
	public static int bonusScore = 0;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------

	public ImproveScoreScreen()
	{
		wrapSelection = true;
		wrapKeys = true;
		
		// Default title
		title = "";
		
		// scoreLabel sits below the vertical centre by the height of images[8][0], or by 40 when
		// that image is absent, and is three text lines tall.
		if (scoreLabel == null)
		{
			if (LevelAssets.images[8][0] != null)
				scoreLabel = new TextBox(true, 0, (Display.height/2) + LevelAssets.images[8][0].height(), Display.width, (Display.font.lineHeight()*3));
			else
				scoreLabel = new TextBox(true, 0, (Display.height/2) + 40, Display.width, (Display.font.lineHeight()*3));
		}
		
		// Set score label text
		scoreLabel.setText(Display.text.get(HomeScreen.textTable, "TID_IMPROVE_SCORE_1"));
		
		// Save level result
		int levelNumber = ((GameState.world-1)*15)+(GameState.stage-1);
		// Levels are indexed with 15 stages per world, counting from 0: world 2 stage 3 gives 15 +
		// 2 = 17, and the unlocked count below then becomes 18.
		LevelRecords.setTime(levelNumber, ScoreState.time);
		LevelRecords.setScore(levelNumber, ScoreState.score);
		
		// Pass along score
		LevelRecords.setLastScore(ScoreState.score);
		
		// Unlock next level
		// The unlocked count is one past the finished index, and it is only ever raised, never
		// lowered.
		levelNumber++;
		if (LevelRecords.progress() < levelNumber)
			LevelRecords.setUnlockedCount(levelNumber);
		
		// Slot 0 is selected, loaded, advanced and saved in that order, so the unlock is applied
		// to freshly loaded progress before it is written back.
		LevelStore.selectLevel(0);
		LevelStore.loadProgress();
		LevelStore.unlockNext();
		LevelStore.saveProgress();
		
		// Hide the left buttons on the last level
		if (GameState.world == 3 && GameState.stage == 15)
			setButtons(null, null, Assets.rightButton, Assets.rightButtonPressed);
		else
			setButtons(Assets.leftButton, Assets.leftButtonPressed, Assets.rightButton, Assets.rightButtonPressed);
		
		// The state takes effect later, when onAction or onSelect calls Display.applyState.
		Display.state = 3;
	}
	
	public final void resetMenu()
	{
		// Default menu item
		scrollOffset = 0;
		
		// Start scrolling
		scrollTarget = scrollHome;
	}
	
	public final void update(final float delta)
	{
		super.update(delta);
	}
	
	public final void paint()
	{
		Painter.draw(
				Assets.scoreBackground,
				(Display.width/2), (Display.height/2),
				3);
		
		int levelNumber = ((GameState.world-1)*15)+(GameState.stage-1);
		// Uses the same level index formula as the constructor.
		int stars = LevelRecords.levels[levelNumber].stars;
		
		if (LevelAssets.images[8][0] != null)
			Painter.draw(LevelAssets.images[8][0],
					(Display.width/2), (Display.height/4),
					3);
		// Stars, animated with the timer when available
		if (Assets.timer == null)
		{
			// Without a timer all three stars are drawn at once, at a quarter, a half and three
			// quarters of the width.
			for (int i = 1; i <= 3; i++)
			{
				if (stars < i)
					Painter.draw(Assets.starEmpty,
							i*Display.width/4, (Display.height/2),
							3);
				else
					Painter.draw(Assets.starFull,
							i*Display.width/4, (Display.height/2),
							3);
			}
		}
		else
		{
		// elapsed is split into two-second slots, each animating one star with the timer set to
		// the time inside that slot; elapsed 3.5 falls in the second slot and gives 1500 ms. Only
		// the positions reached so far are drawn, so the first slot draws just the first position.
		if (elapsed < 2.0f)
		{
			// First star
			if (stars > 0)
			{
				Assets.timer.setTime((int) (elapsed*1000));
				Assets.timer.draw((Display.width/4), (Display.height/2));
			}
			else
			{
				Painter.draw(Assets.starEmpty,
						(Display.width/4), (Display.height/2),
						3);	
			}
		}
		else
		if (elapsed < 4.0f)
		{
			// Second star
			if (stars >= 2)
			{
				Painter.draw(Assets.starFull,
						(Display.width/4), (Display.height/2),
						3);
				Assets.timer.setTime((int) ((elapsed - 2.0f)*1000));
				Assets.timer.draw((2*Display.width/4), (Display.height/2));
			}
			else
			{
				// When the second star was not earned, the timer is not used: the empty second
				// star and the earned or empty first star are drawn static.
				Painter.draw(Assets.starEmpty,
						(2*Display.width/4), (Display.height/2),
						3);
				
				if (stars > 0)
					Painter.draw(Assets.starFull,
							(Display.width/4), (Display.height/2),
							3);
				else
					Painter.draw(Assets.starEmpty,
							(Display.width/4), (Display.height/2),
							3);					
			}
		}
		else
		if (elapsed < 6.0f)
		{
			// Third star
			if (stars >= 3)
			{
				Painter.draw(Assets.starFull,
						(Display.width/4), (Display.height/2),
						3);
				Painter.draw(Assets.starFull,
						(2*Display.width/4), (Display.height/2),
						3);
				Assets.timer.setTime((int) ((elapsed - 4.0f)*1000));
				Assets.timer.draw((3*Display.width/4), (Display.height/2));
			}
			else
			{
				Painter.draw(Assets.starEmpty,
						(3*Display.width/4), (Display.height/2),
						3);
				
				if (stars > 0)
					Painter.draw(Assets.starFull,
							(Display.width/4), (Display.height/2),
							3);					
				else
					Painter.draw(Assets.starEmpty,
							(Display.width/4), (Display.height/2),
							3);					
				
				if (stars >= 2)
					Painter.draw(Assets.starFull,
							(2*Display.width/4), (Display.height/2),
							3);					
				else
					Painter.draw(Assets.starEmpty,
							(2*Display.width/4), (Display.height/2),
							3);
			}
		}
		else
		{
			// After six seconds the stars are drawn static, the same as without a timer.
			for (int i = 1; i <= 3; i++)
			{
				if (stars < i)
					Painter.draw(Assets.starEmpty,
							i*Display.width/4, (Display.height/2),
							3);
				else
					Painter.draw(Assets.starFull,
							i*Display.width/4, (Display.height/2),
							3);
			}
		}
		}
	
		// Draw score
		TextPainter.draw(Display.font.format("" + ScoreState.score),
				(Display.width/2), (3*Display.height/4),
				3, 0);
	}
	
    /**
     * After the last level the main menu is shown with Display.state set to 3; otherwise the level
     * list of the current world opens, given as a 0-based index.
     */
    public final boolean onAction()
	{
		if (GameState.world == 3 && GameState.stage == 15)
		{
			Display.state = 3;
			SceneManager.setScene(new MainMenuScreen());
		}
		else
			SceneManager.setScene(new LevelMenu(GameState.world-1));
		
		// Apply display state
		Display.applyState();
		
		// Success
		return true;
	}
	
    /**
     * Returns false with no scene change on the last level. bonusScore is read but not reset here,
     * and commitLevel runs only on the path to the level menu, which opens at the current world
     * and stage as 0-based indices.
     */
    public final boolean onSelect()
	{
		// No next level after the last one
		if (GameState.world == 3 && GameState.stage == 15)
			return false;
		
		// Show bonus or go to the next level
		if (bonusScore > 0)
		    SceneManager.setScene(new BonusScreen(bonusScore));
		else
		    {
		    GameState.commitLevel();
		    SceneManager.setScene(new LevelMenu(GameState.world-1, GameState.stage-1));
		    }
		
		// Apply display state
		Display.applyState();
		
		// Success
		return true;
	}
	
	public final boolean onBack()
	{
		// Back behaves exactly like select, including refusing on the last level.
		return onSelect();
	}
}
