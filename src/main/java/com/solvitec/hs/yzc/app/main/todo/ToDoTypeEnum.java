package com.solvitec.hs.yzc.app.main.todo;

public enum ToDoTypeEnum
{
    SC(20011, "现场检查"),
    EG(20012, "工程验收"),
    Measure(20015, "实测实量"),
    Quality(2008, "品质巡检"),
    SPECIAL(2009, "专项巡检"),
    GROUP_INSPECTION(6317, "集团巡检");

    private int code;
    private String name;

    ToDoTypeEnum(int code, String name){
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
