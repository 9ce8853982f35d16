/*
 * Loads the stored MeasureDeviceTab records through MeasureMgr and passes them to the attached
 * view, which starts the Bluetooth scan with them.
 */
package com.solvitec.hs.yzc.app.measure.connect;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.base.BasePresenter;

import java.util.List;

public class MeasureConnectPresenter extends BasePresenter<IMeasureConnectView>{

    public void requestData(Context context) {
        MeasureMgr.getInstance().getList(MeasureDeviceTab.class, new CustomSubscriber<List<MeasureDeviceTab>>(new SubscriberOnNextListener<List<MeasureDeviceTab>>() {
            @Override
            public void onNext(List<MeasureDeviceTab> list) {
                // Skips delivery when the view was detached before the load finished, for example
                // after the screen closed.
                if (hasView()) {
                    getView().requestDataResult(list);
                }
            }
        }));
    }

}
