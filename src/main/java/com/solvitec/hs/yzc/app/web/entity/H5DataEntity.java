/*
 * Holds one key string and one value string, both public and mutable.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 同步数据
 */
public class H5DataEntity {

    public String key;
    public String value;
}
