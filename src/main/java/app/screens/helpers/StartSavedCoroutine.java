/*
 * Prepares BlankFragmentProgressBar's web view and loads a saved page into it. It reads the URL
 * saved under webUrlSave and adds an X-Requested-With header to the fragment's extraParams. It
 * then registers a back-press callback tied to the fragment's view lifecycle and installs the file
 * chooser client and the fragment's other web clients and settings. Finally it loads the saved URL
 * with those extra headers. Because it touches the activity and the WebView, it has to run on the
 * main thread.
 */
package app.screens.helpers;

import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

import checks.RuntimeChecks;

import com.alvino.ruscjh.screens.BlankFragmentProgressBar;

import continuations.Completion;

import dispatch.WorkScope;

import functions.BinaryFunction;

import kotlin.ResultKt;

import lambdas.SourceInfo;
import lambdas.SuspendBlock;

import outcome.Done;

@SourceInfo(c = "com.alvino.ruscjh.screens.BlankFragmentProgressBar$startSaved$1", f = "BlankFragmentProgressBar.kt", l = {}, m = "invokeSuspend")
public final class StartSavedCoroutine extends SuspendBlock implements BinaryFunction {
    public final BlankFragmentProgressBar progressBar;

    public StartSavedCoroutine(BlankFragmentProgressBar progressBar, Completion<? super StartSavedCoroutine> continuation) {
        super(continuation);
        this.progressBar = progressBar;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartSavedCoroutine obj = (StartSavedCoroutine) (Object) create((WorkScope) scope, (Completion<?>) continuation);
        Done unit = Done.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion<Done> create(Object value, Completion<?> continuation) {
        return (Completion<Done>) (Completion) new StartSavedCoroutine(this.progressBar, (Completion) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String savedUrl;
        ResultKt.throwOnFailure(obj);
        SharedPreferences savedPrefs = this.progressBar.sharedPreferences;
        if (savedPrefs != null) {
            // With nothing saved, getString returns the default "false", so savedUrl is non-null
            // whenever the preferences exist.
            savedUrl = savedPrefs.getString("webUrlSave", "false");
        } else {
            RuntimeChecks.throwUninitialized("sharedPreferences");
            throw null;
        }
        // The header put into this shared map is sent along with the loadUrl call at the end.
        this.progressBar.extraParams.put("X-Requested-With", "app-view");
        
        final BlankFragmentProgressBar fragment = this.progressBar;
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                LifecycleOwner viewOwner = fragment.getViewLifecycleOwner();
                if (viewOwner != null) {
                    // Passing the view's lifecycle owner makes the dispatcher drop the callback
                    // when the view is destroyed, so a recreated view does not pile up old
                    // callbacks.
                    dispatcher.addCallback(viewOwner, new BackPressCallback(fragment));
                } else {
                    // Reaching here means the fragment has no view yet, or no longer has one, and
                    // the body stops before the web view is touched.
                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }
            }
        }
        
        BlankFragmentProgressBar fragment2 = this.progressBar;
        WebView webView = fragment2.myProgressWeb;
        if (webView != null) {
            // Clients and settings are installed before loadUrl so the first page already uses
            // them.
            webView.setWebChromeClient(new FileChooserChromeClient(fragment2));
            BlankFragmentProgressBar.attachWebClients(this.progressBar);
            BlankFragmentProgressBar.configureWebView(this.progressBar);
            
            if (savedUrl != null) {
                BlankFragmentProgressBar fragment3 = this.progressBar;
                WebView browser = fragment3.myProgressWeb;
                if (browser != null) {
                    browser.loadUrl(savedUrl, fragment3.extraParams);
                    return Done.INSTANCE;
                } else {
                    RuntimeChecks.throwUninitialized("myProgressWeb");
                    throw null;
                }
            }
            return Done.INSTANCE;
        } else {
            RuntimeChecks.throwUninitialized("myProgressWeb");
            throw null;
        }
    }
}
