/*
 * Callbacks through which the main screen's presenter returns its results: message counts, the
 * list of businesses the user can switch to, confirmation that a business switch finished, and
 * version information for the update check.
 */
package com.solvitec.hs.yzc.app.main.main;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.main.login.LoginBusinessEntity;
import com.solvitec.hs.yzc.app.main.main.message.MessageEntity;
import com.solvitec.hs.yzc.common.model.Version;

import java.util.List;

public interface IMainView extends BaseView {

    /**
     * 获取消息数据结果
     *
     * @param messageEntity
     */
    void getMessageDataResult(MessageEntity messageEntity);

    /**
     * 获得业务列表
     *
     * @param info
     */
    void getBusinessListResult(List<LoginBusinessEntity.BusinessListBean> info);

    /**
     * Called once the presenter has switched the user's current business, so the screen can reload
     * its data.
     */
    void replaceBusinessResult();

    void checkVersionResult(Version version);
}
