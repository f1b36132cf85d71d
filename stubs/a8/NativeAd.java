// Stands in for the ads SDK's native-ad NativeAd (the newer generation) and its nested
// Image; only the image type is used.
package a8;

public abstract class NativeAd {
    public abstract static class Image {
    }
}
