/*
 * Base for menu screens that share the title art. paint draws the background, a looping four-frame
 * animation and the title banner, and falls back to drawn text when no banner image is loaded.
 * onSelected is an empty default for subclasses to override.
 */
package dormerix.menu;

import dormerix.common.Display;
import dormerix.common.TextPainter;
import dormerix.graphics.Painter;
import dormerix.system.Assets;
import dormerix.ui.Scene;

public class TitleScreen extends Scene
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Full width text boxes. */
	protected boolean fullWidth = true;
	
	/** Title drawn already. */
	private boolean drawn = true;
	
	/** Default title. */
	protected boolean showTitle = true;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public final void paint()
	{
		drawn = false;
		
		Painter.draw(
				Assets.titleBackground,
				(Display.width/2), Display.height,
				33);
		
		// Draw animated title frame
		int frame = ((int) (elapsed*2.0f))%4;
		// The frame index advances every half second and loops over four frames; elapsed 2.7 gives
		// 5 % 4 = 1. A missing frame is skipped while the background still shows.
		if (Assets.titleFrames[frame] != null)
			Painter.draw(
					Assets.titleFrames[frame],
					(Display.width/2), Display.height,
					33);
		
		if (Assets.titleBanner != null &&
				showTitle)
			Painter.draw(
					Assets.titleBanner,
					(Display.width/2), 0,
					17);
		else
			if (showTitle)
				TextPainter.draw(Display.font.format("Bubbles & Unicorns"),
						(Display.width/2), 20,
						17, 0);
	}
	
	public void onSelected(final int index)
	{
	}
}
