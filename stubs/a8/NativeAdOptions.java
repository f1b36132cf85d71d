// Stands in for the ads SDK's native-ad NativeAdOptions (the newer generation); only the type is used.
package a8;

public class NativeAdOptions {
}
