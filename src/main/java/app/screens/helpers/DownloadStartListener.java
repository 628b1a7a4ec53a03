/*
 * Handles WebView downloads by turning each download the page starts into a DownloadManager
 * request. The file is saved under the public Downloads folder, with a name guessed from the URL,
 * content disposition and MIME type, and a notification appears on completion.
 */
package app.screens.helpers;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import checks.RuntimeChecks;

import com.alvino.ruscjh.screens.BlankFragmentProgressBar;

public final class DownloadStartListener implements DownloadListener {
    public final BlankFragmentProgressBar progressBar;

    public DownloadStartListener(BlankFragmentProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        BlankFragmentProgressBar progressBar = this.progressBar;
        RuntimeChecks.checkParameter(progressBar, "this$0");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // guessFileName prefers the name in the content disposition, so "attachment;
        // filename=report.pdf" gives report.pdf. The same name serves as both the notification
        // title and the on-disk name.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        request.setTitle(fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        Context context = progressBar.getActivity();
        // Without an attached activity the service is null and checkNotNull throws, so nothing is
        // enqueued.
        Object systemService = context != null ? context.getSystemService("download") : null;
        RuntimeChecks.checkNotNull(systemService);
        ((DownloadManager) systemService).enqueue(request);
    }
}
