package viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Scaling;

/** Simple fully stretching viewport. Zobrazí celý obsah a roztáhne ho na celý prostor k dispozici-viewport (okno). Může dojít k
 * deformaci/zkreslení obrázků, pokud nejsou ve stejném poměru stran jako viewport (okno). */
public class StretchViewport extends ScalingViewport {
	/** Creates a new viewport using a new default camera. */
	public StretchViewport (float worldWidth, float worldHeight) {
		// The world size is fixed here; the window's aspect ratio decides how much the content is
		// distorted.
		super(Scaling.stretch, worldWidth, worldHeight);
	}

	/** Creates a new viewport using the provided camera. */
	public StretchViewport (float worldWidth, float worldHeight, Camera camera) {
		super(Scaling.stretch, worldWidth, worldHeight, camera);
	}
}
