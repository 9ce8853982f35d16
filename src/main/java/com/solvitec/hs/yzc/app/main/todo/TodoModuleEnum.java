package com.solvitec.hs.yzc.app.main.todo;

/**
 * Business types are kept as strings, so length matters: "2009010101" and "200901" are different
 * values. Nothing here makes the codes distinct across constants.
 */
public enum TodoModuleEnum
{
    JIN_DU_JI_HUA("200101"),//进度计划
    XIAN_CHANG_JIAN_CHA("200102"),//现场检查
    GONG_CHENG_YAN_SHOU("200103"),//工程验收
    KAI_GONG_SHEN_QING("200104"),//开工申请
    JIE_DIAN_KAI_GONG_SHEN_QING("2001041"),//节点开工申请
    JUN_GONG_YAN_SHOU("1018401"),//竣工验收
    SHI_GONG_RI_BAO("200107"),//施工日报
    SHI_CE_SHI_LIANG("200108"),//实测实量
    YANG_BAN_GUAN_LI("200109"),//样板管理
    YANG_BAN_GUAN_LI_QUESTION("20010901"),//样板管理-问题
    HE_TONG_JIE_DIAN("200201"),//合同节点

    YU_QI_MIAN_ZE("1016401"),//工期免责

    CHAN_ZHI_SHEN_BAO("1021301"),//产值申报

    JIE_SUAN_DUI_SHU("200204"),//结算对数

    XIAN_CHANG_QIAN_ZHENG("1019411"),//现场签证
    XIAN_CHANG_QIAN_ZHENG_JIE_SUAN("1019421"),//现场签证-结算

    SHE_JI_BIAN_GENG("1020301"),//设计变更
    SHE_JI_BIAN_GENG_YU_SUAN("1020306"),//设计变更预算

    DUI_ZHANG_GUAN_LI("1024402"),//对账管理
    DA_YI_GOU_TONG("200208"),//答疑沟通-答疑管理
    BU_CHONG_DUI_ZHANG("200210"),//补充对账

    KOU_FA_DAN_GUAN_LI("1127405"),//扣罚单
    LV_YUE_KAO_HE("1126405"),//履约考核

    //品质管理
    QUALITY("200803"),//品质巡检

    //专项巡检
    SPECIAL("200901"),//项目专项巡检-列表菜单
    /**
     * This code starts with SPECIAL's code, so a prefix match cannot tell the two apart. Only
     * whole-string equality can.
     */
    SPECIAL_2("2009010101"),//待办
    SPECIAL_3("2009010103"),//整改

    INSPECT_REPORT("1156"),//检查报告
    ROUTINE_WORK("1161"),//常规工作

    GCMA("1229301"),//工程量确认单-无模块类型的工程量确认待办
    GROUP_INSPECTION("200902"),//集团巡检
    /**
     * This code starts with GROUP_INSPECTION's code, so a prefix comparison would confuse the two.
     */
    GROUP_INSPECTION_2("2009020101"),//集团巡检待办
    GROUP_INSPECTION_3("2009020103"),//集团巡检整改

    AQGL_AQJC("13280301"),//安全-安全检查
    AQGL_GCAQJC("13280302"),//安全-工程安全检查
    AQGL_AQTZD("13280401"),//安全-安全检查通知单
    AQGL_GCZGTZD("13280403"),//安全-工程安全整改通知单

    ZHJC_GSNB_JCDJ("13290301"),//自检检查登记
    ZHJC_GSNB_ZGHF("13290302"),//自检整改回复

    //综合概要信息
    BRIEF_REPORT("20040801"),
    //会议类型
    MEETING_LH("11820701"), //联合
    MEETING_ZT("11820702"), //专题

    //督察通报类型
    SUPERVISION_REPORT("11820101"), //督察报告
    SUPERVISION_NOTICE("11820201"), //督察整改通知单

    //日志类型
    DAY_JLRZ("11820501"),   //监理
    DAY_PZJL("11820601"),   //品质
    DAY_AQRZ("11820602"),   //安全


    //往来函件
    CORRESPONDENCE_XMWH("11820401"),    //项目往函
    CORRESPONDENCE_ZFWH("11820402"),    //政府来函

    //答疑回复
    FEEDBACK_ANSWER("20040802");


    /**
     * The code is stored exactly as given, with no parsing or validation.
     */
    private String businessType;

    TodoModuleEnum(String type){
        businessType = type;
    }

    public String getBusinessType() {
        return businessType;
    }
}
