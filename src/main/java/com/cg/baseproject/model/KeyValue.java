package com.cg.baseproject.model;

/**
 * A name (shown) and its value.
 */
public class KeyValue {
    public String name;
    public String value;

    public KeyValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
