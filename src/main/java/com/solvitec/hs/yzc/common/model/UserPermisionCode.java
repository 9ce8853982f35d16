/*
 * Declares fixed permission codes with no methods or state. Most are long numbers, while YWKB,
 * CYYW and the HOME_ group are Strings. Every eight-digit code begins with the six digits of
 * another constant here, so dividing by 100 gives that code: for example KFDGL_SH 20080205 / 100 =
 * 200802, the value of KFDGL. A Long never equals a String, so matching across the two groups
 * needs a conversion first.
 */
package com.solvitec.hs.yzc.common.model;

public class UserPermisionCode {

    /**
     * 进度计划
     */
    public static final long JDJH = 200101L;

    /**
     * 现场检查
     */
    public static final long XCJC = 200102L;

    /**
     * 工程验收
     */
    public static final long GCYS = 200103L;

    /**
     * 开工申请
     */
    public static final long KGSQ = 200104L;

    public static final long JGYS = 200105L;

    /**
     * 形象进度
     */
    public static final long XXJD = 200106L;

    /**
     * 施工日报
     */
    public static final long SGRB = 200107L;

    public static final long SCSL = 200108L;

    public static final long YBGL = 200109L;

    /**
     * 工程材料验收
     */
    public static final long GCCLYS = 200110L;

    /**
     * 工程材料验收新增
     */
    public static final long GCCLYS_XZ = 20011002L;

    /**
     * JDKGSQ 20010402 / 100 = 200104, the value of KGSQ above, and HTKGSQ 20010403 gives the same
     * result.
     */
    public static final long JDKGSQ = 20010402L;

    /**
     * 合同开工申请
     */
    public static final long HTKGSQ = 20010403L;

    /**
     * The 2002 run is declared out of order: HTJS 200203 comes after DYGT 200208, and CZSB 200202
     * comes last.
     */
    public static final long HTGQ = 200201L;

    /**
     * 打桩管理
     */
    public static final long DZGL = 200207L;

    public static final long DYGT = 200208L;

    public static final long HTJS = 200203L;

    public static final long JSDS = 200204L;

    public static final long XCQZ = 200205L;

    /**
     * 设计变更
     */
    public static final long SJBG = 200206L;

    public static final long WXDZ = 200302L;

    public static final long GDGL = 200301L;

    /**
     * 两书评审
     */
    public static final long LSSP = 200503L;

    public static final long GHTZD = 200504L;

    public static final long CZSB = 200202L;


    /**
     * A String, not a long; its text 2006 begins every HOME_ code below, such as 200601.
     */
    public static final String YWKB = "2006";
    public static final String CYYW = "2007";
    /**
     * 进度
     */
    public static final String HOME_JD = "200601";
    /**
     * 质量安全(质量验收)
     */
    public static final String HOME_ZLAQ = "200602";
    /**
     * 验收
     */
    public static final String HOME_YS = "200603";
    public static final String HOME_CZ = "200604";
    public static final String HOME_QZBG = "200605";
    public static final String HOME_SZSL = "200606";
    /**
     * 延保管理
     */
    public static final String HOME_YBGL = "200607";


    /**
     * XZLYKH 20080102 is LYKH 200801 with 02 appended, though it is declared first.
     */
    public static final long XZLYKH = 20080102L;
    public static final long LYKH = 200801L;

    /**
     * KFDGL_SH, the other KFDGL_ codes and XZKFDGL all divide by 100 to 200802, the value of
     * KFDGL.
     */
    public static final long KFDGL_SH = 20080205L;

    public static final long KFDGL = 200802L;

    public static final long KFDGL_TJSH = 20080204L;

    public static final long XZKFDGL = 20080202L;

    public static final long KFDGL_ZF = 20080203L;

    public static final long KFDGL_XF = 20080206L;


    public static final long RCGZ_SC = 20080502L;

    public static final long PZXJ = 200803L;

    public static final long PZXJ_ADD_BATCH = 20080301L;

    public static final long XJBG = 200804L;

    public static final long RCGZ = 200805L;


    public static final long CLYS = 200501L;

    public static final long CLPS = 200502L;


    public static final long JYFX = 200701L;

    public static final long LBXY = 200704L;


    public static final long ZXXC = 200901L;


    public static final long JTXJ_XZ = 20090201L;

    public static final long JTXJ = 200902L;


    /**
     * SFXJ_XZ divides by 100 to 200901, the value of ZXXC.
     */
    public static final long SFXJ_XZ = 20090101L;


    /**
     * JLTZD_ADD and PAJL_ADD both divide by 100 to 201103, the value of GZJL, which is declared
     * after them.
     */
    public static final long JLTZD_ADD = 20110301L;


    public static final long PAJL_ADD = 20110302L;


    public static final long GZJL = 201103L;

    /**
     * 项目文件
     */
    public static final long XMWJ = 201102L;

    public static final long ZZSC = 201104L;

    public static final long ZDBZ = 201101L;

    public static final long ZHJC = 201106L;

    /**
     * 安全管理
     */
    public static final long AQGL = 201105L;
}
