/*
 * Starts a QR or barcode scan once camera permission is granted, and parses the scanned text into
 * a code for a given organization level. startScan launches CaptureActivity with a ZxingConfig
 * extra, and the scanner's result returns to the activity's onActivityResult under the request
 * code. The caller then passes that Intent to parseScanInfo. The singleton holds no state.
 */
package com.solvitec.hs.yzc.common.controler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.cg.baseproject.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 扫码
 */

public class ScanMgr {

    /**
     * Default request code used by the one-argument startScan.
     */
    public static final int REQUEST_CODE_SCAN = 600;

    private static ScanMgr mgr;

    private ScanMgr() {
    }

    public synchronized static ScanMgr getInstance() {

        if (mgr == null) {
            mgr = new ScanMgr();
        }

        return mgr;
    }

    public void startScan(FragmentActivity activity) {
        startScan(REQUEST_CODE_SCAN, activity);
    }

    public void startScan(int code, FragmentActivity activity) {

        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            ZxingConfig config = new ZxingConfig();
                            config.setPlayBeep(true);//是否播放扫描声音 默认为true
                            config.setShake(true);//是否震动  默认为true
                            config.setDecodeBarCode(true);//是否扫描条形码 默认为true

                            config.setReactColor(R.color.colorAccent);//设置扫描框四个角的颜色 默认为白色
                            config.setFrameLineColor(R.color.colorAccent);//设置扫描框边框颜色 默认无色
                            config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色 默认白色
                            config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描

                            // The whole config is passed as one extra under the key zxingConfig.
                            intent.putExtra("zxingConfig", config);
                            activity.startActivityForResult(intent, code);
                        } else {
                            ToastUtils.showShort("权限拒绝，无法使用手机摄像头扫码~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * @return 二维码中层级之后的编码，不匹配时返回空串
     */
    public String parseScanInfo(Context context, int orgLeve, Intent data) {
        // Accepts only text of the form level.code whose level equals orgLeve. With orgLeve 3,
        // 3.A001 gives A001; 4.A001 gives an empty string without a toast; 3.A.B has three parts
        // and gives an empty string with a toast.
        String scancode = "";
        if (data == null) {
            ToastUtils.showShort("请扫描正确的二维码~");
            return scancode;
        }

        String code = data.getStringExtra("codedContent");
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请扫描正确的二维码~");
            return scancode;
        }
        code = StringUtils.nullToEmpty(code);

        // Any text containing lowercase http anywhere is rejected before splitting.
        if (code.indexOf("http") > -1) {
            ToastUtils.showShort("请扫描正确的二维码~");
            return scancode;
        }
        // split drops trailing empty parts, so 3. yields one part and fails the length check
        // below.
        String[] splitStr = code.split("\\.");  // 以.分割

        if (splitStr != null && splitStr.length == 2) {         // 仅支持 层级.编码 格式
            String orgLeveStr = splitStr[0];
            // Levels are compared as strings, so orgLeve 3 does not match 03.
            if (StringUtils.equalsStr(orgLeveStr, String.valueOf(orgLeve))) {
               scancode = splitStr[1];
               return scancode;
            }
        } else {
            ToastUtils.showShort("请扫描正确的二维码~");
        }
        return scancode;
    }

    // 扫码错误提示
    public interface ScanResultState {

        /**
         * Integer result codes; as interface members each is implicitly public static final.
         */
        int Patrol = 529; // 巡更
        int EPass = 530; // 电子通行证

        int Not_Us = 1001;  // 非本平台的二维码得到的数据
        int Http = 1002;  // http类型的二维码得到的数据

        int Property_Manager = 527;
        int Visitor_Pass = 528;
    }
}
