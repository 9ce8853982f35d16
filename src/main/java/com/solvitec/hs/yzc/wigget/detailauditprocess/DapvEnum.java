package com.solvitec.hs.yzc.wigget.detailauditprocess;

/**
 * describe：流程枚举CODE
 * 1001-质量通病·问题报告单-整改验收单
 * 1002-单位工程-验验收 -汇总 -签证结算单
 */
public class DapvEnum {

    /**
     * Flow type code 1001, matching the first entry in the class comment.
     */
    public final static int SJBG_BGYSD = 1001;

    public final static int GCQZ_QZJSD = 1002;

}
