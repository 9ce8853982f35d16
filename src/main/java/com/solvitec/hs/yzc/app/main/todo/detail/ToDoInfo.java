package com.solvitec.hs.yzc.app.main.todo.detail;

public class ToDoInfo
{
    public int businessRecordId;
    public String todoTitle;
    public String todoContent;
    public String sendTime;
    public String androidRedirect;
    public int linkType;
    public String todoType;
    public String busTypeName;
    /**
     * A value of 3 marks the item for collection into the batch acceptance list.
     */
    public int moudleType;
    public String moudleName;
    public String overTimeDetail;
}
