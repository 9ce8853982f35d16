/*
 * Carries a module code and a list of chosen users as a Serializable object. Static helpers turn a
 * user list into an id list, a "、"-joined name string, or the first entry's id, company id, name
 * or company name. When ListUtils reports the list as empty, they return an empty list, 0 or ""
 * instead of reading an element.
 */
package com.solvitec.hs.yzc.app.selectuser;

import com.cg.baseproject.utils.ListUtils;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectUserInfo implements Serializable {

    public int moudleCode;//模块ID
    /**
     * Starts as an empty list, not null.
     */
    public List<MeasureUserTab> userList = new ArrayList<>();

    /**
     * 根据选择的人员，取出他们的ID
     *
     * @param tabs
     * @return
     */
    public static List<Integer> getId(List<MeasureUserTab> tabs) {
        List<Integer> ids = new ArrayList<>();
        if (ListUtils.isNotEmpty(tabs)) {
            for (int i = 0, len = tabs.size(); i < len; i++) {
                ids.add(tabs.get(i).userId);
            }
        }
        return ids;
    }

    /**
     * 取第一个ID
     * @param tabs
     * @return
     */
    public static  Integer getFirstId(List<MeasureUserTab> tabs) {
        if (ListUtils.isNotEmpty(tabs)) {
           return tabs.get(0).userId;
        }
        // 0 comes back for an empty list, so callers cannot tell it apart from a real id of 0.
        return 0;
    }
    /**
     * 取第一个公司ID
     * @param tabs
     * @return
     */
    public static  Integer getFirstCompanyId(List<MeasureUserTab> tabs) {
        if (ListUtils.isNotEmpty(tabs)) {
            return tabs.get(0).companyId;
        }
        return 0;
    }


    /**
     * 根据选择的人员，取出他们的姓名
     *
     * @param tabs
     * @return
     */
    public static String getName(List<MeasureUserTab> tabs) {
        StringBuilder sb = new StringBuilder();
        if (ListUtils.isNotEmpty(tabs)) {
            for (int i = 0, len = tabs.size(); i < len; i++) {
                // Appends the separator after every name but the last, so users named A, B, C give
                // "A、B、C". A null userName is appended as the text null.
                if (tabs.size() - 1 == i) {
                    sb.append(tabs.get(i).userName);
                } else {
                    sb.append(tabs.get(i).userName);
                    sb.append("、");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 取第一个姓名
     * @param tabs
     * @return
     */
    public static String getFirstName(List<MeasureUserTab> tabs) {
        if (ListUtils.isNotEmpty(tabs)) {
            return tabs.get(0).userName;
        }
        return "";
    }
    /**
     * 取第一个公司名称
     * @param tabs
     * @return
     */
    public static String getFirstCompanyName(List<MeasureUserTab> tabs) {
        if (ListUtils.isNotEmpty(tabs)) {
            return tabs.get(0).companyName;
        }
        return "";
    }

}
