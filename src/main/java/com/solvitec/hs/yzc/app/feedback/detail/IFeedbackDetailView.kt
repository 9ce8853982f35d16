/*
 * Callbacks through which FeedbackDetailPresenter hands request results back to the detail screen.
 */
package com.solvitec.hs.yzc.app.feedback.detail

import com.cg.baseproject.base.BaseView

interface IFeedbackDetailView : BaseView {

    /**
     * 请求反馈信息结果
     */
    fun requestDetailResult(info: FeedbackDetailEntity?)

    /**
     * 完结反馈
     */
    fun finishFeedBackResult()
}
