/*
 * Request parameters for the message list: paging, optional keyword, read-state filter and message
 * type.
 */
package com.solvitec.hs.yzc.app.message.list;

import com.solvitec.hs.yzc.common.base.PageParam;

public class MCParam {

    public PageParam page = new PageParam();
    public String keyword;           //关键字，可以为空
    public int readState;              // 0未读，1已读,
    public int type;                   //1:业务提醒 4:系统通知 2:待阅事项
}
