/*
 * Shows a page with JavaScript on and exposes an object named appWebOpt to it, through which the
 * page can ask to delete the user's account. The title and URL come from WebViewJSFragmentArgs in
 * onCreate. initView configures the view and loads the URL unchanged, with the same progress,
 * error and cache handling as WebViewFragment.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.binding.WebPageBinding;
import com.ut.smarthome.v3.widget.ConfirmDialog;

public class WebViewJSFragment extends BaseFragment<WebPageBinding, HomeManageViewModel> {

    private WebChromeClient chromeClient;

    private void setupWebView() {

        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (newProgress == 100) {
                    binding.progressBar.postDelayed(() -> {
                        binding.progressBar.setProgress(0);
                        binding.progressBar.setVisibility(View.GONE);
                    }, 1000);
                } else {
                    // Below 100 the bar shows at least 90; at 100 it is reset and hidden after one
                    // second.
                    binding.progressBar.setProgress(Math.max(newProgress, 90));
                }
            }
        };
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.getUrl().toString().contains("favicon.ico")) return;
                int code = errorResponse.getStatusCode();
                // Only 404 and 500, and not for the favicon, swap the page for about:blank.
                if (404 == code || 500 == code) {
                    view.loadUrl("about:blank");
                }
            }
        });
    }

    private String url, title;

    private void configureWebView() {
        setupWebView();
        WebSettings settings = binding.webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getPath());
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        // The bridge is registered before initView calls loadUrl, since an added interface is
        // visible only to pages loaded after it.
        binding.webView.addJavascriptInterface(new AppJsInterface(), "appWebOpt");
        binding.webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void initView() {

        configureWebView();
        // The URL is loaded as given, with no base address added.
        binding.webView.loadUrl(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromBundle reads the navigation arguments; title may be null, which getTitle turns into
        // an empty string.
        WebViewJSFragmentArgs webViewJSFragmentArgs = WebViewJSFragmentArgs.fromBundle(getArguments());
        url = webViewJSFragmentArgs.getUrl();
        title = webViewJSFragmentArgs.getTitle();
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        return view -> getActivity().onBackPressed();
    }

    @Override
    protected String getTitle() {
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

    /**
     * Methods here run when page script calls window.appWebOpt, on a WebView binder thread rather
     * than the UI thread, so what they show is handed to the UI thread.
     */
    class AppJsInterface {

        @JavascriptInterface
        public void deleteAccount() {
            // Nothing happens until the user confirms; confirming calls unregister on the view
            // model, and the dialog carries no title.
            getHostActivity().runOnUiThread(() -> ConfirmDialog.create(getHostActivity(), "", getString(R.string.tip_user_unregister),
                    getString(R.string.string_sure), view -> {
                        viewModel.unregister();
                    }).show());
        }
    }

}
