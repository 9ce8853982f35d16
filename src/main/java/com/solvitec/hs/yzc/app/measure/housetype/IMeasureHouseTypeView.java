package com.solvitec.hs.yzc.app.measure.housetype;

import com.cg.baseproject.base.BaseView;

/**
 * des   户型图测量界面
 */
interface IMeasureHouseTypeView extends BaseView {

}
