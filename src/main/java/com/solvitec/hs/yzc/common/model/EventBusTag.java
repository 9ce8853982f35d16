/*
 * Integer tags that identify EventBus messages, such as the EventMessage objects posted by
 * AndroidtoJsInterface. Nested interfaces group tags by feature, and each group has its own number
 * range, e.g. Measure 101xx, Quality 103xx, ThirdInspection 105xx, GroupInspection 107xx, JSBridge
 * 108xx and BLE 110xx. Receivers match on the number alone, so a new tag needs a value that no
 * other tag uses.
 */
package com.solvitec.hs.yzc.common.model;

/**
 * Description: Eventbus 信令
 */
public interface EventBusTag {
    int UPLOAD_APK_SUCCESS = 10001;
    int CHANGE_PROJECT = 10002;
    int SAVE_SIGN_NAME = 10003;

    int CLEAR_CACHE = 10015;
    int REFRESH_USER_INFO = 10016;
    int REFRESH_MY_INFO = 10065;

    int SELECT_USER = 10020;
    int REFRESH_EG = 10025;

    int REFRESH_SC = 10033;

    int GET_MESSAGE_DATA = 10062;

    /**
     * AndroidtoJsInterface.setTitle posts this tag with the page title, and its backClicked posts
     * WEBVIEW_BACK.
     */
    int WEBVIEW_SET_TITLE = 10010;
    int WEBVIEW_BACK = 10068;

    int CHANGE_BUSINESS_FRAGMENT = 10073;

    int BUSINESS_LOGIN = 10075;

    int NOTIFICATION_JUMP = 10076;//消息推送跳转
    int REFRESH_TODO = 10077;//刷新待办

    interface Measure {
        int REFRESH_MEASURE = 10100;
        int SELECT_POINT = 10101;

        int REFRESH_Short_Time = 10103;
    }

    interface Quality {
        int SELECT_TEMPLATE = 10301;
        int SELECT_PART = 10302;
        int REFRESH_QUALITY = 10303;
        int SELECT_QUESTION_DESC = 10304;
        int REFRESH_BATECH = 10305;
        int SELECT_QUESTION_LEVEL = 10306;
        int PART_CHANGE = 10307;
    }


    /**
     * These two sit outside the Measure group and its 101xx range.
     */
    int MEASURE_SELECT_CHECK_ITEM = 10051;

    int MEASURE_SELECT_COMPANY = 10053;

    /**
     * Names such as REFRESH recur in other groups with different values, so refer to them
     * qualified, as ThirdInspection.REFRESH (10505).
     */
    interface ThirdInspection {
        int TI_SELECT_PROJECT = 10500;//项目选择
        int TI_SELECT_CONTRACTOR = 10501;//承包商

        int TI_SELECT_TEMPLATE = 10502;//检查项选择

        int TI_CONFIG_BATCH = 10503;//特征值
        int TI_MODIFY_PROJECT = 10504;//修改项目
        int REFRESH = 10505;//刷新

        int TI_SELECT_PART = 10506;//部位选择

        int TI_SELECT_DESC = 10507;//问题描述

        int TI_SELECT_SCORE_LEVEL = 10508;//评分等级

        int REFRESH_BATCH = 10509;//刷新

        int DOWNLOAD_SUCCESS = 10510;//下载成功

        int Dismiss = 10511;//关闭
    }

    /**
     * Mirrors ThirdInspection with GI_ prefixes and each value 200 higher, e.g. TI_SELECT_PROJECT
     * 10500 against GI_SELECT_PROJECT 10700.
     */
    interface GroupInspection {
        int GI_SELECT_PROJECT = 10700;//项目选择
        int GI_SELECT_CONTRACTOR = 10701;//承包商

        int GI_SELECT_TEMPLATE = 10702;//检查项选择

        int GI_CONFIG_BATCH = 10703;//特征值
        int GI_MODIFY_PROJECT = 10704;//修改项目
        int REFRESH = 10705;//刷新

        int GI_SELECT_PART = 10706;//部位选择

        int GI_SELECT_DESC = 10707;//问题描述

        int GI_SELECT_SCORE_LEVEL = 10708;//评分等级

        int REFRESH_BATCH = 10709;//刷新

        int DOWNLOAD_SUCCESS = 10710;//下载成功

        int Dismiss = 10711;//关闭

    }

    //jsBridge
    interface JSBridge {
        int REFRESH_WEB = 10800;
        int SAVE_IMG = 10801;
        int LOCATION = 10802;
        int SAVE_FILE = 10803;
    }

    //意见反馈
    interface FEEDBACK {
        int REFRESH = 10900;
        int CLOSE = 10901;
    }

    //蓝牙连接
    interface BLE {
        int REFRESH_BLE_DEVICE = 11000;
        int CONNECT_SUCCESS = 11001;
        int DISCONNECT = 11002;
        int SEND_DATA = 11003;
        int CONNECT_FAIL = 11004;
    }

}
