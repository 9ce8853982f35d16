/*
 * View contract through which MyPresenter hands fetched user permission info to the screen.
 */
package com.solvitec.hs.yzc.app.main.fragment;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;

public interface IMyView extends BaseView {

    void requestDataResult(UserPermisionInfo data);
}
