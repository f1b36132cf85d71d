// Stands in for libGDX's AssetManager; wrap is its getAssetFileName.
package assets;

import com.badlogic.gdx.assets.AssetManager;

public class Context extends AssetManager {
    public String wrap(Object asset) {
        return getAssetFileName(asset);
    }
}
