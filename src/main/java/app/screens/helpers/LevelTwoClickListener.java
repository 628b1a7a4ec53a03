/*
 * Handles the second level button. It shows "2" in the level game screen's firstText and saves 2
 * under levelGameKey in the given preferences.
 */
package app.screens.helpers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import layouts.FrameScreenBinding;

import checks.RuntimeChecks;

import com.alvino.ruscjh.screens.BlankFragmentLevelGame;

public final class LevelTwoClickListener implements View.OnClickListener {
    public final BlankFragmentLevelGame screen;
    public final SharedPreferences prefs;

    public LevelTwoClickListener(BlankFragmentLevelGame screen, SharedPreferences prefs) {
        this.screen = screen;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        BlankFragmentLevelGame screen = this.screen;
        final SharedPreferences prefs = this.prefs;
        RuntimeChecks.checkParameter(screen, "this$0");
        // The binding is null once the screen's view is gone, and checkNotNull then throws before
        // anything is saved.
        FrameScreenBinding binding = screen.binding;
        RuntimeChecks.checkNotNull(binding);
        ((TextView) binding.firstText).setText("2");
        // apply writes to storage asynchronously, so the click is not held up by disk work.
        prefs.edit().putInt("levelGameKey", 2).apply();
    }
}
