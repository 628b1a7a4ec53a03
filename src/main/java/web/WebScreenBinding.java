package web;

import android.view.View;

/** Holds the views of a screen that shows a page: its root and the WebView. */
public final class WebScreenBinding {
    public final View root;
    public final int layoutType;
    public final View content;

    public WebScreenBinding(View root, int layoutType, View content) {
        this.root = root;
        this.layoutType = layoutType;
        this.content = content;
    }
}
