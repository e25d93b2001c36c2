package dormerix.common;

import java.util.Random;

/**
 * The random numbers of play.
 */
public final class RandomSource
{
	/** Generator. */
	private static Random random = new Random();
	
	public static void init()
	{
		random = new Random();
	}
	
	public static void seed(final int seed)
	{
		random.setSeed(seed);
	}
	
	/**
	 * A number from 0 to bound - 1.
	 */
	public static int next(final int bound)
	{
		return random.nextInt(bound);
	}
}
