package com.solvitec.hs.yzc.network;

import com.cg.baseproject.request.retrofit.RetrofitRequestManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Gateway to the app's server: the API, and requests run on the io thread with results on the
 * main thread.
 */
public class RequestBusiness {
    private static RequestBusiness instance;

    private RequestBusiness() {
    }

    public static synchronized RequestBusiness getInstance() {
        if (instance == null) {
            instance = new RequestBusiness();
        }
        return instance;
    }

    /**
     * Built on the client of the current server address (AppConfig.Network_Url).
     */
    public RequestApiInterface getAPI() {
        return RetrofitRequestManager.getInstance().getRetrofit(false).create(RequestApiInterface.class);
    }

    public <T> void toSubscribe(Observable<T> observable, Observer<? super T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Nothing to do: every request reads the current token (RetrofitRequestManager).
     */
    public void refreshToken() {
    }
}
