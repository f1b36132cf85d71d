/*
 * Thread that stores only its URL; run passes that URL to a Fetcher created with a null argument.
 */
package ads.sdk;

public final class UrlFetchThread extends Thread {

    public final String url;

    public UrlFetchThread(Listener listener, String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        new Fetcher(null).launch(url);
    }
}
