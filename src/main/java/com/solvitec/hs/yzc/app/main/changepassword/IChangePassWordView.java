/*
 * Callback through which the presenter reports a completed password change to the screen.
 */
package com.solvitec.hs.yzc.app.main.changepassword;

import com.cg.baseproject.base.BaseView;

interface IChangePassWordView extends BaseView {
    void submitDataResult(boolean isSuccess);
}
