// Stand-in for the com.umeng.message push library (not served by any registry): plays the push service. register hands out
// this install's device token (made once, kept in the app's preferences); a test or run delivers
// a notification tap with clickNotification, which reaches the registered click handler.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        // one agent per Application (a new one under a new Application, e.g. in the next test)
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /** Counts an app start for the service's statistics, which the stand-in does not keep. */
    public void onAppStart() {
    }

    /** Answers at once with the device token. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** The user taps a notification whose payload is custom; false when no handler is set. */
    public boolean clickNotification(String custom) {
        if (clickHandler == null) {
            return false;
        }
        clickHandler.dealWithCustomAction(context, new UMessage(custom));
        return true;
    }
}
