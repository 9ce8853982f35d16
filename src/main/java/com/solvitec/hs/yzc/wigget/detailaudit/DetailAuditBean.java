/*
 * Carries a section title, an icon resource id and the audit rows; DetailAuditView.setData reads
 * only the rows.
 */
package com.solvitec.hs.yzc.wigget.detailaudit;

import java.util.ArrayList;
import java.util.List;

/**
 * 工序详情 审核
 */
public class DetailAuditBean {
    public String titleStr;// 标题

    public int iconId;// 图标

    public List<DetailAuditItemBean> dataList = new ArrayList<>();// 数据
}
