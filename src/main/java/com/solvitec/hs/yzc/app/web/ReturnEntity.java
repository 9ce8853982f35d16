/*
 * Serializable reply sent back to the web page: a status string, a message and one DataBean. The
 * bean's fields are filled as the request being answered needs, for example QR content, chosen
 * contacts, user info, location, device info, project data, a token or permission codes. The
 * nested beans are plain classes with public fields.
 */
package com.solvitec.hs.yzc.app.web;

import java.io.Serializable;
import java.util.List;

/**
 * <p>描述：返回给h5的所有数据
 */
public class ReturnEntity implements Serializable {

    public String status;
    public String msg;
    public DataBean data;


    public static class DataBean implements Serializable {

        public String qrContent;

        /**
         * Held as an int, while busProjectId below is a String.
         */
        public int busContractorId;//选择好的分包队伍id
        public List<ContractBean> users;//用户选择的联系人--可多个
        //用户交互
        public UserInfo userInfo;
        //定位
        public LocationBean location;
        public static class LocationBean  implements Serializable{
            /**
             * lat and lng are carried as strings; this class gives type no meaning.
             */
            public int type;
            public String lat;
            public String lng;
        }

        public static class UserInfo  implements Serializable{
            public String token;//h5自己用户的token
            public String phone;//当前用户手机号
            public String userName; //当前用户名
            public String userAvatar;//头像
        }

        public static class ContractBean  implements Serializable{

            public String name;//用户名
            public String phone;//用户手机号
        }

        public DeviceInfoBean deviceInfo;//App运行设备信息

        public static class DeviceInfoBean  implements Serializable{
            /**
             * Held as a double, so a fractional height can be sent to the page.
             */
            public double statusBarHeight;//状态栏高度  h5 头部留空使用
        }

        public String value;
        public String busProjectId;//项目id
        public String busProjectName;//项目名
        public String token;

        //原生权限申请数据
        public List<Integer> authCodes;

    }
}
