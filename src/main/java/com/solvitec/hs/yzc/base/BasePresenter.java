/*
 * Holds a presenter's reference to its view: detachView stores it, unDetachView clears it, and
 * hasView lets asynchronous callbacks check that the view can still be updated before touching it.
 */
package com.solvitec.hs.yzc.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cg.baseproject.base.BaseView;

public abstract class BasePresenter<T extends BaseView> {

    private T mView;

    /**
     * 绑定view，一般在初始化中调用该方法
     */
    public void detachView(T baseView) {
        this.mView = baseView;
    }

    /**
     * 解绑，一般在生命周期结束的时候调用
     */
    protected void unDetachView() {
        mView = null;
    }

    public T getView() {
        return mView;
    }

    /**
     * 利用该方法处理请求回调时，view被释放或消失时，避免更新view导致的异常
     *
     * @return 是否附着在view
     */
    public boolean hasView() {
        // An Activity counts while not destroyed, a Fragment while not detached and still holding
        // a context, and any other non-null view always counts.
        if (mView == null) return false;
        if (mView instanceof Activity) return !((Activity) mView).isDestroyed();
        if (mView instanceof Fragment) {
            return !((Fragment) mView).isDetached() && ((Fragment) mView).getContext() != null;
        }
        return mView != null;
    }
}
