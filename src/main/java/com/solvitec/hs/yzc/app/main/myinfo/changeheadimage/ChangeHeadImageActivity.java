/*
 * Lets the user replace the profile picture: the menu opens a sheet offering camera or gallery, a
 * permission check gates either choice, and the chosen image passes through a system crop request
 * before its local path goes to ChangeHeadImagePresenter. Results come back through
 * onActivityResult keyed by request code, so the camera file, its Uri and the crop target live in
 * fields between calls and are saved across recreation. When the server returns a new image path,
 * submitResult writes it into the cached user data, posts a refresh event and closes the screen.
 */
package com.solvitec.hs.yzc.app.main.myinfo.changeheadimage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.dialog.DialogUIUtils;
import com.cg.baseproject.dialog.bean.TieBean;
import com.cg.baseproject.dialog.listener.DialogUIItemListener;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.myinfo.InfoResultEntity;
import com.solvitec.hs.yzc.app.main.myinfo.MyInfoParam;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.controler.UserPermisionMgr;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换头像
 */
public class ChangeHeadImageActivity extends BaseActivity<ChangeHeadImagePresenter> implements IChangeHeadImageView {

    @BindView(R.id.headIV)
    ImageView headIV;

    /**
     * Reused for each save; the crop result writes headImage into it before it is passed to the
     * presenter.
     */
    private MyInfoParam param;
    /**
     * Request code for the combined storage-and-camera prompt, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 100;
    /**
     * These three codes differ so onActivityResult can tell camera, crop and gallery results
     * apart.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;// 拍照
    private static final int REQUEST_CROP = 1;//裁剪
    private static final int SCAN_OPEN_PHONE = 2;//相册
    /**
     * Set true by checkPermissions or by a grant in onRequestPermissionsResult, and read right
     * after checkPermissions in the sheet handler.
     */
    private boolean hasPermission = false;//是否有存储和相机权限
    /**
     * Crop output file for gallery picks; camera photos are cropped onto takeFile instead.
     */
    private File imgFile;
    /**
     * Set by takePhoto and handed to cropPhoto when the camera result arrives.
     */
    private Uri imgUri; //原图的uri
    /**
     * Where the crop screen writes its output; read back under REQUEST_CROP to build the upload
     * path.
     */
    private Uri mCutUri;
    /**
     * Camera output file, named by a millisecond timestamp; also the crop target for camera shots.
     */
    private File takeFile;

    @Override
    protected ChangeHeadImagePresenter createPresenter() {
        return new ChangeHeadImagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_headimage;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("头像");
        setMenuSrc(R.mipmap.icon_menu);

        // Placeholder, error and fallback all use the default icon, so a missing or failing cached
        // headImage still shows it; Glide uses fallback when the loaded model is null.
        RequestOptions options = new RequestOptions()
                .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                .error(getResources().getDrawable(R.mipmap.my_icon))
                .fallback(getResources().getDrawable(R.mipmap.my_icon));
        Glide.with(this)
                .load(UserPermisionMgr.getInstance().getData().headImage)
                .apply(options)
                .into(headIV);

        // Created once per screen; only the crop result fills it.
        param = new MyInfoParam();
    }

    @Override
    protected void execute() {

    }

    @Override
    public void onIvMenuClick() {
        // Item order fixes the sheet positions: index 0 is camera, 1 is gallery.
        List<TieBean> list = new ArrayList<>();
        TieBean bean = new TieBean("拍照");
        TieBean bean2 = new TieBean("相册");
        list.add(bean);
        list.add(bean2);
        showBottomDialog(list, "");
    }

    private void showBottomDialog(List<TieBean> list, String title) {
        // onBottomBtnClick is empty, so the cancel button triggers no action here.
        DialogUIUtils.showSheet(this, list, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // These positions follow the list built in onIvMenuClick.
                switch (position) {
                    case 0:
                        // When checkPermissions has to show a prompt, hasPermission is still false
                        // at this point, so the camera opens only on a later tap after the grant
                        // has set the flag.
                        checkPermissions();
                        if (hasPermission) takePhoto();
                        break;
                    case 1:
                        checkPermissions();
                        if (hasPermission) openGallery();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }

    /**
     * On API 23 and up, sets hasPermission when storage write and camera are both already granted;
     * otherwise it asks for both at once, and the answer arrives in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        //判断Android版本是否不低于23
        if (Build.VERSION.SDK_INT >= 23) {
            int checkSTORAGEPermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkCAMERAPermission = checkSelfPermission(android.Manifest.permission.CAMERA);
            if (checkSTORAGEPermission == PackageManager.PERMISSION_GRANTED && checkCAMERAPermission == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                //申请权限
                this.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults[0] and grantResults[1] decide hasPermission together, and they belong to
        // WRITE_EXTERNAL_STORAGE and CAMERA in the request above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断是否是权限请求码
        if (requestCode == REQUEST_PERMISSION) {
            //请求被中断时结果数组为空
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                // A denial also clears a flag set by an earlier grant.
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }

    //拍照
    private void takePhoto() {
        // Photos go to Pictures/Doodle under the external storage root, each file named by the
        // current time in milliseconds plus .jpg.
        String SDCardRoot = Environment.getExternalStorageDirectory() + "/";
        File filePath = new File(SDCardRoot, "Pictures");
        File targerDirectory = new File(filePath, "Doodle");
        takeFile = new File(targerDirectory, System.currentTimeMillis() + ".jpg");
        // The directory must exist before the camera app writes into it.
        if (!targerDirectory.exists()) {
            targerDirectory.mkdirs();
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // EXTRA_OUTPUT makes the camera save into takeFile, and imgUri keeps the same Uri so the
        // REQUEST_TAKE_PHOTO result can pass it on to cropPhoto.
        imgUri = FileUtils.getUriForFile(ChangeHeadImageActivity.this, takeFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        captureIntent.putExtra("return-data", false);
        startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO);
    }

    //从相册选择图片
    private void openGallery() {
        // The picked image's Uri comes back in the result Intent's data under SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * Sends an image Uri to the system crop action, asking for a 150 by 150 JPEG written to
     * mCutUri rather than returned inline; isCamera chooses whether that target is the camera file
     * or a new timestamped file in the same Pictures/Doodle directory.
     */
    private void cropPhoto(Uri uri, boolean isCamera) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The crop activity needs read access to the source and write access to the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        // Devices whose manufacturer string matches get a different aspect pair; every other
        // device gets a square 1:1 crop.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        if (isCamera) {
            //相机拍摄的照片直接覆盖原文件
            mCutUri = Uri.fromFile(takeFile);
        } else {
            // Gallery images are left untouched; the crop goes to a new file, and the directory is
            // created if missing.
            String SDCardRoot = Environment.getExternalStorageDirectory() + "/";
            File filePath = new File(SDCardRoot, "Pictures");
            File targerDirectory = new File(filePath, "Doodle");
            imgFile = new File(targerDirectory, System.currentTimeMillis() + ".jpg");
            if (!targerDirectory.exists()) {
                targerDirectory.mkdirs();
            }
            mCutUri = Uri.fromFile(imgFile);

        }

        // The result returns under REQUEST_CROP, where mCutUri is read back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step returns another code, which ends the flow with no message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // Camera shots are cropped in place, since isCamera true targets takeFile.
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    try {
                        // The file Uri string becomes a java.net.URI so File can resolve it to the
                        // absolute path of takeFile or imgFile; if parsing throws, headImage keeps
                        // its old value and saveHeadImage still runs.
                        URI myUri = new URI(mCutUri.toString());
                        param.headImage = new File(myUri).getAbsolutePath();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    // The presenter uploads the file and then saves the profile; success returns
                    // through submitResult.
                    getPresenter().saveHeadImage(this, param);
                    break;
                case SCAN_OPEN_PHONE:
                    // The picked Uri is cropped into a new file.
                    cropPhoto(data.getData(), false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Camera and crop run in other activities, so this one may be recreated before their result
     * arrives; saving these values lets onActivityResult still find the Uris and the camera file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imgUri", imgUri);
        outState.putParcelable("mCutUri", mCutUri);
        // takeFile is stored as a path string and rebuilt as a File on restore.
        if (takeFile != null) outState.putString("takeFile", takeFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imgUri = savedInstanceState.getParcelable("imgUri");
        mCutUri = savedInstanceState.getParcelable("mCutUri");
        String takePath = savedInstanceState.getString("takeFile");
        if (takePath != null) takeFile = new File(takePath);
    }

    @Override
    public void submitResult(InfoResultEntity resultEntity) {
        // A null result or an empty headImage does nothing and leaves the screen open.
        if (resultEntity != null && StringUtils.isNotEmpty(resultEntity.headImage)) {
            ToastUtils.showShort("修改成功");
            UserPermisionInfo userPermisionInfo = UserPermisionMgr.getInstance().getData();
            // Updating the cached user data lets other screens read the new path; REFRESH_MY_INFO
            // then tells listeners to reload.
            userPermisionInfo.headImage = resultEntity.headImage;
            UserPermisionMgr.getInstance().setData(userPermisionInfo);
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.REFRESH_MY_INFO));
            finish();
        }
    }
}
