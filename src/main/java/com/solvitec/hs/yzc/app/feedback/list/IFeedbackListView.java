/*
 * Callback the feedback list screen implements to receive a loaded FeedbackListEntity.
 */
package com.solvitec.hs.yzc.app.feedback.list;

import com.cg.baseproject.base.BaseView;

public interface IFeedbackListView extends BaseView {
  void getQuestionListSuccess( FeedbackListEntity feedbackListEntity );
}
