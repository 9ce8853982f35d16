/*
 * Sends a password change to the server and reports the outcome to the attached view. submitData
 * wraps both passwords in a ChangePWParam, builds the changePW call through RequestBusiness and
 * subscribes with a ProgressSubscriber that receives the context. onNext reports success, and
 * onError forwards the code and exception to the view's network-error handler.
 */
package com.solvitec.hs.yzc.app.main.changepassword;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.network.RequestBusiness;

public class ChangePassWordPresenter extends BasePresenter<IChangePassWordView> {

    public void submitData(Context context, String oldPassword, String newPassword) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().changePW(new ChangePWParam(oldPassword, newPassword)), new ProgressSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // The view may have detached while the request was in flight, so it is only called
                // when still attached.
                if (hasView()) {
                    getView().submitDataResult(true);
                }
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                // The listener's default error handling runs first, then the view gets the same
                // code and exception.
                super.onError(errorCode, e);
                if (hasView()) {
                    getView().dealNetError(errorCode, e);
                }
            }
        },context));
    }
}
