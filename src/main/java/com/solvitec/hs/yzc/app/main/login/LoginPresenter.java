/*
 * Drives the login screen's network calls: password login, image and SMS verification codes, the
 * business list for a phone number, and an app version check. Each method sends one API request
 * through the shared RequestBusiness singleton and passes the reply to the attached ILoginView
 * through a subscriber listener. Callers get results only through view callbacks, never through
 * return values. A successful password login also writes the session into the UserMgr singleton,
 * which later screens read.
 */
package com.solvitec.hs.yzc.app.main.login;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.model.Version;
import com.solvitec.hs.yzc.network.RequestBusiness;

public class LoginPresenter extends BasePresenter<ILoginView> {


    /**
     * 账号登录
     *
     * @param context
     */
    public void accountLogin(Context context, LoginParam param) {
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI()
                        .login(param)
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfo>() {
                            @Override
                            public void onNext(UserInfo userInfo) {
                                // A fresh UserInfo is stored rather than the response object. Only
                                // the token comes from the server; the enterprise code, login name
                                // and password are copied from the request parameters the user
                                // typed.
                                UserInfo user = new UserInfo();
                                user.token = userInfo.token;
                                user.entCode = param.businessCode;
                                user.loginName = param.loginName;
                                user.password = param.password;

                                // The session is saved and the login flag set before the hasView
                                // check. Login state therefore persists even if the view was
                                // detached while the request ran; only the UI callback is skipped.
                                UserMgr.getInstance().setUserInfo(user);
                                UserMgr.getInstance().setIsLogin(true);
                                if (hasView())
                                    getView().accountLoginResult();
                            }

                            @Override
                            public void onError(int code, Throwable e) {
                                super.onError(code, e);
                            }
                        }, context));
    }


    /**
     * 获取登录图片
     *
     * @param context
     */
    public void getImageCode(Context context) {
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI()
                        .getLoginImageCode()
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<LoginCodeEntity>() {
                            @Override
                            public void onNext(LoginCodeEntity codeEntity) {
                                // The first argument true marks a successful fetch; getSmsCode
                                // reuses this callback with false and null to ask for an image
                                // code.
                                if (hasView())
                                    getView().getImageCodeResult(true, codeEntity);
                            }

                            @Override
                            public void onError(int code, Throwable e) {
                                super.onError(code, e);
                            }
                        }, context));
    }

    /**
     * 获取登录短信验证码
     */
    public void getSmsCode(Context context, GetSmsParam param) {
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI()
                        .getLoginSmsCode(param)
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<LoginCodeEntity>() {
                            @Override
                            public void onNext(LoginCodeEntity o) {
                                if (hasView())
                                    getView().getSmsCodeResult(o);
                            }

                            @Override
                            public void onError(int code, Throwable e) {
                                // All error handling here, including the default handling, runs
                                // only while a view is attached; with no view the error is dropped
                                // silently.
                                if (hasView()) {
                                    // When the server answers with this code, the view is first
                                    // told to show an image verification step, and then super
                                    // handles the error as usual.
                                    if (code == 1036716) {//需要图片验证码
                                        getView().getImageCodeResult(false, null);
                                    }
                                    super.onError(code, e);
                                }
                            }
                        }, context));
    }

    /**
     * 通过手机号码获取业主集合
     *
     * @param context
     */
    public void getBusinessList(Context context, GetBusinessParam param) {
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI()
                        .getLoginBusiness(param)
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<LoginBusinessEntity>() {
                            @Override
                            public void onNext(LoginBusinessEntity businessEntity) {
                                if (hasView())
                                    getView().getBusinessListResult(businessEntity);
                            }

                            @Override
                            public void onError(int code, Throwable e) {
                                super.onError(code, e);
                            }
                        }, context));
    }

    public void checkVersion(Context context) {
        // The installed app version, read from the package, is sent so the server can decide what
        // Version to return.
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI()
                        .getVersion(QMUIPackageHelper.getAppVersion(context))
                        , new CustomSubscriber<>(new SubscriberOnNextListener<Version>() {
                            @Override
                            public void onNext(Version version) {
                                if (hasView()) {
                                    getView().checkVersionResult(version);
                                }
                            }
                        }));
    }

}
