package com.solvitec.hs.yzc.common.model;

/**
 * One row of a step item: dataType 1 means value holds image urls, otherwise plain text.
 */
public class NameValue {
    public int dataType;
    public String name;
    public String value;
}
