/*
 * Labels passed as the event name to EventUtils.setEvent for usage statistics; dealClick, for
 * instance, sends Click_Service together with the module name.
 */
package com.solvitec.hs.yzc.common.model;

/**
 * Description: 统计数据埋点标签
 */
public class EventTagBean {
    public static final String Login = "登录";
    public static final String Change_Project = "本地项目切换";
    public static final String UPDATA_APP = "更新应用";
    public static final String outLogin = "退出登录";

    public static final String Click_Service = "点击应用服务";

    /**
     * Each nested group prefixes its labels with the feature name and a colon, so events from
     * different features stay distinct.
     */
    public static interface EG {
        String APPLY = "EG:申请验收";
        String AUDIT = "EG:审核验收";
        String UPDATA = "EG:更新数据";
    }

    public static interface SC {
        String UPDATA = "现场检查:更新";
        String OPERATE = "现场检查:问题详情点击操作";
    }
    public static interface PLAN {
        String AUDIT = "进度计划:审核";
        String REPORT = "进度计划:汇报";
    }
    public static interface SHOW_PLAN {
        String AUDIT = "样板管理:审核";
        String APPLY = "样板管理:申请";
    }

    public static interface MEASURE {
        String UPLOAD = "实测实量:上传";

        String NOTIFY = "实测实量:通知整改人";
        String NORMAL_ADD = "实测实量:普通模式新增测量";
        String APPLY = "实测实量:申请";
        String Delete = "实测实量:删除草稿";
    }
}
