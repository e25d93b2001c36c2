package dormerix.data;

/**
 * Field margins.
 */
public final class Margins
{
	/** The ball's radius, kept from the field's edges. */
	public static int padding = 8;
}
