/*
 * Hosts the app's fragment screens and passes file chooser results back to a web page's pending
 * callback. onCreate opens the shared "sharedKEys" preferences, registers a PushHandler with i3_2
 * and then inflates activity_main. A fragment stores its ValueCallback through setFileCallback
 * before starting a chooser with request code 328. onActivityResult hands the parsed URIs to that
 * callback once and then clears it.
 */
package com.alvino.ruscjh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.FragmentActivity;

import com.alvino.ruscjh.screens.BlankFragmentProgressBar;
import com.onesignal.i3_2;

import kotlin.jvm.internal.Intrinsics;

import push.PushHandler;

public final class MainActivity extends FragmentActivity implements BlankFragmentProgressBar.FileChooserHost {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Pending file chooser callback, or null when no chooser result is expected.
     */
    public ValueCallback<Uri[]> fileCallback;

    public SharedPreferences prefs;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sharedPreferences = this.getSharedPreferences("sharedKEys", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this.getSharedPreference\u2026EY, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        PushHandler pushHandler = new PushHandler(this);
        // The handler is assigned before the i3_2.o check, so i3_2.i() runs with the handler
        // already set.
        i3_2.n = pushHandler;
        if (i3_2.o) {
            i3_2.i();
        }
        setContentView(R.layout.activity_main);
    }

    @Override
    public final ValueCallback<Uri[]> getFileCallback() {
        return this.fileCallback;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 328 is the request code of the file chooser
        if (requestCode != 328) {
            return;
        }
        final ValueCallback<Uri[]> fileCallback = this.fileCallback;
        if (fileCallback == null) {
            return;
        }
        if (fileCallback != null) {
            // parseResult turns the result code and intent into a Uri array, and a cancelled
            // chooser yields null. The callback receives that value, which still completes the
            // page's request.
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        }
        // Clearing the field makes any later result with request code 328 return early, so one
        // callback is never answered twice.
        this.fileCallback = null;
    }

    @Override
    public final void setFileCallback(final ValueCallback<Uri[]> fileCallback) {
        this.fileCallback = fileCallback;
    }
}
