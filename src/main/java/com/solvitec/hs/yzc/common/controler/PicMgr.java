/*
 * Opens a full-screen image viewer, and launches image picking or capture after a runtime
 * permission check. The singleton keeps no state between calls. takePic asks for storage write and
 * camera access, then opens the Matisse picker, whose result returns to the activity under the
 * caller's code. takePicNew asks for storage read/write and camera access, then starts
 * CameraActivity with its options as extras under REQUEST_CODE_FINSH. A denial in either method
 * shows a toast and launches nothing.
 */
package com.solvitec.hs.yzc.common.controler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.cg.baseproject.view.pictureviewer.ImagePagerActivity;
import com.cg.baseproject.view.pictureviewer.PictureConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.common.GifSizeFilter;
import com.solvitec.hs.yzc.common.Glide4Engine;
import com.solvitec.hs.yzc.common.activity.CameraActivity;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 图片选择与预览管理器
 *
 */

public class PicMgr {
    private static PicMgr userManager ;

    public static final String IS_PIC ="is_pic";
    /**
     * Request code that takePicNew uses for CameraActivity, whatever serviceCode is passed.
     */
    public static final int REQUEST_CODE_FINSH = 10000;

    public static final int REQUEST_CODE_CHOOSE = 10000;
    public static final int REQUEST_CODE_DOODLE = 10001;

    private PicMgr() {
    }

    public synchronized static PicMgr getInstance() {

        if (userManager == null) {
            userManager = new PicMgr();
        }

        return  userManager;
    }

    /**
     * Builds a viewer config and starts ImagePagerActivity. An index at or past the end of picList
     * falls back to the first image, so position 5 with 3 pictures opens picture 0.
     */
    public void showBigImage(Context context, int picPosition, List<String> picList) {
        PictureConfig config = new PictureConfig.Builder()
                .setListData(picList)   //图片集合
                .setPosition(picPosition >= picList.size() ? 0 : picPosition)   //位置
                .setDownloadPath("pictureviewer")    //设置下载地址
                .setIsShowNumber(true)//设置是否显示数字下标
                .needDownload(true)    //是否显示下载按钮
                .setPlacrHolder(R.mipmap.loading_img_small)    //占位符图片（加载完成前显示）
                .build();

        ImagePagerActivity.startActivity(context, config);
    }

    /**
     * maxNumber caps how many items may be selected. resultCode becomes the picker's request code,
     * so it is the code the caller's onActivityResult receives.
     */
    public void takePic(FragmentActivity activity, int maxNumber, int resultCode){
        RxPermissions rxPermissions = new RxPermissions(activity);
        // request emits one combined Boolean that is true only when both permissions are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Matisse.from((Activity) activity)
                                    .choose(MimeType.ofAll())
                                    .capture(true)
                                    .countable(true)
                                    .maxSelectable(maxNumber)
                                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                                    .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.px300))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .captureStrategy(new CaptureStrategy(true,"com.solvitec.hs.yzc.FileProvider"))
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new Glide4Engine())
                                    .setOnSelectedListener(new OnSelectedListener() {
                                        @Override
                                        public void onSelected(List<Uri> uriList, List<String> pathList) {
                                            // The selection is only logged here; the chosen items
                                            // reach the caller through forResult.
                                            Log.e("onSelected", "onSelected: pathList=" + pathList);
                                        }
                                    })
                                    .originalEnable(true)
                                    .maxOriginalSize(10)
                                    .forResult(resultCode);
                        } else {
                            ToastUtils.showShort("无权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; no toast or callback follows.
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * isUseAblum, serviceCode and maxNumber are not used here. They are handed to CameraActivity
     * as the extras is_ablum, service_code and ablum_count, and the result comes back under
     * REQUEST_CODE_FINSH.
     */
    public void takePicNew(FragmentActivity activity, boolean isUseAblum, int maxNumber, int serviceCode) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Unlike takePic, this also asks for read access; the combined Boolean is true only if all
        // three permissions are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(activity, CameraActivity.class);
                            intent.putExtra("is_ablum", isUseAblum);
                            intent.putExtra("service_code", serviceCode);
                            intent.putExtra("ablum_count", maxNumber);
                            activity.startActivityForResult(intent, REQUEST_CODE_FINSH);
                        } else {
                            ToastUtils.showShort("无权限");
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

}
