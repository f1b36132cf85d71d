/*
 * Holds one event handler built from a context and a UrlListener; handleUrl and destroy pass
 * through to it. isAdRequestUrl uses a static check that does not involve this instance.
 */
package app.webview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.k80;

public final class AdWebBridge {
    public final k80 eventHandler;

    public AdWebBridge(@NonNull 
    Context context, @NonNull UrlListener urlCallback) {
        eventHandler = new k80(context, urlCallback);
    }

    public boolean handleUrl(@NonNull 
    String url) {
        return eventHandler.handleUrl(url);
    }

    public void destroy() {
        eventHandler.destroy();
    }

    /**
     * Works without the handler, so it can be called even after destroy.
     */
    public boolean isAdRequestUrl(@NonNull 
    String url) {
        return k80.isAdMessageUrl(url);
    }
}
