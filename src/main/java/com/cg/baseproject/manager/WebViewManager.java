package com.cg.baseproject.manager;

import android.webkit.WebView;

/**
 * Settings of a WebView.
 */
public class WebViewManager {

    private final WebView webView;

    public WebViewManager(WebView webView) {
        this.webView = webView;
    }

    public void enableJavaScript() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * JavaScript on, and window.open() may open windows without a user gesture.
     */
    public void enableJavaScriptOpenWindowsAutomatically() {
        enableJavaScript();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
