package scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Stands in for libGDX's scene2d InputListener under its renamed listener methods: enter is
 * onTouchDown, exit is onTouchUp, mouseMoved is onDragStart and touchDown is onTapDown.
 */
public class InputListener extends com.badlogic.gdx.scenes.scene2d.InputListener {

    public void onTouchDown(InputEvent event, float x, float y, int pointer, Actor fromActor) {
    }

    public void onTouchUp(InputEvent event, float x, float y, int pointer, Actor toActor) {
    }

    public boolean onDragStart(InputEvent event, float x, float y) {
        return false;
    }

    public boolean onTapDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        onTouchDown(event, x, y, pointer, fromActor);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        onTouchUp(event, x, y, pointer, toActor);
    }

    @Override
    public boolean mouseMoved(InputEvent event, float x, float y) {
        return onDragStart(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return onTapDown(event, x, y, pointer, button);
    }
}
