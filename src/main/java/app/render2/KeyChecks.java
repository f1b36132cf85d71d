package app.render2;

import com.badlogic.gdx.Gdx;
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
        return Gdx.input.isKeyPressed(57) || Gdx.input.isKeyPressed(58);
    }

    public static boolean isAltKey(int keyCode) {
        return 57 == keyCode || 58 == keyCode;
    }

    public static boolean isCtrlPressed() {
        // isMac selects which key codes count as the control key (SYM on a Mac). No other flag
        // affects these checks.
        return isMac ? Gdx.input.isKeyPressed(63) : Gdx.input.isKeyPressed(129) || Gdx.input.isKeyPressed(130);
    }

    public static boolean isCtrlKey(int keyCode) {
        return isMac ? 63 == keyCode : 129 == keyCode || 130 == keyCode;
    }

    public static boolean isLeftButtonPressed() {
        // Reads pointer-button state, while isLeftButton only compares the value passed in.
        return Gdx.input.isButtonPressed(0);
    }

    public static boolean isLeftButton(int button) {
        return 0 == button;
    }

    public static boolean isMiddleButtonPressed() {
        return Gdx.input.isButtonPressed(2);
    }

    public static boolean isMiddleButton(int button) {
        return 2 == button;
    }

    public static boolean isRightButtonPressed() {
        return Gdx.input.isButtonPressed(1);
    }

    public static boolean isRightButton(int button) {
        return 1 == button;
    }

    public static boolean isShiftPressed() {
        return Gdx.input.isKeyPressed(59) || Gdx.input.isKeyPressed(60);
    }

    public static boolean isShiftKey(int keyCode) {
        return 59 == keyCode || 60 == keyCode;
    }

    static {
        isAndroid = UIUtils.isAndroid;
        isMac = UIUtils.isMac;
        isWindows = UIUtils.isWindows;
        isLinux = UIUtils.isLinux;
        isIos = UIUtils.isIos;
    }
}
