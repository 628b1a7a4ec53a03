package actions;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.alvino.ruscjh.R;

/** Opens the privacy policy from the start screen's consent panel. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public ActionClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(target).navigate(R.id.action_blankFragmentProgressBar_to_blankFragmentPolicy);
    }
}
