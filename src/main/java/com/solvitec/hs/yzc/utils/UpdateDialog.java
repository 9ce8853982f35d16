/*
 * Compares the version name reported in a Version with the installed app's version name and, if
 * they differ, asks the user to update. When the update is forced, a Material-style alert appears
 * whose positive button starts the APK download through VersionMgr and whose negative button ends
 * the process. Otherwise the activity's own dialog offers only the download action.
 */
package com.solvitec.hs.yzc.utils;

import android.content.DialogInterface;

import com.cg.baseproject.dialog.DialogUIUtils;
import com.cg.baseproject.dialog.listener.DialogUIListener;
import com.cg.baseproject.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.controler.VersionMgr;
import com.solvitec.hs.yzc.common.model.Version;

public class UpdateDialog {

    public static void checkUpdate(final BaseActivity activity, final Version version) {
        // This is an exact string inequality, not an ordering, so any difference triggers the
        // prompt, including a server version older than the installed one.
        if (!version.versionName.equals(QMUIPackageHelper.getAppVersion(activity))) {
            if (version.currentVersionUseFlag) {//强制更新
                DialogUIUtils.showMdAlert(activity, "更新提示",
                        StringUtils.nullToEmpty(version.versionContent), false, false, new DialogUIListener() {
                    @Override
                    public void onPositive() {
                        ToastUtils.showShort("开始下载~");
                        VersionMgr.downloadAPK(activity, version);
                    }

                    @Override
                    public void onNegative() {
                        // Declining a forced update ends the whole process with status 0, so the
                        // outdated build cannot keep running.
                        System.exit(0);
                    }
                }).show();
            } else {
                // In the optional path only a positive listener is given, so dismissing the dialog
                // just leaves the app running on the current version.
                activity.showDialog("更新提示", StringUtils.nullToEmpty(version.versionContent), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showShort("开始下载~");
                        VersionMgr.downloadAPK(activity, version);
                    }
                });
            }
        }
    }
}
