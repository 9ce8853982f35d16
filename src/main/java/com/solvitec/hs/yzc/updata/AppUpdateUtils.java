/*
 * Asks the system to open a downloaded APK file with the package installer.
 */
package com.solvitec.hs.yzc.updata;

import android.content.Context;
import android.content.Intent;

import com.cg.baseproject.utils.FileUtils;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public final class AppUpdateUtils {

    private AppUpdateUtils() {
    }

    public static void installApp(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtils.getUriForFile(context, apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets it open
        // the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
