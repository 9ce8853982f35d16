/*
 * Runs the two network calls of the feedback detail screen through RequestBusiness: fetching the
 * detail and marking the feedback finished. Each call wraps its callback in a ProgressSubscriber
 * built with the caller's context and forwards success or error to the attached
 * IFeedbackDetailView.
 */
package com.solvitec.hs.yzc.app.feedback.detail

import android.content.Context

import com.cg.baseproject.interfaces.SubscriberOnNextListener
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber
import com.solvitec.hs.yzc.base.BasePresenter
import com.solvitec.hs.yzc.network.RequestBusiness

class FeedbackDetailPresenter : BasePresenter<IFeedbackDetailView>() {

    /**
     * 获取相关数据
     * @param listId
     */
    fun requestData(context: Context, listId: Int) {
        // The result, possibly null, is passed to the view unchanged; the view treats null as
        // nothing to show.
        RequestBusiness.getInstance().toSubscribe(
            RequestBusiness.getInstance().api.getFeedBackDetail(listId),
            ProgressSubscriber(object : SubscriberOnNextListener<FeedbackDetailEntity?>() {
                override fun onNext(info: FeedbackDetailEntity?) {
                    // Callbacks forward only while hasView() is true, because the response can
                    // arrive after the screen is gone.
                    if (hasView())
                        view!!.requestDetailResult(info)
                }

                // Both requests report failures through dealNetError with the error code and
                // throwable.
                override fun onError(code: Int, e: Throwable) {
                    if (hasView())
                        view!!.dealNetError(code, e)
                }

            }, context)
        )
    }

    /**
     * The response body is ignored; only success matters, and it triggers finishFeedBackResult.
     */
    fun finishFeedBack(context: Context, listId: Int) {
        RequestBusiness.getInstance().toSubscribe(
            RequestBusiness.getInstance().api.finishFeedBack(listId),
            ProgressSubscriber(object : SubscriberOnNextListener<Any?>() {
                override fun onNext(info: Any?) {
                    if (hasView())
                        view!!.finishFeedBackResult()
                }

                override fun onError(code: Int, e: Throwable) {
                    if (hasView())
                        view!!.dealNetError(code, e)
                }

            }, context)
        )
    }
}
