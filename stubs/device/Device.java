// Stand-in for an Android device and the person holding it: it runs the launcher under Robolectric
// (the Android host here), feeds it touches, keys, waits and lifecycle steps, and after each step
// prints what a person would see: the current screen, the current action, every visible text
// label and, in a contest, every visible tile (rack and board) with its position in screen pixels
// (x right, y down, as touches take them), and the board's squares with their bonuses.
// Run it with: mvn -q test -Dtest=Device [-Dscript=FILE]. A script line is one of
//   tap X Y | down X Y | drag X Y | up X Y | tap "TEXT" | doubletap X Y | swipe X1 Y1 X2 Y2
//   | key BACK | wait SECONDS | pause | resume | restart | # comment
// With no script it starts, runs to the main menu and stops.
package device;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import animation.TextBox;
import app.ai.AndroidLauncher;
import app.ai.MainGame;
import app.anim.Frame;
import app.board.Board;
import app.board.BoardCell;
import app.deck.Tile;
import app.deck.TileRack;
import app.deck.TileRegistry;
import app.dictionary.DefinitionServer;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.words.LetterCodes;
import game.board.BoardPart;
import game.board.BoardPartRegistry;
import game.board.SceneNode;
import ui.screen.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class Device
{
	/** Seconds a step is given to settle before the screen is read. */
	public static final double SETTLE = 0.8;

	public ActivityController<AndroidLauncher> controller;
	public AndroidLauncher activity;
	public final List<String> opened = new ArrayList<>();
	private long downTime;

	/** One visible text label: its text and the centre of its box in screen pixels. */
	public static class Label
	{
		public final String text;
		public final float x, y;

		Label(String text, float x, float y)
		{
			this.text = text;
			this.x = x;
			this.y = y;
		}

		@Override
		public String toString()
		{
			return String.format("\"%s\" at %d,%d", text, Math.round(x), Math.round(y));
		}
	}

	/** Starts the launcher and waits until loading is over and the first screen is up. */
	public static Device start()
	{
		Device device = new Device();
		device.launch();
		return device;
	}

	public void launch()
	{
		// Lookups go to the stand-in of the definition service, not to the code's placeholder host.
		if (System.getProperty(DefinitionServer.URL_PROPERTY) == null) DefinitionServer.start();
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		waitUntil(() -> screen() != GameScreen.Screen.NONE, 30);
	}

	@Test
	public void run() throws IOException
	{
		launch();
		String script = System.getProperty("script");
		if (script == null || script.isEmpty())
		{
			waitUntil(() -> screen() == GameScreen.Screen.MAIN_MENU, 30);
			settle();
			print("start");
		}
		else
		{
			settle();
			print("start");
			for (String line : Files.readAllLines(Paths.get(script)))
			{
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) continue;
				step(line);
				print(line);
				if (activity.isFinishing()) break;
			}
		}
		stop();
	}

	/** Runs one script line. */
	public void step(String line)
	{
		String[] words = line.split("\\s+");
		switch (words[0])
		{
		case "tap":
			if (words.length == 3 && !words[1].startsWith("\""))
			{
				tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			}
			else
			{
				tap(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
			}
			break;
		case "doubletap":
			tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "swipe":
			swipe(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]), Float.parseFloat(words[4]));
			break;
		case "down":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "drag":
			touch(MotionEvent.ACTION_MOVE, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "key":
			key(words[1].equals("BACK") ? KeyEvent.KEYCODE_BACK : KeyEvent.keyCodeFromString(words[1]));
			break;
		case "wait":
			sleep(Double.parseDouble(words[1]));
			return;
		case "pause":
			controller.pause().stop();
			break;
		case "resume":
			// Runs only start and resume, so onRestart is never called here, where Android calls
			// it before onStart when a stopped Activity comes back.
			controller.start().resume();
			break;
		case "restart":
			restart();
			break;
		default:
			throw new IllegalArgumentException("Unknown step: " + line);
		}
		settle();
	}

	public void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		// Sends one pointer only, with metaState 0, so no multi-touch gesture can be made.
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// A touch is taken by the game on its next frame: wait until a frame has been drawn after it.
		// The first call may run in the same batch as the touch, the second only after that frame.
		sleep(0.05);
		onGameThread(() -> null);
		onGameThread(() -> null);
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses, moves to the end point and releases, with no pause between, as a quick stroke of a finger. */
	public void swipe(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Sends only the midpoint and the end as moves, where a finger reports many points along
		// its path; each event still waits in touch for 0.05 s and two game frames.
		touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Taps the centre of the visible label that shows the text. */
	public void tap(String text)
	{
		Label label = find(text);
		if (label == null) throw new IllegalStateException("No label \"" + text + "\" on " + screen());
		tap(label.x, label.y);
	}

	public void key(int keyCode)
	{
		// Held for a few frames, as a finger does, since the game looks at the key once a frame.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		sleep(0.1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		sleep(0.05);
	}

	/** Closes the app and starts it again, as a person does from the launcher. */
	public void restart()
	{
		// The new Activity runs in the same JVM, so static fields keep the values the last run
		// left, where a new process on a device would start them afresh.
		stop();
		launch();
	}

	public void stop()
	{
		if (!activity.isDestroyed()) controller.pause().stop().destroy();
	}

	/** Lets the game run for the given seconds, while the Activity's main thread does its work. */
	public void sleep(double seconds)
	{
		long end = System.nanoTime() + (long)(seconds * 1e9);
		do
		{
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			while ((intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null)
			{
				// Activities the app asks to start are only recorded, as their data URI or "null",
				// and never open, so the app stays in front.
				opened.add(String.valueOf(intent.getData()));
			}
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new IllegalStateException(e);
			}
		}
		while (System.nanoTime() < end);
	}

	public void settle()
	{
		sleep(SETTLE);
	}

	/** Runs the game until the condition holds, for at most the given seconds; false if it never did. */
	public boolean waitUntil(BooleanSupplier condition, double seconds)
	{
		long end = System.nanoTime() + (long)(seconds * 1e9);
		while (System.nanoTime() < end)
		{
			if (onGameThread(condition::getAsBoolean)) return true;
			sleep(0.05);
		}
		return false;
	}

	/** Runs the call on the game's loop thread, between frames, and returns its result. */
	public <T> T onGameThread(Callable<T> call)
	{
		if (Thread.currentThread().getName().equals("GameLoop"))
		{
			try
			{
				return call.call();
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		}
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try
			{
				result.complete(call.call());
			}
			catch (Throwable e)
			{
				result.completeExceptionally(e);
			}
		});
		try
		{
			return result.get(10, TimeUnit.SECONDS);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("The game did not answer", e);
		}
	}

	public GameScreen.Screen screen()
	{
		GameScreen current = GameScreen.current;
		return current == null ? GameScreen.Screen.NONE : current.screen;
	}

	public ActionType action()
	{
		return ActionDispatcher.getCurrent();
	}

	/** Every text label drawn this frame, in drawing order, with the centre of its box. */
	public List<Label> labels()
	{
		return onGameThread(() -> {
			List<Label> labels = new ArrayList<>();
			float width = MainGame.screenBounds.width, height = MainGame.screenBounds.height;
			for (SceneNode node = BoardPartRegistry.firstActive; node != null; node = node.nextSibling)
			{
				for (int i = 0; i < node.getLabelCount(); i++)
				{
					TextBox box = node.getLabel(i);
					if (!box.isVisible() || box.textColor.a <= 0.01f || box.text.length() == 0) continue;
					float x = box.offsetX, y = box.offsetY;
					if (box.followsAnchor)
					{
						x += box.anchor.getPosX();
						y += box.anchor.getPosY();
					}
					// From the drawing anchor to the centre of the text's box.
					float w = box.layoutBounds.width, h = box.layoutBounds.height;
					if ((box.alignment & 8) != 0) x += w / 2;
					else if ((box.alignment & 16) != 0) x -= w / 2;
					if ((box.alignment & 4) != 0) y += h / 2;
					else if ((box.alignment & 2) != 0) y -= h / 2;
					x += width / 2;
					y = height / 2 - y;
					if (x < 0 || y < 0 || x > width || y > height) continue;
					labels.add(new Label(box.text.toString().replace('\n', ' '), x, y));
				}
			}
			return labels;
		});
	}

	/**
	 * Every visible tile of a contest (rack, board, and the letters offered on the veil) with its letter
	 * ("" while face down, "?" for a blank) and its centre.
	 */
	public List<Label> tiles()
	{
		return onGameThread(() -> {
			List<Label> tiles = new ArrayList<>();
			for (int i = 0; GameScreen.isContest() && i < TileRegistry.getCount(); i++)
			{
				SceneNode sprite = TileRegistry.getTile(i).getSprite();
				if (sprite != null) addTile(tiles, sprite, sprite.getAnimation() == Frame.TILE_WHITE_HIDDEN.clip ? ""
					: String.valueOf(TileRegistry.getTile(i).getLetterChar()));
			}
			for (int i = 0; GameScreen.isContest() && i < BoardPart.ALT_TILE.getImpCount(); i++)
			{
				SceneNode letter = BoardPart.ALT_TILE.imp(i).children[0];
				addTile(tiles, BoardPart.ALT_TILE.imp(i), letter == null ? "?" : String.valueOf(LetterCodes.toChar((byte) letter.getFrameIndex())));
			}
			return tiles;
		});
	}

	private static void addTile(List<Label> tiles, SceneNode sprite, String letter)
	{
		float x = sprite.getPosX() + MainGame.screenBounds.width / 2, y = MainGame.screenBounds.height / 2 - sprite.getPosY();
		if (sprite.isActive() && sprite.color.a > 0.01f && x >= 0 && y >= 0 && x <= MainGame.screenBounds.width
			&& y <= MainGame.screenBounds.height) tiles.add(new Label(letter, x, y));
	}

	/**
	 * The contest's board as drawn, one row a line, each square as its bonus (DL, TL, DW, TW, ** start,
	 * .. none, ## wall) or its tile's letter, after a line telling where the squares are; null off a contest.
	 */
	public String board()
	{
		return onGameThread(() -> {
			if (!GameScreen.isContest()) return null;
			float width = MainGame.screenBounds.width, height = MainGame.screenBounds.height;
			StringBuilder text = new StringBuilder(String.format("  board %dx%d, square (0,0) at %d,%d, squares %.1f px apart%n",
				Board.boardWidth, Board.boardHeight, Math.round(Board.columnX(0) + width / 2),
				Math.round(height / 2 - Board.rowY(0)), BoardCell.getCellSize()));
			for (int row = 0; row < Board.boardHeight; row++)
			{
				text.append("   ");
				for (int column = 0; column < Board.boardWidth; column++)
				{
					BoardCell cell = Board.cellAt(column, row);
					Tile tile = TileRack.findTileAt(column, row) != null ? TileRack.findTileAt(column, row) : cell.getTile();
					if (!cell.getSquareActor().isActive()) text.append("   ");
					else if (tile != null) text.append("  ").append(tile.getLetterChar());
					else text.append(' ').append("##..**DLTLDWTW", cell.bonus.ordinal() * 2, cell.bonus.ordinal() * 2 + 2);
				}
				text.append(System.lineSeparator());
			}
			return text.toString();
		});
	}

	/** Runs the game until a visible label shows the text, for at most the given seconds. */
	public boolean shows(String text, double seconds)
	{
		return waitUntil(() -> find(text) != null, seconds);
	}

	/** The first visible label that shows the text (a whole match first, then a part). */
	public Label find(String text)
	{
		List<Label> labels = labels();
		for (Label label : labels)
			if (label.text.equalsIgnoreCase(text)) return label;
		for (Label label : labels)
			if (label.text.toLowerCase().contains(text.toLowerCase())) return label;
		return null;
	}

	public void print(String step)
	{
		System.out.println("> " + step);
		boolean closed = activity.isFinishing();
		System.out.println(closed ? "  the app has closed" : "  screen " + screen() + ", action " + action());
		for (String uri : opened)
			System.out.println("  opened " + uri);
		opened.clear();
		if (closed) return;
		for (Label label : labels())
			System.out.println("  " + label);
		for (Label tile : tiles())
			System.out.println("  tile " + tile);
		String board = board();
		if (board != null) System.out.print(board);
	}
}
