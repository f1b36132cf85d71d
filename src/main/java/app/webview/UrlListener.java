/*
 * Callback that receives a URL through onAdRequest; AdWebBridge hands it to its handler.
 */
package app.webview;

import androidx.annotation.NonNull;

public interface UrlListener {
    void onAdRequest(@NonNull String url);
}
