package com.cg.baseproject;

import android.app.Application;
import android.content.Context;

/**
 * Application base class: keeps the application context for code that has none of its own
 * (SharedPreferencesUtils, toasts, ...). The app's Application extends it.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
