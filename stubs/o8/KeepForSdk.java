// Stands in for the ads SDK's KeepForSdk marker annotation.
package o8;

public @interface KeepForSdk {
}
