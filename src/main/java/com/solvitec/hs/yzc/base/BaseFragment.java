/*
 * Provides a base for fragments: onCreateView inflates the subclass layout, binds ButterKnife to
 * it, prepares a spinner ProgressDialog, attaches the presenter from createPresenter and registers
 * EventBus when asked. Once the view exists, onViewCreated calls initView and then requestData.
 * Token-expiry codes from the network layer send the user to login while other errors show a
 * toast, and onDestroyView undoes the EventBus registration and the ButterKnife binding.
 */
package com.solvitec.hs.yzc.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.exception.ExceptionHandle;
import com.cg.baseproject.utils.android.DialogUtils;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.utils.FancyToast;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    /**
     * 子类必须覆盖重写
     * 子类的UI布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 子类必须覆盖重写
     * 初始化界面，如找控件、设置Adapter等
     */
    protected abstract void initView(View view,Bundle savedInstanceState);

    /**
     * 子类必须覆盖重写
     * 执行初始化操作，如请求网络数据等
     */
    protected abstract void requestData();

    /**
     * 获取presenter
     */
    protected abstract T createPresenter();

    /**
     * Stays null when createPresenter returns null.
     */
    private T presenter;

    /**
     * @return true: 界面注册为eventBus订阅者, 这样才会处理eventBus的post事件 default: false，子类覆盖
     */
    public boolean isUseEventBus() {
        return false;
    }

    /**
     * Rebuilt on every onCreateView; it can be cancelled with back but not by touching outside it.
     */
    public ProgressDialog pdLoading;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        unbinder = ButterKnife.bind(this, view);
        
        //初始化加载显示
        pdLoading = new ProgressDialog(getActivity());
        pdLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdLoading.setMessage("请稍后");
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setCancelable(true);
        //初始化presenter
        if (createPresenter() != null) {
            presenter = createPresenter();
            // Passes this fragment to detachView, which stores it as the presenter's view.
            presenter.detachView(this);
        }
        //是否注册Eventbus
        if (isUseEventBus()) EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so ButterKnife fields and the presenter are ready;
        // requestData follows initView.
        initView(view,savedInstanceState);
        requestData();
    }

    /**
     * 获取到网络层的异常，增加对token失效的处理
     * 对token失效的返回，给用户的反馈在此处处理
     *
     * @param what      异常状态码
     * @param throwable 异常信息
     */
    public void dealNetError(int what, Throwable throwable) {
        // Same codes as in the detail activity: the stack is cleared and LoginActivity opened,
        // then the user is marked logged out; any other code shows the message ExceptionHandle
        // derives from the throwable as an error FancyToast.
        if (3004 == what ||
                3006 == what) {//token异常，强行登陆
            ActivityStackManager.getActivityStackManager().popAllActivity();//堆栈推出所有activity
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            UserMgr.getInstance().setIsLogin(false);
            ToastUtils.showShort("登陆失效，请重新登陆~");
        } else {
            FancyToast.makeText(getContext(), "" + ExceptionHandle.handleException(throwable).message, 1, FancyToast.ERROR, false).show();
        }
    }

    /**
     * 获取presenter
     */
    public T getPresenter() {
        return presenter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These BaseView callbacks do nothing here; subclasses override them to show state.
     */
    @Override
    public void showEmpty(String... errorMsg) {

    }

    @Override
    public void showError(String... errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }


    public void showDialog(String title, String message, DialogInterface.OnClickListener positiverClickListener) {
        showDialog(title, message, "确定", positiverClickListener, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Uses the fragment's context, so it needs the fragment to be attached.
     */
    public void showDialog(String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiverClickListener, String negativeBtnText, DialogInterface.OnClickListener negativeClickListener) {
        DialogUtils.showAlert(getContext(), title, message, positiveBtnText, positiverClickListener, negativeBtnText, negativeClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //解绑 eventBus
        if (isUseEventBus()) EventBus.getDefault().unregister(this);

        // onCreateView sets unbinder every time, so it is non-null whenever a view was created.
        unbinder.unbind();
    }

    /**
     * Empty hook that subclasses can override to handle image results.
     */
    public void dealPic(int requestCode, Intent data) {
        
    }
    
}
