/*
 * Dispatches one of three click actions chosen by kind, each casting target to the fragment type
 * that action needs. Kind 1 lowers the bet on BlankFragmentPlay by 50 and refreshes its display.
 * Kind 2 sends BlankFragmentMenu to the rules screen. Any other kind opens the app's own store
 * listing from BlankFragmentSettings. Kind and target must be paired correctly at construction,
 * because a target of the wrong type fails with ClassCastException on the first click.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import checks.RuntimeChecks;

import com.alvino.ruscjh.R;
import com.alvino.ruscjh.play.BlankFragmentPlay;
import com.alvino.ruscjh.screens.BlankFragmentMenu;
import com.alvino.ruscjh.screens.BlankFragmentSettings;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 1 and 2 are handled explicitly, and every other value falls
     * to the settings branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 1:
                BlankFragmentPlay play = (BlankFragmentPlay) target;
                RuntimeChecks.checkParameter(play, "this$0");
                // A zero bet is left alone, so from 100 two clicks give 50 and then 0, and further
                // clicks do nothing.
                if (play.itemBet != 0) {
                    play.itemBet -= 50;
                    play.updateBetAmount();
                }
                break;
            case 2:
                BlankFragmentMenu menu = (BlankFragmentMenu) target;
                RuntimeChecks.checkParameter(menu, "this$0");
                // An uninitialized viewModel ends this branch in an exception, so navigation never
                // runs without it.
                if (menu.viewModel != null) {
                    NavHostFragment.findNavController(menu).navigate(R.id.action_blankFragmentMenu_to_blankFragmentRules);
                } else {
                    RuntimeChecks.throwUninitialized("viewModel");
                    throw null;
                }
                break;
            default:
                Fragment settings = (BlankFragmentSettings) target;
                RuntimeChecks.checkParameter(settings, "this$0");
                Context context = settings.requireActivity();
                String packageName = context.getPackageName();
                // The market scheme is tried first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException and the same package id is opened as a web page
                // instead.
                try {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    settings.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    settings.startActivity(webIntent);
                }
        }
    }

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
