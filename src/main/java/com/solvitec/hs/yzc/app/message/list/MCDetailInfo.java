/*
 * One row of the message list, either a year-month header or a message, holding the fields the
 * adapter shows and uses to choose a click destination.
 */
package com.solvitec.hs.yzc.app.message.list;

import java.io.Serializable;

public class MCDetailInfo implements Serializable {

    /**
     * readState : 0未读，1已读
     * linkType : 1:消息 2:业务 3：文件 4:其他
     */

    public int moduleType; // 1时间, 2内容
    public String projectName;
    public String projectId;
    public String msgId;
    public String yearMonth; //年份月

    public String title;
    public String content;
    public String sendTime;
    public String readState;
    public int linkType;
    public String todoType;
    public String androidRedirect;
    public int busId;
    public String busTypeName;
}
