package dormerix.common;

/**
 * A key press or release with the game's key code.
 */
public final class KeyEvent
{
	/** Pressed or released. */
	public final boolean pressed;
	
	/** Key code. */
	public final int keyCode;
	
	public KeyEvent(final boolean pressed, final int keyCode)
	{
		this.pressed = pressed;
		this.keyCode = keyCode;
	}
}
