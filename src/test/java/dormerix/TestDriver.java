package dormerix;

import dormerix.common.KeyEvent;
import dormerix.common.PointerEvent;
import dormerix.data.LevelRecords;
import dormerix.data.LevelStore;
import dormerix.engine.Engine;
import dormerix.ui.Scene;
import dormerix.ui.SceneManager;

/**
 * Drives the engine as the window does: keys, clicks and frames.
 */
public final class TestDriver
{
	/** Starts on an empty save. */
	public static void start()
	{
		LevelStore.file().delete();
		restart();
	}
	
	/** Starts again on the save as it is, with the records of a new program. */
	public static void restart()
	{
		LevelRecords.clear();
		Engine.start();
	}
	
	public static Scene scene()
	{
		return SceneManager.current();
	}
	
	/** Presses and releases a key, then runs a frame. */
	public static void key(final int code)
	{
		Engine.key(new KeyEvent(true, code));
		Engine.key(new KeyEvent(false, code));
		Engine.step(33);
	}
	
	/** Presses and releases the pointer, then runs a frame. */
	public static void click(final int x, final int y)
	{
		Engine.pointer(new PointerEvent(true, x, y));
		Engine.pointer(new PointerEvent(false, x, y));
		Engine.step(33);
	}
	
	public static void frames(final int count, final long delta)
	{
		for (int i = 0; i < count; i++)
			Engine.step(delta);
	}
}
