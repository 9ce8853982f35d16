/*
 * Base for the app's screens. It checks the launching Intent, wraps each subclass layout in a
 * shared frame with a header, loading bar, error view and empty view, and wires up a presenter,
 * optional EventBus registration and shake detection. onCreate calls the subclass hooks in a fixed
 * order: getData, getLayoutId through setContentView, createPresenter, initView and then execute.
 * execute runs again whenever the error view is tapped. The activity is pushed onto
 * ActivityStackManager on create and popped on destroy, and onDestroy releases the presenter link,
 * bindings and EventBus registration. When shaking stops, the app can open the feedback list for
 * users whose shakeFlag is 1.
 */
package com.solvitec.hs.yzc.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.DialogUtils;
import com.cg.baseproject.utils.android.StatusBarUtil;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.cg.baseproject.view.loading.CommonLoading;
import com.cg.baseproject.view.view.progress.ProgressBarLayout;
import com.github.nisrulz.sensey.Sensey;
import com.github.nisrulz.sensey.ShakeDetector;
import com.umeng.message.PushAgent;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.common.MyApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity
        implements BaseView {

    private static final String TAG = "BaseActivity";

    /**
     * Set by every setContentView overload from ButterKnife.bind and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Created lazily on the first show or hide call and then reused; mProgressDialogCancle below
     * is the cancelable counterpart.
     */
    private Dialog mProgressDialog;
    private Dialog mProgressDialogCancle;
    private ProgressBarLayout mLoadingBar;
    /**
     * Built near the end of onCreate, so it is still null while initView and execute run, and
     * showProgressDialog does nothing during that time.
     */
    private CommonLoading mCommonLoading;
    private RelativeLayout mRelLayoutBase;
    private View mFraLayoutHeadView;
    private FrameLayout mFraLayoutContent;
    private RelativeLayout errorLayout, emptyLayout;
    private TextView errorTV, emptyTV;
    private View backView;
    private TextView titleTV, menuTV;
    private ImageView menuIV;
    /**
     * Created in onCreate, handed to Sensey in onResume and taken back in onPause.
     */
    private ShakeDetector.ShakeListener shakeListener;

    /**
     * Returns null before createPresenter runs in onCreate, when createPresenter returns null, and
     * after onDestroy.
     */
    public T getPresenter() {
        return presenter;
    }

    private T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any other setup; on false the activity finishes without being pushed on the
        // stack, inflating a layout or creating the presenter.
        if (!getData(getIntent())) {
            Toast.makeText(getApplicationContext(), "无数据", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Paired with popActivity in onDestroy.
        ActivityStackManager.getActivityStackManager().pushActivity(this);
        // Any requested orientation other than landscape, including unspecified, is forced to
        // portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 只允许竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Goes through the int overload below, which inflates the base frame and sets
        // mFraLayoutHeadView; the padding step after this depends on that field.
        setContentView(getLayoutId());
        // 兼容处理
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 适配状态栏
            mFraLayoutHeadView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // A null presenter is allowed and is skipped here and in onDestroy, where unDetachView
        // undoes this detachView call.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.detachView(this);
        }
        // onDestroy checks isUseEventBus again, so an override must return the same value both
        // times or the unregister will not match the register.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initView runs before execute, so views prepared there are ready when execute starts;
        // execute also runs again from the error view's click handler.
        initView();
        execute();

        // 启动UMeng统计api
        PushAgent.getInstance(this).onAppStart();

        mCommonLoading = new CommonLoading(this, "数据请求中...");

        Sensey.getInstance().init(this);
        // Reacts only when shaking stops, and opens the feedback list only if this is not
        // LoginActivity, MyApplication.isInFeedBack is false, and the user info exists with
        // shakeFlag equal to 1.
        shakeListener = new ShakeDetector.ShakeListener() {
            @Override
            public void onShakeDetected() {
                Log.i(TAG, "onShakeDetected: ");
            }

            @Override
            public void onShakeStopped() {
                Log.i(TAG, "onShakeStopped: ");
                if (!(BaseActivity.this instanceof LoginActivity)) {
                    if (!MyApplication.isInFeedBack) {
                        UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.shakeFlag == 1) {
                            MainJumpUtils.jumpToFeedbackListActivity(BaseActivity.this);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void dealNetError(int code, Throwable e) {
        // Codes 3004 and 3006 clear every stacked activity, mark the user logged out, open
        // LoginActivity and show a re-login toast; any other code shows the tappable error view
        // with the exception message.
        switch (code) {
            case 3004:
            case 3006:
                ActivityStackManager.getActivityStackManager().popAllActivity();
                UserMgr.getInstance().setIsLogin(false);
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                ToastUtils.showShort("登陆失效，请重新登陆~");
                break;
            default:
                showError("错误信息（" + e.getMessage() + "），点击刷新");
                break;
        }
    }

    /**
     * 子类获取传递过来的数据,如果没有数据，返回false
     *
     * @param getIntent 意图
     * @return 有无数据
     */
    protected abstract boolean getData(Intent getIntent);

    /**
     * 子类布局id
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 子类初始化
     */
    protected abstract void initView();

    /**
     * 执行方法
     */
    protected abstract void execute();

    protected abstract T createPresenter();

    public boolean isUseEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        // Detection runs only between onResume and onPause, so an activity in the background never
        // reacts to shakes.
        Sensey.getInstance().startShakeDetection(10, 1000, shakeListener);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Sensey.getInstance().stopShakeDetection(shakeListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleanup mirrors onCreate: the stack entry, view bindings, EventBus registration and
        // presenter link are all released, and presenter is nulled.
        super.onDestroy();
        Log.i(TAG, "--->onDestroy()");
        ActivityStackManager.getActivityStackManager().popActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.unDetachView();
            presenter = null;
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(StringUtils.nullToEmpty(msg));
    }


    /**
     * 显示对话框
     *
     * @param title        标题
     * @param message      内容
     * @param okBtnName    确定按钮名称
     * @param okListener   确定监听
     * @param noBtnName    取消按钮名称
     * @param noListener   取消监听
     */
    public void showDialog(final String title, final String message, final String okBtnName,
                           final DialogInterface.OnClickListener okListener,
                           final String noBtnName,
                           final DialogInterface.OnClickListener noListener) {
        // Skips the dialog once the activity is destroyed, so callbacks that arrive after
        // onDestroy show nothing.
        if (isDestroyed()) {
            return;
        }
        DialogUtils.showAlert(this, title, message, okBtnName, okListener, noBtnName,
                noListener);
    }

    /**
     * 显示对话框
     *
     * @param title    标题
     * @param message  内容
     * @param listener 监听
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Uses fixed confirm and cancel labels; the cancel listener does nothing itself.
        showDialog(title, message, "确定", listener, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * 显示无数据
     */
    @Override
    public void showEmpty(String... message) {
        emptyLayout.setVisibility(View.VISIBLE);
        // Only the first message is used; with no arguments the default empty text appears, and a
        // null first message becomes empty text through nullToEmpty.
        if (message != null && message.length > 0) {
            emptyTV.setText(StringUtils.nullToEmpty(message[0]));
        } else {
            emptyTV.setText("空空如也");
        }
    }

    public void hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示错误
     */
    @Override
    public void showError(String... message) {
        errorLayout.setVisibility(View.VISIBLE);
        // With no message the previous error text is kept; a null first message goes through
        // nullToBar.
        if (message != null && message.length > 0) {
            errorTV.setText(StringUtils.nullToBar(message[0]));
        }
    }

    @Override
    public void showLoading() {
        // Same as showLoadingBar(false): the bar gets the main_bg colour instead of a transparent
        // background.
        showLoadingBar(false);
    }

    @Override
    public void dismissLoading() {
        mLoadingBar.hide();
    }

    /**
     * 基类布局
     */
    @Override
    public void setContentView(int layoutResID) {
        // Whatever layout the subclass passes, the window gets activity_base; the subclass layout
        // is inflated into fraLayoutContent below, so the header, loading, error and empty views
        // surround it.
        super.setContentView(R.layout.activity_base);
        mRelLayoutBase = (RelativeLayout) findViewById(R.id.relLayoutBase);
        mFraLayoutContent = (FrameLayout) findViewById(R.id.fraLayoutContent);
        mFraLayoutHeadView = findViewById(R.id.fraLayoutHeadView);
        backView = findViewById(R.id.tv_base_back);
        // The default back action finishes the activity; setBackClick replaces this listener.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTV = findViewById(R.id.tv_tab_title);
        titleTV.setSelected(true);
        menuTV = findViewById(R.id.tv_menu);
        menuIV = findViewById(R.id.iv_menu);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is true, so the inflated views are added straight into the content frame.
        inflater.inflate(layoutResID, mFraLayoutContent, true);

        mLoadingBar = (ProgressBarLayout) findViewById(R.id.load_bar_layout);
        errorLayout = (RelativeLayout) findViewById(R.id.errorLayout);
        errorTV = errorLayout.findViewById(R.id.reset_textView);
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyTV = emptyLayout.findViewById(R.id.tvEmtyHit);
        menuTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTvMenuClick();
            }
        });
        menuIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onIvMenuClick();
            }
        });
        // Retry path: hiding the error view and rerunning execute lets a subclass reload after
        // dealNetError or showError.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorLayout.setVisibility(View.GONE);
                execute();
            }
        });

        // Bound after both the base and subclass layouts are inflated, so ButterKnife can find
        // views from either one.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * 设置title样式
     */
    protected void setTitleStyle() {
    }

    /**
     * This overload and the next skip activity_base, so the header, loading bar, error and empty
     * fields stay unset; the helpers that use those fields need the int overload.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    public void showLoadingBar(boolean isBarMatch) {
        if (isBarMatch) {
            // 设置加载条背景为透明
            mLoadingBar.setBackgroundColor(0);
        } else {
            mLoadingBar.setBackgroundColor(getResources().getColor(R.color.main_bg));
        }
        mLoadingBar.show();
    }

    /**
     * loading是否显示
     * true//显示
     * false//隐藏
     *
     * @return
     */
    public boolean isLoadingBarShow() {
        // INVISIBLE and GONE both count as hidden.
        return mLoadingBar.getVisibility() == View.VISIBLE;
    }

    public void showProgressDialog() {
        if (mCommonLoading != null) {
            mCommonLoading.showLoading();
        }
    }

    public void dismissProgressDialog() {
        if (mCommonLoading != null) {
            mCommonLoading.closeLoading();
        }
    }

    /**
     * 设置标题
     *
     * @param titleNameid
     */
    public void setTitleString(String titleNameid) {
        if (StringUtils.isEmpty(titleNameid)) {
            titleTV.setText("");
        }
        // The header is made visible before the text is set, so setting a title also reveals a
        // header hidden earlier through setTitleVisible.
        mFraLayoutHeadView.setVisibility(View.VISIBLE);
        titleTV.setText(titleNameid);
    }

    protected AlertView showActionSheet(String title, String message, String[] items, OnItemClickListener onItemClickListener) {
        AlertView alertView = new AlertView(title, message, "取消", null, items, this, AlertView.Style.ActionSheet,
                onItemClickListener);
        alertView.show();
        return alertView;
    }

    public void setTitleVisible(int visible) {
        mFraLayoutHeadView.setVisibility(visible);
    }

    /**
     * 不显示返回键
     */
    public void hideBack() {
        backView.setVisibility(View.GONE);
    }

    public void setBackClick(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /**
     * 按钮菜单
     */
    public void setMenuString(String menuname) {
        if (StringUtils.isEmpty(menuname)) {
            menuTV.setText("");
        }
        mFraLayoutHeadView.setVisibility(View.VISIBLE);
        // Shows both the text menu and the icon menu; setMenuSrc shows only the icon.
        setMenuVisible(true);
        menuTV.setText(menuname);
    }

    public void setMenuSrc(int resousceImageId) {
        menuIV.setImageResource(resousceImageId);
        menuIV.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧是否显示
     */
    public void setMenuVisible(boolean isshow) {
        menuTV.setVisibility(isshow ? View.VISIBLE : View.GONE);
        menuIV.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

    /**
     * menu点击事件
     */
    public void onTvMenuClick() {
    }

    /**
     * iv menu点击事件
     */
    public void onIvMenuClick() {
    }

    /**
     * 隐藏错误布局
     */
    protected void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
    }

    protected RelativeLayout getErrorLayout() {
        return errorLayout;
    }

    /**
     * 显示可取消的loading dialog
     */
    protected void showLoadingDialogCancle() {
        // Built once with true as its flag and reused; it is shown only if not already showing, so
        // repeated calls never open a second dialog.
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(this, "加载中...", true);
        }
        if (!mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    protected void hideLoadingDialogCancle() {
        // Creating the dialog here when null lets hide be called before any show without a null
        // check; it is dismissed only if showing.
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(this, "加载中...", true);
        }
        if (mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.dismiss();
        }
    }

    /**
     * 显示loading dialog
     */
    protected void showLoadingDialog() {
        if (mProgressDialog == null) {
            // Follows the same pattern as the cancelable variant but is created with false.
            mProgressDialog = DialogUtils.createProgressDiaolg(this, "加载中...", false);
        }
        if (mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.createProgressDiaolg(this, "加载中...", false);
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public View getmFraLayoutContent() {
        return mFraLayoutContent;
    }

    /**
     * 跳转另一个activity
     */
    public static void skipAnotherActivity(Activity activity, Class<? extends Activity> clz) {
        // Finishing the caller after starting clz removes it from the back stack, so pressing back
        // in clz does not return to it.
        activity.startActivity(new Intent(activity, clz));
        activity.finish();
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // Finishes every stacked activity, then System.exit(0) ends the whole process.
        ActivityStackManager.getActivityStackManager().popAllActivity();
        System.exit(0);
    }


}
