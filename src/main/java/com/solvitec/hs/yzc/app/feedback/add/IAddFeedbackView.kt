/*
 * The presenter calls back here after the feedback post succeeds.
 */
package com.solvitec.hs.yzc.app.feedback.add

import com.cg.baseproject.base.BaseView

interface IAddFeedbackView : BaseView {
    fun addFeedBackResult(data: AddFeedbackEntity?)
}
