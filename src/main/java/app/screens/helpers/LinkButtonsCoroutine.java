/*
 * Swaps the progress bar for the privacy dialog and wires up the dialog's controls.
 * ResponseCoroutine launches it on the main dispatcher when the server reply has show_ad equal to
 * "false", which is needed because it changes views. The privacy link gets an underline and an
 * ActionClickListener of kind 2. The dismiss button gets a RetryClickListener. The accept button
 * gets a ProgressBarClickListener of kind 1, which hides the dialog again and starts
 * StartProgressCoroutine.
 */
package app.screens.helpers;

import actions.ActionClickListener;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import checks.RuntimeChecks;

import com.alvino.ruscjh.screens.BlankFragmentProgressBar;

import continuations.Completion;

import dispatch.WorkScope;

import functions.BinaryFunction;

import kotlin.ResultKt;

import lambdas.SourceInfo;
import lambdas.SuspendBlock;

import outcome.Done;

@SourceInfo(c = "com.alvino.ruscjh.screens.BlankFragmentProgressBar$linerButton$1", f = "BlankFragmentProgressBar.kt", l = {}, m = "invokeSuspend")
public final class LinkButtonsCoroutine extends SuspendBlock implements BinaryFunction {
    public final BlankFragmentProgressBar progressBar;

    public LinkButtonsCoroutine(BlankFragmentProgressBar progressBar, Completion<? super LinkButtonsCoroutine> continuation) {
        super(continuation);
        this.progressBar = progressBar;
    }

    // Runs the body straight away on a fresh instance, because nothing in it suspends.
    @Override
    public final Object invoke(Object scope, Object continuation) {
        LinkButtonsCoroutine obj = (LinkButtonsCoroutine) (Object) create((WorkScope) scope, (Completion<?>) continuation);
        final Done unit = Done.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion<Done> create(Object value, Completion<?> continuation) {
        return (Completion<Done>) (Completion) new LinkButtonsCoroutine(this.progressBar, (Completion) continuation);
    }

    @Override
    public final Object invokeSuspend(Object unused) {
        ResultKt.throwOnFailure(unused);
        // Each view field must already be bound by the fragment. Any one still null ends the body
        // in an exception, possibly after earlier views have already changed visibility.
        View privacyDialog = this.progressBar.dialogue;
        if (privacyDialog == null) {
            RuntimeChecks.throwUninitialized("dialogue");
            throw null;
        }
        privacyDialog.setVisibility(View.VISIBLE);
        
        View progressBar = this.progressBar.progressBar;
        if (progressBar == null) {
            RuntimeChecks.throwUninitialized("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        
        TextView linkPrivacyView = this.progressBar.privacyLink;
        if (linkPrivacyView == null) {
            RuntimeChecks.throwUninitialized("privacyLink");
            throw null;
        }
        if (linkPrivacyView != null) {
            // OR-ing the flag keeps whatever paint flags the link already has and only adds the
            // underline.
            linkPrivacyView.setPaintFlags(linkPrivacyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            
            final BlankFragmentProgressBar fragment1 = this.progressBar;
            // Listeners are set in the order dismiss, accept, link. A missing button stops the
            // sequence and leaves the earlier listeners in place.
            View v1 = fragment1.dismissButton;
            if (v1 != null) {
                v1.setOnClickListener(new RetryClickListener(fragment1, 1));
                final BlankFragmentProgressBar fragment2 = this.progressBar;
                View v2 = fragment2.acceptButton;
                if (v2 != null) {
                    v2.setOnClickListener(new ProgressBarClickListener(1, fragment2));
                    final BlankFragmentProgressBar fragment3 = this.progressBar;
                    View v3 = fragment3.privacyLink;
                    if (v3 != null) {
                        v3.setOnClickListener(new ActionClickListener(2, fragment3));
                        return Done.INSTANCE;
                    }
                    RuntimeChecks.throwUninitialized("privacyLink");
                    throw null;
                }
                RuntimeChecks.throwUninitialized("acceptButton");
                throw null;
            }
            RuntimeChecks.throwUninitialized("dismissButton");
            throw null;
        }
        RuntimeChecks.throwUninitialized("privacyLink");
        throw null;
    }
}
