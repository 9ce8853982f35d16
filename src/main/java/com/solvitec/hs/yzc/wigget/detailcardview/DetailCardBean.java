package com.solvitec.hs.yzc.wigget.detailcardview;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：详情卡片展示
 */
public class DetailCardBean {

    public int iconId;//卡片标题icon
    public String titleStr;//标题: 个人信息 、关联的检查项、部位、质量通病问题
    public int stateIcon;//状态icon
    public String chaoStr;//抄送人
    public String tuiStr;//抄送人tag
    public boolean isShen;//是否显示审的第一个图标
    public boolean isJi;

    /**
     * Starts as an empty list, so items can be added without a null check.
     */
    public List<DetailCardItemBean> dataList = new ArrayList<>();
}
