/*
 * Holds app-wide static settings: local file paths and the server address with its debug flag.
 * init must run before any path field is read, because those fields stay null until then. It
 * builds the paths and then picks the URL and debug mode from the static environment value.
 * Because of that, environment has to be set before init is called.
 */
package com.cg.baseproject.model;

import android.os.Environment;

import com.cg.baseproject.configs.BaseProjectConfig;

import java.io.File;

/**
 * APP配置文件
 */
public class AppConfig extends BaseProjectConfig {
    /***
     * 应用名，用作本地文件名前缀
     */
    public static final String APP_NAME = "yzc";

    public  static String localImgPath;//本地图片目录
    public  static String zipPath;//下载的压缩包路径
    public  static String filePath;//资源文件目录
    public  static String upLoadImgPath;//临时路径 存放预览上传图片
    public  static String upLoadImgZip;//临时路径 上传图片的压缩包
    public static String Network_Url = "";
    public static boolean isDebug = Boolean.FALSE;

    //测试环境配置
    public static int environment = NetworkEnvironment.TEST; //网络环境

    /**
     * Only localImgPath goes under the given path, e.g. "/a" gives "/a/yzclocalImg". The other
     * four paths go under the Pictures folder of external storage.
     */
    public static void init(String path) {
        String dir = Environment.getExternalStorageDirectory()
                + "/Pictures/";
        localImgPath = path + File.separator + APP_NAME + "localImg";
        zipPath = dir + APP_NAME + "download.zip";
        filePath = dir + ".yzcresource";
        upLoadImgPath = dir + APP_NAME + "UploadImg";
        upLoadImgZip = dir + APP_NAME + "upload.zip";

        //根据测试生产，配置
        switch (environment) {
            case NetworkEnvironment.TEST:
                isDebug = Boolean.TRUE;
                Network_Url = "http://test.example/";
                break;
            case NetworkEnvironment.DEVELOP:
                isDebug = Boolean.TRUE;
                Network_Url = "http://dev.app.example/";
                break;
            case NetworkEnvironment.PRODUCE:
                // Every environment except RELEASE turns debug on, PRODUCE included.
                isDebug = Boolean.TRUE;
                Network_Url = "http://203.0.113.10/";
                break;
            case NetworkEnvironment.RELEASE:
                isDebug = Boolean.FALSE;
                Network_Url = "http://app.example/";
                break;
            // An unknown environment value leaves Network_Url empty and isDebug at its initial
            // false.
            default:
                break;
        }
    }

    //网络初始化环境
    public interface NetworkEnvironment {
        /**
         * These values are compared against the environment field in init's switch.
         */
        int TEST = 0;
        int RELEASE = 1;
        int PRODUCE = 2;
        int DEVELOP = 3;
    }
}
