/*
 * Success callbacks for the number change and for sending the SMS code.
 */
package com.solvitec.hs.yzc.app.main.myinfo.changephone;

import com.cg.baseproject.base.BaseView;

public interface IChangePhoneView extends BaseView {
    void submitResult();

    void getSmsCodeResult();
}
