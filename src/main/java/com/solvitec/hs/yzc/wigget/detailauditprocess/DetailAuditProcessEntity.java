/*
 * Holds one approval step as read by DetailAuditProcessAdapter: node, time, reviewer, result, note
 * and attached files.
 */
package com.solvitec.hs.yzc.wigget.detailauditprocess;

import com.solvitec.hs.yzc.common.model.bean.FileBean;

import java.util.List;

public class DetailAuditProcessEntity {

    public String reviewNodeName;//审批节点，如项目经理(审批通过)
    public long reviewAppTime;//审批时间
    public String reviewUserName;//审批人，如老板
    public String reviewStatusName;//审批结果
    public String reviewExplain;//审批说明
    public List<FileBean> attachList;

}
