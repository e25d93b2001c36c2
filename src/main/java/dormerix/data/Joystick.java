package dormerix.data;

/**
 * The ball, aimed like a sling: it points away from the drag point and is launched on release.
 */
public final class Joystick
{
	/** Position in field units. */
	public float x, y;
	
	/** Direction of motion in radians. */
	public float angle = 0;
	
	/** Speed in field units a second; what is left of it is the ball's inertia. */
	public float speed = 0;
	
	/** Shots fired. */
	public int shots = 0;
	
	/**
	 * Launches the ball away from the drag point, faster the longer the pull, and counts a shot.
	 * Does nothing while not aimed.
	 */
	public void release()
	{
		if (!GameState.dragging)
			return;
		
		GameState.dragging = false;
		float pullX = x - GameState.dragX, pullY = y - GameState.dragY;
		angle = (float) Math.atan2(pullY, pullX);
		speed = Math.min(80.0f, (float) Math.hypot(pullX, pullY)) * 8.0f;
		shots++;
	}
}
