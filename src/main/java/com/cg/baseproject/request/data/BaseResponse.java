package com.cg.baseproject.request.data;

/**
 * The envelope of every server answer.
 */
public class BaseResponse<T> {
    /**
     * The code of a successful answer (upload success is checked against it in MeasureMgr).
     */
    public static final int SUCCESS = 3001;

    public int code;
    public String msg;
    public T data;
}
