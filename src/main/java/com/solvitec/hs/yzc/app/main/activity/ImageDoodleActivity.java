/*
 * Lets the user draw over a picked or captured image and returns the edited, watermarked,
 * compressed JPEG to the caller. DoodleImage turns a Matisse picker result into a
 * startActivityForResult launch. initView loads the bitmap, rotates camera shots and builds a
 * DoodleView inside ll with a red brush. The toolbar menu triggers save, whose listener stamps a
 * watermark, writes a JPEG and runs Luban compression, then finishes with RESULT_OK plus path
 * extras or with RESULT_ERROR.
 */
package com.solvitec.hs.yzc.app.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.forward.androids.utils.ImageUtils;
import cn.forward.androids.utils.Util;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.BitmapUtil;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.base.ToolbarActivity;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageDoodleActivity extends ToolbarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.r)
    RelativeLayout r;
    @BindView(R.id.tv_red)
    TextView redTV;
    @BindView(R.id.tv_yellow)
    TextView yellowTV;
    @BindView(R.id.tv_blue)
    TextView blueTV;
    /**
     * Result extra key that holds the absolute path of the compressed file returned in onSuccess.
     */
    public static final String KEY_IMAGE_PATH = "key_image_path";
    private String mImagePath = null; // 初始化图片路径
    private DoodleView doodleView;
    private PopupWindow popupBigPhoto;
    public static final String IMG_NAME = "img_name";
    /**
     * When empty, onSaved builds a timestamped file under the external Pictures/Doodle folder;
     * otherwise it is used as the full output file path and its parent as the directory.
     */
    public static final String savePath = "";
    public static final String Service_Code = "service_code";
    /**
     * 返回-111，代表失败了
     */
    public static final int RESULT_ERROR = -111;

    /**
     * Set from the is_pic extra. True rotates the loaded bitmap by 90 degrees and ends the
     * watermark with 拍 rather than 图.
     */
    private boolean isPic = false;
    private int serviceCode = 0;

    /**
     * Expects a Matisse result Intent that also carries is_pic and service_code. Only the first
     * selected path is forwarded as url, and requestCode is passed through for the caller's
     * onActivityResult. An empty selection shows a toast and opens nothing.
     */
    public static void DoodleImage(Activity activity, Intent data, int requestCode) {
        List<String> list = Matisse.obtainPathResult(data);
        if (ListUtils.isNotEmpty(list)) {
            boolean isPic = data.getBooleanExtra("is_pic", false);
            int serviceCode = data.getIntExtra(Service_Code, 0);
            Intent intent = new Intent();
            intent.putExtra("is_pic", isPic);
            intent.putExtra(Service_Code, serviceCode);
            intent.putExtra("url", list.get(0));
            intent.setClass(activity, ImageDoodleActivity.class);
            activity.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.showShort("拍照时没有选择照片~");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_doodle;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean getData(Intent intent) {
        // serviceCode plays no part in drawing; it is only echoed back in the success result
        // Intent.
        serviceCode = intent.getIntExtra(Service_Code, 0);
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("图片编辑");
        setMenuString("保存");
        mImagePath = getIntent().getExtras().getString("url");
        isPic = getIntent().getExtras().getBoolean("is_pic");

        // 加载图片，拍照的图片旋转90度
        Bitmap bm = ImageUtils.createBitmapFromPath(mImagePath, this);
        // If the path cannot be decoded, the method returns before doodleView exists, so the menu
        // and swatch handlers do nothing because of their null checks.
        if (bm == null) {
            return;
        }
        if (isPic) {
            bm = BitmapUtil.rotateBitmap(bm, 90);
        }
        // 初始化涂鸦画板
        doodleView = new DoodleView(this, bm, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback) {
                String type;
                if (isPic) {
                    type = "拍";
                } else {
                    type = "图";
                }
                // The watermark is project name, a hyphen, user name, two spaces, the time as
                // yyyy/MM/dd HH:mm:ss and the type character; for example, project P, user U and a
                // camera shot give P-U, two spaces, the timestamp, then 拍.
                String watermarkContent = UserMgr.getInstance().getProjectName() + "-" + UserMgr.getInstance().getUserName() + "  " + DateUtils.getTime(System.currentTimeMillis(),
                        "yyyy/MM/dd HH:mm:ss") + type;
                Bitmap bitmapWatermark = BitmapUtil.createWaterMaskImage(ImageDoodleActivity.this, bitmap, watermarkContent);

                File file;
                File dir;
                if (TextUtils.isEmpty(savePath)) {
                    dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
                    dir = new File(dir, "Doodle");
                    file = new File(dir, System.currentTimeMillis() + ".jpg");
                } else {
                    file = new File(savePath);
                    dir = file.getParentFile();
                }
                // The folder must exist before the stream opens, otherwise FileOutputStream throws
                // for a new Pictures/Doodle path.
                dir.mkdirs();

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // The quality-95 JPEG is written first because Luban reads from a file; its
                    // compressed output goes into the same directory.
                    bitmapWatermark.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                    //------------鲁班压缩策略--------
                    Luban.with(ImageDoodleActivity.this)
                            .load(file)//需要压缩的文件
                            .ignoreBy(100)// 小于100kb的不压缩
                            .setTargetDir(dir.getAbsolutePath())//存放的目录
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file1) {
                                    // Only this path returns RESULT_OK. The caller gets
                                    // service_code, the compressed file's absolute path under
                                    // KEY_IMAGE_PATH and its file name under IMG_NAME.
                                    Intent intent = new Intent();
                                    intent.putExtra(Service_Code, serviceCode);
                                    intent.putExtra(KEY_IMAGE_PATH, file1.getAbsolutePath());
                                    intent.putExtra(IMG_NAME, file1.getName());
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // setResult without an Intent gives the caller a null data
                                    // Intent along with RESULT_ERROR.
                                    setResult(RESULT_ERROR);
                                    finish();
                                }
                            }).launch();//启动压缩
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while writing the file or starting Luban goes to the listener's
                    // own onError below, which reports RESULT_ERROR and closes the screen.
                    onError(-2, e.getMessage());
                } finally {
                    Util.closeQuietly(fos);
                }
            }

            @Override
            public void onReady(IDoodle doodle) {

            }

            // This is a helper, not an interface override: the catch block in onSaved calls it,
            // and it ignores the code and message.
            public void onError(int i, String msg) {
                setResult(RESULT_ERROR);
                finish();
            }
        });

        // 涂鸦手势监听
        DoodleOnTouchGestureListener touchListener = new DoodleOnTouchGestureListener(doodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {

            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {

            }
        });
        DoodleTouchDetector detector = new DoodleTouchDetector(getApplicationContext(), touchListener);
        doodleView.setDefaultTouchDetector(detector);

        // IDoodle的基本设置:
        // 画笔和图形的颜色
        doodleView.setPen(DoodlePen.BRUSH);
        doodleView.setShape(DoodleShape.HAND_WRITE);
        doodleView.setColor(new DoodleColor(Color.RED));
        // 画笔的大小
        doodleView.setSize(getResources().getDimension(R.dimen.px10));

        // The doodle view is created in code and added to ll, so it exists only once initView
        // reaches this point with a decoded bitmap.
        ll.addView(doodleView);
    }

    @Override
    public void onTvMenuClick() {
        // 保存涂鸦
        if (doodleView == null) {
            return;
        }
        // save hands the drawn bitmap to onSaved above, where the writing, compression and
        // finishing happen.
        doodleView.save();
    }

    @Override
    protected void execute() {
        // The starting highlight marks the red swatch, matching the red default colour set in
        // initView.
        redTV.setAlpha(1f);
        yellowTV.setAlpha(0.8f);
        blueTV.setAlpha(0.8f);
    }

    @OnClick({R.id.tv_red, R.id.tv_yellow, R.id.tv_blue, R.id.tv_cancel})
    public void onViewClick(View v) {
        if (doodleView == null) {
            return;
        }
        // The tapped swatch gets alpha 1 and its _t background, the other two drop to 0.8 with
        // plain backgrounds, and then the pen colour changes. For example, tapping yellow dims red
        // and blue and sets R.color.yellow. Cancel undoes the last step and leaves the swatches as
        // they are.
        switch (v.getId()) {
            case R.id.tv_red:
                redTV.setAlpha(1f);
                yellowTV.setAlpha(0.8f);
                blueTV.setAlpha(0.8f);
                redTV.setBackgroundResource(R.mipmap.doodle_red_t);
                yellowTV.setBackgroundResource(R.mipmap.doodle_yellow);
                blueTV.setBackgroundResource(R.mipmap.doodle_blue);
                doodleView.setColor(new DoodleColor(getResources().getColor(R.color.red)));
                break;
            case R.id.tv_yellow:
                redTV.setAlpha(0.8f);
                yellowTV.setAlpha(1f);
                blueTV.setAlpha(0.8f);
                redTV.setBackgroundResource(R.mipmap.doodle_red);
                yellowTV.setBackgroundResource(R.mipmap.doodle_yellow_t);
                blueTV.setBackgroundResource(R.mipmap.doodle_blue);
                doodleView.setColor(new DoodleColor(getResources().getColor(R.color.yellow)));
                break;
            case R.id.tv_blue:
                redTV.setAlpha(0.8f);
                yellowTV.setAlpha(0.8f);
                blueTV.setAlpha(1f);
                redTV.setBackgroundResource(R.mipmap.doodle_red);
                yellowTV.setBackgroundResource(R.mipmap.doodle_yellow);
                blueTV.setBackgroundResource(R.mipmap.doodle_blue_t);
                doodleView.setColor(new DoodleColor(getResources().getColor(R.color.blue)));
                break;
            case R.id.tv_cancel:
                doodleView.undo();
                break;
        }
    }
}
