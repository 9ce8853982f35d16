/*
 * Singleton cache manager that inherits clearCache and adds deleteImg, which removes the staged
 * upload images and their zip on an io thread and reports to the caller's subscriber on the main
 * thread.
 */
package com.solvitec.hs.yzc.common.controler;

import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Cache clearing (inherited clearCache) and removal of the upload staging files.
 */
public class CommonMgr extends BaseCacheMgr {
    private static CommonMgr mgr;

    private CommonMgr() {
    }

    /**
     * Synchronized so two threads calling it for the first time still share a single instance.
     */
    public synchronized static CommonMgr getInstance() {
        if (mgr == null) {
            mgr = new CommonMgr();
        }
        return mgr;
    }

    /**
     * Deletes the staged upload images and their zip on the io thread, then emits true.
     */
    public void deleteImg(CustomSubscriber<Boolean> subscriber) {
        // The deletion runs inside subscribe, so nothing is deleted until the subscription below,
        // and then it runs on the io scheduler.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                FileUtils.deleteFile(AppConfig.upLoadImgPath);
                FileUtils.deleteFile(AppConfig.upLoadImgZip);
                // The results of deleteFile are not checked, so true only signals that both calls
                // ran; an exception thrown here reaches the subscriber's onError instead.
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
