package com.cg.baseproject.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, so that all can be closed at once (log-out, token expiry, exit).
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static synchronized ActivityStackManager getActivityStackManager() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Forgets the activity (called when it is destroyed).
     */
    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void popAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
