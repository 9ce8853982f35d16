/*
 * Callback through which the presenter hands the saved profile result to the head-image screen.
 */
package com.solvitec.hs.yzc.app.main.myinfo.changeheadimage;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.main.myinfo.InfoResultEntity;

public interface IChangeHeadImageView extends BaseView {
    void submitResult(InfoResultEntity resultEntity);
}
