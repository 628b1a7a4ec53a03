package actions;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.alvino.ruscjh.R;

/** Opens the settings from the menu. */
public final class OpenSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public OpenSettingsClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(target).navigate(R.id.action_blankFragmentMenu_to_blankFragmentSettings);
    }
}
