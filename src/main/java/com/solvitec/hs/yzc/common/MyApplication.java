package com.solvitec.hs.yzc.common;

import android.util.Log;

import com.cg.baseproject.BaseApplication;
import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.model.AppConfig;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.app.measure.connect.BleConnectUtils;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: configuration, database and push registration at start, and the state that
 * screens share (Bluetooth measuring device, open feedback).
 */
public class MyApplication extends BaseApplication {
    private static final String TAG = "MyApplication";

    /**
     * Device token of the push service; MainActivity sends it to the server.
     */
    public String umToken;
    /**
     * The connected Bluetooth measuring device, or null.
     */
    public static MeasureDeviceTab BTDevice;
    public static boolean isBTConnected;
    /**
     * True while a feedback screen is open, so a shake does not open another one.
     */
    public static boolean isInFeedBack;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(getFilesDir().getAbsolutePath());
        LitePal.initialize(this);

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                umToken = deviceToken;
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "push register failed: " + errCode + " " + errDesc);
            }
        });
        // A tapped notification is routed by MainActivity.
        pushAgent.setNotificationClickHandler((context, msg) ->
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.NOTIFICATION_JUMP, msg)));
    }

    /**
     * Ruler readings are passed to the screens only over a fully set-up connection.
     */
    public static boolean isIsCanBTTransData() {
        return isBTConnected;
    }

    /**
     * On log-out: releases the Bluetooth measuring devices.
     */
    public void exitApp() {
        BleConnectUtils.getInstance().disconnectAll();
    }
}
