/*
 * Row model for the check-item picker, filled by copying MeasureCheckItemTab rows with CopyUtil.
 * Extending TabStepBean lets a row be pushed into the step view as a breadcrumb.
 */
package com.solvitec.hs.yzc.app.measure.selectcheckitem;

import com.solvitec.hs.yzc.wigget.tabstepview.TabStepBean;

import java.util.List;

public class MeasureSelectCheckInfo extends TabStepBean {

    public int id;
    public int busCheckItemId;
    public int parentCheckItemId;
    public int busProjectParaId;
    public int itemBuildingDepth;
    public String itemBuildingDepthName;
    public String busCheckItemName;
    public String busCheckItemFullName;
    public int measureAreaNum;
    public List<String> measureAreaName;
    public int resContractorId;
    public String resContractorName;
    public int rectifierUserId;
    public String rectifierUserName;
    public String rectifierUserDesc;
    public int itemSort;
    public int cProjectId;
    public int goodRateType;
    public int measureFigure;
    public String goodMax;
    public String goodMix;
    public String itemGuideHTML;
    public int cUserId;
    /**
     * Number of child items, computed by the presenter rather than copied; 0 marks a leaf.
     */
    public int sonCount;
}
