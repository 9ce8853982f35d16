/*
 * Counts returned by getMessageData: total, to-read, reminders and notices.
 */
package com.solvitec.hs.yzc.app.main.main.message;

public class MessageEntity {
    public int totalCount;
    public int toReadCount;
    public int remindCount;
    public int noticeCount;
}
