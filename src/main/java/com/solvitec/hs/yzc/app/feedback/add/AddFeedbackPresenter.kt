package com.solvitec.hs.yzc.app.feedback.add

import android.content.Context

import com.cg.baseproject.interfaces.SubscriberOnNextListener
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber
import com.cg.baseproject.utils.FileUtils
import com.solvitec.hs.yzc.base.BasePresenter
import com.solvitec.hs.yzc.common.model.HttpEntity_UploadResource
import com.solvitec.hs.yzc.network.FileTransMgr
import com.solvitec.hs.yzc.network.RequestBusiness

class AddFeedbackPresenter : BasePresenter<IAddFeedbackView>() {

    /**
     * Screenshots are uploaded first, then the feedback is posted; the post is sent whether or not
     * the upload succeeded.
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
                        // On success the local paths are rewritten using the returned tmpPath; on
                        // failure or null data the original paths are sent unchanged.
                        param.attachmentList = FileUtils.dealHttpPath(httpEntity_uploadResource.data.tmpPath, param.attachmentList)

                    }
                }

                uploadJson(context, param)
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
