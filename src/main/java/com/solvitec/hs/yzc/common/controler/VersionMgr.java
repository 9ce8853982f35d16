/*
 * Starts an APK download through MyIntentService and later installs the file. downloadAPK stores
 * the target path in the static apkPath, so installApk has a file to point at only after
 * downloadAPK has run in this process.
 */
package com.solvitec.hs.yzc.common.controler;

import android.content.Context;
import android.os.Environment;

import com.solvitec.hs.yzc.common.model.Version;
import com.solvitec.hs.yzc.updata.AppUpdateUtils;
import com.solvitec.hs.yzc.updata.MyIntentService;
import com.solvitec.hs.yzc.updata.UpdateManager;

import java.io.File;

public class VersionMgr {
    private static String apkPath;//新版本apk路径

    public static void installApk(Context context) {
        AppUpdateUtils.installApp(context, new File(apkPath));
    }

    /**
     * 开始下载更新
     */
    public static void downloadAPK(Context context, Version versionBean) {
        // A null version returns before the loading flag or the path is set.
        if (versionBean == null) {
            return;
        }
        UpdateManager.isLoading = true;

        String sdPath = Environment.getExternalStorageDirectory() + "/Pictures/";

        apkPath = sdPath + "yunwuguan.apk";
        MyIntentService.startUpdateService(context, versionBean.versionDownLoadUrl, apkPath);
    }
}
