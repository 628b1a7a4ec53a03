/*
 * Builds the main menu. onCreateView asks for user landscape orientation, obtains a MenuViewModel
 * scoped to this fragment and inflates fragment_blank_menu. It then checks eight child views and
 * builds a MenuBinding from the root and the four frames. onViewCreated wires the game, settings,
 * rules and level frames to separate click listener classes, each given an integer and this
 * fragment. The binding is cleared in onDestroyView, so listeners are attached only while a view
 * exists.
 */
package com.alvino.ruscjh.screens;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import actions.OpenSettingsClickListener;
import actions.StartGameClickListener;

import app.click.NavigationClickListener;

import com.alvino.ruscjh.R;

import databinding.MenuBinding;

import app.screens.helpers.ProgressBarClickListener;

import kotlin.jvm.internal.Intrinsics;

import models.MenuViewModel;

public final class BlankFragmentMenu extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Comes from this fragment's ViewModelStore, so the provider returns the same instance when
     * the view is rebuilt within that store's lifetime.
     */
    public MenuViewModel viewModel;

    /**
     * Holds the root and the four menu frames between onCreateView and onDestroyView.
     */
    public MenuBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onViewCreated runs after onCreateView, which throws rather than return without a
        // binding, so each non-null check here holds in normal order.
        final MenuBinding gameBinding = this.binding;
        Intrinsics.checkNotNull(gameBinding);
        gameBinding.frameLayoutGame
                .setOnClickListener(new StartGameClickListener(1, this));
        final MenuBinding settingsBinding = this.binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.frameLayoutSettings
                .setOnClickListener(new OpenSettingsClickListener(3, this));
        final MenuBinding rulesBinding = this.binding;
        Intrinsics.checkNotNull(rulesBinding);
        // The rules and level frames both pass 2, but to different listener classes, so the number
        // alone does not pick the action.
        rulesBinding.frameLayoutRules
                .setOnClickListener(new NavigationClickListener(2, this));
        final MenuBinding levelBinding = this.binding;
        Intrinsics.checkNotNull(levelBinding);
        levelBinding.frameLayoutLevel
                .setOnClickListener(new ProgressBarClickListener(2, this));

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final Activity mActivity = this.getActivity();
        if (mActivity != null) {
            // getActivity returns null when the fragment is detached. In that case the orientation
            // request is skipped and inflation still proceeds.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
        final ViewModelStore store = this.getViewModelStore();
        ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "owner.defaultViewModelProviderFactory");
        final CreationExtras extras = this.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "{\n        owner.defaultV\u2026ModelCreationExtras\n    }");
        // The provider combines the fragment's store, its default factory and its default creation
        // extras. get then returns the existing MenuViewModel for this fragment or creates one
        // through that factory.
        final ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        this.viewModel = provider.get(MenuViewModel.class);
        final View view = inflater.inflate(R.layout.fragment_blank_menu, container, false);
        int id = R.id.frameLayoutGame;
        final FrameLayout frameLayoutGame = ViewBindings.findChildViewById(view, id);
        if (frameLayoutGame != null) {
            id = R.id.frameLayoutLevel;
            final FrameLayout frameLayoutLevel = ViewBindings.findChildViewById(view, id);
            if (frameLayoutLevel != null) {
                id = R.id.frameLayoutRules;
                final FrameLayout frameLayoutRules = ViewBindings.findChildViewById(view, id);
                if (frameLayoutRules != null) {
                    id = R.id.frameLayoutSettings;
                    final FrameLayout frameLayoutSettings = ViewBindings.findChildViewById(view, id);
                    if (frameLayoutSettings != null) {
                        // The four text views are only checked for presence and are not passed to
                        // MenuBinding. A layout missing any of them still fails with the exception
                        // below.
                        id = R.id.textGame;
                        final TextView textGame = ViewBindings.findChildViewById(view, id);
                        if (textGame != null) {
                            id = R.id.textLevel;
                            final TextView textLevel = ViewBindings.findChildViewById(view, id);
                            if (textLevel != null) {
                                id = R.id.textRules;
                                final TextView textRules = ViewBindings.findChildViewById(view, id);
                                if (textRules != null) {
                                    id = R.id.textSettings;
                                    final TextView textSettings = ViewBindings.findChildViewById(view, id);
                                    if (textSettings != null) {
                                        final ConstraintLayout root = (ConstraintLayout)view;
                                        // MenuBinding keeps the root and the four frames, which
                                        // are the views onViewCreated reads.
                                        this.binding = new MenuBinding(root, frameLayoutGame, frameLayoutLevel, frameLayoutRules, frameLayoutSettings);
                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any lookup fails. id still holds the last id tried, so the message names the
        // view that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
