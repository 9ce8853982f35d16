/*
 * Holds one check item with its question, parent link, level flags, description list, remark and
 * selection state, as a TabStepBean that can be serialized.
 */
package com.solvitec.hs.yzc.common.tab;

import com.cg.baseproject.manager.UserMgr;
import com.solvitec.hs.yzc.common.model.QuesDescInfo;
import com.solvitec.hs.yzc.wigget.tabstepview.TabStepBean;

import java.io.Serializable;
import java.util.List;

public class ChecksTabInfo extends TabStepBean implements Serializable {
    public long checkId;
    public String itemName;
    public String itemFullName;
    public long quesId;
    public String quesName;
    public long parentId;
    public int lastFlag;
    public int rootFlag;
    public List<QuesDescInfo> questionList;
    public String questionListStr;
    public String remark;
    public boolean selected;//是否选择
    public boolean isQuesDesc=false;//是否点击了问题描述
    /**
     * Captured once at construction from UserMgr.getUIdAndProjectId(), so later changes in UserMgr
     * do not update an existing object.
     */
    public long onlyId=UserMgr.getInstance().getUIdAndProjectId();
}
