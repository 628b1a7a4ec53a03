/*
 * Reads the device advertising ID and passes it as a string to
 * BlankFragmentProgressBar.resolveUserId. StartProgressCoroutine launches this on the background
 * pool, which matters because the advertising ID lookup blocks and may not run on the main thread.
 * When the fragment has no activity, nothing happens.
 */
package app.screens.helpers;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.alvino.ruscjh.screens.BlankFragmentProgressBar;

import continuations.Completion;

import dispatch.WorkScope;

import functions.BinaryFunction;

import kotlin.ResultKt;

import lambdas.SourceInfo;
import lambdas.SuspendBlock;

import outcome.Done;

@SourceInfo(c = "com.alvino.ruscjh.screens.BlankFragmentProgressBar$checkId$1", f = "BlankFragmentProgressBar.kt", l = {}, m = "invokeSuspend")
public final class CheckIdCoroutine extends SuspendBlock implements BinaryFunction {
    public final BlankFragmentProgressBar progressBar;

    public CheckIdCoroutine(BlankFragmentProgressBar progressBar, Completion<? super CheckIdCoroutine> continuation) {
        super(continuation);
        this.progressBar = progressBar;
    }

    // Builds a fresh instance for the given completion and runs its body at once. The body never
    // suspends, so the unit result is returned directly.
    @Override
    public final Object invoke(Object scope, Object continuation) {
        CheckIdCoroutine obj = (CheckIdCoroutine) (Object) create((WorkScope) scope, (Completion<?>) continuation);
        Done unit = Done.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion<Done> create(Object value, Completion<?> continuation) {
        return (Completion<Done>) (Completion) new CheckIdCoroutine(this.progressBar, (Completion) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.progressBar.getActivity();
        if (context != null) {
            final BlankFragmentProgressBar fragment = this.progressBar;
            try {
                // The value stays "null" when the lookup throws, and String.valueOf also yields
                // "null" for a null ID, so resolveUserId always receives a non-null string.
                String idString = "null";
                try {
                    idString = String.valueOf(AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId());
                } catch (Exception ignored) {
                }
                BlankFragmentProgressBar.resolveUserId(fragment, idString);
            } catch (Throwable exception) {
                ResultKt.createFailure(exception);
            }
        }
        return Done.INSTANCE;
    }
}
