// Stands in for libGDX's g3d ResourceData under the names particle batches use:
// getSaveData -> find, createSaveData -> register, SaveData.loadAsset -> Entry.key,
// SaveData.saveAsset -> Entry.put.
package effects;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.g3d.particles.ResourceData;

public class Skin extends ResourceData<Object> {
    // The entry saved under the key, or null.
    public Entry find(String key) {
        SaveData data = getSaveData(key);
        return data == null ? null : new Entry(data);
    }

    public Entry register(String key) {
        return new Entry(createSaveData(key));
    }

    public static class Entry {
        public final SaveData data;

        public Entry(SaveData data) {
            this.data = data;
        }

        // The next asset saved in this entry, or null.
        public AssetDescriptor key() {
            return data.loadAsset();
        }

        public void put(String fileName, Class<?> type) {
            data.saveAsset(fileName, type);
        }
    }
}
