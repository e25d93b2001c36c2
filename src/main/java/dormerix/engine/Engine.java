/*
 * Opens a fixed-size Swing window and runs the frame loop on the main thread. Each pass measures
 * the elapsed milliseconds, calls step to clear and redraw the shared off-screen frame, then
 * repaints and sleeps 33 ms. Input arrives on the AWT event thread, is turned into game key codes
 * or pointer events, and goes to the current scene or, with none open, to the game. Every entry
 * point locks the Engine class, so updates, drawing, input and copying the frame to the panel
 * never overlap.
 */
package dormerix.engine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import dormerix.common.Display;
import dormerix.common.KeyEvent;
import dormerix.common.PointerEvent;
import dormerix.data.GameLoader;
import dormerix.data.LevelRecords;
import dormerix.graphics.Painter;
import dormerix.system.Assets;
import dormerix.ui.Scene;
import dormerix.ui.SceneManager;

/**
 * The start: opens the window and runs the loop at about 30 frames a second. With a scene open the
 * scene updates, draws and gets the input; with none the game does.
 */
public final class Engine
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** The one game. */
	public static GameLoader game = null;
	
	/** Frame drawn each step. */
	private static final BufferedImage frame = new BufferedImage(Display.width, Display.height, BufferedImage.TYPE_INT_RGB);
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	public static void main(final String[] args) throws InterruptedException
	{
		// This runs before any listener exists, so Painter.graphics and game are set before the
		// first event or step uses them.
		start();
		
		JPanel panel = new JPanel()
		{
			protected void paintComponent(final Graphics graphics)
			{
				// This takes the same lock as step, so the panel never copies a half-drawn frame.
				synchronized (Engine.class)
				{
					graphics.drawImage(frame, 0, 0, null);
				}
			}
		};
		panel.setPreferredSize(new Dimension(Display.width, Display.height));
		panel.setFocusable(true);
		panel.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(final java.awt.event.KeyEvent event)
			{
				key(new KeyEvent(true, keyCode(event.getKeyCode())));
			}
			
			public void keyReleased(final java.awt.event.KeyEvent event)
			{
				key(new KeyEvent(false, keyCode(event.getKeyCode())));
			}
		});
		MouseAdapter mouse = new MouseAdapter()
		{
			public void mousePressed(final MouseEvent event)
			{
				pointer(new PointerEvent(true, event.getX(), event.getY()));
			}
			
			// A drag reports pressed like a press, so receivers see it as a moving press; only a
			// release sends false.
			public void mouseDragged(final MouseEvent event)
			{
				pointer(new PointerEvent(true, event.getX(), event.getY()));
			}
			
			public void mouseReleased(final MouseEvent event)
			{
				pointer(new PointerEvent(false, event.getX(), event.getY()));
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);
		
		JFrame window = new JFrame("Dormerix");
		window.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.add(panel);
		window.pack();
		window.setVisible(true);
		// Keys go only to the focused component, so the focusable panel asks for focus once the
		// window is shown.
		panel.requestFocusInWindow();
		
		long last = System.currentTimeMillis();
		while (true)
		{
			long now = System.currentTimeMillis();
			// The delta is the real elapsed time, not the sleep alone: a 33 ms sleep plus 5 ms of
			// work gives about 38.
			step(now - last);
			last = now;
			panel.repaint();
			Thread.sleep(33);
		}
	}
	
	/**
	 * Sets the display from the system properties, loads the images and records, and opens the
	 * main menu.
	 */
	public static synchronized void start()
	{
		Display.demo = Boolean.getBoolean("dormerix.demo");
		Display.upsell = Boolean.getBoolean("dormerix.upsell");
		Display.fullGame = !Display.demo;
		
		Painter.graphics = frame.createGraphics();
		Painter.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Assets.load();
		
		// load reads the save file into memory, and reset then copies it into the records; when
		// there is no save, the cleared records stay.
		LevelRecords.load();
		LevelRecords.reset();
		
		game = new GameLoader();
		game.showMainMenu();
	}
	
	/**
	 * Updates and draws one frame after delta milliseconds.
	 */
	public static synchronized void step(final long delta)
	{
		// Clearing first means nothing from the last frame survives where this one draws nothing.
		Painter.graphics.setColor(Color.BLACK);
		Painter.graphics.fillRect(0, 0, Display.width, Display.height);
		
		Scene scene = SceneManager.current();
		if (scene != null)
		{
			// Scenes take seconds and the game takes milliseconds: a delta of 40 becomes 0.04f
			// here.
			scene.update(delta / 1000.0f);
			scene.draw();
		}
		else
		{
			game.update(delta);
			game.render();
		}
	}
	
	public static synchronized void key(final KeyEvent key)
	{
		Scene scene = SceneManager.current();
		if (scene != null)
			scene.onKey(key);
		else
			game.onKey(key);
	}
	
	public static synchronized void pointer(final PointerEvent pointer)
	{
		Scene scene = SceneManager.current();
		if (scene != null)
			scene.onPointer(pointer);
		else
			game.onPointer(pointer);
	}
	
	//--------------------------------------------------------
	// Private methods
	//--------------------------------------------------------
	
	/**
	 * Arrows become 1 up, 2 left, 5 right, 6 down; Enter and Space 8 (fire); Escape the back key;
	 * other keys keep their AWT code.
	 */
	private static int keyCode(final int code)
	{
		switch (code)
		{
			case java.awt.event.KeyEvent.VK_UP: return 1;
			case java.awt.event.KeyEvent.VK_LEFT: return 2;
			case java.awt.event.KeyEvent.VK_RIGHT: return 5;
			case java.awt.event.KeyEvent.VK_DOWN: return 6;
			case java.awt.event.KeyEvent.VK_ENTER:
			case java.awt.event.KeyEvent.VK_SPACE: return 8;
			// Escape becomes Display.backKey, -7 unless it is changed, so receivers compare
			// against that one field.
			case java.awt.event.KeyEvent.VK_ESCAPE: return Display.backKey;
			default: return code;
		}
	}
}
