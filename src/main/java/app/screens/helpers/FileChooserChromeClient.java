/*
 * Answers a page's file-input request by storing WebView's upload callback on the fragment's
 * toMainInterface host and starting the system chooser activity. The host keeps at most one
 * pending callback, and an older one is cancelled before the new one is stored. The chooser's
 * result comes back to the hosting activity under request code 328, not to this class.
 */
package app.screens.helpers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import checks.RuntimeChecks;

import com.alvino.ruscjh.screens.BlankFragmentProgressBar;

public final class FileChooserChromeClient extends WebChromeClient {
    public final BlankFragmentProgressBar progressBar;

    public FileChooserChromeClient(BlankFragmentProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadCallback, FileChooserParams fileChooserParams) {
        BlankFragmentProgressBar.FileChooserHost host = this.progressBar.toMainInterface;
        if (host == null) {
            RuntimeChecks.throwUninitialized("toMainInterface");
            throw null;
        }
        // A callback left over from an earlier chooser is answered with null, which WebView treats
        // as a cancel, so each callback is answered once before it is replaced.
        ValueCallback existingCallback = host.getFileCallback();
        if (existingCallback != null) {
            existingCallback.onReceiveValue(null);
            BlankFragmentProgressBar.FileChooserHost hostToReset = this.progressBar.toMainInterface;
            if (hostToReset == null) {
                RuntimeChecks.throwUninitialized("toMainInterface");
                throw null;
            }
            hostToReset.setFileCallback(null);
        }
        
        BlankFragmentProgressBar.FileChooserHost hostToSet = this.progressBar.toMainInterface;
        if (hostToSet == null) {
            RuntimeChecks.throwUninitialized("toMainInterface");
            throw null;
        }
        hostToSet.setFileCallback(uploadCallback);
        
        Intent intent = null;
        // With no params, no intent is built and no chooser starts, yet the callback stays stored
        // and true is returned.
        if (fileChooserParams != null) {
            intent = fileChooserParams.createIntent();
        }
        if (intent != null) {
            try {
                this.progressBar.requireActivity().startActivityForResult(intent, 328);
            } catch (ActivityNotFoundException e) {
                BlankFragmentProgressBar.FileChooserHost hostToClear = this.progressBar.toMainInterface;
                if (hostToClear == null) {
                    RuntimeChecks.throwUninitialized("toMainInterface");
                    throw null;
                }
                hostToClear.setFileCallback(null);
                return false;
            }
        }
        return true;
    }
}
