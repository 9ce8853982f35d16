package com.solvitec.hs.yzc.app.main.todo.detail;

/**
 * Each flag holds Not_Updata, Need_Updata or Need_Upload. Any non-zero module flag starts a sync;
 * baseDataIsDown is not checked.
 */
public class OutLineIsUpdataBean
{
    public static final int Not_Updata = 0;//不更新
    public static final int Need_Updata = 2;//更新
    public static final int Need_Upload = 3;//上传

    public int measureIsUpData;//实测实量是否更新

    public int EGIsUpData;//工程验收是否更新
    public int qualityIsUpData;//品质巡检是否更新
    public int GIIsUpData;//集团巡检是否更新
    public int SCIsUpData;// 现场检查是否更新
    public int TIIsUpData;// 样板管理是否更新

    public int baseDataIsDown;//基础数据是否下载
}
