/*
 * Builds the settings screen. onCreateView asks for user landscape orientation, inflates
 * fragment_blank_settings and requires the rate and sound frames and texts before building a
 * FrameScreenBinding. onViewCreated gives secondFrame a SoundToggleClickListener that shares the
 * "sharedKEys" preferences. It gives firstFrame a NavigationClickListener with argument 3. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.alvino.ruscjh.screens;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.click.NavigationClickListener;

import com.alvino.ruscjh.R;

import app.screens.helpers.SoundToggleClickListener;

import kotlin.jvm.internal.Intrinsics;

import layouts.FrameScreenBinding;

public final class BlankFragmentSettings extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onCreateView and nulled in onDestroyView. The checks in onViewCreated throw if no
     * view was built.
     */
    public FrameScreenBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the old view tree be collected while the fragment instance
        // survives.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Context context = requireActivity();
        final SharedPreferences sharedPreferences = context.getSharedPreferences("sharedKEys", Context.MODE_PRIVATE);
        final FrameScreenBinding soundBinding = this.binding;
        Intrinsics.checkNotNull(soundBinding);
        // The listener gets the same "sharedKEys" preferences that the level and policy screens
        // read.
        soundBinding.secondFrame
                .setOnClickListener(new SoundToggleClickListener(sharedPreferences, this));
        final FrameScreenBinding rateBinding = this.binding;
        Intrinsics.checkNotNull(rateBinding);
        rateBinding.firstFrame
                .setOnClickListener(new NavigationClickListener(3, this));

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final Activity mActivity = this.getActivity();
        // A detached fragment has no activity, so the orientation request is skipped and the
        // layout is still inflated.
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
        final View view = inflater.inflate(R.layout.fragment_blank_settings, container, false);
        // id is updated before each lookup, so a missing view is reported under its own resource
        // name.
        int id = R.id.frameLayoutRate;
        final FrameLayout frameLayoutRate = ViewBindings.findChildViewById(view, id);
        if (frameLayoutRate != null) {
            id = R.id.frameLayoutSound;
            final FrameLayout frameLayoutSound = ViewBindings.findChildViewById(view, id);
            if (frameLayoutSound != null) {
                id = R.id.textRate;
                final TextView textRate = ViewBindings.findChildViewById(view, id);
                if (textRate != null) {
                    id = R.id.textSound;
                    final TextView textSound = ViewBindings.findChildViewById(view, id);
                    if (textSound != null) {
                        int layoutType;
                        layoutType = 2;
                        // Built with the same binding class as the level screen, but with
                        // layoutType 2 where that screen passes 1. The two text views fill the
                        // slots where the level screen passes its text and linear layout.
                        binding = new FrameScreenBinding((ConstraintLayout)view, frameLayoutRate, frameLayoutSound, textRate, textSound, layoutType);
                        final ConstraintLayout root = (ConstraintLayout)view;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing textSound leaves id at
        // R.id.textSound, which the message names.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
