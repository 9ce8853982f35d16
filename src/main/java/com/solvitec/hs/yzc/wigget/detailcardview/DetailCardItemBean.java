/*
 * Holds one row of a detail card: a label, zero or more content strings, and optional color,
 * remark, attachment group and "show more" text. Each constructor fills a subset of these fields.
 * The single-string forms leave detailType at 0 and add the content only when it is non-empty, so
 * an empty or null content gives an empty list, not one holding "". The list forms keep the
 * caller's list object itself. The attachment forms leave name and contentList null.
 */
package com.solvitec.hs.yzc.wigget.detailcardview;

import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.common.model.bean.FileGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:详细卡片列表项数据
 */
public class DetailCardItemBean {
    public int colorResId;                //显示文字的颜色
    public String name;                   //内容名称
    public List<String> contentList;      //内容值显示
    public String remark;                 //备注
    /**
     * Package-private, so only classes in this package can read the attachment group.
     */
    FileGroupBean fileGroup;              //文件
    public boolean isShowMore;            //是否显示更多
    public String moreContent;            //更多详细内容
    public int detailType;                //显示类型，3：附件，4：带备注的内容，40：内容列表
    public boolean isEditFile;            //是否编辑文件

    public DetailCardItemBean(String name, String content) {
        this.name = name;
        this.contentList = new ArrayList<>();
        if (StringUtils.isNotEmpty(content)) {
            this.contentList.add(content);
        }
    }

    public DetailCardItemBean(String name, String content, int colorResId) {
        this.name = name;
        this.colorResId = colorResId;
        this.contentList = new ArrayList<>();
        if (StringUtils.isNotEmpty(content)) {
            this.contentList.add(content);
        }
    }

    public DetailCardItemBean(String name, String content, boolean isShowMore, String moreContent) {
        this.name = name;
        this.contentList = new ArrayList<>();
        if (StringUtils.isNotEmpty(content)) {
            this.contentList.add(content);
        }
        this.isShowMore = isShowMore;
        this.moreContent = moreContent;
    }

    public DetailCardItemBean(String name, List<String> content) {
        this.name = name;
        this.contentList = content;
        this.detailType = 40;
    }

    /**
     * Takes the same fields as the two-argument list form, but detailType stays 0 instead of 40.
     */
    public DetailCardItemBean(boolean isHorizontal, String name, List<String> content) {
        this.name = name;
        this.contentList = content;
    }

    public DetailCardItemBean(FileGroupBean fileGroup) {
        this.detailType = 3;
        this.fileGroup = fileGroup;
        this.isEditFile = false;
    }

    /**
     * The one-argument attachment form is this one called with isEditFile false.
     */
    public DetailCardItemBean(FileGroupBean fileGroup, boolean isEditFile) {
        this.detailType = 3;
        this.fileGroup = fileGroup;
        this.isEditFile = isEditFile;
    }

    /**
     * Remark comes second and the list third; the parameter types tell this apart from the other
     * three-argument forms.
     */
    public DetailCardItemBean(String name, String remark, List<String> contentList) {
        this.name = name;
        this.contentList = contentList;
        this.remark = remark;
        this.detailType = 4;
    }
}
