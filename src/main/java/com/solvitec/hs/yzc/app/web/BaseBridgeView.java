package com.solvitec.hs.yzc.app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solvitec.hs.yzc.common.model.AndroidtoJsInterface;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;

import org.json.JSONObject;

/**
 * The WebView of BridgeActivity. The page reaches the app through AndroidtoJsInterface (as
 * "android"); the app calls the page's global function of a handler's name with a string.
 */
public class BaseBridgeView extends WebView {
    private static final int REQUEST_FILE_CHOOSER = 10600;

    /**
     * True until the first onResume, so the first start does not notify the page.
     */
    public boolean isFirst = true;
    private Activity activity;
    private TextView tvTitle;
    private ValueCallback<Uri[]> filePathCallback;

    public BaseBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, RelativeLayout rlTitle, TextView tvTitle) {
        this.activity = activity;
        this.tvTitle = tvTitle;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new AndroidtoJsInterface(), "android");
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            // <input type="file"> picks through the system chooser.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                filePathCallback = callback;
                BaseBridgeView.this.activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                return true;
            }
        });
    }

    public void setUrl(String url) {
        loadUrl(url);
    }

    /**
     * Calls window[handlerName](data) in the page; its result (JSON) goes to the callback.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        evaluateJavascript("(function(){var f=window[" + JSONObject.quote(handlerName) + "];"
                + "return typeof f==='function'?f(" + JSONObject.quote(data) + "):null;})()", callBack::onCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirst = false;
    }

    /**
     * Title and back requests of the page (AndroidtoJsInterface).
     */
    public void onReceiveEvent(EventMessage eventMessage) {
        if (eventMessage.code == EventBusTag.WEBVIEW_SET_TITLE) {
            tvTitle.setText((String) eventMessage.data);
        } else if (eventMessage.code == EventBusTag.WEBVIEW_BACK) {
            if (canGoBack()) {
                goBack();
            } else {
                activity.finish();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        }
    }

    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;
        }
    }
}
