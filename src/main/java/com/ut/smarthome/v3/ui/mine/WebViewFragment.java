/*
 * Shows a web page whose title and URL come from the fragment arguments, with a progress bar and a
 * cache-first web view. newInstance packs the two strings, onCreate reads them back, and initView
 * configures the view and then loads the URL.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.binding.WebPageBinding;

public class WebViewFragment extends BaseFragment<WebPageBinding, BaseViewModel> {

    private WebChromeClient chromeClient;

    private void setupWebView() {

        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Below 100 the bar is held at 90 or more, so 30 shows as 90 and 95 as 95; at 100
                // it is reset and hidden one second later.
                if (newProgress == 100) {
                    binding.progressBar.postDelayed(() -> {
                        binding.progressBar.setProgress(0);
                        binding.progressBar.setVisibility(View.GONE);
                    }, 1000);
                } else {
                    binding.progressBar.setProgress(Math.max(newProgress, 90));
                }
            }
        };
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Errors for the favicon are ignored; a 404 or 500 on any other request replaces
                // the page with about:blank, and other codes leave it as is.
                if (request.getUrl().toString().contains("favicon.ico")) return;
                int code = errorResponse.getStatusCode();
                if (404 == code || 500 == code) {
                    view.loadUrl("about:blank");
                }
            }
        });
    }

    private String url, title;

    public static WebViewFragment newInstance(String title, String url) {

        Bundle args = new Bundle();
        args.putString("titleArg", title);
        args.putString("urlArg", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void configureWebView() {
        // setupWebView must run first because it creates chromeClient; set earlier, the chrome
        // client would be null.
        setupWebView();
        WebSettings settings = binding.webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getPath());
        // Cached content is used when present, even if expired, and the network only when there is
        // no cached copy.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void initView() {

        configureWebView();
        // url comes from the arguments and is null when they are absent; a page of the cloud
        // server (the agreement, the policy) is given by its path on the server.
        binding.webView.loadUrl(url != null && !url.contains("://") ? ApiManager.baseUrl + url : url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("urlArg");
            title = getArguments().getString("titleArg");

        }
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        // The toolbar's navigation button acts like the system back key on the host activity.
        return view -> getActivity().onBackPressed();
    }

    @Override
    protected String getTitle() {
        // A missing title shows as an empty string.
        return title == null ? "" : title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

}
