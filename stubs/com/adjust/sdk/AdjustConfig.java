package com.adjust.sdk;

import android.content.Context;

/** Stand-in for Adjust's config (see Adjust): holds the app's token, environment and attribution listener. */
public final class AdjustConfig {
    public final Context context;
    public final String appToken;
    public final String environment;
    public boolean sendInBackground;
    private OnAttributionChangedListener listener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    /** A listener set after the attribution has arrived gets it at once. */
    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.listener = listener;
        AdjustAttribution known = Adjust.attribution();
        if (known != null) {
            deliver(known);
        }
    }

    void deliver(AdjustAttribution attribution) {
        if (listener != null) {
            listener.onAttributionChanged(attribution);
        }
    }
}
