/*
 * Upload response: code, msg, and a data object holding tmpPath.
 */
package com.solvitec.hs.yzc.common.model;

public class HttpEntity_UploadResource {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String tmpPath;
    }

}
