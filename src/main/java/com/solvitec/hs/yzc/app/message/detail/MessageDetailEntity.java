/*
 * Holds the fields of a message detail as plain public members, with every value a string except
 * linkType. The detail screen shows only title, sendTime, busTypeName and content. The remaining
 * fields carry routing for each platform, read state, urgency, pinning and module data.
 */
package com.solvitec.hs.yzc.app.message.detail;

public class MessageDetailEntity {

    public String busCode;
    /**
     * 详情
     */
    public String content;
    /**
     * 发送时间
     */
    public String sendTime;
    /**
     * 发送人名称
     */
    public String senderName;
    /**
     * 阅读状态
     */
    public String readState;
    public String msgId;
    /**
     * 超时详情
     */
    public String overTimeDetail;
    /**
     * ios的路由
     */
    public String iosRedirect;
    /**
     * android的路由
     */
    public String androidRedirect;
    public String type;
    /**
     * 标题
     */
    public String title;
    /**
     * 项目名称
     */
    public String projectName;
    /**
     * 模块编码
     */
    public String moduleCode;
    /**
     * 紧急程度
     */
    public String urgentLevel;
    /**
     * 置顶标记
     */
    public String topFlag;
    /**
     * 模块名称
     */
    public String moduleName;
    /**
     * pc路由
     */
    public String pcRedirect;
    /**
     * 阅读时间
     */
    public String readTime;
    /**
     * 连接类型
     */
    public long linkType;
    /**
     * 消息类型名称
     */
    public String busTypeName;
}
