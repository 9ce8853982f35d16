package com.solvitec.hs.yzc.wigget.detaillongcardview;

import java.util.ArrayList;
import java.util.List;

/**
 * Input for one DetailLongCardView.setData call.
 */
public class DetailLongCardBean {


    //标题
    public String titleStr;

    //超 数值，为空时隐藏
    public String chaoStr;

    //退 数值，为空时隐藏
    public String tuiStr;

    //通过/未通过按钮
    public int stateIcon;

    //title的icon id
    public int iconId;

    /**
     * setData copies this list with addAll, so it must not be null.
     */
    public List<DetailCardItemBean> dataList = new ArrayList<>();//内容
}
