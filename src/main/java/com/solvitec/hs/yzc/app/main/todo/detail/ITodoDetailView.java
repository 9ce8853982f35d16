package com.solvitec.hs.yzc.app.main.todo.detail;

import com.cg.baseproject.base.BaseView;

public interface ITodoDetailView extends BaseView
{
    void isNeedUpdata(boolean isSuccess,OutLineIsUpdataBean isNeedUploadOrUpdata);

    /**
     * Code is checked only on failure; 3004 and 3006 send the user back to login.
     */
    void downSuccess(boolean isSuccess,int Code,String Msg);

    void onProgress(int progress);

    void requestListResult(boolean isSuccess, HomeToDoInfo homeToDoInfo);
}
