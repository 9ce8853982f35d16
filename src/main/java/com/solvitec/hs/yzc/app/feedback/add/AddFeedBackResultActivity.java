/*
 * Confirmation screen shown after a feedback is sent: it takes the feedback's list id from the
 * launching intent, titles itself 提交成功, and on a tap of the detail link opens that feedback's
 * detail and closes itself.
 */
package com.solvitec.hs.yzc.app.feedback.add;

import android.content.Intent;

import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.feedback.FeedBackJumpUtils;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.model.IntentCode;

/**
 * Confirms a sent feedback; "查看反馈" opens its detail.
 */
public class AddFeedBackResultActivity extends BaseActivity {
    private int listId;

    @Override
    protected boolean getData(Intent intent) {
        // A missing extra reads as the default 0, which is treated the same as having no id.
        listId = intent.getIntExtra(IntentCode.FEEDBACK.ListId, 0);
        // Returns false when the intent carries no usable id, so the screen is rejected before any
        // view is set up with listId 0.
        return listId != 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_feedback_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleString("提交成功");
        findViewById(R.id.tvLookDetail).setOnClickListener(v -> {
            FeedBackJumpUtils.jumpToFeedbackDetailActivity(this, listId);
            // Finishing after the jump keeps this confirmation off the back stack, so leaving the
            // detail screen does not return here.
            finish();
        });
    }

    @Override
    protected void execute() {
    }
}
