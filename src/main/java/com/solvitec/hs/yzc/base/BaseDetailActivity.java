/*
 * Provides a base for detail screens. onCreate first lets the subclass read its Intent through
 * getData and finishes at once if that returns false; otherwise it pushes the activity onto the
 * shared activity stack and builds a fixed frame with a header, a loading bar, and error and empty
 * overlays. The subclass layout is inflated into the frame's content area, the presenter from
 * createPresenter is handed this view, and initView then execute run in that order; tapping the
 * error overlay hides it and calls execute again. Shake listening runs between onResume and
 * onPause, and onDestroy pops the stack entry and unbinds ButterKnife, EventBus and the presenter.
 */
package com.solvitec.hs.yzc.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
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
import com.cg.baseproject.view.view.progress.ProgressBarLayout;
import com.github.nisrulz.sensey.Sensey;
import com.github.nisrulz.sensey.ShakeDetector;
import com.umeng.message.PushAgent;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 弹出界面 activity父类
 */

public abstract class BaseDetailActivity<T extends BasePresenter> extends FragmentActivity implements BaseView {

    /**
     * Log tag used by the onDestroy and shake log lines.
     */
    private static final String TAG = "BaseActivity";

    private RelativeLayout mRelLayoutBase;
    private FrameLayout mFraLayoutContent;
    private ProgressBarLayout mLoadingBar;


    private TextView titleTV;
    private TextView menuTV;
    private ImageView menuIV;
    private View backView;

    private RelativeLayout errorLayout;
    private TextView errorTV;
    private RelativeLayout emptyLayout;
    private TextView emptyTV;

    /**
     * Both progress dialogs are created on first use by the show and hide helpers and reused
     * afterwards, so repeated show calls never open a second copy.
     */
    private Dialog mProgressDialog;//网络数据加载，不可取消的
    private Dialog mProgressDialogCancle;//网络数据加载，可以取消的

    /**
     * Set in onCreate and nulled in onDestroy, so getPresenter returns null before setup and after
     * destruction.
     */
    private T presenter;//每个界面对应有一个Presenter

    /**
     * Header container found in setContentView(int); onCreate sets its top padding, and the title
     * and menu setters make it visible.
     */
    private View mFraLayoutHeadView;


    /**
     * Reassigned by every setContentView overload, so onDestroy undoes only the most recent
     * binding.
     */
    Unbinder unbinder;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取数据，有时候子类在initView中需要数据，所以必须初始化在其前面
        if (!getData(getIntent())) {
            // getData runs before setContentView and initView so subclasses can use parsed extras
            // there; on false a toast is shown and the activity finishes before it is pushed onto
            // the stack or given a layout.
            Toast.makeText(getApplicationContext(), "无数据", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //Activity 入栈
        ActivityStackManager.getActivityStackManager().pushActivity(this);
        //禁止横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Any requested orientation other than landscape is forced to portrait, so a screen
            // that asks for landscape keeps it.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Calls the int overload below, which wraps the subclass layout; it must run before the
        // padding step because mFraLayoutHeadView is only looked up there.
        setContentView(getLayoutId());

        //增大内边距
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above the header gets top padding equal to the status bar height,
            // pushing its contents below the status bar.
            mFraLayoutHeadView.setPaddingRelative(0,StatusBarUtil.getStatusBarHeight(this),0,0);
        }

        //初始化presenter
        presenter = createPresenter();
        // Passes this activity to detachView, which stores it as the presenter's view; a null
        // presenter is allowed and simply skipped.
        if (presenter != null) presenter.detachView(this);
        //是否注册EventBus
        if (isUseEventBus()) EventBus.getDefault().register(this);
        // initView runs before execute, and both after the layout and presenter exist, so execute
        // can use views and getPresenter.
        initView();
        execute();

        //友盟推送
        PushAgent.getInstance(this).onAppStart();

        //摇一摇调用反馈
        Sensey.getInstance().init(this);
        // Created at the end of onCreate and used by onResume and onPause; onResume always follows
        // onCreate, so the listener is set by then.
        shakeListener = new ShakeDetector.ShakeListener() {
            @Override
            public void onShakeDetected() {
                Log.i(TAG, "onShakeDetected: ");
            }

            @Override
            public void onShakeStopped() {
                Log.i(TAG, "onShakeStopped: ");
                UserInfo currUserInfo = UserMgr.getInstance().getUserInfo();
                // A shake opens the feedback list only when a user is stored and that user's
                // shakeFlag equals 1.
                if (null != currUserInfo && currUserInfo.shakeFlag == 1)
                    MainJumpUtils.jumpToFeedbackListActivity(BaseDetailActivity.this);
            }
        };

    }

    /**
     * 获取presenter
     */
    public T getPresenter() {
        return presenter;
    }

    /**
     * 设置数据
     */
    protected abstract boolean getData(Intent intent);


    /**
     * 配置标题栏，返回值为布局的资源id
     */
    protected abstract int getLayoutId();

    /**
     * 子类必须覆盖重写
     * 初始化界面，如找控件、设置Adapter等
     */
    protected abstract void initView();

    /**
     * 子类必须覆盖重写
     * 执行初始化操作，如请求网络数据等
     */
    protected abstract void execute();


    /**
     * @return true: 界面注册为eventBus订阅者, 这样才会处理eventBus的post事件  default: false，子类覆盖
     */
    public boolean isUseEventBus() {
        // Read in both onCreate and onDestroy, so an override must return the same value each time
        // to keep register and unregister paired.
        return false;
    }



    /**
     * 点击回调，子类有标题栏菜单按钮时，可以点击回调
     */
    public void onMenuClick() {
    }

    /**
     * 按设计图的样式，标题栏，在右上角为不同背景颜色的文本，以和左上角的白色返回键对比，设置文本、背景色等
     */
    protected void setTitleStyle() {
    }

    /**
     * 获取到网络层的异常，增加对token失效的处理
     * 对token失效的返回，给用户的反馈在此处处理
     *
     * @param what      异常状态码
     * @param throwable 异常信息
     */
    public void dealNetError(int what, Throwable throwable) {
        // Codes 3004 and 3006 clear the whole activity stack, mark the user logged out and open
        // LoginActivity; any other code shows the error overlay with the throwable's message, e.g.
        // a message "timeout" yields "错误信息（timeout），点击刷新". The else branch needs a non-null
        // throwable.
        if (3004 == what ||
                3006 == what) {//token异常，强行登陆
            ActivityStackManager.getActivityStackManager().popAllActivity();//堆栈推出所有activity
            UserMgr.getInstance().setIsLogin(false);//推出登陆状态
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            ToastUtils.showShort("登陆失效，请重新登陆~");
        } else {
            showError("错误信息（" + throwable.getMessage() + "）" + "，点击刷新");
        }
    }

    @Override
    protected void onResume() {
        // Detection starts on each resume and stops on each pause, so shakes are handled only
        // while this screen is in the foreground.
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
        super.onDestroy();
        Log.i(TAG, "--->onDestroy()");

        //activity 出栈
        ActivityStackManager.getActivityStackManager().popActivity(this);

        // unbinder stays null when setContentView was never reached, e.g. when getData returned
        // false.
        if (null != unbinder)
            unbinder.unbind();

        //解绑 eventBus
        if (isUseEventBus()) EventBus.getDefault().unregister(this);

        //解绑 presenter
        if (presenter != null) {
            // Clears the presenter's view reference, so its hasView returns false for callbacks
            // that arrive later.
            presenter.unDetachView();
            presenter = null;
        }


    }

    public void showDialog(String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiverClickListener, String negativeBtnText, DialogInterface.OnClickListener negativeClickListener) {
        // Skips the alert once the activity is destroyed, since a dialog cannot be attached to a
        // destroyed activity's window.
        if (isDestroyed()) return;
        DialogUtils.showAlert(this, title, message, positiveBtnText, positiverClickListener, negativeBtnText, negativeClickListener);
    }

    public void showDialog(String title, String message, DialogInterface.OnClickListener positiverClickListener) {
        // Short form with fixed confirm and cancel labels; the cancel listener does nothing, so
        // that button only closes the dialog.
        showDialog(title, message, "确定", positiverClickListener, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void showEmpty(String... errorMsg) {
        emptyLayout.setVisibility(View.VISIBLE);
        // With no argument or an empty varargs array the default empty text is shown; a null first
        // element becomes an empty string.
        if (errorMsg != null && errorMsg.length > 0) {
            emptyTV.setText(StringUtils.nullToEmpty(errorMsg[0]));//网络错误或其他错误，需显示错误信息
        } else {
            emptyTV.setText("空空如也");
        }
    }

    public void hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Hides only the empty and error overlays; the loading bar keeps its state, so callers still
     * need dismissLoading.
     */
    public void showContentView() {
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String... errorMsg) {
        // Without a message the error text from the layout or from the previous call is kept.
        if (errorMsg != null && errorMsg.length > 0) {
            errorTV.setText(errorMsg[0]);//网络错误或其他错误，需显示错误信息
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Uses the opaque main_bg color; showLoadingBar(true) uses a transparent background
        // instead.
        showLoadingBar(false);
    }

    @Override
    public void dismissLoading() {
        mLoadingBar.hide();
    }

    /**
     * 加载基础布局，并把子类布局添加到内容区域中
     */
    @Override
    public void setContentView(int layoutId) {
        // layoutId is not used as the window layout: the base frame is set and layoutId is
        // inflated into fraLayoutContent. All view fields are looked up here, so every title,
        // menu, loading and overlay helper requires this overload to have run.
        super.setContentView(R.layout.activity_detail_base);

        mRelLayoutBase = findViewById(R.id.relLayoutBase);
        mFraLayoutContent = findViewById(R.id.fraLayoutContent);
        mFraLayoutHeadView = findViewById(R.id.fraLayoutHeadView);

        backView = findViewById(R.id.tv_base_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleTV = findViewById(R.id.tv_tab_title);
        titleTV.setSelected(true);
        menuTV = (TextView) findViewById(R.id.tv_menu);
        menuIV = (ImageView) findViewById(R.id.iv_menu);

        // attachToRoot is true, so the subclass views join the content frame directly and the
        // later findViewById calls and ButterKnife.bind can reach them.
        LayoutInflater.from(this).inflate(layoutId, mFraLayoutContent, true);

        mLoadingBar = (ProgressBarLayout) findViewById(R.id.load_bar_layout);

        errorTV = findViewById(R.id.reset_textView);
        errorLayout = findViewById(R.id.errorLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyTV = emptyLayout.findViewById(R.id.tvEmtyHit);

        menuTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuClick();
            }
        });

        menuIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuClick();
            }
        });

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry path: hides the overlay and reruns execute, so execute must tolerate being
                // called more than once.
                errorLayout.setVisibility(View.GONE);
                execute();
            }
        });

        //绑定ButterKnife
        unbinder = ButterKnife.bind(this);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // These overloads set the given view as the whole window, so the base frame fields stay
        // unset and the header and overlay helpers can only be used after the int overload.
        super.setContentView(view, params);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this);
    }

    /**
     * 调用会直接覆盖根布局
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this);
    }


    public void showLoadingBar(boolean isTransparentBg) {
        mLoadingBar.setBackgroundColor(isTransparentBg ? Color.TRANSPARENT : getResources().getColor(R.color.main_bg));
        mLoadingBar.show();
    }

    public boolean isLoadingBarShow() {
        return (mLoadingBar.getVisibility() == View.VISIBLE);
    }

    /**
     * 设置标题
     */
    public void setTitleString(String title) {
        if (StringUtils.isEmpty(title)) {
            titleTV.setText("");
        }
        // Setting a title also shows the header, even if setTitleVisible hid it earlier.
        mFraLayoutHeadView.setVisibility(View.VISIBLE);
        titleTV.setText(title);
    }

    /**
     * 底部菜单对话框
     */
    protected AlertView showActionSheet(String title, String msg, String[] menuItems, OnItemClickListener itemListener) {
        // Builds an action sheet with a fixed cancel label and no destructive buttons; it is
        // returned so the caller can dismiss it.
        AlertView alertView = new AlertView(title, msg, "取消", null, menuItems, this, AlertView.Style.ActionSheet, itemListener);
        alertView.show();
        return alertView;
    }

    public void setTitleVisible(int visible) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE for the whole header.
        mFraLayoutHeadView.setVisibility(visible);
    }

    /**
     * 隐藏返回键
     */
    public void hideBack() {
        backView.setVisibility(View.GONE);
    }

    /**
     * 标题右侧menu
     *
     * @param menu
     */
    public void setMenuString(String menu) {
        if (StringUtils.isEmpty(menu)) {
            menuTV.setText("");
        }
        // Like setTitleString it shows the header, and it then shows both menu views, so an icon
        // set earlier becomes visible too.
        mFraLayoutHeadView.setVisibility(View.VISIBLE);
        //显示菜单
        setMenuVisible(true);
        menuTV.setText(menu);
    }

    /**
     * 标题右侧的图标
     *
     * @param resID
     */
    public void setMenuSrc(int resID) {
        // The icon is shown without touching the header, so a hidden header must be shown
        // separately.
        menuIV.setImageResource(resID);
        //设置icon，图片显示
        menuIV.setVisibility(View.VISIBLE);
    }

    public void setMenuVisible(boolean isShow) {
        // Text and icon menus are toggled together; both route clicks to onMenuClick.
        menuTV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        menuIV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏网络错误视图
     */
    protected void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
    }

    protected RelativeLayout getErrorLayout() {
        return errorLayout;
    }

    /**
     * 显示加载弹框：可取消
     */
    protected void showLoadingDialogCancle() {
        // The cancelable dialog is created once and shown only if it is not already showing.
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(this, "加载中...", true);
        }
        if (!mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.show();
        }
    }

    /**
     * 隐藏加载弹框：可取消
     */
    protected void hideLoadingDialogCancle() {
        // Creating the dialog here too lets isShowing be checked without a null test.
        if (mProgressDialogCancle == null) {
            mProgressDialogCancle = DialogUtils.createProgressDiaolg(this, "加载中...", true);
        }
        if (mProgressDialogCancle.isShowing()) {
            mProgressDialogCancle.dismiss();
        }
    }

    /**
     * 显示加载弹框：不可取消
     */
    protected void showLoadingDialog() {
        if (mProgressDialog == null) {
            // Same pattern as the cancelable variant, with the flag false.
            mProgressDialog = DialogUtils.createProgressDiaolg(this, "加载中...", false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏加载弹框：不可取消
     */
    protected void hideLoadingDialog() {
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

    public static void skipAnotherActivity(Activity activity, Class<? extends Activity> anotherActivity) {
        // Starts the target and finishes the given activity, so the caller does not stay in the
        // back stack.
        activity.startActivity(new Intent(activity, anotherActivity));
        activity.finish();
    }

    /**
     * 退出App
     */
    public void exitApp() {
        ActivityStackManager.getActivityStackManager().popAllActivity();
        // After all stacked activities are popped, System.exit(0) ends the process.
        System.exit(0);
    }

    @Override
    public void showMsg(String msg) {
        // A null message shows an empty toast instead of failing.
        ToastUtils.showShort(StringUtils.nullToEmpty(msg));
    }


    /**
     * 获取子类的Presenter
     */
    protected abstract T createPresenter();



    /**
     * 摇一摇的监听工具类：Sensey
     */
    private ShakeDetector.ShakeListener shakeListener;





}
