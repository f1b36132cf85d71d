package app.render2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.utils.UIUtils;

/**
 * Static input helpers. The device flags are copied once when the class loads, so later changes to
 * UIUtils are not seen, although the public fields can be reassigned.
 */
public final class KeyChecks {
    public static boolean isAndroid;
    public static boolean isMac;
    public static boolean isWindows;
    public static boolean isLinux;
    public static boolean isIos;

    public static boolean isAltPressed() {
        return Gdx.input.isKeyPressed(Keys.ALT_LEFT) || Gdx.input.isKeyPressed(Keys.ALT_RIGHT);
    }

    public static boolean isAltKey(int keyCode) {
        return Keys.ALT_LEFT == keyCode || Keys.ALT_RIGHT == keyCode;
    }

    public static boolean isCtrlPressed() {
        // isMac selects which key codes count as the control key (SYM on a Mac). No other flag
        // affects these checks.
        return isMac ? Gdx.input.isKeyPressed(Keys.SYM) : Gdx.input.isKeyPressed(Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Keys.CONTROL_RIGHT);
    }

    public static boolean isCtrlKey(int keyCode) {
        return isMac ? Keys.SYM == keyCode : Keys.CONTROL_LEFT == keyCode || Keys.CONTROL_RIGHT == keyCode;
    }

    public static boolean isLeftButtonPressed() {
        // Reads pointer-button state, while isLeftButton only compares the value passed in.
        return Gdx.input.isButtonPressed(Buttons.LEFT);
    }

    public static boolean isLeftButton(int button) {
        return Buttons.LEFT == button;
    }

    public static boolean isMiddleButtonPressed() {
        return Gdx.input.isButtonPressed(Buttons.MIDDLE);
    }

    public static boolean isMiddleButton(int button) {
        return Buttons.MIDDLE == button;
    }

    public static boolean isRightButtonPressed() {
        return Gdx.input.isButtonPressed(Buttons.RIGHT);
    }

    public static boolean isRightButton(int button) {
        return Buttons.RIGHT == button;
    }

    public static boolean isShiftPressed() {
        return Gdx.input.isKeyPressed(Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Keys.SHIFT_RIGHT);
    }

    public static boolean isShiftKey(int keyCode) {
        return Keys.SHIFT_LEFT == keyCode || Keys.SHIFT_RIGHT == keyCode;
    }

    static {
        isAndroid = UIUtils.isAndroid;
        isMac = UIUtils.isMac;
        isWindows = UIUtils.isWindows;
        isLinux = UIUtils.isLinux;
        isIos = UIUtils.isIos;
    }
}
