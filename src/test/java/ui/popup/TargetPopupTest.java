/*
 * Drives a TargetPopup through a libGDX Stage with no display, where graphics, GL, batch and
 * application are proxies that do nothing. The popup listens on a target actor. When the pointer
 * enters the target, the popup's window must join the stage beside the pointer at the content's
 * width. Leaving the target removes the window, and after a second entry a touch removes it too.
 */
package ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class TargetPopupTest {
    @Test
    public void showsBesideTargetAndHidesOnExitOrTouch() {
        GdxNativesLoader.load();
        // The Stage builds its ScreenViewport from this size, so a stage y is 480 minus the screen
        // y.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 800; }
            @Override public int getHeight() { return 480; }
        };
        Gdx.gl = nothing(GL20.class);
        Gdx.app = nothing(Application.class);
        Stage stage = new Stage(new ScreenViewport(), nothing(Batch.class));
        Actor target = new Actor();
        target.setBounds(100, 100, 50, 50);
        stage.addActor(target);
        Actor content = new Actor();
        content.setSize(120, 40);
        TargetPopup<Actor> popup = new TargetPopup<>(content);
        target.addListener(popup);
        Container<Actor> window = popup.getWindow();

        // The pointer enters the target at stage (110, 110); screen y runs down from 480.
        stage.mouseMoved(110, 370);
        // Enter and exit events come from act, not from mouseMoved, so every move is followed by
        // act(0) before the window is checked.
        stage.act(0);
        assertSame(stage, window.getStage());
        // Right of and below the pointer: (110 + offsetX 15, 110 - offsetY 19 - height 40).
        assertEquals(125f, window.getX(), 1e-4f);
        assertEquals(51f, window.getY(), 1e-4f);
        assertEquals(120f, window.getWidth(), 1e-4f);

        stage.mouseMoved(700, 100);
        stage.act(0);
        assertFalse(window.hasParent());
        stage.mouseMoved(110, 370);
        stage.act(0);
        assertSame(stage, window.getStage());
        // A touch removes the window at once, with no act in between.
        stage.touchDown(110, 370, 0, 0);
        assertFalse(window.hasParent());
        // Gdx.app is a static field shared by every test, and clearing it keeps this proxy out of
        // later ones.
        Gdx.app = null;
    }

    /** A GL, batch or desktop application (the stage tracks the mouse there) that does nothing. */
    private static <T> T nothing(Class<T> type) {
        // Methods that return ApplicationType answer Desktop, int methods answer 0, and all others
        // answer null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
            (p, m, a) -> m.getReturnType() == ApplicationType.class ? ApplicationType.Desktop : m.getReturnType() == int.class ? 0 : null));
    }
}
