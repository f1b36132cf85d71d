// Stands in for libGDX's g3d ParallelArray (size -> count) and its FloatChannel
// (strideSize -> stride).
package effects;

public class SpriteData {
    public int count;

    public static class Channel {
        public float[] data;
        public int stride;
    }
}
