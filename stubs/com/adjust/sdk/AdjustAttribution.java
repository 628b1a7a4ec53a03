package com.adjust.sdk;

/** Stand-in for Adjust's attribution (see Adjust): the campaign the install came from. */
public final class AdjustAttribution {
    /**
     * Only campaign is kept, unlike Adjust's attribution, which also carries fields such as
     * network, adgroup and creative.
     */
    public final String campaign;

    public AdjustAttribution(String campaign) {
        this.campaign = campaign;
    }
}
