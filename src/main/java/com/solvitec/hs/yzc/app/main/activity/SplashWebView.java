/*
 * Shows the privacy-policy page in a WebView inside the shared BaseActivity frame. initView turns
 * on JavaScript, including automatic window opening, and wipes all cookies and the cache. It then
 * loads one fixed URL. The screen has no presenter, accepts any intent and does no further work in
 * execute.
 */
package com.solvitec.hs.yzc.app.main.activity;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cg.baseproject.manager.WebViewManager;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.base.BasePresenter;

public class SplashWebView extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_webview;
    }

    @Override
    protected void initView() {
        setTitleString("隐私政策");

        WebViewManager webViewManager = new WebViewManager(webView);
        //打开js支持
        webViewManager.enableJavaScript();
        //打开js支持 以及默认打开子窗口（处理js中的window.open)
        webViewManager.enableJavaScriptOpenWindowsAutomatically();

        //清空Cookie
        CookieSyncManager.createInstance(getApplicationContext());  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.
        CookieSyncManager.getInstance().sync(); // forces sync manager to sync now

        // true also deletes the disk cache, so the page is fetched fresh.
        webView.clearCache(true);

        // Setting a client keeps navigation inside this WebView instead of passing links to an
        // external browser; the override only defers to the default behaviour.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        webView.loadUrl("http://privacy.example/resources/app/yszc.html");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean getData(Intent intent) {
        // Returning true accepts any launching intent, since the page needs no extras.
        return true;
    }

    @Override
    protected void execute() {

    }
}
