/*
 * Callbacks through which the message-center screen receives results: list pages, submit outcomes,
 * message data, the update check for a row, and download outcome and progress.
 */
package com.solvitec.hs.yzc.app.message.list;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.main.main.message.MessageEntity;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;

public interface IMessageCenterView extends BaseView {
    void requestListResult(boolean isRefresh, MCInfo result);

    void submitSucess(boolean isSuccess, String msg);

    void getMessageDataResult(MessageEntity result);

    void isNeedUpdata(boolean isNeed, OutLineIsUpdataBean isNeedUploadOrUpdata, MCDetailInfo info);

    void downSuccess(boolean isSuccess, int code, String msg, MCDetailInfo info);

    void onProgress(int progress);
}
