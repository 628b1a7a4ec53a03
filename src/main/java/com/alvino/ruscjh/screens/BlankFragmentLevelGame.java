/*
 * Shows the level selection screen. onCreateView inflates fragment_blank_level_game, checks that
 * four required child views exist and builds a FrameScreenBinding from them. onViewCreated uses
 * that binding to show the saved level from the "levelGameKey" integer in the shared "sharedKEys"
 * preferences. It also attaches a click listener to each of the two level frames, and both
 * listeners get the same SharedPreferences instance. The binding exists only between onCreateView
 * and onDestroyView, so it must not be read outside that span.
 */
package com.alvino.ruscjh.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.alvino.ruscjh.R;

import app.screens.helpers.LevelOneClickListener;
import app.screens.helpers.LevelTwoClickListener;

import kotlin.jvm.internal.Intrinsics;

import layouts.FrameScreenBinding;

public final class BlankFragmentLevelGame extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onCreateView and nulled in onDestroyView. The non-null checks in onViewCreated throw
     * if no view was built.
     */
    public FrameScreenBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance stays alive.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Context context = requireActivity();
        final SharedPreferences sharedPreferences = context.getSharedPreferences("sharedKEys", Context.MODE_PRIVATE);
        // A missing key counts as level 1, so a fresh install shows "1". Any other stored value,
        // such as 0 or 3, shows "2".
        if (sharedPreferences.getInt("levelGameKey", 1) == 1) {
            final FrameScreenBinding levelBinding = this.binding;
            Intrinsics.checkNotNull(levelBinding);
            ((TextView)levelBinding.firstText).setText("1");
        } else {
            final FrameScreenBinding levelBinding = this.binding;
            Intrinsics.checkNotNull(levelBinding);
            ((TextView)levelBinding.firstText).setText("2");
        }

        // Each listener block rereads this.binding and asserts it is non-null. onCreateView throws
        // instead of returning without a binding, so these checks pass in normal order.
        final FrameScreenBinding levelOneBinding = this.binding;
        Intrinsics.checkNotNull(levelOneBinding);
        levelOneBinding.firstFrame
                .setOnClickListener(new LevelOneClickListener(this, sharedPreferences));
        final FrameScreenBinding levelTwoBinding = this.binding;
        Intrinsics.checkNotNull(levelTwoBinding);
        levelTwoBinding.secondFrame
                .setOnClickListener(new LevelTwoClickListener(this, sharedPreferences));

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view = inflater.inflate(R.layout.fragment_blank_level_game, container, false);
        // Each lookup first stores its resource id in id, so if that view is missing, the
        // exception below names exactly that resource.
        int id = R.id.frameLevel1;
        final FrameLayout frameLevel1 = ViewBindings.findChildViewById(view, id);
        if (frameLevel1 != null) {
            id = R.id.frameLevel2;
            final FrameLayout frameLevel2 = ViewBindings.findChildViewById(view, id);
            if (frameLevel2 != null) {
                id = R.id.levelTextNumber;
                final TextView levelTextNumber = ViewBindings.findChildViewById(view, id);
                if (levelTextNumber != null) {
                    id = R.id.linearLayout2;
                    final LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        int layoutType;
                        layoutType = 1;
                        // layoutType 1 is passed here, while the settings screen builds the same
                        // binding class with 2.
                        binding = new FrameScreenBinding((ConstraintLayout)view, frameLevel1, frameLevel2, levelTextNumber, linearLayout, layoutType);
                        final ConstraintLayout root = (ConstraintLayout)view;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. For example, if frameLevel2
        // is missing, id still holds R.id.frameLevel2 and the message gives its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
