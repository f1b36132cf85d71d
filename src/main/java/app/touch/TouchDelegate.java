package app.touch;

import g4.p_2;

/**
 * Input handler that forwards pointer and scroll events to TouchManager.
 *
 * The delegate approach keeps all touch handling logic in TouchManager,
 * which tracks taps, drags, flings and the hold timer.
 */
public class TouchDelegate implements p_2{

    // Turns tracking on and leaves the event unhandled
    @Override
    public boolean z(int x, int y) { TouchManager.enableDebug(); return false; }

    // Pointer events forwarded to TouchManager
    @Override public boolean C(int x, int y, int pointer, int button) { return TouchManager.isPointerTapped(pointer, x, y); }
    /**
     * Pointer moves go to isPointerFlickDown, which calls TouchPointer.move despite its name.
     */
    @Override public boolean W(int x, int y, int pointer) { return TouchManager.isPointerFlickDown(pointer, x, y); }
    /**
     * Pointer presses go to isPointerFlickUp, which calls TouchPointer.press.
     */
    @Override public boolean k(int x, int y, int pointer, int button) { return TouchManager.isPointerFlickUp(pointer, x, y); }
    /**
     * Handled exactly like C, so this event also releases the pointer.
     */
    @Override public boolean Q(int x, int y, int pointer, int button) { return C(x, y, pointer, button); }

    // Vertical scroll amount stored via TouchManager.setZoom()
    @Override
    public boolean R(float amountX, float amountY) { return TouchManager.setZoom(amountY); }

    // Input events not used - implemented to satisfy p_2 interface
    @Override public boolean K0(char c) { return false; } // Character
    /**
     * Like K0, this returns false and leaves the event unhandled.
     */
    @Override public boolean n0(int n) { return false; }
    @Override public boolean r0(int n) { return false; }
}
