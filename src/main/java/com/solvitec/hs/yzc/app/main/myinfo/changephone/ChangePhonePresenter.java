/*
 * Sends the two phone-change requests through RequestBusiness, each wrapped in a
 * ProgressSubscriber built with the caller's Context, and reports success to the attached
 * IChangePhoneView. Responses are dropped once the view has detached, because hasView is checked
 * before each callback.
 */
package com.solvitec.hs.yzc.app.main.myinfo.changephone;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.app.main.login.LoginCodeEntity;
import com.solvitec.hs.yzc.app.main.myinfo.MyInfoParam;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.network.RequestBusiness;

public class ChangePhonePresenter extends BasePresenter<IChangePhoneView> {
    /**
     * 提交信息
     */
    public void submitData(Context context, MyInfoParam param) {
        // Posts the new number and the SMS code; the empty onError adds no handling of its own, so
        // only onNext, via submitResult, moves the screen on.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().changeMobile(param),
                new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onError(int code, Throwable e) {

                    }

                    @Override
                    public void onNext(Object result) {
                        if (hasView()) {
                            getView().submitResult();
                        }
                    }
                }, context)
        );
    }

    public void getSmsCode(Context context, String phone) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getChangePhoneCode(phone),
                new ProgressSubscriber<>(new SubscriberOnNextListener<LoginCodeEntity>() {
                    @Override
                    public void onError(int code, Throwable e) {
                        // Error handling is left to the inherited onError.
                        super.onError(code, e);
                    }

                    @Override
                    public void onNext(LoginCodeEntity result) {
                        // The returned LoginCodeEntity is not read, and any successful response
                        // counts as sent.
                        if (hasView()) {
                            getView().getSmsCodeResult();
                        }
                    }
                }, context)
        );
    }
}
