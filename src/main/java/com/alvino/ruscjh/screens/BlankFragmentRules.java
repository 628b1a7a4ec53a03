/*
 * Shows a fixed rules screen. onCreateView asks the host activity for user landscape orientation
 * when attached, then returns the inflated fragment_blank_rules layout without a binding or
 * listeners.
 */
package com.alvino.ruscjh.screens;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alvino.ruscjh.R;

import kotlin.jvm.internal.Intrinsics;

public final class BlankFragmentRules extends Fragment {
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        final Activity mActivity = this.getActivity();
        // getActivity returns null when the fragment is detached. In that case only the layout is
        // inflated.
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
        final View view = inflater.inflate(R.layout.fragment_blank_rules, container, false);
        return view;
    }
}
