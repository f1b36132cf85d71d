// Stands in for the ads SDK's ping listener type that ThreadLauncher carries; no member is used.
package ads.sdk;

public interface Listener {
}
