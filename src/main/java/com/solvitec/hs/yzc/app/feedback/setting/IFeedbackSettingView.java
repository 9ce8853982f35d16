/*
 * Callbacks for receiving the feedback settings entity and a no-argument save-completed signal.
 */
package com.solvitec.hs.yzc.app.feedback.setting;

import com.cg.baseproject.base.BaseView;

public interface IFeedbackSettingView extends BaseView {
  void getSettingResult( FeedbackSettingEntity feedbackSettingEntity );

  void saveSettingResult();
}
