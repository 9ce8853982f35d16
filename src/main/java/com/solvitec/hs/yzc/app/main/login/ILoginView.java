/*
 * Callbacks through which LoginActivity receives results: account login, image code, SMS code, the
 * business list for a phone login, and version info.
 */
package com.solvitec.hs.yzc.app.main.login;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.common.model.Version;

public interface ILoginView extends BaseView {

    void accountLoginResult();

    void getImageCodeResult(boolean isSuccess, LoginCodeEntity loginCodeEntity);

    void getSmsCodeResult(LoginCodeEntity loginCodeEntity);

    void getBusinessListResult(LoginBusinessEntity loginBusinessEntity);

    void checkVersionResult(Version version);
}
