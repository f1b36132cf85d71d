/*
 * An input listener that, attached to an actor, places a Container beside the pointer and leaves
 * showing and hiding to an OverlayManager. enter() positions the window and calls overlay.enter;
 * exit() dismisses through overlay.hide unless the pointer moves into a descendant; mouseMoved
 * keeps repositioning until the window has a parent; touchDown forwards to the overlay unless
 * locked. positionAt sizes the window to its content, keeps it inside the stage by the overlay's
 * edge distance, and sets its origin at the target's centre.
 */
package ui.popup;

import androidx.annotation.Nullable;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

/**
 * Shows a Container next to the actor this listener is attached to. The overlay manager decides
 * when the popup is actually shown or hidden.
 */
public class TargetPopup<T extends Actor> extends InputListener {

    public boolean active;
    public Actor target;
    public final Container<T> window;
    public final OverlayManager overlay;
    public boolean locked, autoHide;
    /**
     * A scratch vector shared by every instance; positionAt overwrites it on each call.
     */
    public static Vector2 tmp = new Vector2();

    public TargetPopup(@Nullable T content) {
        this(content, OverlayManager.getInstance());
    }

    public TargetPopup(@Nullable T content, OverlayManager overlay) {
        this.overlay = overlay;
        window = new Container<>(content) {
            @Override
            public void act (float delta) {
                super.act(delta);

                // The window removes itself once its target actor has left the stage.
                if (target != null && target.getStage() == null) {
                    remove();
                }
            }
        };
        // The popup is excluded from hit detection, so pointer events go to the actors beneath it.
        window.setTouchable(Touchable.disabled);
    }

    @Override
    public void enter (InputEvent event, float x, float y, int pointer, @Nullable Actor fromActor) {
        // Scene2d reports mouse hover with pointer -1, so touch enters are ignored. With autoHide
        // set, hovering while the screen is touched is ignored too.
        if (pointer != -1 || (autoHide && Gdx.input.isTouched())) {
            return;
        }

        final Actor a = event.getListenerActor();
        // Moving from a child of the listener actor into it is not a new entry.
        if (fromActor != null && fromActor.isDescendantOf(a)) {
            return;
        }

        positionAt(a, x, y);
        overlay.enter(this);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, @Nullable Actor toActor) {
        // Exits into a descendant are ignored; an exit with no destination actor always dismisses.
        if (toActor != null) {
            final Actor a = event.getListenerActor();
            if (toActor.isDescendantOf(a)) {
                return;
            }
        }
        dismiss();
    }

    @Override
    public boolean mouseMoved(InputEvent event, float x, float y) {
        // Once shown, the window stays put and the event is not handled; before that it follows
        // the pointer.
        if (window.hasParent()) {
            return false;
        }

        positionAt(event.getListenerActor(), x, y);
        return true;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A locked popup is only brought to the front; the overlay is not told about the touch.
        if (locked) {
            window.toFront();
            return false;
        }

        overlay.touchDown(this);

        return false;
    }

    // ================================================================================================================
    //    GETTER / SETTER
    // ================================================================================================================

    @Nullable
    public T getContent() {
        return window.getActor();
    }

    public Container<T> getWindow() {
        return window;
    }

    public OverlayManager getOverlay() {
        return overlay;
    }

    public void dismiss() {
        overlay.hide(this);
    }

    public void setContent(@Nullable T content) {
        window.setActor(content);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public final void positionAt(Actor a, float x, float y) {
        target = a;

        Stage s = a.getStage();
        if (s == null)
            return;

        // Content is laid out against overlay.maxWidth with unlimited height, then the window is
        // shrunk to the content's own width.
        window.setSize(overlay.maxWidth, Integer.MAX_VALUE);
        window.validate();

        window.width(window.getActor().getWidth());
        window.pack();

        final float offsetY = overlay.offsetY;
        final float offsetX = overlay.offsetX;
        final float inset = overlay.edgeDistance;

        // Prefers placing the window below the pointer, with its top offsetY under it.
        Vector2 v = tmp.set(x + offsetX, y - offsetY - window.getHeight());

        v = a.localToStageCoordinates(v);
        // If that falls within the inset of the stage bottom, the window goes above the pointer
        // instead.
        if (v.y < inset) {
            v = a.localToStageCoordinates(tmp.set(x + offsetX, y + offsetY));
        }

        if (v.x < inset)
            v.x = inset;

        // Clamped inside the right edge. For example, stage width 800, inset 10 and width 200 turn
        // x 700 into 590.
        if (v.x + window.getWidth() > s.getWidth() - inset) {
            v.x = s.getWidth() - inset - window.getWidth();
        }

        if (v.y + window.getHeight() > s.getHeight() - inset) {
            v.y = s.getHeight() - inset - window.getHeight();
        }

        window.setPosition(v.x, v.y);

        //origin at the target's centre, relative to the window position
        v = a.localToStageCoordinates(tmp.set(a.getWidth() / 2, a.getHeight() / 2));
        v.sub(window.getX(), window.getY());

        // A shared origin at the target's centre, so transforms applied to the window pivot around
        // the target.
        window.setOrigin(v.x, v.y);
    }

    public void setLocked(boolean locked) {this.locked = locked;}

    public void setAutoHide(boolean autoHide) {this.autoHide = autoHide;}
}
