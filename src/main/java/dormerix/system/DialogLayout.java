package dormerix.system;

/**
 * Place of the dialog box.
 */
public final class DialogLayout
{
	/** Left edge. */
	public static int x = 20;
	
	/** Top edge. */
	public static int y = 100;
	
	/** Height. */
	public static int height = 120;
}
