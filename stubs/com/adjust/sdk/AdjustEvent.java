package com.adjust.sdk;

/** Stand-in for Adjust's event (see Adjust): the token of an event to track. */
public final class AdjustEvent {
    /**
     * Only the token is held, unlike Adjust's event, which also takes revenue and callback and
     * partner parameters.
     */
    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
