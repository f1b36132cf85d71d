/*
 * Starts a new UrlFetchThread for each URL and returns true at once, without waiting for the fetch
 * to run.
 */
package ads.sdk;

public final class ThreadLauncher implements Launcher {
    public final Listener listener;

    public ThreadLauncher(Listener pListener) {
        listener = pListener;
    }

    @Override
    public final boolean launch(String url) {
        new UrlFetchThread(listener, url).start();
        return true;
    }
}
