package com.solvitec.hs.yzc.common.model.constant;

/**
 * To-do (待办) business types; the id is the module's business type code.
 */
public enum DaiBanType {
    MEASURE("200108");//实测实量

    private String id;

    DaiBanType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
