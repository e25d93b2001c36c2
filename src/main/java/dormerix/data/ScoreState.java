package dormerix.data;

/**
 * Score and times of the level being played, times in ms.
 */
public final class ScoreState
{
	/** Score. */
	public static int score = 0;
	
	/** Time played. */
	public static int time = 0;
	
	/** Best time of the record; 0 when none. */
	public static int bestTime = 0;
}
