package dormerix.ui;

/**
 * Holds the open scene; with none the game runs.
 */
public final class SceneManager
{
	/** Id of the select (left soft) button; the right soft button has the next id. */
	public static final int selectItemId = 10;
	
	/** Open scene. */
	private static Scene scene = null;
	
	/**
	 * The new scene gets resetMenu(); null shows the game.
	 */
	public static void setScene(final Scene next)
	{
		scene = next;
		if (next != null)
			next.resetMenu();
	}
	
	public static Scene current()
	{
		return scene;
	}
}
