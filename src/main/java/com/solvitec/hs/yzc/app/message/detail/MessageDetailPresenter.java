/*
 * Fetches one message's detail over the network and reports back to the screen. getDetail passes
 * the id to the API's getMessageDetail call and subscribes through RequestBusiness with a
 * ProgressSubscriber tied to the given context. A successful entity goes to getDetailResult, and a
 * failure goes with its error type to the view's dealNetError. Both are skipped once the view is
 * detached.
 */
package com.solvitec.hs.yzc.app.message.detail;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.network.RequestBusiness;

public class MessageDetailPresenter extends BasePresenter<IMessageDetailView> {
    public void getDetail(Context context, String msgId) {
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().getMessageDetail(msgId),
                new ProgressSubscriber<>(new SubscriberOnNextListener<MessageDetailEntity>() {


                    @Override
                    public void onNext(MessageDetailEntity entity) {
                        if (hasView()) {
                            getView().getDetailResult(entity);
                        }
                    }

                    @Override
                    public void onError(int type, Throwable e) {
                        if (hasView()) {
                            getView().dealNetError(type, e);
                        }
                    }
                }, context));
    }

}
