/*
 * Holds an int step and an int isRefresh flag; both default to zero.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 回退
 */
public class H5BackEntity {

    public int step;
    public int isRefresh; // 是否刷新上一页
}
