/*
 * Callbacks the presenter uses to hand results back to the rectification screen: the outcome of
 * saving a record and the check item loaded for it.
 */
package com.solvitec.hs.yzc.app.measure.notifyrectify;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;

interface INotifyRectifyView extends BaseView {
    void saveResult(Boolean isSuccess, String message);

    void loadResult(MeasureCheckItemTab tab);
}
