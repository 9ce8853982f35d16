/*
 * Holds a single toastMsg string, which is null until assigned.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 弹出提示框
 */
public class H5ToastEntity {

    public String toastMsg;
}
