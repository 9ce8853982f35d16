/*
 * View callback reporting whether saving a rectification succeeded, with a message to show the
 * user.
 */
package com.solvitec.hs.yzc.app.measure.rectify;

import com.cg.baseproject.base.BaseView;

interface IMeasureRectifyView extends BaseView {
    void saveResult(Boolean isSuccess, String msg);
}
