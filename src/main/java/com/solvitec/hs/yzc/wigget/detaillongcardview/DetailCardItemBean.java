/*
 * Describes one row of a detail card. Each constructor fixes detailType, which DetailCardAdapter
 * reads to pick the section: 0 for text, 40 for images only, 3 for a file group and 4 for images
 * with a title and remark.
 */
package com.solvitec.hs.yzc.wigget.detaillongcardview;

import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.common.model.bean.FileGroupBean;

import java.util.ArrayList;
import java.util.List;

public class DetailCardItemBean {


    public String name;//名称
    public int detailType;//类型:为40，纯图片
    public List<String> contentList;//内容
    FileGroupBean fileGroup;
    public String remark;


    /**
     * An empty content string leaves the list empty, which the adapter later shows as a single
     * "-".
     */
    public DetailCardItemBean(String name, String content) {
        this.name = name;
        contentList = new ArrayList<>();
        if (StringUtils.isNotEmpty(content)) {
            contentList.add(content);
        }
    }


    public DetailCardItemBean(String name, List<String> list) {
        this.name = name;
        contentList = list;
        detailType = 40;
    }

    public DetailCardItemBean(boolean v, String name, List<String> list) {
        this.name = name;
        contentList = list;
    }

    public DetailCardItemBean(FileGroupBean bean) {
        detailType = 3;
        this.fileGroup = bean;
    }

    public DetailCardItemBean(String name, String remark, List<String> list) {
        this.name = name;
        contentList = list;
        this.remark = remark;
        detailType = 4;
    }
}
