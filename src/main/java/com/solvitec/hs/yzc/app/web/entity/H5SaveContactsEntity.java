/*
 * Holds a single mobile string; this class does no validation.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 保存联系人
 */
public class H5SaveContactsEntity {

    public String mobile;
}
