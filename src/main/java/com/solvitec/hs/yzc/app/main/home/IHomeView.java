/*
 * Callbacks that carry home screen results to the view: the update check outcome, part info for an
 * object category, request errors by code, and download completion.
 */
package com.solvitec.hs.yzc.app.main.home;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;
import com.solvitec.hs.yzc.app.measure.list.MeasureListInfo;

/**
 * 首页的view层
 */

public interface IHomeView extends BaseView {

    void isNeedUpdata(boolean isUpdata, OutLineIsUpdataBean updataBean);

    void loadPartInfoResult(int objectCategory, MeasureListInfo measureListInfo);

    void errorMsg(int requestCode, Throwable error);

    void downSuccess(boolean isSuccess, int errorType, String message);
}
