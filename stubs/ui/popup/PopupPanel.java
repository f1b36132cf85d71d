package ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

/**
 * Stands in for libGDX's scene2d Container under its renamed name and members: getChild is
 * getActor, setChild is setActor and setPrefWidth is width.
 */
public class PopupPanel<T extends Actor> extends Container<T> {

    public PopupPanel(T child) {
        super(child);
    }

    public T getChild() {
        return getActor();
    }

    public void setChild(T child) {
        setActor(child);
    }

    public void setPrefWidth(float width) {
        width(width);
    }
}
