// Stand-in for libGDX's Android backend (gdx-backend-android), which needs a GPU and Android-only
// native libraries and so can't run here. The Activity runs the game's ApplicationListener on a
// loop thread with libGDX's headless pieces (audio, HTTP), reporting ApplicationType.Android: a GL20
// that draws nothing, a Graphics with the Activity's screen size and density, an Input fed by the
// Activity's touch and key events, internal files from the app's assets and local files in the
// Activity's files dir.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AndroidApplication extends Activity implements Application {
	protected ApplicationListener listener;
	protected StandInGraphics graphics;
	protected StandInInput input;
	protected Files files;
	protected Net net;
	/**
	 * Sounds and music come from libGDX's headless mock audio and so play nothing here, unlike
	 * libGDX's Android backend, which plays them through Android's audio.
	 */
	protected final Audio audio = new MockAudio();
	protected Thread loopThread;
	protected volatile boolean running;
	protected boolean paused;
	protected final Array<Runnable> runnables = new Array<>();
	protected final Array<LifecycleListener> lifecycleListeners = new Array<>();
	/**
	 * Log lines go to the headless logger, which prints to standard output and error, unlike
	 * libGDX's Android backend, whose logger writes to android.util.Log.
	 */
	protected ApplicationLogger logger = new HeadlessApplicationLogger();
	protected int logLevel = LOG_INFO;
	protected long frameMillis;

	public void initialize (ApplicationListener listener, AndroidApplicationConfiguration config) {
		GdxNativesLoader.load();
		this.listener = listener;
		frameMillis = 1000 / config.updatesPerSecond;
		graphics = new StandInGraphics(getResources().getDisplayMetrics());
		input = new StandInInput();
		files = new StandInFiles();
		net = new HeadlessNet(new HeadlessApplicationConfiguration()) {
			@Override
			public boolean openURI (String uri) {
				runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))));
				return true;
			}
		};
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.gl = Gdx.gl20 = graphics.getGL20();
		Gdx.input = input;
		Gdx.files = files;
		Gdx.net = net;
		Gdx.audio = audio;
		running = true;
		// No GL surface view is made or set as content, so nothing is shown. Frames are driven by
		// this thread's fixed sleep rather than by the GL render callbacks of libGDX's Android
		// backend. Render time is not subtracted, so with 60 updates per second each frame sleeps
		// 1000 / 60 = 16 ms on top of its work, and the rate stays below 60.
		loopThread = new Thread(this::loop, "GameLoop");
		loopThread.start();
	}

	private void loop () {
		listener.create();
		listener.resize(graphics.getWidth(), graphics.getHeight());
		while (running) {
			executeRunnables();
			if (running && !paused) {
				graphics.updateTime();
				graphics.incrementFrameId();
				listener.render();
			}
			try {
				Thread.sleep(frameMillis);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	public boolean executeRunnables () {
		Runnable[] due;
		synchronized (runnables) {
			due = runnables.toArray(Runnable.class);
			runnables.clear();
		}
		for (Runnable runnable : due)
			runnable.run();
		return due.length > 0;
	}

	/** Runs the task on the loop thread and waits for it. */
	protected void runOnLoop (Runnable task) {
		if (loopThread == null) return;
		if (!loopThread.isAlive() || Thread.currentThread() == loopThread) {
			task.run();
			return;
		}
		CountDownLatch done = new CountDownLatch(1);
		postRunnable(() -> {
			try {
				task.run();
			} finally {
				done.countDown();
			}
		});
		try {
			done.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	protected void onPause () {
		super.onPause();
		runOnLoop(() -> {
			if (paused) return;
			paused = true;
			for (LifecycleListener l : lifecycleListeners)
				l.pause();
			listener.pause();
		});
	}

	@Override
	protected void onResume () {
		super.onResume();
		runOnLoop(() -> {
			if (!paused) return;
			paused = false;
			for (LifecycleListener l : lifecycleListeners)
				l.resume();
			listener.resume();
		});
	}

	@Override
	protected void onDestroy () {
		runOnLoop(() -> {
			if (!paused) listener.pause();
			for (LifecycleListener l : lifecycleListeners)
				l.dispose();
			listener.dispose();
			running = false;
		});
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_CANCEL && i != index) continue;
			final int pointer = event.getPointerId(i), x = (int)event.getX(i), y = (int)event.getY(i);
			postRunnable(() -> input.touch(action, pointer, x, y));
		}
		return true;
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		postRunnable(() -> input.key(keyCode, true));
		return input.isCatchKey(keyCode) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp (int keyCode, KeyEvent event) {
		postRunnable(() -> input.key(keyCode, false));
		return input.isCatchKey(keyCode) || super.onKeyUp(keyCode, event);
	}

	/** The screen of the Activity, a GL that draws nothing. */
	protected class StandInGraphics extends MockGraphics {
		final DisplayMetrics metrics;
		final GL20 gl = standInGl();

		StandInGraphics (DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		@Override
		public int getWidth () {
			return metrics.widthPixels;
		}

		@Override
		public int getHeight () {
			return metrics.heightPixels;
		}

		@Override
		public int getBackBufferWidth () {
			return getWidth();
		}

		@Override
		public int getBackBufferHeight () {
			return getHeight();
		}

		@Override
		public float getPpiX () {
			return metrics.xdpi;
		}

		@Override
		public float getPpiY () {
			return metrics.ydpi;
		}

		@Override
		public float getPpcX () {
			return metrics.xdpi / 2.54f;
		}

		@Override
		public float getPpcY () {
			return metrics.ydpi / 2.54f;
		}

		@Override
		public float getDensity () {
			return metrics.density;
		}

		@Override
		public GL20 getGL20 () {
			return gl;
		}

		@Override
		public GraphicsType getType () {
			return GraphicsType.AndroidGL;
		}

		@Override
		public GLVersion getGLVersion () {
			// The version strings are fixed here, whereas libGDX's Android backend reads them from
			// the GPU through glGetString.
			return new GLVersion(ApplicationType.Android, "OpenGL ES 2.0", "stand-in", "stand-in");
		}

		@Override
		public DisplayMode getDisplayMode () {
			return new DisplayMode(getWidth(), getHeight(), 60, 24) {};
		}
	}

	/** Answers what libGDX and the game ask of GL (object ids, shader status, limits) and draws nothing. */
	static GL20 standInGl () {
		int[] ids = {0};
		// Every GL call is answered by this proxy and nothing is ever drawn, unlike libGDX's
		// Android backend, which calls OpenGL ES. Object ids count up from 1, and shaders and
		// programs report success with no uniforms or attributes. The maximum texture size is
		// 4096, framebuffers are complete, and every other call gives false, 0 or null.
		return (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
			switch (method.getName()) {
			case "glGenTexture":
			case "glGenBuffer":
			case "glGenFramebuffer":
			case "glGenRenderbuffer":
			case "glCreateShader":
			case "glCreateProgram":
				return ++ids[0];
			case "glGetShaderiv":
			case "glGetProgramiv":
				int pname = (Integer)args[1];
				((IntBuffer)args[2]).put(0, pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
				return null;
			case "glGetIntegerv":
				((IntBuffer)args[1]).put(0, (Integer)args[0] == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
				return null;
			case "glCheckFramebufferStatus":
				return GL20.GL_FRAMEBUFFER_COMPLETE;
			case "glGetString":
			case "glGetShaderInfoLog":
			case "glGetProgramInfoLog":
				return "";
			}
			Class<?> type = method.getReturnType();
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			if (type == float.class) return 0f;
			return null;
		});
	}

	/** Touches and keys of the Activity, handed to the game's InputProcessor on the loop thread. */
	protected class StandInInput extends MockInput {
		InputProcessor processor;
		final IntSet caught = new IntSet(), pressed = new IntSet(), touched = new IntSet();
		int x, y;
		boolean justTouched;

		void touch (int action, int pointer, int x, int y) {
			if (pointer == 0) {
				this.x = x;
				this.y = y;
			}
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				touched.add(pointer);
				justTouched = true;
				if (processor != null) processor.touchDown(x, y, pointer, Buttons.LEFT);
				break;
			case MotionEvent.ACTION_MOVE:
				if (processor != null) processor.touchDragged(x, y, pointer);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touched.remove(pointer);
				if (processor != null) processor.touchUp(x, y, pointer, Buttons.LEFT);
				break;
			case MotionEvent.ACTION_CANCEL:
				touched.remove(pointer);
				if (processor != null) processor.touchCancelled(x, y, pointer, Buttons.LEFT);
				break;
			}
		}

		void key (int keyCode, boolean down) {
			if (down) pressed.add(keyCode);
			else pressed.remove(keyCode);
			if (processor == null) return;
			if (down) processor.keyDown(keyCode);
			else processor.keyUp(keyCode);
		}

		@Override
		public void setInputProcessor (InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor () {
			return processor;
		}

		@Override
		public int getX () {
			return x;
		}

		@Override
		public int getY () {
			return y;
		}

		@Override
		public boolean isTouched () {
			return touched.size > 0;
		}

		@Override
		public boolean isTouched (int pointer) {
			return touched.contains(pointer);
		}

		@Override
		public boolean justTouched () {
			boolean result = justTouched;
			justTouched = false;
			return result;
		}

		@Override
		public boolean isButtonPressed (int button) {
			return button == Buttons.LEFT && isTouched();
		}

		@Override
		public boolean isKeyPressed (int key) {
			return key == Keys.ANY_KEY ? pressed.size > 0 : pressed.contains(key);
		}

		@Override
		public void setCatchKey (int keycode, boolean catchKey) {
			if (catchKey) caught.add(keycode);
			else caught.remove(keycode);
		}

		@Override
		public boolean isCatchKey (int keycode) {
			return caught.contains(keycode);
		}

		@Override
		public void setCatchBackKey (boolean catchBack) {
			setCatchKey(Keys.BACK, catchBack);
		}

		@Override
		public boolean isCatchBackKey () {
			return isCatchKey(Keys.BACK);
		}

		@Override
		public int getRotation () {
			switch (getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			}
			return 0;
		}

		@Override
		public Orientation getNativeOrientation () {
			boolean upright = getRotation() % 180 == 0;
			return (graphics.getWidth() <= graphics.getHeight()) == upright ? Orientation.Portrait : Orientation.Landscape;
		}
	}

	/** Internal files are the app's assets, local files live in the Activity's files dir. */
	protected class StandInFiles implements Files {
		@Override
		public FileHandle getFileHandle (String path, FileType type) {
			return new StandInFile(new File(path), type);
		}

		@Override
		public FileHandle classpath (String path) {
			return getFileHandle(path, FileType.Classpath);
		}

		@Override
		public FileHandle internal (String path) {
			return getFileHandle(path, FileType.Internal);
		}

		@Override
		public FileHandle external (String path) {
			return getFileHandle(path, FileType.External);
		}

		@Override
		public FileHandle absolute (String path) {
			return getFileHandle(path, FileType.Absolute);
		}

		@Override
		public FileHandle local (String path) {
			return getFileHandle(path, FileType.Local);
		}

		@Override
		public String getExternalStoragePath () {
			File dir = getExternalFilesDir(null);
			return (dir != null ? dir : getFilesDir()).getAbsolutePath() + File.separator;
		}

		@Override
		public boolean isExternalStorageAvailable () {
			return getExternalFilesDir(null) != null;
		}

		@Override
		public String getLocalStoragePath () {
			return getFilesDir().getAbsolutePath() + File.separator;
		}

		@Override
		public boolean isLocalStorageAvailable () {
			return true;
		}
	}

	protected class StandInFile extends FileHandle {
		StandInFile (File file, FileType type) {
			super(file, type);
		}

		@Override
		public File file () {
			if (type == FileType.Local) return new File(files.getLocalStoragePath(), file.getPath());
			if (type == FileType.External) return new File(files.getExternalStoragePath(), file.getPath());
			return file;
		}

		@Override
		public InputStream read () {
			if (type != FileType.Internal) return super.read();
			try {
				return getAssets().open(path());
			} catch (IOException e) {
				throw new GdxRuntimeException("Error reading asset: " + path(), e);
			}
		}

		@Override
		public boolean exists () {
			if (type != FileType.Internal) return super.exists();
			try {
				getAssets().open(path()).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		@Override
		public FileHandle child (String name) {
			return new StandInFile(file.getPath().isEmpty() ? new File(name) : new File(file, name), type);
		}

		@Override
		public FileHandle sibling (String name) {
			return parent().child(name);
		}

		@Override
		public FileHandle parent () {
			File parent = file.getParentFile();
			return new StandInFile(parent != null ? parent : new File(""), type);
		}
	}

	@Override
	public ApplicationListener getApplicationListener () {
		return listener;
	}

	@Override
	public Graphics getGraphics () {
		return graphics;
	}

	@Override
	public Audio getAudio () {
		return audio;
	}

	@Override
	public Input getInput () {
		return input;
	}

	@Override
	public Files getFiles () {
		return files;
	}

	@Override
	public Net getNet () {
		return net;
	}

	@Override
	public ApplicationType getType () {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion () {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public long getJavaHeap () {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap () {
		// The Java heap is reported again here, while libGDX's Android backend reports the
		// allocated native heap from android.os.Debug.
		return getJavaHeap();
	}

	@Override
	public Preferences getPreferences (String name) {
		// Preferences are headless files in the Activity's files dir, not the SharedPreferences
		// used by libGDX's Android backend, so values stored by one are not seen by the other.
		return new HeadlessPreferences(name, getFilesDir().getAbsolutePath());
	}

	@Override
	public Clipboard getClipboard () {
		// Always null here, unlike libGDX's Android backend, which returns a clipboard backed by
		// the system clipboard.
		return null;
	}

	@Override
	public void postRunnable (Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public void log (String tag, String message) {
		if (logLevel >= LOG_INFO) logger.log(tag, message);
	}

	@Override
	public void log (String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO) logger.log(tag, message, exception);
	}

	@Override
	public void error (String tag, String message) {
		if (logLevel >= LOG_ERROR) logger.error(tag, message);
	}

	@Override
	public void error (String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR) logger.error(tag, message, exception);
	}

	@Override
	public void debug (String tag, String message) {
		if (logLevel >= LOG_DEBUG) logger.debug(tag, message);
	}

	@Override
	public void debug (String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception);
	}

	@Override
	public void setLogLevel (int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel () {
		return logLevel;
	}

	@Override
	public void setApplicationLogger (ApplicationLogger logger) {
		this.logger = logger;
	}

	@Override
	public ApplicationLogger getApplicationLogger () {
		return logger;
	}

	@Override
	public void exit () {
		runOnUiThread(this::finish);
	}

	@Override
	public void addLifecycleListener (LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.add(listener);
		}
	}

	@Override
	public void removeLifecycleListener (LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.removeValue(listener, true);
		}
	}
}
