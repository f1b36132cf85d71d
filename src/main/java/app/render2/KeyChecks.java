package app.render2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.UIUtils;

/**
 * Static input helpers. The device flags are copied once when the class loads, so later changes to
 * UIUtils are not seen, although the public fields can be reassigned.
 */
public final class KeyChecks {
    public static boolean altKeysEnabled;
    public static boolean symKeysEnabled;
    public static boolean dpadKeysEnabled;
    public static boolean numKeysEnabled;
    public static boolean shiftKeysEnabled;

    public static boolean isAltPressed() {
        return Gdx.input.isKeyPressed(57) || Gdx.input.isKeyPressed(58);
    }

    public static boolean isAltKey(int keyCode) {
        return 57 == keyCode || 58 == keyCode;
    }

    public static boolean isSymPressed() {
        // symKeysEnabled selects which key codes count as the sym key. No other flag affects these
        // checks.
        return symKeysEnabled ? Gdx.input.isKeyPressed(63) : Gdx.input.isKeyPressed(129) || Gdx.input.isKeyPressed(130);
    }

    public static boolean isSymKey(int keyCode) {
        return symKeysEnabled ? 63 == keyCode : 129 == keyCode || 130 == keyCode;
    }

    public static boolean isKeyZeroPressed() {
        // Reads pointer-button state, while isKeyZero only compares the value passed in.
        return Gdx.input.isButtonPressed(0);
    }

    public static boolean isKeyZero(int keyCode) {
        return 0 == keyCode;
    }

    public static boolean isKeyTwoPressed() {
        return Gdx.input.isButtonPressed(2);
    }

    public static boolean isKeyTwo(int keyCode) {
        return 2 == keyCode;
    }

    public static boolean isKeyOnePressed() {
        return Gdx.input.isButtonPressed(1);
    }

    public static boolean isKeyOne(int keyCode) {
        return 1 == keyCode;
    }

    public static boolean isShiftPressed() {
        return Gdx.input.isKeyPressed(59) || Gdx.input.isKeyPressed(60);
    }

    public static boolean isShiftKey(int keyCode) {
        return 59 == keyCode || 60 == keyCode;
    }

    static {
        altKeysEnabled = UIUtils.isAndroid;
        symKeysEnabled = UIUtils.isMac;
        dpadKeysEnabled = UIUtils.isWindows;
        numKeysEnabled = UIUtils.isLinux;
        shiftKeysEnabled = UIUtils.isIos;
    }
}
