/*
 * Exposes a web page layout's progress bar, empty-state view and WebView as final fields, each
 * assigned once by a subclass constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    /**
     * Parameters arrive as progress bar, empty view, web view, which is not the field declaration
     * order.
     */
    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, View emptyView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.webView = webView;
    }
}
