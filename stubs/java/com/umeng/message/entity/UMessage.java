// Stand-in for the com.umeng.message push library (not served by any registry): a push message.
package com.umeng.message.entity;

public class UMessage {
    /** The sender's own payload (the app expects JSON). */
    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
