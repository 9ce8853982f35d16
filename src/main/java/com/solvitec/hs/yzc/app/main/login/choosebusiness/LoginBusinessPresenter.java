/*
 * Sends the mobile login for a chosen business. On success it saves a new session in UserMgr and
 * tells the view, which moves on to the main screen.
 */
package com.solvitec.hs.yzc.app.main.login.choosebusiness;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.network.RequestBusiness;

public class LoginBusinessPresenter extends BasePresenter<ILoginBusinessView> {


    /**
     * 手机登录
     *
     * @param context
     * @param param
     */
    public void mobileLogin(Context context, final MobileLoginParam param, final int busBusinessId) {
        RequestBusiness.getInstance()
                .toSubscribe(RequestBusiness.getInstance().getAPI()
                        .mobileLogin(param)
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfo>() {
                            @Override
                            public void onNext(UserInfo userInfo) {
                                // Unlike password login, the session is stored only while a view
                                // is attached; if the screen is gone, the token is not stored.
                                if (hasView()) {
                                    // The stored session holds just the returned token and the
                                    // business id from the tapped row; the mobile number and
                                    // business code are not kept.
                                    UserInfo user = new UserInfo();
                                    user.token = userInfo.token;
                                    user.busBusinessId = busBusinessId;

                                    UserMgr.getInstance().setUserInfo(user);
                                    UserMgr.getInstance().setIsLogin(true);
                                    getView().mobileLoginResult();
                                }
                            }

                            @Override
                            public void onError(int code, Throwable e) {
                                // Failures go to SubscriberOnNextListener's default handling; the
                                // view gets no callback.
                                super.onError(code, e);
                            }
                        }, context));
    }

}
