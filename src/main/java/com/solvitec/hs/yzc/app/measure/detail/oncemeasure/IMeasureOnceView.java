/*
 * Contract through which the presenter hands the chosen measuring fragment to the screen.
 */
package com.solvitec.hs.yzc.app.measure.detail.oncemeasure;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.base.BaseFragment;

interface IMeasureOnceView extends BaseView {

    void loadResult(BaseFragment fragment);
}
