/*
 * Screen where a user sends a measurement record out for rectification by choosing a rectifier,
 * writing a remark and attaching photos. The record arrives as the "record_info" extra, and
 * execute asks the presenter for the matching check item so a default rectifier can be filled in.
 * A user-selection event can replace that rectifier. On submit the record is validated, stamped
 * with notification fields and the current user, and handed to the presenter to save; on success a
 * refresh event is posted and the screen closes. The single record object is shared state, mutated
 * by the load callback and the event handler before submit reads it.
 */
package com.solvitec.hs.yzc.app.measure.notifyrectify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.selectuser.SelectUserEnum;
import com.solvitec.hs.yzc.app.selectuser.SelectUserInfo;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifyRectifyActivity extends BaseActivity<NotifyRectifyPresenter> implements INotifyRectifyView {
    @BindView(R.id.tv_zgr)
    TextView zgrTV;
    @BindView(R.id.et_remark)
    CountEditView remarkET;
    @BindView(R.id.picGridView)
    PicGridView picGridView;

    /**
     * Set once in getData, then edited in place by loadResult, onReceiveEvent and submit, so the
     * object the presenter saves is this same instance.
     */
    private MeasureRecordsTab measureRecordsTab;

    @Override
    protected NotifyRectifyPresenter createPresenter() {
        return new NotifyRectifyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_rectify;
    }

    @Override
    protected boolean getData(Intent intent) {
        measureRecordsTab = (MeasureRecordsTab) intent.getSerializableExtra("record_info");
        // Reports whether the record arrived; every later method dereferences it without a null
        // check.
        return measureRecordsTab != null;
    }

    @Override
    protected void initView() {
        setTitleString("通知整改");
    }

    @Override
    protected void execute() {
        // Looks up the check item for this record's parameter and check item ids; if that item
        // names a rectifier, loadResult pre-fills it.
        getPresenter().loadCheckItemInfo(this, measureRecordsTab);
    }

    /**
     * ll_zgr opens user selection, whose answer comes back through onReceiveEvent; tv_submit
     * validates and saves.
     */
    @OnClick({R.id.ll_zgr, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zgr:
                // The MEASURE_ZGR module passed here is the code onReceiveEvent checks before it
                // accepts a chosen user.
                MainJumpUtils.jumpToSelectUserActivity(this, true, SelectUserEnum.MEASURE_ZGR);
                break;
            case R.id.tv_submit:
                String remark = remarkET.getText();
                // A zero rectifyUserId means no rectifier came from either the loaded check item
                // or the selection screen; submission stops before any record field changes.
                if (measureRecordsTab.rectifyUserId == 0) {
                    ToastUtils.showLong("整改人不能为空~");
                    return;
                }
                // Checked after the rectifier, so when both are missing only the rectifier message
                // shows.
                if (StringUtils.isEmpty(remark)) {
                    ToastUtils.showLong("备注信息不能为空~");
                    return;
                }

                // Fields are written only after both checks pass, so a rejected submit leaves the
                // record untouched. The status becomes the DZG code, and the notifying user is the
                // one currently logged in.
                measureRecordsTab.isChange = 1;
                measureRecordsTab.isNotify = 1;
                measureRecordsTab.measureStatusCode = MeasureRecordEnum.DZG.getCode();
                measureRecordsTab.notifyRemark = remark;
                measureRecordsTab.notifyUserId = UserMgr.getInstance().getUserId();
                measureRecordsTab.notifyUserName = UserMgr.getInstance().getUserName();
                measureRecordsTab.notifyUserDesc = UserMgr.getInstance().getUserDesc();
                // The notification time is taken at submit, not when the screen opened.
                measureRecordsTab.notifyTime = DateUtils.getCurrentTimeMillis();
                // Photos now in the grid, including those added through onActivityResult, become
                // the record's attachment list.
                measureRecordsTab.notifyRectifyAttachList = picGridView.getPicList();
                // The presenter saves on a background thread and answers through saveResult.
                getPresenter().saveRectifyInfo(this, measureRecordsTab);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 / 10001: photo picked from gallery or camera
        if ((requestCode == 10000 || requestCode == 10001) && resultCode == Activity.RESULT_OK) {
            // Reached only on RESULT_OK, so a cancelled pick leaves the grid unchanged.
            picGridView.dealPhoto(requestCode, data);
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        // 10020: user selection returned
        if (eventMessage.code == EventBusTag.SELECT_USER) {
            // SELECT_USER events are expected to carry a SelectUserInfo; the null check below also
            // covers a missing payload.
            SelectUserInfo selectUserInfo = (SelectUserInfo) eventMessage.data;
            // Replies for other modules, or with no users, are ignored; when several users come
            // back, only the first is used.
            if (selectUserInfo != null && selectUserInfo.moudleCode == SelectUserEnum.MEASURE_ZGR.getCode()
                    && ListUtils.isNotEmpty(selectUserInfo.userList)) {
                // Shown as name(desc), with a null name turned into an empty string; for example,
                // a user named A with desc B displays as A(B).
                zgrTV.setText(StringUtils.nullToEmpty(selectUserInfo.userList.get(0).userName) + "(" + selectUserInfo.userList.get(0).userDesc + ")");
                // Whichever of this handler and loadResult runs last decides the rectifier that
                // submit will use.
                measureRecordsTab.rectifyUserId = selectUserInfo.userList.get(0).userId;
                measureRecordsTab.rectifyUserName = selectUserInfo.userList.get(0).userName;
                measureRecordsTab.rectifyUserDesc = selectUserInfo.userList.get(0).userDesc;
            }
        }
    }


    @Override
    public void saveResult(Boolean isSuccess, String message) {
        ToastUtils.showLong(message);
        // On failure the screen stays open with the message shown, and the record keeps the fields
        // set at submit, so the user can submit again.
        if (isSuccess) {
            // 10100: refresh the measure list
            EventBus.getDefault().post(new EventMessage<String>(EventBusTag.Measure.REFRESH_MEASURE));
            // Closes only after posting, so the list refresh request is sent before the screen
            // goes away.
            finish();
        }
    }

    @Override
    public void loadResult(MeasureCheckItemTab tab) {
        // A null item or a zero rectifierUserId leaves the current rectifier as it is, so submit
        // still requires a selection.
        if (tab != null && tab.rectifierUserId != 0) {
            measureRecordsTab.rectifyUserId = tab.rectifierUserId;
            measureRecordsTab.rectifyUserName = tab.rectifierUserName;
            measureRecordsTab.rectifyUserDesc = tab.rectifierUserDesc;
            // Unlike the selection path, only the name is shown here, with nullToBar handling a
            // missing name.
            zgrTV.setText(StringUtils.nullToBar(tab.rectifierUserName));
        }
    }
}
