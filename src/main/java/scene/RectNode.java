/*
 * Wraps a public libGDX Rectangle; the default constructor makes a 1 by 1 rectangle at the origin,
 * and getRect returns the stored instance.
 */
package scene;

import com.badlogic.gdx.math.Rectangle;
import entity.BaseNode;

/**
 * Node for rectangle geometry
 */
public class RectNode extends BaseNode
{

    public Rectangle rect;

    public RectNode()
    {
        this(0.0f, 0.0f, 1.0f, 1.0f);
    }

    public Rectangle getRect()
    {
        return rect;
    }



    public RectNode(float x, float y, float width, float height)
    {
        this.rect = new Rectangle(x, y, width, height);
    }

}
