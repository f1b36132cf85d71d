/*
 * Owns the global array of SceneNodes, one per slot counted by BoardPart and all created when the
 * class loads, plus the two ends of the draw chain. drawAll clears the screen only when
 * CLEAR_COLOR has alpha above zero, then renders inside one batch by following the chain from
 * firstActive. advanceTo moves the shared GameClock forward and applies tweens on every node,
 * active or not.
 */
package game.board;

import com.badlogic.gdx.graphics.Color;

import animation.Colors;

import app.ai.MainGame;

import app.geom.GameClock;

import com.badlogic.gdx.graphics.g2d.Batch;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.GL20;

public class BoardPartRegistry {
	
	/**
	 * Clear color behind sprites, applied only when it is not fully
	 * transparent.
	 */
	public static final Color CLEAR_COLOR = new Color(Colors.BLACK);
	
	/**
	 * Sized from BoardPart.TOTAL_IMP_COUNT, which is fixed once BoardPart's static block has run.
	 */
	public static final SceneNode[] imps = new SceneNode[BoardPart.TOTAL_IMP_COUNT];
	
	/**
	 * First imp of the draw chain.
	 */
	public static SceneNode firstActive = null;
	
	/**
	 * Last active imp.
	 */
	public static SceneNode lastActive = null;
	
	static {
		for (int i = 0; i < imps.length; i += 1)
			imps[i] = new SceneNode(i);
	}
	
	public static void unregisterAll() {
		for (int i = 0; i < imps.length; i += 1)
			if (imps[i].isActive())
				imps[i].unregister();
	}
	
	public static void drawAll() {
		if (CLEAR_COLOR.a > 0) {
			Gdx.gl.glClearColor(CLEAR_COLOR.r, CLEAR_COLOR.g,
					CLEAR_COLOR.b, CLEAR_COLOR.a);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}
		
		Batch batch = MainGame.instance().batch;
		
		batch.begin();
		
		SceneNode imp = firstActive;
		while (imp != null)
			imp = imp.render(batch);
		
		batch.end();
	}
	
	public static SceneNode findAt(int firstLayer, int lastLayer, float x, float y) {
		for (int i = firstLayer; i <= lastLayer; i++)
			if (imps[i].hitTest(x, y))
				return imps[i];
		
		return null;
	}
	
	public static SceneNode get(int i) {
		return imps[i];
	}

	public static void removeAll() {
		for (int i = 0; i < imps.length; i += 1)
			imps[i].remove();
	}
	
	public static void disposeAll() {
		for (int i = 0; i < imps.length; i += 1)
			imps[i].reset();
		
		// The chain ends are cleared after every node is reset, which leaves drawAll nothing to
		// render.
		lastActive = firstActive = null;
	}
	
	public static void sortByPosition() {
		// Covers both the empty chain (both null) and a single node. This keeps moveBackAndGetNext
		// from being called on null.
		if (firstActive == lastActive)
			return;
		
		SceneNode imp = firstActive;
		
		do {
			imp = imp.moveBackAndGetNext();
		} while (imp != null);
	}
	
	public static void advanceTo(double time) {
		// Times at or before the last update are ignored, so calling this again with the same time
		// applies the tweens only once.
		if (time <= GameClock.lastUpdateTime)
			return;
		
		GameClock.lastUpdateTime = time;
		
		for (int i = 0; i < imps.length; i += 1)
			imps[i].applyTweens();
	}
	
}
