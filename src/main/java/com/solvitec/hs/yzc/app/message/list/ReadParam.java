/*
 * Parameters for the read-all call: message ids, read state, message type.
 */
package com.solvitec.hs.yzc.app.message.list;

import java.util.List;

public class ReadParam {
    public List<String> messageIdList;//消息id
    public int readState;
    public int msgType;
}
