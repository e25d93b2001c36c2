/*
 * Runs one level: it loads the HUD images, records and backgrounds, then reads the level file in
 * short steps. After that, each frame it advances and draws the game, and it turns pointer and key
 * input into joystick drags or the retry screen. loadStep is a state machine over loadState and
 * must be called repeatedly until it has passed state 3; unloadResources sets loadState back to 0
 * so a later load starts over. The dataStream reference doubles as a flag: the metadata and asset
 * steps run only while it is non-null. exitPressed is shared by render, onPointer and onKey, tying
 * the pressed look of the exit button to the gesture that opens the retry screen.
 */
package dormerix.data;

import java.io.DataInputStream;
import java.io.InputStream;

import dormerix.common.Display;
import dormerix.common.KeyEvent;
import dormerix.common.Log;
import dormerix.common.PointerEvent;
import dormerix.common.RandomSource;
import dormerix.common.TextPainter;
import dormerix.common.Vector2;
import dormerix.engine.GameBase;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.menu.RetryScreen;
import dormerix.system.Assets;
import dormerix.system.ResourceStream;
import dormerix.ui.SceneManager;

public final class GameLoader extends GameBase
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Current level data. */
	public Level level = null;
	
	/** Data file stream. */
	private DataInputStream dataStream = null;
	
	/** Loading state. */
	private int loadState = 0;
	
	/** HUD icons. */
	private Image[] hudIcons = null;
	
	/** HUD labels. */
	private Image[] hudLabels = null;
	
	/** Dimmed HUD labels. */
	private Image[] hudLabelsDim = null;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public final int loadResources()
	{
		// Load level records
		LevelRecords.load();
		LevelRecords.clear();
		LevelRecords.reset();
		
		LevelStore.reset();
		
		// Load HUD icons
		hudIcons = new Image[3];
		// Index 0 is the icon render places beside the time.
		hudIcons[0] = ImageLoader.load("/menu/hud_ico_time.png");
		hudIcons[1] = ImageLoader.load("/menu/null.png");
		hudIcons[2] = ImageLoader.load("/menu/hud_ico_ball.png");
		
		// Load HUD labels
		hudLabels = new Image[3];
		hudLabels[0] = ImageLoader.load("/menu/hud_ka.png");
		hudLabels[1] = ImageLoader.load("/menu/hud_sd.png");
		hudLabels[2] = ImageLoader.load("/menu/hud_tw.png");

		// Load dimmed HUD labels
		hudLabelsDim = new Image[3];
		hudLabelsDim[0] = ImageLoader.load("/menu/hud_ka_i.png");
		hudLabelsDim[1] = ImageLoader.load("/menu/hud_sd_i.png");
		hudLabelsDim[2] = ImageLoader.load("/menu/hud_tw_i.png");
		
		// Load backgrounds
		Background.load();
		
		// Reset random values
		RandomSource.init();
		RandomSource.seed((int) System.currentTimeMillis() % 1000);
		
		// Success
		return 1;
	}
	
	public final int unloadResources()
	{
		// Free resources
		ImageLoader.clear();
		Hud.release();
		LevelAssets.release();
		
		// Free file buffer
		dataStream = null;
		
		// Reset loader state
		loadState = 0;
		
		// Success
		return 1;
	}
	
	/**
	 * Does one step per call and returns 1 when that step succeeded or nothing was left to do, 0
	 * on failure. Callers keep calling until loadState reaches 4, after which calls do nothing and
	 * return 1; four successful calls move the state 0, 1, 2, 3, 4.
	 */
	public final int loadStep(final String resourceName)
    {
        try
            {
                // Open file reader
                if (loadState == 0)
                    {
                        // Load main data file
                        System.out.println("Start loading " + resourceName);
                        InputStream inputStream = ResourceStream.open(resourceName);
                       
                        // Failing to open leaves loadState at 0, so the next call tries to open
                        // the file again.
                        if (inputStream == null)
                            return 0;
                        
                        // Create data reader
                        dataStream = new DataInputStream(inputStream);

                        // Continue to the next step
                        loadState = 1;
                    }
                // Load level data
                else if (loadState == 1)
                    {
                        // Check state
                        if (dataStream != null)
                            {
                                level = new Level();
                                level.load(dataStream);
                                // The stream is closed once Level has read it, but the field keeps
                                // its reference, which the next two steps test to know the file
                                // was opened.
                                dataStream.close();
                            }
                        
                        // Continue to the next step
                        loadState = 2;
                    }
                // Load metadata
                else if (loadState == 2)
                    {
                        // Check state
                        if (dataStream != null)
                            {
                                GameState.loadLevel();
                            }
                        
                        // Continue to the next step
                        loadState = 3;
                    }
                // Load level assets
                else if (loadState == 3)
                    {
                        // Check state
                        if (dataStream != null)
                            {
                                GameState.loadLevelAssets();
                            }
                        
                        // Continue to the next step
                        loadState = 4;
                    }

            }
        // Exception while loading
        catch (Exception exception)
            {
                // loadState is left unchanged on an exception, so a further call repeats the step
                // that failed.
                Log.log(16, "Engine " + resourceName + " loading error!!!");
                return 0;
            }
        
        // Success
        return 1;
    }
    
	public final int showMainMenu()
	{
		// Clear the current scene
		SceneManager.setScene(null);
		
		// Restore the display state
		Display.state = 4;
		// The new Display.state is set before applyState is called.
		Display.applyState();
		
		// Success
		return 1;
	}
    
    public final void update(long delta)
    {
    		// Narrowing keeps only the low 32 bits of delta.
    		GameState.advance((int)delta);
    }

    public final void render()
	{
    		level.draw(0,8);
    		GameState.tick();
    	
    		// A negative result draws only the score; otherwise the time is added and, in timed
    		// mode with a bonus, the slider as well.
    		if(GameState.result < 0)
    		{
    			// Score
    			if (Hud.panels[2] != null)
    				TextPainter.draw(Display.font.format("" + ScoreState.score),
    						(Hud.panels[2].height()/4), (Hud.panels[2].height()/2),
    						6, 0);
    			else
    				TextPainter.draw(Display.font.format("" + ScoreState.score),
    						6, 12,
    						6, 0);
    		}
		else
		{
			// Score
			if (Hud.panels[2] != null)
			    TextPainter.draw(Display.font.format("" + ScoreState.score),
                    (Hud.panels[2].height()/4), (Hud.panels[2].height()/2),
                    6, 0);
			else
			    TextPainter.draw(Display.font.format("" + ScoreState.score), 6, 12, 6, 0);
			
			// Time
			int time;
			
			// In timed mode with a best result the best time is shown instead of the current one;
			// both are in milliseconds, so 65400 becomes 65, and a negative value is shown as 0.
			if (GameState.isTimed() && GameState.isBest())
				time = (ScoreState.bestTime/1000);
			else
				time = (ScoreState.time/1000);
			if (time< 0)
				time = 0;
			// The width is measured on the fixed string "888" rather than the real value, so the
			// icon and the time keep the same x however many digits the time has.
			String text = Display.font.format("888");
			int timeWidth = TextPainter.measureText(text, 0);
			
			// Without HUD panel 2 the row falls back to y = 12.
			if (Hud.panels[2] != null) {
				Painter.draw(hudIcons[0], Display.width - timeWidth, (Hud.panels[2].height()/2), 10);
				TextPainter.draw(Display.font.format(""+time), Display.width - timeWidth, (Hud.panels[2].height()/2), 6, 0);
			}
			else {
				Painter.draw(hudIcons[0], Display.width - timeWidth, 12, 10);
				TextPainter.draw(Display.font.format(""+time), Display.width - timeWidth, 12, 6, 0);
			}
			
			if (GameState.isTimed() && GameState.hasBonus())
			{
				// The track draws the whole parts[0] image; the second call draws parts[1] cropped
				// to Slider.offset pixels wide at the same spot, so the visible fill grows with
				// offset.
				Painter.drawRegion(
						Slider.parts[0], 0, 0,
						Slider.parts[0].width(), Slider.parts[0].height(),
						0, (Display.width/2) - (Slider.parts[1].width()/2),
						Slider.parts[1].height(), 36);
				
				Painter.drawRegion(
						Slider.parts[1], 0, 0,
						Slider.offset, Slider.parts[1].height(),
						0, (Display.width/2) - (Slider.parts[1].width()/2),
						Slider.parts[1].height(), 36);				
			}
		}
		
		// Exit button (force top-most Z-index)
		if (exitPressed)
			Painter.draw(Assets.exitButtonPressed, Display.width,
					Display.height, 40);
		else
			Painter.draw(Assets.exitButton, Display.width,
					Display.height, 40);	
	}

    public final void onPointer(final PointerEvent pointer)
	{
    		// Any exception during handling is dropped, so a failing event has no effect beyond
    		// what ran before it.
    		try
    			{
    			
		// A press in the bottom-right exit area is consumed here and never reaches the joystick
		// code below.
		if (pointer.pressed)
		{
			// Exit button
			if ((pointer.y > Display.height - Assets.exitButton.height()) &&
					(pointer.x > Display.width - Assets.exitButton.width()))
			{
				exitPressed = true;
				return;
			}
			else
				exitPressed = false;
		}
		
        // Release joystick when pressed below it
		if (pointer.pressed &&
				pointer.y > (GameState.joystick.y - 2*Margins.padding)
				*GameState.zoom + Hud.offsetY)
		    {
			// The threshold is 2*padding above joystick.y in level units, scaled by zoom and
			// shifted by Hud.offsetY into screen pixels.
			GameState.joystick.release();
			return;
		    }
	
        // Drag joystick
		if (pointer.pressed)
			{
			GameState.dragging = true;
			// Screen to level coordinates: remove the HUD offset, then divide by zoom. For
			// example, zoom 2, offsetX 10 and x 110 give dragX 50.
			GameState.dragX = (pointer.x - Hud.offsetX)*(1.0f/GameState.zoom);
			GameState.dragY = (pointer.y - Hud.offsetY)*(1.0f/GameState.zoom);
			
			if (GameState.inertia != null)
				GameState.inertia.speed = 0;
			
			return;
		    }
		
		// Exit
		else if (!pointer.pressed)
			if (exitPressed &&
					(pointer.y > Display.height - Assets.exitButton.height()) &&
					(pointer.x > Display.width - Assets.exitButton.width()))
			    {
			    
			    // Reached only when both the press and the release fell in the exit area; a
			    // release elsewhere leaves exitPressed as it was.
			    exitPressed = false;
				
				// Display retry menu
				SceneManager.setScene(new RetryScreen());
			    }
    				}
    		// Ignore errors
    		catch (Exception exception)
				{
				}
	}
	
	/**
	 * Key codes are matched as raw numbers; codes 52, 54 and 6 are consumed with no action, and
	 * other keys fall through untouched.
	 */
	public final void onKey(final KeyEvent key)
	{
		// Key down
		if (key.pressed)
		{
			// Joystick emulation
			if (key.keyCode == 53)
			{
				GameState.dragging = true;
				
				Vector2 impulse = new Vector2();
				Vector2.fromAngle(GameState.joystick.angle, impulse);
				
				// The drag point is put 40 units from the joystick against the vector from its
				// angle, setting the same drag fields a pointer press sets; a vector of (1, 0)
				// gives dragX = joystick.x - 40.
				GameState.dragX = GameState.joystick.x - 40.0f*impulse.x;
				GameState.dragY = GameState.joystick.y - 40.0f*impulse.y;
				
				if (GameState.inertia != null)
					GameState.inertia.speed = 0;
				
				return;
			}
			
			// Release joystick
			if (key.keyCode == 50)
			{
				GameState.joystick.release();
				return;
			}
			
			// Directional
			else if (key.keyCode == 52 || key.keyCode == 54)
				return;
			
			// Direct
			else if (key.keyCode == 1)
			{
				GameState.joystick.release();
				return;
			}			
			
			else if (key.keyCode == 6)
				return;
		}
		
		// Key up
		else
		{
			// Back key with no scene open
			if (SceneManager.current() == null && key.keyCode == Display.backKey)
				exitPressed = true;
			
			// exitPressed ends false either way, so the back key opens the retry screen on release
			// without the button being left drawn pressed.
			if (SceneManager.current() == null && key.keyCode == Display.backKey)
			{
				exitPressed = false;
				
				// Display retry menu
				SceneManager.setScene(new RetryScreen());
			}
			
		}
	}	
}
