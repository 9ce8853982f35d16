/*
 * Plain data for DetailTabView.setData. Zero resource ids and empty strings make most optional
 * parts hide or stay unchanged.
 */
package com.solvitec.hs.yzc.wigget.detailtab;

public class DetailTabBean {

    public String name;//名称

    public String desc;//时间

    public int stateIcon;//通过/未通过按钮

    public int stateBackground;

    public String stateIconName;

    public String tab2RemarkStr;//第二行字

    public int tab2TextColor;//颜色

    public String itemGuideHTML;//检查引导的URL


}
