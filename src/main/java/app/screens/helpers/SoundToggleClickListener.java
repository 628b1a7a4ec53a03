/*
 * Flips the sound setting stored under soundGameKey and shows a short toast naming the new state.
 */
package app.screens.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import checks.RuntimeChecks;

import com.alvino.ruscjh.screens.BlankFragmentSettings;

public final class SoundToggleClickListener implements View.OnClickListener {
    public final SharedPreferences prefs;
    public final BlankFragmentSettings settings;

    public SoundToggleClickListener(SharedPreferences prefs, BlankFragmentSettings settings) {
        this.prefs = prefs;
        this.settings = settings;
    }

    @Override
    public final void onClick(View soundView) {
        SharedPreferences prefs = this.prefs;
        Fragment soundFragment = this.settings;
        RuntimeChecks.checkParameter(soundFragment, "this$0");
        SharedPreferences.Editor editor;
        // An unset key counts as enabled, so the very first click turns sound off.
        boolean isSoundEnabled = prefs.getBoolean("soundGameKey", true);
        Context context = soundFragment.getContext();
        if (isSoundEnabled) {
            Toast.makeText(context, "sound of", Toast.LENGTH_SHORT).show();
            editor = prefs.edit().putBoolean("soundGameKey", false);
        } else {
            Toast.makeText(context, "sound on", Toast.LENGTH_SHORT).show();
            editor = prefs.edit().putBoolean("soundGameKey", true);
        }
        // Both branches share this single apply, which saves the new value asynchronously.
        editor.apply();
    }
}
