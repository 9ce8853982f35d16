/*
 * Presenter that sends the two network calls for the project screen through RequestBusiness. Each
 * call is wrapped in a ProgressSubscriber tied to the given context. Results reach the view only
 * while hasView reports one attached, so a closed screen gets no callbacks. requestData loads the
 * organization and project tree; saveProject sends the chosen project id and, on success, tells
 * the view to apply the switch locally.
 */
package com.solvitec.hs.yzc.app.myproject;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.app.myproject.modle.MyProejctEnt;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.network.RequestBusiness;

public class MyProjectPresenter extends BasePresenter<IMyProjectView> {

    public void requestData(Context context) {
        ProgressSubscriber subscriber =
                new ProgressSubscriber(new SubscriberOnNextListener<MyProejctEnt>() {
                    @Override
                    public void onNext(MyProejctEnt ent) {
                        //数据请求后返回的ent
                        if (hasView()) {
                            // The entity may be null; requestProjectResult ignores that case.
                            getView().requestProjectResult(ent);
                        }
                    }
                    @Override
                    public void onError(int errCode, Throwable e) {
                        // Base error handling runs first; the view then gets the error code and
                        // exception to show a network error.
                        super.onError(errCode, e);
                        if (hasView()) {
                            getView().dealNetError(errCode, e);
                        }
                    }
                }, context);
        RequestBusiness.getInstance().toSubscribe(RequestBusiness
                .getInstance().getAPI().getProjectInfo(), subscriber);
    }

    /**
     * 保存用户切换的项目id
     *
     * @param projectId
     */
    public void saveProject(Context context, int projectId) {
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object object) {
                if (hasView()) {
                    getView().saveProjectResult();
                }
            }
            @Override
            public void onError(int errCode, Throwable e) {
                // Only base handling happens here. The view is not told, so on failure the screen
                // stays open and the stored project is unchanged.
                super.onError(errCode, e);
            }
        }, context);

        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().saveProject(projectId), subscriber);
    }
}
