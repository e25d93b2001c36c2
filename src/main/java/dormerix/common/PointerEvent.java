package dormerix.common;

/**
 * A pointer press (or drag) or release at a screen position.
 */
public final class PointerEvent
{
	/** Pressed or dragged; false on release. */
	public final boolean pressed;
	
	/** Screen position. */
	public final int x, y;
	
	public PointerEvent(final boolean pressed, final int x, final int y)
	{
		this.pressed = pressed;
		this.x = x;
		this.y = y;
	}
}
