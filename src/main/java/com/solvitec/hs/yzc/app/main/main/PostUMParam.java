/*
 * Request body for MainPresenter.requestUMInfo. The constructor copies its six arguments into the
 * public fields in the same order.
 */
package com.solvitec.hs.yzc.app.main.main;

public class PostUMParam {
    public String deviceToken;
    public String systemType;
    public String systemName;
    public String systemVersion;
    /**
     * MainPresenter fills this field with the Android ID from UserMgr.
     */
    public String deviceImei;
    public String deviceName;

    public PostUMParam(String deviceToken, String systemType, String systemName, String systemVersion, String deviceImei, String deviceName) {
        this.deviceToken = deviceToken;
        this.systemType = systemType;
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.deviceImei = deviceImei;
        this.deviceName = deviceName;
    }
}
