/*
 * Requests the feedback list through RequestBusiness, wrapped in a ProgressSubscriber tied to the
 * given Context. Each successful result goes to the attached view's getQuestionListSuccess.
 */
package com.solvitec.hs.yzc.app.feedback.list

import android.content.Context

import com.cg.baseproject.interfaces.SubscriberOnNextListener
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber
import com.solvitec.hs.yzc.base.BasePresenter
import com.solvitec.hs.yzc.network.RequestBusiness

class FeedbackListPresenter: BasePresenter<IFeedbackListView>() {

    fun getQuestionList(context: Context, param: FeedbackListParam) {
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().api.getFeedBackList(param),
                ProgressSubscriber<FeedbackListEntity>(object: SubscriberOnNextListener<FeedbackListEntity>() {
                    // Only onNext is overridden here.
                    override fun onNext(t: FeedbackListEntity) {
                        // A view that is no longer attached is null, and the result is dropped.
                        view?.getQuestionListSuccess(t)
                    }
                }, context))
    }

}
