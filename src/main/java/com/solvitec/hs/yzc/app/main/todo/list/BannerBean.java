/*
 * Holds to-do and overdue counts for the project, material, supervisor and labour modules, plus a
 * sign flag, in a type that XBanner accepts as an item. Both banner getters return null, so the
 * item supplies no image source or title.
 */
package com.solvitec.hs.yzc.app.main.todo.list;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

public class BannerBean implements BaseBannerInfo {
    public int projectTodoCount;//项目的待办数量
    public int projectOverTimeCount;//项目超期的待办数量
    public int materialTodoCount;//材料的待办数量
    public int materialOverTimeCount;//材料超期的待办数量
    public int supervisorTodoCount;//监理的待办数量
    public int supervisorOverTimeCount;//监理超期的待办数量
    public int labourTodoCount;//劳务的待办数量
    public int labourOverTimeCount;//劳务超期的待办数量
    public boolean isSign;

    @Override
    public Object getXBannerUrl() {
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
