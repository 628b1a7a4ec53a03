/*
 * Starts Adjust tracking for BlankFragmentProgressBar and then hands off to the advertising ID
 * check. It builds the Adjust configuration from the fragment's context, starts the SDK, records
 * one event and attaches an AttributionListener bound to the fragment. It then launches
 * CheckIdCoroutine on a new background-pool scope. It is reached from the privacy dialog's accept
 * button and from ResponseCoroutine when show_ad is not "false".
 */
package app.screens.helpers;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.alvino.ruscjh.screens.BlankFragmentProgressBar;

import continuations.Completion;

import dispatch.Pools;
import dispatch.WorkScope;

import functions.BinaryFunction;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import lambdas.SourceInfo;
import lambdas.SuspendBlock;

import outcome.Done;

import scopes.ScopeFactory;

import tracking.AttributionListener;

@SourceInfo(c = "com.alvino.ruscjh.screens.BlankFragmentProgressBar$startProgress$1", f = "BlankFragmentProgressBar.kt", l = {}, m = "invokeSuspend")
public final class StartProgressCoroutine extends SuspendBlock implements BinaryFunction {
    public final BlankFragmentProgressBar progressBar;

    public StartProgressCoroutine(BlankFragmentProgressBar progressBar, Completion<? super StartProgressCoroutine> continuation) {
        super(continuation);
        this.progressBar = progressBar;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartProgressCoroutine obj = (StartProgressCoroutine) (Object) create((WorkScope) scope, (Completion<?>) continuation);
        final Done unit = Done.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion<Done> create(Object value, Completion<?> continuation) {
        return (Completion<Done>) (Completion) new StartProgressCoroutine(this.progressBar, (Completion) continuation);
    }

    @Override
    public final Object invokeSuspend(Object output) {
        ResultKt.throwOnFailure(output);
        
        final BlankFragmentProgressBar adjustFragment = this.progressBar;
        // requireContext throws IllegalStateException if the fragment is no longer attached, which
        // ends the body before anything is tracked.
        AdjustConfig adjustConfig = new AdjustConfig(adjustFragment.requireContext(), "YOUR_ADJUST_APP_TOKEN", "production");
        Adjust.onCreate(adjustConfig);
        adjustConfig.setSendInBackground(true);
        Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
        adjustConfig.setOnAttributionChangedListener(new AttributionListener(adjustFragment));
        
        BlankFragmentProgressBar nextFragment = this.progressBar;
        nextFragment.getClass();
        // CheckIdCoroutine gets its own background scope because its advertising ID lookup blocks.
        WorkScope scope = ScopeFactory.create(Pools.background);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckIdCoroutine(nextFragment, null));
        
        return Done.INSTANCE;
    }
}
