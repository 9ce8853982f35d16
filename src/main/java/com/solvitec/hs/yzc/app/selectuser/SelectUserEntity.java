/*
 * Holds the user-search response as two user lists, the first for the current project.
 */
package com.solvitec.hs.yzc.app.selectuser;

import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;

import java.util.List;

public class SelectUserEntity {
    /**
     * 当前项目下列表
     */
    public List<MeasureUserTab> insideUserList;

    public List<MeasureUserTab> outsideUserList;
}
