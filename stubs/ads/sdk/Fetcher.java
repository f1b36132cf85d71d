// Stands in for the ads SDK's HTTP URL pinger: a GET to the URL whose response status is read
// and then dropped. True for a 2xx status.
package ads.sdk;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Fetcher implements Launcher {
    public final String userAgent;

    public Fetcher(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final boolean launch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
                int status = connection.getResponseCode();
                return status >= 200 && status < 300;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("Ads", "Error while pinging URL: " + url, e);
            return false;
        }
    }
}
