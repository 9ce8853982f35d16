/*
 * Shows one message's title, send time, type name and content. The id comes from the message_data
 * extra, and getData rejects the intent when that id is empty. execute asks the presenter to fetch
 * the detail, and the result arrives in getDetailResult.
 */
package com.solvitec.hs.yzc.app.message.detail;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.base.BaseActivity;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements IMessageDetailView {

    private String msgId;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;

    @Override
    protected MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        msgId = intent.getStringExtra("message_data");
        // A null or empty id makes this return false, reporting the intent as unusable.
        return StringUtils.isNotEmpty(msgId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        setTitleString("详情");
    }

    @Override
    protected void execute() {
        getPresenter().getDetail(this, msgId);
    }

    @Override
    public void getDetailResult(MessageDetailEntity entity) {
        // A null entity leaves the views unchanged rather than clearing them.
        if (entity != null) {
            tvTitle.setText(entity.title);
            tvTime.setText(entity.sendTime);
            tvType.setText(entity.busTypeName);
            tvContent.setText(entity.content);
        }
    }
}
