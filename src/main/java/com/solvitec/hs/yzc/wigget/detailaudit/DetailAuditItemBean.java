package com.solvitec.hs.yzc.wigget.detailaudit;

/**
 * 工序详情 审核
 * <p>
 * <p>
 * 1033501	发起整改
 * 1033528	安全工序任务复工
 * 1015632	质量三检通过
 * 1126511	安全教育通过
 * 1127572 全部审核通过
 * <p>
 * 1033502	质量复核工序任务不通过
 * 1033523	安全工序任务复核不通过
 * 1033529	安全工序任务停工
 * 1015633	质量三检不通过
 * 1126512	安全教育不通过
 * 1127571 审核驳回
 * <p>
 * 1033503	验证
 * 1015631	质量三检
 * 1126513	安全教育
 * <p>
 * 1127573	提交审核
 */
public class DetailAuditItemBean {
    public String reviewUserName;//审核人

    public String reviewUserDesc;//审核人描述  项目名称

    /**
     * Selects the text color in WSAuditAdapter by the codes listed above. Unlisted codes get the
     * hint color.
     */
    public int reviewType;//	审核类型

    public String reviewTypeName;//审核名称

    public String reviewExplain;//	审核说明

    /**
     * Passed as-is to DateUtils.getDetailTime for display.
     */
    public long reviewTime;//	审核时间
}
