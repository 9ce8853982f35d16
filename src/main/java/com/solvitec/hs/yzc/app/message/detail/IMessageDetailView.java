/*
 * Callback through which the message detail presenter hands a loaded message to its screen.
 */
package com.solvitec.hs.yzc.app.message.detail;

import com.cg.baseproject.base.BaseView;

public interface IMessageDetailView extends BaseView {
    void getDetailResult(MessageDetailEntity entity);
}
