/*
 * Binds each FileBean in the list to a row showing name, size, upload time with uploader, an icon
 * picked from the file extension, and a delete button that appears only in edit mode. Extensions
 * are compared case-insensitively with FileTypeEnum ids. Image types load a thumbnail from
 * fileHttpPath through GlideUtil, other known groups set a fixed mipmap background, and anything
 * else gets the generic icon. A row tap routes by the same extension groups: images open the
 * large-image viewer, office and text files open in WebViewActivity, HTML, audio and video open
 * through MainJumpUtils, and other types show a toast. Delete removes the entry from the shared
 * datas list and redraws the list.
 */
package com.solvitec.hs.yzc.wigget.detailcardview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.GlideUtil;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.common.activity.WebViewActivity;
import com.solvitec.hs.yzc.common.model.bean.FileBean;
import com.solvitec.hs.yzc.common.model.bean.FileTypeEnum;
import com.solvitec.hs.yzc.utils.BrowseImageUtils;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.List;

/**
 * One row per FileBean in the list passed to the constructor; that list is the datas field the
 * delete button edits.
 */
public class DetailCardFileAdapter extends BaseRVAdapter<FileBean> {

    /**
     * Fixed at construction and applied to every row, so switching edit mode means building a new
     * adapter.
     */
    private boolean isEditFile;//是否编辑状态

    /**
     * The list is handed to the base adapter as its data, so removals made here change the
     * caller's list too.
     */
    public DetailCardFileAdapter(Context context, List<FileBean> list, boolean isEditFile) {
        super(context, list);
        this.isEditFile = isEditFile;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_view_file_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, FileBean model, int position) {
        holder.setText(R.id.tv_file_name, model.fileName);//名称
        // The stored number is printed with a literal "K" suffix and no unit conversion, so a
        // fileSize of 512 shows as "512K".
        holder.setText(R.id.tv_file_size, model.fileSize + "K");//大小

        ImageView deleteIV = (ImageView) holder.getView(R.id.iv_delete);
        // Set on every bind because holders are reused, and a recycled row must not keep the
        // previous row's visibility.
        deleteIV.setVisibility(isEditFile ? View.VISIBLE : View.GONE);
        // The listener captures the position from this bind, so removing an item shifts the later
        // items forward.
        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.remove(position);
                // A full refresh rebinds every visible row, so each delete listener picks up the
                // new position after the shift.
                notifyDataSetChanged();
            }
        });

        String uploadTime;
        // Text that StringUtils.isAllNum accepts is parsed as a long and formatted by
        // DateUtils.getDetailTime; any other text, such as "10:30", is shown as stored.
        if (StringUtils.isAllNum(model.uploadTime)) {
            uploadTime = DateUtils.getDetailTime(Long.parseLong(model.uploadTime));
        } else {
            uploadTime = model.uploadTime;
        }

        // With an uploader the line reads time + "来自" + name + "(" + desc + ")", and a null desc
        // becomes the nullToBar placeholder. For example, time "10:30", name "A" and desc "B" give
        // "10:30来自A(B)".
        if (StringUtils.isNotEmpty(model.uploadUserName)) {
            holder.setText(R.id.tv_file_time, uploadTime + "来自" + StringUtils.nullToBar(model.uploadUserName)
                    + "(" + StringUtils.nullToBar(model.uploadUserDesc) + ")");//上传时间
        } else {
            //没有上传人时只显示时间
            holder.setText(R.id.tv_file_time, uploadTime);
        }

        ImageView iconIV = (ImageView) holder.getView(R.id.iv_file_icon);
        // Cancels any Glide request still pending for this recycled view, so an older row's image
        // can't arrive after this row's icon is set.
        Glide.with(mContext).clear(iconIV);
        // Groups are tested in order and the first match wins. Matching ignores case, so "PNG" and
        // "png" pick the same branch. Only the image branch loads into the image content; every
        // other branch sets the view background instead.
        if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.PNG.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.JPEG.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.JPG.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.GIF.getId()))) {
            //处理图片类型文件
            GlideUtil.load(mContext, model.fileHttpPath, iconIV);
        } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.DOC.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.DOCX.getId()))) {
            //word类型
            iconIV.setBackgroundResource(R.mipmap.file_icon_word);
        } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.EXCEL_XLSX.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.EXCEL.getId()))) {
            //excel表格类型
            iconIV.setBackgroundResource(R.mipmap.file_icon_excel);
        } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.RAR.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.ZIP.getId()))) {
            //处理压缩文件rar、zip
            iconIV.setBackgroundResource(R.mipmap.file_icon_zip);
        } else if (model != null && StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.HTML.getId())) {
            //HTML处理
            iconIV.setBackgroundResource(R.mipmap.file_icon_html);
        } else if (model != null && StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.PDF.getId())) {
            //PDF处理
            iconIV.setBackgroundResource(R.mipmap.file_icon_pdf);
        } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.PPT.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.PPTX.getId()))) {
            //PPT处理
            iconIV.setBackgroundResource(R.mipmap.file_icon_ppt);
        } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.TXT.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.RTF.getId()))) {
            //处理文本文件txt、rtf
            iconIV.setBackgroundResource(R.mipmap.file_icon_text);
        } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.WAV.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.MP3.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.AMR.getId()) ||
                StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.WMV.getId()))) {
            //处理音频文件wav、mp3、amr、wmv
            iconIV.setBackgroundResource(R.mipmap.file_icon_audio);
        } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.MP4.getId())
                || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.AVI.getId())
                || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.MOV.getId())
                || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.RMVB.getId())
                || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.RM.getId())
                || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.GP3.getId())
                || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.MPEG.getId()))) {
            //处理视频文件:mp4、avi、mov、rmvb、rm、gp3、mpeg
            iconIV.setBackgroundResource(R.mipmap.file_icon_video);
        } else {
            // Reached for an unknown, empty or null extension.
            iconIV.setBackgroundResource(R.mipmap.file_icon_other);
        }

        // The bound bean goes into the row's tag so the click handler can read it back from the
        // clicked view.
        holder.getRootView().setTag(model);
        // The click routing uses the same groups as the icon choice with one change: DOC/DOCX,
        // Excel, PDF, TXT/RTF and PPT/PPTX all open online. HTML, audio and video all take the
        // same MainJumpUtils call with mode 1. ZIP/RAR and unknown types end in the toast.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same object that was set as the tag above. The later branches use the
                // captured model, and at bind time both refer to this one bean.
                FileBean bean = (FileBean) v.getTag();

                // Image files open the large-image viewer on fileHttpPath; no office or media
                // screen is used for them.
                if (bean != null && (StringUtils.equalsIgnoreCaseStr(bean.fileExtension, FileTypeEnum.PNG.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(bean.fileExtension, FileTypeEnum.JPEG.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(bean.fileExtension, FileTypeEnum.JPG.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(bean.fileExtension, FileTypeEnum.GIF.getId()))) {
                    //处理图片类型文件,大图查看
                    BrowseImageUtils.lookBigImg(mContext, bean.fileHttpPath);
                } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.DOC.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.DOCX.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.EXCEL.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.EXCEL_XLSX.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.PDF.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.TXT.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.RTF.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.PPTX.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.PPT.getId()))) {
                    //文件格式：在线打开
                    WebViewActivity.jumpToWebViewLoadNativeOffice(mContext, model.fileHttpPath, model.fileName);
                } else if (model != null && StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.HTML.getId())) {
                    //HTML处理
                    MainJumpUtils.jumpToBridgeActivity(mContext, model.fileName, model.fileHttpPath, 1);
                } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.WAV.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.MP3.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.AMR.getId()) ||
                        StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.WMV.getId()))) {
                    //处理音频文件wav、mp3、amr、wmv
                    MainJumpUtils.jumpToBridgeActivity(mContext, model.fileName, model.fileHttpPath, 1);
                } else if (model != null && (StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.MP4.getId())
                        || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.AVI.getId())
                        || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.MOV.getId())
                        || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.RMVB.getId())
                        || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.RM.getId())
                        || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.GP3.getId())
                        || StringUtils.equalsIgnoreCaseStr(model.fileExtension, FileTypeEnum.MPEG.getId()))) {
                    //处理视频文件:mp4、avi、mov、rmvb、rm、gp3、mpeg
                    MainJumpUtils.jumpToBridgeActivity(mContext, model.fileName, model.fileHttpPath, 1);
                } else {
                    //其他文件类型不支持打开
                    ToastUtils.showShort("不支持的文件格式！");
                }
            }
        });
    }
}
