/*
 * Fetches the logged-in user's permission info for the stored project id on an IO thread, caches
 * it in UserPermisionMgr and hands it to the view on the main thread. requestData is the only
 * entry point; MyFragment calls it when its view is set up, on pull-to-refresh and when the
 * business changes.
 */
package com.solvitec.hs.yzc.app.main.fragment;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.controler.UserPermisionMgr;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.httpparam.ProjectIdParam;
import com.solvitec.hs.yzc.network.RequestBusiness;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class MyPresenter extends BasePresenter<IMyView> {

    public void requestData() {
        Observable.create(new ObservableOnSubscribe<UserPermisionInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UserPermisionInfo> emitter) throws Exception {
                // execute() blocks until the response arrives, which works here because
                // subscribeOn runs this body on Schedulers.io().
                Response<BaseResponse<UserPermisionInfo>> response = RequestBusiness.getInstance().getAPI().requestUserInfo1(new ProjectIdParam(UserMgr.getInstance().getProjectId())).execute();
                // The shared cache is overwritten only with non-null data, so a failed fetch
                // leaves earlier permission info in place for handlers that read UserPermisionMgr.
                if (response != null && response.body() != null && response.body().data != null) {
                    UserPermisionMgr.getInstance().setData(response.body().data);
                }
                emitter.onNext(response.body().data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<UserPermisionInfo>(new SubscriberOnNextListener<UserPermisionInfo>() {
                    @Override
                    public void onNext(UserPermisionInfo userInfo) {
                        // hasView drops the result if the view has detached while the request was
                        // running.
                        if (hasView()) {
                            getView().requestDataResult(userInfo);
                        }
                    }
                }));
    }

}
