package actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvino.ruscjh.R;
import com.onesignal.g3_2;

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
        g3_2.r(target).navigate(R.id.action_blankFragmentProgressBar_to_blankFragmentPolicy);
    }
}
