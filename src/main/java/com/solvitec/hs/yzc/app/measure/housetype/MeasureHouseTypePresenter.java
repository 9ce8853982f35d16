/*
 * Empty presenter the activity creates; it adds nothing to BasePresenter.
 */
package com.solvitec.hs.yzc.app.measure.housetype;

import com.solvitec.hs.yzc.base.BasePresenter;

public class MeasureHouseTypePresenter extends BasePresenter<IMeasureHouseTypeView> {

    public MeasureHouseTypePresenter() {
    }
}
