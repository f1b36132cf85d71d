/*
 * Declares the analytics operations callers use: reading the current screen and app identifiers,
 * marking ad-unit exposure, logging events with or without an explicit timestamp, setting user
 * properties and default event parameters, and managing event callbacks and an interceptor.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Analytics operations: events, user properties and listeners.
 */
public interface AnalyticsService {
    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getAppInstanceId();

    void beginAdUnitExposure(String adUnitId);

    Object getObjectAt(int n);

    long getCurrentTimeMillis();

    void endAdUnitExposure(String adUnitId);

    int getMaxUserProperties(String name);

    List getConditionalUserProperties(String origin, String name);

    Map getUserProperties(String appId, String gmpAppKey, boolean includeInternal);

    void logEventAt(String origin, String name, Bundle eventParams, long timeStamp);

    void setDefaultEventParameters(Bundle bundle);

    void registerEventListener(EventCallback callback);

    void unregisterEventListener(EventCallback callback);

    /**
     * Takes an EventListener, not the EventCallback type that registerEventListener and
     * unregisterEventListener accept.
     */
    void setEventInterceptor(EventListener interceptor);

    void setUserProperty(String appId, String gmpAppKey, Bundle params);

    String getGmpAppId();

    void logEvent(String appId, String gmpAppKey, Bundle params);
}
