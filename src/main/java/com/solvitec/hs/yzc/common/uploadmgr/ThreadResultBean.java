package com.solvitec.hs.yzc.common.uploadmgr;

/**
 * Result of a background sync step: code 3001 success, 3002 failure with msg.
 */
public class ThreadResultBean<T> {
    public int code;
    public String msg;
}
