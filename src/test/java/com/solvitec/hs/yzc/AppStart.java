package com.solvitec.hs.yzc;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (`mvn -q test -Dtest=AppStart`): the host's part only. Robolectric has created the
 * application named in the manifest; the local server runs (see AppTest). This launches the
 * manifest's launcher activity and prints what each screen shows as the app moves on by itself.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName() + ", server: " + server.url());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dialog shown = null;
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            System.out.println("== screen: " + type.getSimpleName() + " (" + activity.getTitle() + ")");
            System.out.print(texts(activity.getWindow().getDecorView()));
            // the app moves on by itself, or waits for the user
            for (int second = 0; second < 5; second++) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    System.out.println("== dialog:");
                    System.out.print(texts(dialog.getWindow().getDecorView()));
                }
                intent = shadowOf(app).getNextStartedActivity();
                if (intent != null) {
                    break;
                }
                idle(1000);
            }
        }
        System.out.println("== waiting for the user");
    }
}
