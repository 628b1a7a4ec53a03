package tracking;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.alvino.ruscjh.screens.BlankFragmentProgressBar;

/** Adjust's attribution listener: gives the install's campaign to the start screen. */
public final class AttributionListener implements OnAttributionChangedListener {
    public final BlankFragmentProgressBar fragment;

    public AttributionListener(BlankFragmentProgressBar fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        fragment.setCampaign(String.valueOf(attribution.campaign));
    }
}
