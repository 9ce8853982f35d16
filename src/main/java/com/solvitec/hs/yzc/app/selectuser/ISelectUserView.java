/*
 * View callbacks for the select-user screen: one carries a server entity split into inside and
 * outside users, the other carries a flat user list.
 */
package com.solvitec.hs.yzc.app.selectuser;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;

import java.util.List;

interface ISelectUserView extends BaseView {

    void requestDataResult(boolean isSuccess, SelectUserEntity entity);

    void loadMeasureUserInfo(boolean isSuccess, List<MeasureUserTab> userList);
}
