/*
 * Shows a titled grid of picture paths with an add button and an optional remark line. It keeps
 * the paths in one list that the adapter also displays and deletes from. Tapping the add button
 * asks PicMgr for up to maxCount minus the current count of images. Results handed to dealPhoto
 * are either watermarked and saved directly when several were picked, or routed through
 * ImageDoodleActivity first when one was. Each change rewrites the title as name(count/max) and
 * refreshes the grid, and deletions come back through the adapter's INotify to the optional
 * OnDeleteClick.
 */
package com.solvitec.hs.yzc.wigget.picgridview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.forward.androids.utils.ImageUtils;
import cn.forward.androids.utils.Util;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.BitmapUtil;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.cg.baseproject.view.TagTextView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.activity.ImageDoodleActivity;
import com.solvitec.hs.yzc.common.INotify;
import com.solvitec.hs.yzc.common.controler.PicMgr;
import com.solvitec.hs.yzc.common.listener.OnViewClickListener;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PicGridView extends LinearLayout {

    /**
     * Column count given to the GridLayoutManager in init; it is 4 unless the layout attribute
     * sets it, and nothing changes it afterwards.
     */
    private int row = 4;
    /**
     * Upper bound checked by the add button and shown as the denominator of the title count; it
     * defaults to 10.
     */
    private int maxCount = 10;
    private String titleStr;
    private TagTextView titleTV;
    private TextView remarkTV;
    /**
     * Passed by reference to the adapter, so adds here and deletes there act on the same list. The
     * field is never reassigned, only mutated.
     */
    private List<String> pics = new ArrayList<>();
    private RecyclerViewImageAdapter adapter;
    /**
     * Both this flag and serviceCode are read on each add tap and handed to PicMgr.takePicNew, so
     * their setters take effect from the next tap.
     */
    private boolean isUseAblum = true;
    private int serviceCode = 0;
    private ImageView picTV;
    RecyclerView imageRV;
    Context mContext;

    public PicGridView(Context context) {
        this(context, null);
    }

    public PicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices follow the order of the PicGridView styleable: 0 is the max count, 1 the columns
        // and 2 the title. Attributes absent from the layout keep the field defaults above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicGridView);
        row = a.getInt(1, row);
        maxCount = a.getInt(0, maxCount);
        titleStr = a.getString(2);
        a.recycle();
        // Must be assigned before init, which inflates the layout with it.
        mContext = context;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_grid, this);
        titleTV = root.findViewById(R.id.tv_pic_title);
        remarkTV = root.findViewById(R.id.tv_remark);
        // The "*" part of the title is drawn in red. nullToEmpty covers a title not given in the
        // layout.
        titleTV.setSpecifiedTextsColor(StringUtils.nullToEmpty(titleStr),  "*", getResources().getColor(R.color.red));

        picTV = root.findViewById(R.id.iv_pic);
        picTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reaching or passing maxCount blocks adding. The setters below never trim
                // pics to the limit.
                if (pics.size() >= maxCount) {
                    ToastUtils.showShort("最多支持" + maxCount + "张");
                    return;
                }
                // The picker may return at most maxCount minus the current size, e.g. 10 - 3 =
                // 7. This uses the maxCount attribute.
                PicMgr.getInstance().takePicNew((FragmentActivity) getContext(), isUseAblum, maxCount - pics.size(), serviceCode);
            }
        });
        imageRV = root.findViewById(R.id.recyclerview_pic);
        imageRV.setLayoutManager(new GridLayoutManager(mContext, row));
        // The adapter receives pics itself rather than a copy, which is what lets its delete
        // dialog shrink this view's list.
        adapter = new RecyclerViewImageAdapter(getContext(), pics);
        adapter.setOnViewClickListener(new OnViewClickListener<String>() {
            @Override
            public void onClick(View view, String s) {
                // A thumbnail tap opens the big-image viewer with just that one path, at index 0.
                List<String> list = new ArrayList();
                list.add(s);
                PicMgr.getInstance().showBigImage(getContext(), 0, list);
            }
        });
        adapter.setiNotify(new INotify<String>() {
            @Override
            public void notify(String info) {
                if (deleteClick != null) {
                    deleteClick.onDeleteClick(info);
                }
                // This runs after the adapter has already removed the path, so pics.size() is the
                // new count; e.g. 5 of 10 becomes "(4/10)".
                titleTV.setText(titleStr + "(" + pics.size() + "/" + maxCount + ")");
            }
        });
        imageRV.setAdapter(adapter);
        ButterKnife.bind(this, root);

    }

    public void setTitleStr(String str) {
        titleStr = str;
        titleTV.setSpecifiedTextsColor(titleStr, "*", getResources().getColor(R.color.red));
    }

    /**
     * An empty remark hides the line with GONE, so it takes no space.
     */
    public void setRemarkStr(String str) {
        if (StringUtils.isNotEmpty(str)) {
            remarkTV.setVisibility(VISIBLE);
            remarkTV.setText(str);
        } else {
            remarkTV.setVisibility(GONE);
        }
    }

    public void setIsUseAblum(boolean isUseAblum) {
        this.isUseAblum = isUseAblum;
    }

    /**
     * Merges paths without repeats: an incoming path is added only if equalsStr finds no match in
     * pics. Because pics grows inside the loop, repeats within the incoming list are dropped too;
     * e.g. pics [a] plus [a, b, b] gives [a, b]. An empty list returns early and leaves the title
     * as it was.
     */
    public void setList(List<String> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            boolean flag = false;
            for (int j = 0; j < pics.size(); j++) {
                if (StringUtils.equalsStr(list.get(i), pics.get(j))) {
                    flag = true;
                }
            }
            if (!flag) {
                pics.add(list.get(i));
            }
        }
        titleTV.setText(StringUtils.nullToBar(titleStr) + "(" + pics.size() + "/" + maxCount + ")");
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends one path as given, with no duplicate check, then refreshes the count and the grid.
     */
    public void setPicList(String str) {
        pics.add(str);
        titleTV.setText(StringUtils.nullToBar(titleStr) + "(" + pics.size() + "/" + maxCount + ")");
        adapter.notifyDataSetChanged();
    }

    /**
     * Each decodable image gets a watermark with project, user and current time and is saved as a
     * quality-95 JPEG under Pictures/Doodle on external storage, named by the current millisecond.
     * Only the saved copies go into pics, never the input paths.
     */
    public void setPicList(List<String> list) {
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = ImageUtils.createBitmapFromPath(list.get(i), mContext);
            if (bitmap == null){
                // An undecodable path is skipped and the loop goes on.
                continue;
            }
            String picTitle = UserMgr.getInstance().getProjectName() + "-" + UserMgr.getInstance().getUserName()
                    + "  " + DateUtils.getTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss") + "图";
            Bitmap mergedBitmap = BitmapUtil.createWaterMaskImage(mContext, bitmap, picTitle);
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
            File dir = new File(mediaStorageDir, "Doodle");
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream os = null;
            // Creates both Pictures and Doodle if they are absent; it must come before the stream
            // is opened.
            dir.mkdirs();
            try {
                os = new FileOutputStream(file);
                mergedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
                // The path is recorded right after the JPEG write, so it stays even if the
                // following Luban call throws. If opening the stream fails, that image is skipped.
                newList.add(file.getAbsolutePath());
                Luban.with(mContext)
                        .load(file)
                        .ignoreBy(100)
                        .setTargetDir(dir.getAbsolutePath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not the write succeeded.
                Util.closeQuietly(os);
            }

        }
        // The new paths are added in one batch after the loop, so the title and the grid refresh
        // once.
        pics.addAll(newList);
        titleTV.setText(StringUtils.nullToBar(titleStr) + "(" + pics.size() + "/" + maxCount + ")");
        adapter.notifyDataSetChanged();
    }

    public List<String> getPicList() {
        return pics;
    }

    /**
     * 处理选图（10000）和涂鸦（10001）的返回结果
     *
     * @param requestCode 请求码
     */
    public void dealPhoto(int requestCode, Intent intent) {
        // 10000 is the picker result. Two or more paths go straight to watermarking, while a
        // single path or an empty result hands the intent to ImageDoodleActivity under request
        // 10001.
        if (requestCode == 10000) {
            List<String> list = Matisse.obtainPathResult(intent);
            if (ListUtils.isNotEmpty(list) && list.size() > 1) {
                setPicList(list);
            } else {
                ImageDoodleActivity.DoodleImage((Activity) getContext(), intent, 10001);
            }
        } else if (requestCode == 10001) {
            // 10001 is the doodle result; an empty path adds nothing.
            String path = intent.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            setPicList(path);
        }
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Optional. It is called from the adapter's INotify after each confirmed delete, with the
     * removed path.
     */
    private OnDeleteClick deleteClick;

    public void setOnDeleteClick(OnDeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }

    public interface OnDeleteClick {
        void onDeleteClick(String path);
    }
}
