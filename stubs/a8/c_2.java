// Stands in for the ads SDK's obfuscated native-ad NativeAd (the newer generation) and its nested
// Image; only the image type is used.
package a8;

public abstract class c_2 {
    public abstract static class b_2 {
    }
}
