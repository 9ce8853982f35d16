/*
 * Wraps a single message id as a public field.
 */
package com.solvitec.hs.yzc.app.message.detail;

public class MessageDetailParam {
    public String msgId;
}
