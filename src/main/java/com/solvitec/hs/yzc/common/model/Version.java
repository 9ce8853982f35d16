/*
 * Plain Serializable holder for a release's details, kept mostly as text.
 */
package com.solvitec.hs.yzc.common.model;

import java.io.Serializable;

/**
 * 版本信息
 */

public class Version implements Serializable{


    /**
     * versionName : 2.1.2
     * currentVersionUseFlag : 0
     * versionFileSize : 100.2M
     * versionPublishTime : 2017-01-13
     * versionContent :
     * versionDownLoadUrl : https://download.app.example/build/app-1.0.apk
     */

    public String versionName;
    public boolean currentVersionUseFlag;
    /**
     * The size stays a string, so a value such as 100.2M is never converted to a number.
     */
    public String versionFileSize;
    public String versionPublishTime;
    public String versionContent;
    public String versionDownLoadUrl;

}
