/*
 * Request body for MainPresenter.getMessageData, carrying only the read state.
 */
package com.solvitec.hs.yzc.app.main.main.message;

// 读取状态，默认 1
public class MessageParam {
     public int readState=1;
}
