/*
 * Handles clicks for two screens, choosing the action by kind. Kind 0 calls navigateAfterDelay(10)
 * on BlankFragmentProgressBar. Kind 1 is the privacy dialog's accept action, which restores the
 * progress bar and starts the tracking chain in the background. Any other kind takes
 * BlankFragmentMenu to the level game. The fragment must be of the type its kind expects, or the
 * cast fails.
 */
package app.screens.helpers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import checks.RuntimeChecks;

import com.alvino.ruscjh.R;
import com.alvino.ruscjh.screens.BlankFragmentMenu;
import com.alvino.ruscjh.screens.BlankFragmentProgressBar;

import dispatch.Pools;
import dispatch.WorkScope;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import scopes.ScopeFactory;

public final class ProgressBarClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void onClick(View clickView) {
        switch (kind) {
            case 0:
                BlankFragmentProgressBar barFragment = (BlankFragmentProgressBar) fragment;
                RuntimeChecks.checkParameter(barFragment, "this$0");
                barFragment.navigateAfterDelay(10L);
                break;
            case 1:
                BlankFragmentProgressBar progressFragment = (BlankFragmentProgressBar) fragment;
                View privacyDialog = progressFragment.dialogue;
                if (privacyDialog == null) {
                    RuntimeChecks.throwUninitialized("dialogue");
                    throw null;
                }
                privacyDialog.setVisibility(View.GONE);
                
                // Hiding the dialog and showing the progress bar happen on the click thread before
                // the work is handed off, so the user sees progress at once.
                View progressBar = progressFragment.progressBar;
                if (progressBar == null) {
                    RuntimeChecks.throwUninitialized("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.VISIBLE);
                
                // Each click creates a new scope on the background pool. StartProgressCoroutine
                // then sets up tracking and launches the advertising ID check from there.
                WorkScope scope = ScopeFactory.create(Pools.background);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartProgressCoroutine(progressFragment, null));
                break;
            default:
                BlankFragmentMenu menuFragment = (BlankFragmentMenu) fragment;
                RuntimeChecks.checkParameter(menuFragment, "this$0");
                if (menuFragment.viewModel != null) {
                    NavHostFragment.findNavController(menuFragment).navigate(R.id.action_blankFragmentMenu_to_blankFragmentLevelGame);
                } else {
                    RuntimeChecks.throwUninitialized("viewModel");
                    throw null;
                }
        }
    }

    public ProgressBarClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
