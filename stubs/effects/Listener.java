// Stands in for libGDX's g3d ParticleShader as PointSpriteBatch makes it (init -> start,
// ParticleType -> Mode). Nothing in the project draws particles, so it compiles no program.
package effects;

import pipeline.RenderContext;

public class Listener {
    public Listener(RenderContext context, Config config) {
    }

    public void start() {
    }

    public static class Config {
        /**
         * Drops the mode, where libGDX's Config keeps its particle type.
         */
        public Config(Mode mode) {
        }
    }

    public enum Mode {
        Point
    }
}
