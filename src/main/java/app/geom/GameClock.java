package app.geom;

import app.touch.TouchManager;

public class GameClock
{
	/** Longest frame step in seconds; any longer gap is counted as paused time. */
	public static final double FRAME_STEP = 0.16666666666666666;

	public static double startTime;
	public static double pausedTotal;
	public static double lastUpdateTime;
	public static int frameCount;
	public static double previousTime;
	public static double currentTime;
	public static double frameDelta;
	public static double pauseStart;

	public static void advanceFrame()
	{
		previousTime = currentTime;
		// Frame steps longer than FRAME_STEP are cut and the rest counted as paused.
		currentTime = Math.max( getGameTime(), previousTime + 0.0001 );
		// Example: previous 10.0 and game time 10.5 give excess 0.5 - 0.1667 = 0.3333. That excess
		// is added to pausedTotal and currentTime becomes 10.1667. The 0.0001 floor above keeps
		// time strictly increasing.
		double excess = currentTime - previousTime - FRAME_STEP;
		if ( excess > 0.0 ) {
			currentTime = previousTime + FRAME_STEP;
			pausedTotal += excess;
		}
		TouchManager.updateFrame();
	}

	public static void endFrame()
	{
		// frameDelta therefore lies between 0.0001 and FRAME_STEP.
		frameDelta = ( ( lastUpdateTime = currentTime ) - previousTime );
		frameCount++;
		TouchManager.resetFrame();
	}

	/** Wall-clock time in seconds at which the clock was last reset. */
	public static double getStartTime()
	{
		return startTime;
	}

	/** Seconds since the clock last started or reset. */
	public static double getElapsed()
	{
		return now() - startTime;
	}

	/**
	 * Returns the seconds elapsed since the last clock reset, leaving out paused time.
	 */
	public static double getGameTime() {
		return now() - pausedTotal;
	}

	public static int getEpochDay()
	{
		// Whole UTC days since the Unix epoch, at 86,400,000 ms each.
		return (int)( System.currentTimeMillis() / (1000 * 60 * 60 * 24) );
	}

	public static double getCurrentTime()
	{
		return currentTime;
	}

	public static int getFrameCount()
	{
		return frameCount;
	}

	public static double getPreviousTime()
	{
		return previousTime;
	}

	public static double getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	public static double getFrameDelta()
	{
		return frameDelta;
	}

	public static double now()
	{
		return System.currentTimeMillis() / 1000.0;
	}

	/** Pauses the clock (recording the pause start time). */
	public static void pause()
	{
		// Recorded in game time so that resume subtracts like units. Pausing again before resume
		// overwrites the start.
		pauseStart = getGameTime();
	}
	
	public static void reset()
	{
		// Setting pausedTotal to now makes getGameTime start at 0, matching currentTime 0.
		pausedTotal = startTime = now();
		frameCount = 0;
		previousTime = currentTime = lastUpdateTime = 0;
		frameDelta = 0.1;
		// -1 marks "not paused" for resume.
		pauseStart = -1;
	}
	
	public static void setLastUpdateTime( double newTime )
	{
		lastUpdateTime = newTime;
	}

	public static void resume()
	{
		// Accumulate 0 even if never paused
		double delta = ( pauseStart < 0 || pauseStart >= getGameTime() ? 0.0 : getGameTime() - pauseStart );
		pausedTotal += delta;
		pauseStart = -1;
	}
}
