/*
 * Keeps the signed-in user's profile and login flag in shared preferences and hands out single
 * fields from them. Every getter reads the stored JSON record again and parses it with Gson, so
 * each call sees the latest value written by setUserInfo and nothing is cached in memory. When the
 * stored value or the parsed object is null, each getter returns a fallback: -1 for project and
 * nature, 0 for user and contractor ids, an empty string for text and false for booleans. The
 * login flag is kept under its own key in the same file, so rewriting the profile leaves it
 * unchanged.
 */
package com.cg.baseproject.manager;

import android.content.Context;
import android.provider.Settings;

import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.android.SharedPreferencesUtils;
import com.google.gson.Gson;

public class UserMgr {

    public static final String IS_LOGIN = "yzc_is_login";

    //本地用户信息文件名
    private static final String File_Nmme = "yzc_user_info";
    //本地用户信息键str
    private static final String UserInfo = "yzc_user_info";

    private UserMgr() {
    }

    /**
     * Lazily created by getInstance. It holds no user data itself, because all state lives in
     * shared preferences.
     */
    private static UserMgr userMgr;

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public synchronized static UserMgr getInstance() {
        if (userMgr == null) {
            userMgr = new UserMgr();
        }
        return userMgr;
    }

    /***
     * 获取用户信息
     *
     * @return UserInfo 用户信息
     */
    public UserInfo getUserInfo() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return null;
        }
        // Unlike the other getters, a null parse here gives an empty UserInfo instead of null, so
        // callers only see null when the stored value itself is null.
        UserInfo userInfo = new Gson().fromJson((String) o, UserInfo.class);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /***
     * 设置用户信息
     *
     * @param info 用户信息
     * @return boolean 是否设置成功
     */
    public boolean setUserInfo(UserInfo info) {
        // Serializes the whole object, replacing the previous record in full. Fields left unset on
        // info overwrite the stored ones.
        return SharedPreferencesUtils.setParam(File_Nmme, UserInfo, new Gson().toJson(info));
    }

    /***
     * 获取用户凭证
     *
     * @return String 用户凭证
     */
    public String getToken() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return "";
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return "";
        }
        return info.token;
    }

    /***
     * 获取用户账号所在项目(工地) ID
     *
     * @return int 工地 ID
     */
    public int getProjectId() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return -1;
        }
        UserInfo userInfo = new Gson().fromJson((String) o, UserInfo.class);
        if (userInfo == null) {
            return -1;
        }
        return userInfo.projectId;
    }
    /**
     * Returns "-1" when no profile can be read, because getProjectId falls back to -1.
     */
    public String getProjectIdStr(){
        return getProjectId()+"";
    }

    /**
     * 获取用户ID + 项目号ID
     */
    public long getUIdAndProjectId() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return 0;
        }
        UserInfo userInfo = new Gson().fromJson((String) o, UserInfo.class);
        if (userInfo == null) {
            return 0;
        }
        // This is an arithmetic sum, not a concatenation: userId 12 and projectId 3 give 15. The
        // addition is done in int before widening to long, so an overflowing sum wraps first.
        return userInfo.userId + userInfo.projectId;
    }

    /***
     * 获取用户账号所在项目的用户性质
     *
     * @return int 用户性质，即当前角色
     */
    public int getUserNature() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return -1;
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return -1;
        }
        return info.userNature;
    }

    /***
     * 获取用户账号所在项目的用户所属类型
     *
     * @return int 用户所属类型
     */
    public int getContractorType() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return 0;
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return 0;
        }
        return info.contractorType;
    }

    /***
     * 获取用户账号所在项目(工地)的名称
     *
     * @return String 工地名称
     */
    public String getProjectName() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return "";
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return "";
        }
        return info.projectName;
    }

    /***
     * 获取用户账号所在公司的名称
     *
     * @return String 公司名称
     */
    public String getCompanyName() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return "";
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return "";
        }
        return info.userCompanyName;
    }

    /***
     * 获取用户账号所在项目的公司名称
     *
     * @return String 项目公司名称
     */
    public String getProjectCompanyName() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return "";
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return "";
        }
        return info.projectCompanyName;
    }

    /***
     * 获取用户名称
     *
     * @return String 用户名称
     */
    public String getUserName() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return "";
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return "";
        }
        return info.userName;
    }

    /**
     * 获取用户简介
     */
    public String getUserDesc() {
        Object u_o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (u_o == null) {
            return "";
        }
        UserInfo info = new Gson().fromJson((String) u_o, UserInfo.class);
        if (info == null) {
            return "";
        }
        return info.userDesc;
    }

    /***
     * 获取用户账号登录账号
     *
     * @return String 登录账号
     */
    public String getLoginName() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return "";
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return "";
        }
        return info.loginName;
    }

    /***
     * 获取当前用户的电话号码
     *
     * @return String 当前用户的电话号码
     */
    public String getMobile() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return "";
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return "";
        }
        return info.mobile;
    }

    /***
     * 获取是否登录
     *
     * @return boolean false 为未登录 true 为登录
     */
    public boolean isLogin() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, IS_LOGIN, false);
        if (o == null) {
            return false;
        }
        // The cast assumes the value stored under IS_LOGIN is a Boolean, as setIsLogin writes it.
        return (boolean) o;
    }

    /***
     * 设置是否已经登录
     *
     * @return boolean 是否设置成功 true 表示设置成功，false 表示设置失败
     */
    public boolean setIsLogin(boolean is) {
        // Written under its own key, so setUserInfo does not reset it and clearing the profile
        // does not log the user out.
        return SharedPreferencesUtils.setParam(File_Nmme, IS_LOGIN, is);
    }

    /**
     * 获取AndroidId
     */
    public String getAndroidId(Context context) {
        // Reads the device id through the given context's content resolver. The result comes
        // straight from the platform, with no fallback.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取用户ID
     */
    public int getUserId() {

        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return 0;
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return 0;
        }
        return info.userId;
    }

    public String getUserIdStr() {
        // Returns "0" when no profile can be read, because getUserId falls back to 0.
        return getUserId() + "";
    }

    /***
     * 获取用户在wifi下是否自动下载/上传
     *
     * @return true:在wifi下自动下载/上传  false:手动下载/上传
     */
    public boolean getIsWifiAuto() {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o == null) {
            return false;
        }
        UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
        if (info == null) {
            return false;
        }
        // The stored flag is negated: isWifiNotAuto false reads as automatic transfer on Wi-Fi.
        return !info.isWifiNotAuto;
    }

    /**
     * Read-modify-write of the whole record. When no profile is stored or it parses to null, the
     * call silently does nothing, so a profile must be saved first.
     */
    public void setIsWifiAuto(boolean isAuto) {
        Object o = SharedPreferencesUtils.getParam(File_Nmme, UserInfo, "");
        if (o != null) {
            UserInfo info = new Gson().fromJson((String) o, UserInfo.class);
            if (info != null) {
                // For example, setIsWifiAuto(true) stores isWifiNotAuto = false, and getIsWifiAuto
                // then returns true.
                info.isWifiNotAuto = !isAuto;
                setUserInfo(info);
            }
        }
    }
}
