/*
 * Maps the numeric permission codes sent by the web page to Android permission names, and maps
 * permission names back to codes or to Chinese labels shown to the user. Each constant holds one
 * code and one or more manifest permissions; CALENDAR, LOCATION and STORAGE each cover two. All
 * three lookups scan values() linearly.
 */
package com.solvitec.hs.yzc.app.web;

import android.Manifest;

import com.cg.baseproject.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @function h5需要用到的权限
 */
public enum PermissionEnum {

    CAMERA(0x3EA,//1002---相机权限
            Manifest.permission.CAMERA),
    RECORD_AUDIO(0x3EB,//1003---录音权限
            Manifest.permission.RECORD_AUDIO),
    CALENDAR(0x3EC,//1004--日历权限
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR),
    BLUETOOTH(0x3ED,//1005--蓝牙权限
            Manifest.permission.BLUETOOTH),
    READ_CONTACTS(0x3EE,//1006--读取联系人权限
            Manifest.permission.READ_CONTACTS),
    LOCATION(0x3EF,//1007--定位权限
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION),
    STORAGE(0x3F0,//1008--存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE);

    private int code;

    public int getCode() {
        return code;
    }

    public String[] getName() {
        return name;
    }

    private String[] name;

    /**
     * Varargs let one code carry several permissions, stored in the order given.
     */
    PermissionEnum(int code, String... name) {
        this.code = code;
        this.name = name;
    }

    /**
     * @function h5传过来的权限code 转为 权限的名称的集合
     */
    public static List<String> getPermissionList(List<Integer> codeList) {
        List<String> permissionList = new ArrayList<>();
        PermissionEnum[] values = PermissionEnum.values();
        // Example: codes [1004, 1007] give WRITE_CALENDAR, READ_CALENDAR, ACCESS_COARSE_LOCATION,
        // ACCESS_FINE_LOCATION in that order. An unknown code adds nothing, a repeated code adds
        // its names again, and a null element throws when unboxed for the comparison.
        for (int i = 0; i < codeList.size(); i++) {//遍历h5传过来的权限code
            for (int j = 0; j < values.length; j++) {//遍历权限枚举类
                if (codeList.get(i) == values[j].getCode()) {
                    permissionList.addAll(Arrays.asList(values[j].getName()));//获取权限的名字
                }
            }
        }
        return permissionList;
    }


    /**
     * @function 将英文的Permission名字 转为 中文名字（用于提示用户）
     */
    public static String transPermissionName(String pName) {
        PermissionEnum[] values = PermissionEnum.values();
        // No constant uses 0, so a name that matches nothing falls through every branch below and
        // the method returns an empty string.
        int resultCode = 0;
        // If a name appeared under several constants, the last match would win. Example:
        // READ_CALENDAR matches CALENDAR, giving code 1004 and the calendar label.
        for (int i = 0; i < values.length; i++) {//遍历所有的权限 找到相同的权限
            for (int j = 0; j < values[i].getName().length; j++) {
                if (StringUtils.equalsStr(pName, values[i].getName()[j])) {
                    resultCode = values[i].getCode();
                }
            }
        }
        //根据code返回 名字
        if (resultCode == CAMERA.getCode()) {
            return "相机权限";
        } else if (resultCode == RECORD_AUDIO.getCode()) {
            return "录音权限";
        } else if (resultCode == CALENDAR.getCode()) {
            return "日历权限";
        } else if (resultCode == BLUETOOTH.getCode()) {
            return "蓝牙权限";
        } else if (resultCode == READ_CONTACTS.getCode()) {
            return "联系人权限";
        } else if (resultCode == LOCATION.getCode()) {
            return "定位权限";
        } else if (resultCode == STORAGE.getCode()) {
            return "存储权限";
        }

        return "";
    }


    /**
     * @function 根据Permission名字获取code
     */
    public static int getCode(String pName) {
        PermissionEnum[] values = PermissionEnum.values();
        // Stays 0 when pName matches no permission name; real codes run from 1002 to 1008, so 0
        // never collides with one.
        int resultCode = 0;
        for (int i = 0; i < values.length; i++) {//遍历所有的权限 找到相同的权限
            for (int j = 0; j < values[i].getName().length; j++) {
                if (StringUtils.equalsStr(pName, values[i].getName()[j])) {
                    resultCode = values[i].getCode();
                }
            }
        }
        return resultCode;
    }
}
