/*
 * Carries the outcome of an upload: a success flag plus a message string.
 */
package com.solvitec.hs.yzc.app.measure.common.bean;

public class MeasureUploadResultBean  {
    public boolean isSuccess; // 是否成功
    public String msg; // 结果
}
