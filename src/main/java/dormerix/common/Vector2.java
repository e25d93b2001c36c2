package dormerix.common;

/**
 * A 2D vector.
 */
public final class Vector2
{
	/** Components. */
	public float x, y;
	
	/**
	 * Sets out to the unit vector of the angle, in radians.
	 */
	public static void fromAngle(final float angle, final Vector2 out)
	{
		out.x = (float) Math.cos(angle);
		out.y = (float) Math.sin(angle);
	}
}
