/*
 * View callback signalled when login for the chosen business succeeds.
 */
package com.solvitec.hs.yzc.app.main.login.choosebusiness;

import com.cg.baseproject.base.BaseView;

public interface ILoginBusinessView extends BaseView {

    void mobileLoginResult();

}
