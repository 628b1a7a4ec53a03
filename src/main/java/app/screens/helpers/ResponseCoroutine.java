/*
 * Parses the server's JSON reply for BlankFragmentProgressBar and decides which path follows. It
 * saves url under telegraphKey, copies show_ad and url2 into the fragment's showAd and webHost
 * fields, and saves webHost under privacy_Key. When show_ad is exactly "false", it launches
 * LinkButtonsCoroutine on the main dispatcher to show the privacy dialog. Any other value launches
 * StartProgressCoroutine on the background pool.
 */
package app.screens.helpers;

import android.content.SharedPreferences;

import checks.RuntimeChecks;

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

import mainthread.MainHolder;

import org.json.JSONObject;

import outcome.Done;

import scopes.ScopeFactory;

@SourceInfo(c = "com.alvino.ruscjh.screens.BlankFragmentProgressBar$response$stringRequest$1$1", f = "BlankFragmentProgressBar.kt", l = {}, m = "invokeSuspend")
public final class ResponseCoroutine extends SuspendBlock implements BinaryFunction {
    // Raw response text, parsed only when the body runs, not at construction.
    public final String response;
    public final BlankFragmentProgressBar progressBar;

    public ResponseCoroutine(BlankFragmentProgressBar progressBar, String response, Completion<? super ResponseCoroutine> continuation) {
        super(continuation);
        this.response = response;
        this.progressBar = progressBar;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResponseCoroutine obj = (ResponseCoroutine) (Object) create((WorkScope) scope, (Completion<?>) continuation);
        final Done unit = Done.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion<Done> create(Object value, Completion<?> continuation) {
        return (Completion<Done>) (Completion) new ResponseCoroutine(this.progressBar, this.response, (Completion) continuation);
    }

    @Override
    public final Object invokeSuspend(Object output) {
        // Malformed text or a missing key makes JSONObject throw JSONException, which the catch
        // passes on unchanged. By then earlier values may already be saved, for example url when
        // show_ad is the missing key.
        try {
            ResultKt.throwOnFailure(output);
            JSONObject jObj = new JSONObject(this.response);
            SharedPreferences telegraphPrefs = this.progressBar.sharedPreferences;
            if (telegraphPrefs != null) {
                telegraphPrefs.edit().putString("telegraphKey", jObj.getString("url")).apply();
                BlankFragmentProgressBar fragment1 = this.progressBar;
                String showAdStr = jObj.getString("show_ad");
                RuntimeChecks.checkExpression(showAdStr, "jsonObject2.getString(\"show_ad\")");
                // The comparison below reads showAd from the field, not the local, so the field
                // must be set first.
                fragment1.showAd = showAdStr;
                BlankFragmentProgressBar fragment2 = this.progressBar;
                String url2Str = jObj.getString("url2");
                RuntimeChecks.checkExpression(url2Str, "jsonObject2.getString(\"url2\")");
                fragment2.webHost = url2Str;
                
                SharedPreferences privacyPrefs = this.progressBar.sharedPreferences;
                if (privacyPrefs != null) {
                    // privacy_Key receives the value just stored in webHost, which is the url2
                    // string.
                    privacyPrefs.edit().putString("privacy_Key", this.progressBar.webHost).apply();
                    // The match is exact, so {"show_ad":"false"} takes the dialog path, while
                    // "False", "no" or "true" all take the progress path.
                    if (RuntimeChecks.areEqual(this.progressBar.showAd, "false")) {
                        BlankFragmentProgressBar fragment3 = this.progressBar;
                        fragment3.getClass();
                        WorkScope scope1 = ScopeFactory.create(MainHolder.dispatcher);
                        BuildersKt.launch(scope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LinkButtonsCoroutine(fragment3, null));
                    } else {
                        BlankFragmentProgressBar fragment4 = this.progressBar;
                        fragment4.getClass();
                        WorkScope scope2 = ScopeFactory.create(Pools.background);
                        BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartProgressCoroutine(fragment4, null));
                    }
                    return Done.INSTANCE;
                } else {
                    RuntimeChecks.throwUninitialized("sharedPreferences");
                    throw null;
                }
            } else {
                RuntimeChecks.throwUninitialized("sharedPreferences");
                throw null;
            }
        } catch (Throwable e) {
            // rethrow lets checked exceptions such as JSONException leave invokeSuspend without
            // wrapping and without a throws clause.
            throw rethrow(e);
        }
    }

    // Rethrows the throwable as is, without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
