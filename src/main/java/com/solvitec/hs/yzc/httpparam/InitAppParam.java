/*
 * Request body describing the device and app: device token, app, system type, name and version,
 * IMEI and device name, all strings.
 */
package com.solvitec.hs.yzc.httpparam;

public class InitAppParam {

    public String deviceToken;
    public String app;
    public String systemType;
    public String systemName;
    public String systemVersion;
    public String deviceImei;
    public String deviceName;

    /**
     * Parameters follow field order; because all seven are String, the compiler cannot catch two
     * swapped arguments.
     */
    public InitAppParam(String deviceToken,String app,String systemType,
                        String systemName,String systemVersion, String deviceImei,String deviceName){
        this.deviceToken = deviceToken;
        this.app = app;
        this.systemType = systemType;
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.deviceImei = deviceImei;
        this.deviceName = deviceName;
    }


}
