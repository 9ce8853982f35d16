/*
 * Holds a single phone string, which is null until assigned.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 拨打电话
 */
public class H5CallEntity {

    public String phone;
}
