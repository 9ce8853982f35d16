/*
 * Hosts a web page inside BaseBridgeView, with an optional native title bar above it. The
 * launching Intent supplies the page URL, the title text and a hide flag. initView styles the
 * title bar and status bar, then gives the bar, the title view and the URL to the bridge view.
 * Lifecycle calls, activity results and EventBus messages are passed on to the bridge view.
 * onStart and onStop call the page's "onH5Show" and "onH5Hide" handlers, so the page hears when
 * the screen is shown or hidden.
 */
package com.solvitec.hs.yzc.app.web;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.StatusBarUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.model.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BridgeActivity extends BaseActivity {

    @BindView(R.id.bridgeView)
    BaseBridgeView bridgeView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    private String title;
    private String url;
    private int hidden;

    /**
     * Reads the three extras and returns true only when the URL extra is non-null and non-empty,
     * so a launch without a URL reports failure here. A missing title gives null and a missing
     * hide flag gives 0.
     */
    @Override
    protected boolean getData(Intent intent) {
        title = intent.getStringExtra("webview_title");
        url = intent.getStringExtra("webview_url");
        hidden = intent.getIntExtra("webview_hidden_title", 0);
        return StringUtils.isNotEmpty(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bridge;
    }

    @Override
    protected void initView() {
        tvTitle.setText(title);
        // Only the value 1 hides the bar; any other value, for example 2, shows it.
        rlTitle.setVisibility(hidden == 1 ? View.GONE : View.VISIBLE);

        // Status-bar styling runs only when the flag is exactly 0, so with flag 2 the bar is shown
        // but gets no top padding.
        if (hidden == 0 && Build.VERSION.SDK_INT >= 19) {
            // 更改状态栏颜色
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);//给标题栏添加paddingTop，防止将title顶到状态栏中
            Window window = getWindow();
            //取消设置Window半透明的Flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Clearing the translucent flag while allowing system-bar backgrounds lets the
            // transparent colour set below take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21) {
                //设置状态栏背景色
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            }
            // From API 23 the layout reaches under the status bar and uses dark icons, which is
            // why the title bar was padded by the status-bar height above.
            if (Build.VERSION.SDK_INT >= 23) {
                //布局延伸到状态栏，状态栏使用深色图标
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        bridgeView.init(this,rlTitle,tvTitle);
        bridgeView.setUrl(url);
    }

    @Override
    protected void execute() {

    }

    @OnClick(R.id.ivBack)
    public void onViewOnClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onH5Show is sent only while the bridge view's isFirst flag is false, whereas onStop has
        // no such check and always sends onH5Hide.
        if (!bridgeView.isFirst) {
            Log.e("logJs--->onH5Show", "");
            // The empty callback discards whatever the page returns.
            bridgeView.callHandler("onH5Show", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("logJs--->onH5Hide", "");
        bridgeView.callHandler("onH5Hide", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The bridge view is torn down before the base class's own onDestroy runs.
        if (bridgeView != null) bridgeView.destroy();
        super.onDestroy();
    }

    /**
     * Runs on the main thread and passes each EventMessage straight to the bridge view;
     * isUseEventBus returns true for this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        bridgeView.onReceiveEvent(eventMessage);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bridgeView.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result, whatever its request code, goes to the bridge view after the base class
        // has seen it.
        bridgeView.onActivityResult(requestCode,resultCode,intent);
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        bridgeView.onActivityResultAboveL(requestCode,resultCode,intent);
    }
}
