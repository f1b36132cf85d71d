// Stands in for libGDX's g3d PointSpriteControllerRenderData: the channels of one particle
// controller (scale -> size, region, position, color, rotation) and the controller itself
// (source), whose particle array (data) holds the particle count.
package particles;

import effects.SpriteData;

public class Sprite {
    public SpriteData.Channel size, region, position, color, rotation;
    public Controller source;

    public static class Controller {
        public SpriteData data;
    }
}
