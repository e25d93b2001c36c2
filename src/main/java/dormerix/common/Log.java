package dormerix.common;

/**
 * Log lines go to standard error.
 */
public final class Log
{
	public static void log(final int level, final String text)
	{
		System.err.println("[" + level + "] " + text);
	}
}
