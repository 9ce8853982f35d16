package com.solvitec.hs.yzc.app.main.myinfo.changeheadimage;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.main.myinfo.InfoResultEntity;
import com.solvitec.hs.yzc.app.main.myinfo.MyInfoParam;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.model.HttpEntity_UploadResource;
import com.solvitec.hs.yzc.network.FileTransMgr;
import com.solvitec.hs.yzc.network.RequestBusiness;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeHeadImagePresenter extends BasePresenter<IChangeHeadImageView> {
    /**
     * When headImage holds a local path, the file is uploaded first and the path is replaced by
     * the server path. The profile is then saved; a failed upload saves nothing. With an empty path the profile is saved
     * directly.
     */
    public void saveHeadImage(final Context context,final MyInfoParam param){
        if (StringUtils.isNotEmpty(param.headImage)){
            final List<String> tmpList = new ArrayList<>();
            tmpList.add(param.headImage);
            FileTransMgr.uploadZip(tmpList, new FileTransMgr.UpLoadCompleteListenner() {
                @Override
                public void onProgress(int curProgress) {}

                @Override
                public void onComplecte(boolean success, String uuids, HttpEntity_UploadResource httpEntity_uploadResource) {
                    // After a failed upload nothing is saved, so the profile never gets the local
                    // path.
                    if(success && httpEntity_uploadResource != null){
                        // tmpList holds a single path, so get(0) is the only result.
                        param.headImage = (String) FileUtils.dealHttpPath(httpEntity_uploadResource.data.tmpPath,tmpList).get(0);
                        uploadJson(context,param);
                    }else {
                        ToastUtils.showShort("修改失败");
                    }
                }
            }, context);
        }else {
            uploadJson(context,param);
        }
    }

    public void uploadJson(Context context, MyInfoParam param){
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().saveMyInfo(param), new ProgressSubscriber<InfoResultEntity>(new SubscriberOnNextListener<InfoResultEntity>() {
            // Errors are not passed on, so submitResult is not called on failure.
            @Override
            public void onError(int code, Throwable e) {

            }

            @Override
            public void onNext(InfoResultEntity result) {
                // The view may be gone by the time the response arrives.
                if (hasView()) {
                    getView().submitResult(result);
                }
            }
        },context));
    }
}
