/*
 * Plain data holder for a notice: title, content, id, detail type and an htmlOrlink field.
 */
package com.solvitec.hs.yzc.app.main.main;

public class PopEntity {
    public String noticeTitle;
    public String noticeContent;
    public String anNoticeId;
    public String noticeDetailType;

    public String htmlOrlink;
}
