/*
 * Wraps the fetch and save feedback-setting API calls. Each call is subscribed through
 * RequestBusiness with a ProgressSubscriber bound to the given context. Results are forwarded to
 * the attached view.
 */
package com.solvitec.hs.yzc.app.feedback.setting

import android.content.Context

import com.cg.baseproject.interfaces.SubscriberOnNextListener
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber
import com.solvitec.hs.yzc.base.BasePresenter
import com.solvitec.hs.yzc.network.RequestBusiness

class FeedbackSettingPresenter : BasePresenter<IFeedbackSettingView>() {

    fun getSetting(context: Context) {
        RequestBusiness.getInstance().toSubscribe(
            RequestBusiness.getInstance().api.getFeedBackSetting(),
            ProgressSubscriber(object : SubscriberOnNextListener<FeedbackSettingEntity>() {
                override fun onNext(t: FeedbackSettingEntity?) {
                    // If no view is attached the result is dropped; a null entity is passed on
                    // unchanged.
                    view?.getSettingResult(t)
                }
            }, context)
        )
    }

    fun saveSetting(context: Context, param: FeedbackSettingParam) {
        RequestBusiness.getInstance().toSubscribe(
            RequestBusiness.getInstance().api.saveFeedBackSetting(param),
            ProgressSubscriber(object : SubscriberOnNextListener<Any>() {
                override fun onNext(t: Any?) {
                    // The response value is discarded; the view is only told that onNext arrived.
                    view?.saveSettingResult()
                }
            }, context)
        )
    }
}
