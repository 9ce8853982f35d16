/*
 * Holds a single phoneNumber string, which is null until assigned.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 短信
 */
public class H5SendSmsEntity {

    public String phoneNumber;
}
