/*
 * Helpers that open each screen of the measurement flow. Each one builds an explicit Intent for
 * the target activity, attaches its inputs as extras under string keys, and starts it from the
 * given context. The receiving screens must read the extras under the same key names, and several
 * jumps share the key record_info for the record they pass. Every method wraps its work in a try
 * block that catches any Exception and drops it, so a failed jump leaves the caller where it is
 * with no feedback. The Bluetooth connection screen is the only one started after a delay rather
 * than at once.
 */
package com.solvitec.hs.yzc.app.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.connect.MeasureConnectActivity;
import com.solvitec.hs.yzc.app.measure.detail.MeasureDetailActivity;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.app.measure.detail.oncemeasure.MeasureOnceActivity;
import com.solvitec.hs.yzc.app.measure.housetype.MeasureHouseTypeActivity;
import com.solvitec.hs.yzc.app.measure.list.MeasureListActivity;
import com.solvitec.hs.yzc.app.measure.notifyrectify.NotifyRectifyActivity;
import com.solvitec.hs.yzc.app.measure.rectify.MeasureRectifyActivity;
import com.solvitec.hs.yzc.app.measure.selectcheckitem.MeasureSelectCheckItemActivity;
import com.solvitec.hs.yzc.app.measure.selectcompany.MeasureSelectCompanyActivity;

import java.io.Serializable;
import java.util.List;

public class MeasureJumpUtils {
    /**
     * 跳转验收列表页
     * @param context
     */
    public static void jumpToMeasureListActivity(final Context context) {
        try {
            // Only the target class is set; the list screen receives no extras.
            context.startActivity(new Intent(context, MeasureListActivity.class));
        } catch (Exception e) {
        }
    }

    /**
     * 跳转验收详情页
     * @param context
     * @param recordsTab
     */
    public static void jumpToMeasureDetailActivity(final Context context, final MeasureJumpDetailBean recordsTab) {
        try {
            Intent intent = new Intent(context, MeasureDetailActivity.class);
            // Stored under record_info, the key the notify, rectify and once-measure jumps also
            // use, though here the value is a MeasureJumpDetailBean rather than a
            // MeasureRecordsTab.
            intent.putExtra("record_info", recordsTab);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转验收点选查询页
     * @param context
     * @param busProjectParaId
     * @param checkitem_info
     */
    public static void jumpToMeasureSelectCheckItemActivity(final Context context, final int busProjectParaId, final int checkitem_info) {
        try {
            Intent intent = new Intent(context, MeasureSelectCheckItemActivity.class);
            // Both ids go in as int extras, so the receiver must read them as ints under these
            // exact keys.
            intent.putExtra("busProjectParaId", busProjectParaId);
            intent.putExtra("checkitem_info", checkitem_info);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转责任单位页
     * @param context
     */
    public static void jumpToMeasureSelectCompanyActivity(final Context context) {
        try {
            context.startActivity(new Intent(context, MeasureSelectCompanyActivity.class));
        } catch (Exception e) {
        }
    }

    /**
     * 跳户型图页
     * @param context
     * @param operate
     * @param houseTypeUrl
     * @param parentsId
     * @param position
     * @param amAreaValueInfo
     */
    public static void jumpToMeasureHouseTypeActivity(final Context context, final int operate, final String houseTypeUrl, final int parentsId, final int position, final AmAreaValueInfo amAreaValueInfo) {
        // Single-value variant: besides the operate code and image URL it carries one
        // AmAreaValueInfo and the two int values parentsId and position, whereas the overload
        // below sends the whole area list.
        try {
            Intent intent = new Intent(context, MeasureHouseTypeActivity.class);
            intent.putExtra("house_type_operate", operate);
            intent.putExtra("house_type", houseTypeUrl);
            intent.putExtra("parentsId", parentsId);
            intent.putExtra("position", position);
            intent.putExtra("amAreaValueInfo", amAreaValueInfo);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转户型图页
     * @param context
     * @param operate
     * @param houseTypeUrl
     * @param pointInfoList
     */
    public static void jumpToMeasureHouseTypeActivity(final Context context, final int operate, final String houseTypeUrl, final List<AmAreaInfo> pointInfoList) {
        // List variant: sends every area under pointList instead of a single value.
        try {
            Intent intent = new Intent(context, MeasureHouseTypeActivity.class);
            intent.putExtra("house_type_operate", operate);
            intent.putExtra("house_type", houseTypeUrl);
            // The cast does not convert anything. If the runtime list class does not implement
            // Serializable, it throws ClassCastException, the catch swallows it, and no screen
            // opens.
            intent.putExtra("pointList", (Serializable) pointInfoList);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳通知限期整改页
     * @param context
     * @param recordsTab
     */
    public static void jumpToNotifyRectifyActivity(final Context context, final MeasureRecordsTab recordsTab) {
        try {
            Intent intent = new Intent(context, NotifyRectifyActivity.class);
            intent.putExtra("record_info", recordsTab);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转整改复测页
     * @param context
     * @param recordsTab
     */
    public static void jumpToMeasureRectifyActivity(final Context context, final MeasureRecordsTab recordsTab) {
        try {
            Intent intent = new Intent(context, MeasureRectifyActivity.class);
            intent.putExtra("record_info", recordsTab);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转复方正验收页
     * @param context
     * @param recordsTab
     * @param houseTypeUrl
     */
    public static void jumpToMeasureOnceActivity(final Context context, final MeasureRecordsTab recordsTab, final String houseTypeUrl) {
        try {
            Intent intent = new Intent(context, MeasureOnceActivity.class);
            // The house type image URL travels under houseTypeUrl alongside the record.
            intent.putExtra("record_info", recordsTab);
            intent.putExtra("houseTypeUrl", houseTypeUrl);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转蓝牙连接页
     * @param context
     */
    public static void jumpToMeasureConnectActivity(final Context context, final boolean isSpecial) {
        try {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one; without one the constructor throws and the catch drops the
            // jump. The intent is final so the delayed Runnable can capture it.
            final Intent intent = new Intent(context, MeasureConnectActivity.class);
            intent.putExtra("isSpecial", isSpecial);
            // 延迟100毫秒后再跳转
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs about 100 ms later on the Handler's thread, outside the
                    // surrounding try, so an exception from startActivity here is not caught by
                    // it.
                    context.startActivity(intent);
                }
            }, 100);
        } catch (Exception e) {
        }
    }
}
