package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Adjust attribution SDK (not the real SDK, which is not served here): it keeps the
 * config it was started with and the events tracked, gives the install an id, and hands an attribution
 * to the config's listener when one arrives.
 */
public final class Adjust {
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static String adid;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) {
            // The id is made up locally at start, unlike the Adjust SDK, whose adid comes from its
            // servers and is null until the install has been tracked.
            adid = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config != null) {
            trackedEvents.add(event);
        }
    }

    public static synchronized String getAdid() {
        return adid;
    }

    /** What the SDK does when its server answers with the install's attribution (null forgets it). */
    public static synchronized void attributionReceived(AdjustAttribution received) {
        attribution = received;
        if (config != null && received != null) {
            config.deliver(received);
        }
    }

    static synchronized AdjustAttribution attribution() {
        return attribution;
    }
}
