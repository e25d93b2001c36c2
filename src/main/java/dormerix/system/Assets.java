/*
 * Loads each menu image once into static fields from /menu/<name>.png through ImageLoader's cache,
 * so scenes read them directly without loading. load() should run before menu scenes are built:
 * MenuScreen's constructor reads leftButton, and Scene.setButtons leaves a soft button out when
 * its image is null. The timer animation is made last from the two star images.
 */
package dormerix.system;

import dormerix.graphics.Animation;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/**
 * Menu images, loaded once at start.
 */
public final class Assets
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Arrow buttons. */
	public static Image arrowLeft, arrowLeftPressed, arrowRight, arrowRightPressed;
	
	/** Soft buttons. */
	public static Image leftButton, leftButtonPressed, rightButton, rightButtonPressed, altRightButton, altRightButtonPressed;
	
	/** Exit button of play. */
	public static Image exitButton, exitButtonPressed;
	
	/** Menu frame and title bar. */
	public static Image frameTop, frameRight, frameBottom, frameLeft, titleBar;
	
	/** Stars and lock. */
	public static Image starEmpty, starFull, lockIcon;
	
	/** Title screen. */
	public static Image titleBackground, titleBanner;
	
	/** Animated title frames. */
	public static Image[] titleFrames = new Image[4];
	
	/** Result screen background. */
	public static Image scoreBackground;
	
	/** The star that fills during its two-second window on the result screen. */
	public static Animation timer;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public static void load()
	{
		// A missing or unreadable file leaves its field null rather than throwing, because
		// ImageLoader.load returns null in that case.
		arrowLeft = menuImage("arrow_left");
		arrowLeftPressed = menuImage("arrow_left_pressed");
		arrowRight = menuImage("arrow_right");
		arrowRightPressed = menuImage("arrow_right_pressed");
		leftButton = menuImage("button_left");
		leftButtonPressed = menuImage("button_left_pressed");
		rightButton = menuImage("button_right");
		rightButtonPressed = menuImage("button_right_pressed");
		altRightButton = menuImage("button_no");
		altRightButtonPressed = menuImage("button_no_pressed");
		exitButton = menuImage("button_exit");
		exitButtonPressed = menuImage("button_exit_pressed");
		frameTop = menuImage("frame_top");
		frameRight = menuImage("frame_right");
		frameBottom = menuImage("frame_bottom");
		frameLeft = menuImage("frame_left");
		titleBar = menuImage("title_bar");
		starEmpty = menuImage("star_empty");
		starFull = menuImage("star_full");
		lockIcon = menuImage("lock");
		titleBackground = menuImage("title_background");
		titleBanner = menuImage("title_banner");
		// Frame names follow the array's length of four, from title_frame_0 to title_frame_3.
		for (int i = 0; i < titleFrames.length; i++)
			titleFrames[i] = menuImage("title_frame_" + i);
		scoreBackground = menuImage("score_background");
		// This must follow the loading of starEmpty and starFull. With two frames over 2000 ms,
		// Animation.draw picks min(1, time * 2 / 2000): time 999 gives 1998 / 2000 = 0, the empty
		// star, and time 1000 gives 1, the full star, which stays past 2000.
		timer = new Animation(new Image[] { starEmpty, starFull }, 2000);
	}
	
	private static Image menuImage(final String name)
	{
		// The leading slash makes the lookup absolute on the class path instead of relative to
		// this package.
		return ImageLoader.load("/menu/" + name + ".png");
	}
}
