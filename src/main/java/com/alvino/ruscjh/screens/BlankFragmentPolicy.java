/*
 * Shows a web page inside a WebView. onCreateView inflates fragment_blank_policy, requires the
 * webViewLoad view and wraps it in a WebScreenBinding. onViewCreated reads the URL stored under
 * "telegraphKey" in the shared "sharedKEys" preferences and loads it into that WebView. When the
 * key is absent, it falls back to a built-in privacy address. Unlike the other screens, the
 * binding is not cleared when the view is destroyed.
 */
package com.alvino.ruscjh.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.alvino.ruscjh.R;

import kotlin.jvm.internal.Intrinsics;

import web.WebScreenBinding;

public final class BlankFragmentPolicy extends Fragment {
    public WebScreenBinding binding;

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Context context = requireActivity();
        final SharedPreferences sharedPreferences = context.getSharedPreferences("sharedKEys", Context.MODE_PRIVATE);
        // The fallback applies only when the key is absent, and a stored value is loaded exactly
        // as saved.
        final String url = sharedPreferences.getString("telegraphKey", "https://policy.example/privacy");
        if (url != null) {
            try {
                final WebScreenBinding policyBinding = this.binding;
                // A null binding raises the uninitialized-property exception, which the
                // surrounding catch absorbs. The screen then stays blank instead of crashing, and
                // the log line below still runs.
                if (policyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((WebView)policyBinding.content).loadUrl(url);
            } catch (final Exception ignored) {
                // a page that cannot be loaded is skipped
            }
        }
        Log.d("TAG", "onViewCreated: privacy");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view = inflater.inflate(R.layout.fragment_blank_policy, container, false);
        final int id = R.id.webViewLoad;
        // webViewLoad is the only child this screen requires, so its absence is the only way this
        // method throws.
        final WebView webViewLoad = ViewBindings.findChildViewById(view, id);
        if (webViewLoad == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final ConstraintLayout root = (ConstraintLayout)view;
        this.binding = new WebScreenBinding(root, 1, webViewLoad);
        final ConstraintLayout root2 = (ConstraintLayout) this.binding.root;
        Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
        return root2;
    }
}
