package com.cg.baseproject.base;

/**
 * The view contract presenters talk to.
 */
public interface BaseView {

    void showMsg(String msg);

    void showEmpty(String... message);

    void showError(String... message);

    void showLoading();

    void dismissLoading();

    /**
     * A failed request: code is the server's or ExceptionHandle's error code.
     */
    void dealNetError(int code, Throwable e);
}
