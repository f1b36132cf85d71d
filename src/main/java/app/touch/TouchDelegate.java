package app.touch;

import com.badlogic.gdx.InputProcessor;

/**
 * Input handler that forwards pointer and scroll events to TouchManager.
 *
 * The delegate approach keeps all touch handling logic in TouchManager,
 * which tracks taps, drags, flings and the hold timer.
 */
public class TouchDelegate implements InputProcessor{

    // Turns tracking on and leaves the event unhandled
    @Override
    public boolean mouseMoved(int x, int y) { TouchManager.enableTracking(); return false; }

    // Pointer events forwarded to TouchManager
    @Override public boolean touchUp(int x, int y, int pointer, int button) { return TouchManager.releasePointer(pointer, x, y); }
    /**
     * Pointer moves go to movePointer, which calls TouchPointer.move.
     */
    @Override public boolean touchDragged(int x, int y, int pointer) { return TouchManager.movePointer(pointer, x, y); }
    /**
     * Pointer presses go to pressPointer, which calls TouchPointer.press.
     */
    @Override public boolean touchDown(int x, int y, int pointer, int button) { return TouchManager.pressPointer(pointer, x, y); }
    /**
     * Handled exactly like touchUp, so this event also releases the pointer.
     */
    @Override public boolean touchCancelled(int x, int y, int pointer, int button) { return touchUp(x, y, pointer, button); }

    // Vertical scroll amount stored via TouchManager.setZoom()
    @Override
    public boolean scrolled(float amountX, float amountY) { return TouchManager.setZoom(amountY); }

    // Input events not used - implemented to satisfy the InputProcessor interface
    @Override public boolean keyTyped(char c) { return false; } // Character
    /**
     * Like keyTyped, this returns false and leaves the event unhandled.
     */
    @Override public boolean keyDown(int n) { return false; }
    @Override public boolean keyUp(int n) { return false; }
}
