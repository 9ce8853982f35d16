/*
 * Opens a url in one of two modes chosen by the static jump helpers, which put the url, title and
 * mode into the intent. getData reads them back and rejects a launch without a url; initView then
 * either loads the page into the ProgressWebView or hides it, shows where the file will be saved,
 * and starts the download. execute has nothing to do in either mode.
 */
package com.solvitec.hs.yzc.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cg.baseproject.manager.WebViewManager;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.webview.ProgressWebView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.web.downloadfile.DownLoadFileUtils;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.model.IntentCode;

/**
 * Shows a web page, or downloads an office/PDF/text file (DownLoadFileUtils) and tells where it
 * is saved.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Mode values carried in the WEBVIEW_TYPE extra; an intent without it is treated as TYPE_WEB.
     */
    private static final int TYPE_WEB = 0;
    private static final int TYPE_OFFICE = 1;

    ProgressWebView webView;
    FrameLayout flVideoContainer;
    TextView tvContent;

    private String url;
    private String title;
    private int type;

    public static void jumpToWebView(Context context, String url, String title) {
        jump(context, url, title, TYPE_WEB);
    }

    public static void jumpToWebViewLoadNativeOffice(Context context, String url, String title) {
        jump(context, url, title, TYPE_OFFICE);
    }

    private static void jump(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(IntentCode.WEBVIEW_URL, url);
        intent.putExtra(IntentCode.WEBVIEW_TITLE, title);
        intent.putExtra(IntentCode.WEBVIEW_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected boolean getData(Intent intent) {
        url = intent.getStringExtra(IntentCode.WEBVIEW_URL);
        title = intent.getStringExtra(IntentCode.WEBVIEW_TITLE);
        type = intent.getIntExtra(IntentCode.WEBVIEW_TYPE, TYPE_WEB);
        // A null or empty url returns false, so neither mode ever runs without something to load.
        return StringUtils.isNotEmpty(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleString(title);
        if (type == TYPE_OFFICE) {
            // Saved where DownLoadFileUtils writes: <external storage>/<package>/docs/<name>.
            String name = Uri.parse(url).getLastPathSegment();
            webView.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            // The text is set before the download starts, so it states the target location rather
            // than confirming that the file already exists.
            tvContent.setText("文件下载保存至：" + Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + getPackageName() + "/docs/" + name);
            DownLoadFileUtils.downLoadFromNet(this, url, name);
        } else {
            new WebViewManager(webView).enableJavaScript();
            // Links open inside this page.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }

    @Override
    protected void execute() {
    }
}
