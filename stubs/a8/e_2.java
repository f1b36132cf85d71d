// Stands in for the ads SDK's obfuscated native-ad NativeAdOptions (the newer generation); only the type is used.
package a8;

public class e_2 {
}
