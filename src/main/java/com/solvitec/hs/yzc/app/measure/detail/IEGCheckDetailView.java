/*
 * Callback contract through which the presenter hands the detail screen the fragments it should
 * display.
 */
package com.solvitec.hs.yzc.app.measure.detail;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.base.BaseFragment;

import java.util.List;

interface IEGCheckDetailView extends BaseView {
    void loadResult(List<BaseFragment> fragmentList, int type, int unitModelId);
}
