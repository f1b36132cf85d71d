/*
 * Contract for launching a URL string, returning a boolean result.
 */
package ads.sdk;

public interface Launcher {

    boolean launch(String url);
}
