// Stands in for the ads SDK's obfuscated KeepForSdk marker annotation.
package o8;

public @interface a_2 {
}
