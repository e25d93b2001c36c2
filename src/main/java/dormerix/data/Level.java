package dormerix.data;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import dormerix.graphics.Painter;

/**
 * The field of a map: rows of '.' empty, '0' to '7' a bubble of that kind, 'o' the ball's start.
 */
public final class Level
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Cell size in field units. */
	static final int CELL = 16;
	
	/** Bubble kind of each cell, -1 when empty. */
	int[][] cells;
	
	/** The ball's start cell. */
	int startColumn, startRow;
	
	/** Bubbles left. */
	int remaining = 0;
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	/**
	 * Skips the goals line, which LevelStats reads, and reads the field.
	 */
	public void load(final DataInputStream input) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.US_ASCII));
		reader.readLine();
		List<String> rows = reader.lines().filter(line -> !line.isBlank()).toList();
		
		cells = new int[rows.size()][rows.get(0).length()];
		for (int row = 0; row < cells.length; row++)
			for (int column = 0; column < cells[row].length; column++)
			{
				char cell = rows.get(row).charAt(column);
				cells[row][column] = (cell >= '0' && cell <= '7') ? cell - '0' : -1;
				if (cells[row][column] >= 0)
					remaining++;
				if (cell == 'o')
				{
					startColumn = column;
					startRow = row;
				}
			}
	}
	
	/**
	 * Draws the background, bubbles, aim, ball and HUD bar with the field's origin at x, y, which
	 * it keeps in Hud.offsetX and Hud.offsetY.
	 */
	public void draw(final int x, final int y)
	{
		Hud.offsetX = x;
		Hud.offsetY = y;
		float scale = CELL * GameState.zoom;
		
		Painter.draw(Background.images[GameState.survivalIndex == -1 ? GameState.world - 1 : GameState.survivalIndex], x, y, 20);
		for (int row = 0; row < cells.length; row++)
			for (int column = 0; column < cells[row].length; column++)
				if (cells[row][column] >= 0)
					Painter.draw(LevelAssets.images[cells[row][column]][0],
							x + (int) ((column + 0.5f) * scale), y + (int) ((row + 0.5f) * scale), 3);
		
		// While aimed, a line shows where the ball will go and how hard
		Joystick ball = GameState.joystick;
		int ballX = x + (int) (ball.x * GameState.zoom), ballY = y + (int) (ball.y * GameState.zoom);
		if (GameState.dragging)
		{
			Painter.graphics.setColor(Color.WHITE);
			Painter.graphics.drawLine(ballX, ballY, ballX + (int) ((ball.x - GameState.dragX) * GameState.zoom),
					ballY + (int) ((ball.y - GameState.dragY) * GameState.zoom));
		}
		Painter.draw(LevelAssets.images[9][0], ballX, ballY, 3);
		
		if (Hud.panels[2] != null)
			Painter.draw(Hud.panels[2], 0, 0, 20);
	}
}
