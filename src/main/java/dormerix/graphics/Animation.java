package dormerix.graphics;

/**
 * A frame animation: its frames share the duration evenly and the last one stays.
 */
public final class Animation
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Frames. */
	private final Image[] frames;
	
	/** Duration in milliseconds. */
	private final int duration;
	
	/** Current time in milliseconds. */
	private int time = 0;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public Animation(final Image[] frames, final int duration)
	{
		this.frames = frames;
		this.duration = duration;
	}
	
	public void setTime(final int time)
	{
		this.time = time;
	}
	
	/**
	 * Draws the current frame centred on x, y.
	 */
	public void draw(final int x, final int y)
	{
		int frame = Math.min(frames.length - 1, time * frames.length / duration);
		Painter.draw(frames[frame], x, y, 3);
	}
}
