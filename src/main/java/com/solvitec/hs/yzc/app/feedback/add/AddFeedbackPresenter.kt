package com.solvitec.hs.yzc.app.feedback.add

import android.content.Context

import com.cg.baseproject.interfaces.SubscriberOnNextListener
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber
import com.cg.baseproject.utils.FileUtils
import com.solvitec.hs.yzc.base.BasePresenter
import com.solvitec.hs.yzc.common.model.HttpEntity_UploadResource
import com.solvitec.hs.yzc.network.FileTransMgr
import com.solvitec.hs.yzc.network.RequestBusiness
import com.solvitec.hs.yzc.utils.ToastUtils

class AddFeedbackPresenter : BasePresenter<IAddFeedbackView>() {

    /**
     * Screenshots are uploaded first, then the feedback is posted; after a failed upload nothing is
     * posted.
     */
    fun addFeedBack(context: Context, param: AddFeedbackParam) {

        //先上传图片
        FileTransMgr.uploadZip(param.attachmentList, object : FileTransMgr.UpLoadCompleteListenner {
            override fun onProgress(total: Int) {

            }

            override fun onComplecte(result: Boolean, msg: String?, httpEntity_uploadResource: HttpEntity_UploadResource?) {
                if (result) {
                    //图片上传成功
                    if (httpEntity_uploadResource?.data != null) {
                        // The local paths are rewritten using the returned tmpPath; with null data
                        // the original paths are sent unchanged.
                        param.attachmentList = FileUtils.dealHttpPath(httpEntity_uploadResource.data.tmpPath, param.attachmentList)

                    }
                    uploadJson(context, param)
                } else {
                    // A failed upload posts nothing, so the phone's file paths never reach the
                    // server; the screen stays open to send again.
                    ToastUtils.showShort("提交失败")
                }
            }
        }, context)
    }

    private fun uploadJson(context: Context, param: AddFeedbackParam) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().api.addFeedBack(param), ProgressSubscriber<AddFeedbackEntity>(object : SubscriberOnNextListener<AddFeedbackEntity>() {
            override fun onNext(t: AddFeedbackEntity) {
                // The view may already be detached when the reply arrives; the null-safe call then
                // drops the result.
                view?.addFeedBackResult(t)
            }
        }, context))
    }
}
