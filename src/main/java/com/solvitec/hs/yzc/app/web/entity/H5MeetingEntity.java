/*
 * Holds the meeting's connection and identity values as strings, plus a create flag that defaults
 * to false.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 音视频通话
 */
public class H5MeetingEntity {

    public String site;
    public String userName;
    public String confId;
    public String confPwd;
    public String confTopic;
    public String password;
    public String nickName;
    public boolean create;
}
