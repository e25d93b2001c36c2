package dormerix.engine;

import dormerix.common.KeyEvent;
import dormerix.common.PointerEvent;

/**
 * The game the engine runs while no scene is open.
 */
public abstract class GameBase
{
	/** Exit button held down. */
	protected boolean exitPressed = false;
	
	public abstract int loadResources();
	
	public abstract int unloadResources();
	
	public abstract int loadStep(String resourceName);
	
	public abstract int showMainMenu();
	
	public abstract void update(long delta);
	
	public abstract void render();
	
	public abstract void onPointer(PointerEvent pointer);
	
	public abstract void onKey(KeyEvent key);
}
