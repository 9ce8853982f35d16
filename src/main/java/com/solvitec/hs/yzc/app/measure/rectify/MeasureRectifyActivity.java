/*
 * Screen where a user records a rectification for one measurement record passed in the launching
 * intent. The user must enter a remark and may attach photos. On submit the record is marked
 * rectified and handed to MeasureRectifyPresenter, which saves it off the main thread and reports
 * back through saveResult. A successful save posts a refresh event and closes the screen, and
 * photo picker results are routed into the picture grid.
 */
package com.solvitec.hs.yzc.app.measure.rectify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：实测实量---整改
 */
public class MeasureRectifyActivity extends BaseActivity<MeasureRectifyPresenter> implements IMeasureRectifyView {
    @BindView(R.id.et_remark)
    CountEditView remarkET;
    @BindView(R.id.picGridView)
    PicGridView picGridView;

    /**
     * Record read from the "record_info" extra; getData reports false when that extra is absent.
     */
    private MeasureRecordsTab measureRecordsTab;

    @Override
    protected MeasureRectifyPresenter createPresenter() {
        return new MeasureRectifyPresenter();
    }

    @Override
    protected void execute() {

    }

    @Override
    protected boolean getData(Intent intent) {
        if (null == (measureRecordsTab = (MeasureRecordsTab) intent.getSerializableExtra("record_info"))) {
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectify;
    }

    @Override
    protected void initView() {
        setTitleString("整改");
    }

    @OnClick({R.id.tv_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                String remark = remarkET.getText();
                // A blank remark stops submission before any field of the record is touched.
                if (StringUtils.isEmpty(remark)) {
                    ToastUtils.showLong("备注信息不能为空~");
                    return;
                }
                // Flags the record as changed and rectified and sets the YZG status code. It then
                // stamps the remark, the current time and the photo list before saving.
                measureRecordsTab.isChange = 1;
                measureRecordsTab.isRectify = 1;
                measureRecordsTab.measureStatusCode = MeasureRecordEnum.YZG.getCode();
                measureRecordsTab.rectifyRemark = remark;
                measureRecordsTab.rectifyTime = DateUtils.getCurrentTimeMillis();
                measureRecordsTab.rectifyAttachList = picGridView.getPicList();
                getPresenter().saveRectifyInfo(this, measureRecordsTab);
                break;
        }
    }

    @Override
    public void saveResult(Boolean isSuccess, String msg) {
        ToastUtils.showLong(msg);
        // On failure the screen stays open with the user's input, so the submit can be retried; on
        // success REFRESH_MEASURE is posted before closing.
        if (isSuccess) {
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_MEASURE));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the two photo request codes that come back with RESULT_OK reach the
        // picture grid; cancelled or unrelated results are ignored.
        if (requestCode == 10000 || requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                picGridView.dealPhoto(requestCode, data);
            }
        }
    }
}
