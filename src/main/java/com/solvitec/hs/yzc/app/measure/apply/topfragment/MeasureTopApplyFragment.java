/*
 * Edits one measurement record for a check item and computes its pass rate from a total point
 * count and a list of unqualified points. initView takes the record, check item and house-type URL
 * from the fragment arguments. requestData, which relies on those fields, restores draft data,
 * builds the point adapter and asks the presenter for parameter rows. Submitting validates the
 * record, fills it through createTaskTab and hands it to the presenter. The save and delete
 * results come back through the view callbacks, which post EventBus refresh messages and close the
 * hosting Activity. EventBus messages also deliver the chosen contractor, a point picked on the
 * house-type image and Bluetooth input.
 */
package com.solvitec.hs.yzc.app.measure.apply.topfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountEditView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.housetype.ClickPointInfo;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabBean;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabView;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureTopApplyFragment extends BaseFragment<MeasureTopApplyPresenter> implements IMeasureTopApplyView {

    @BindView(R.id.card_tab)
    DetailTabView normalTabCardView;

    @BindView(R.id.tv_top_houseType)
    TextView houseTypeTV;

    //实测点数
    @BindView(R.id.et_cq_count)
    EditText measureCountET;
    @BindView(R.id.tv_normal_hgl)
    TextView hglTV;//合格率
    @BindView(R.id.rv_cqxx)
    RecyclerView cqxxRV;

    @BindView(R.id.tv_zrdw)
    TextView zrdwTV;
    @BindView(R.id.et_remark)
    CountEditView remarkET;
    @BindView(R.id.picGridView)
    PicGridView picGridView;

    @BindView(R.id.tv_delete)
    TextView deleteTV;
    @BindView(R.id.tv_save)
    TextView saveTV;

    //入参
    private DetailTabBean tabBean = new DetailTabBean();

    /**
     * The record being edited. It is replaced from the arguments in initView and completed by
     * createTaskTab just before saving.
     */
    private MeasureRecordsTab measureRecordTab = new MeasureRecordsTab();
    private MeasureCheckItemTab measureCheckItemTab;
    private String houseTypeUrl;

    private MeasureTopItemAdapter measureAdapter;
    /**
     * Holds only unqualified points, so its size is subtracted from the total count in every
     * pass-rate calculation. It is handed to the adapter in requestData, and each change made here
     * is followed by notifyDataSetChanged.
     */
    private List<AmAreaValueInfo> measureList = new ArrayList<>();//测量数据
    /**
     * Set only when the record arrived as a draft; it makes the presenter update the existing row
     * instead of inserting a new one.
     */
    private boolean isShortTime;//草稿
    /**
     * Stays true unless the first parameter row returned by loadPara says otherwise; it gates
     * changing an already shown contractor.
     */
    private boolean isAllowModify = true;//配置是否允许修改

    @Override
    protected MeasureTopApplyPresenter createPresenter() {
        return new MeasureTopApplyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_top_apply;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        measureCheckItemTab = (MeasureCheckItemTab) getArguments().getSerializable("checkitem_info");
        measureRecordTab = (MeasureRecordsTab) getArguments().getSerializable("record_info");
        // Without a record argument every later setup step is skipped, and requestData checks the
        // same null before using the record.
        if (measureRecordTab == null) {
            return;
        }
        tabBean.itemGuideHTML = measureCheckItemTab.itemGuideHTML;
        houseTypeUrl = getArguments().getString("houseTypeUrl");
        tabBean.name = measureRecordTab.busCheckItemName;
        tabBean.desc = measureRecordTab.measurePositionName;
        normalTabCardView.setData(tabBean);

        // The house-type button is shown only when a house-type URL was supplied.
        houseTypeTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);

        // Points are laid out five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        cqxxRV.setLayoutManager(layoutManager);

        //计算合格率
        measureCountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty field leaves the rate text as it is. A non-numeric entry throws in
                    // parseInt and is caught, so the rate is not updated. Example: a count of 20
                    // with 2 unqualified points gives a = 18, b = 20 and d = 0.9, so "90.0" is
                    // passed to doubleKeepPoint with precision 3.
                    if (StringUtils.isNotEmpty(s.toString())) {
                        int count = Integer.parseInt(s.toString());
                        if (measureRecordTab != null) {
                            // The typed count is written straight into the record, so the
                            // add-point limit and createTaskTab see it at once.
                            measureRecordTab.measureFigure = count;
                        }
                        double a = Double.parseDouble(
                                String.valueOf(
                                        measureRecordTab.measureFigure - measureList.size()
                                )
                        );
                        double b = Double.parseDouble(
                                String.valueOf(
                                        measureRecordTab.measureFigure
                                )
                        );
                        double d = a / b;
                        hglTV.setText("合格率" + StringUtils.doubleKeepPoint("" + d * 100, 3) + "%");
                    }
                } catch (Exception e) {

                }
            }
        });

        //责任单位
        zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));
    }

    @Override
    protected void requestData() {
        if (measureRecordTab != null) {
            //草稿
            if (measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
                deleteTV.setVisibility(View.VISIBLE);
                isShortTime = true;

                deleteTV.setVisibility(View.VISIBLE);
                zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));
                remarkET.setContentText(measureRecordTab.measureRemark);
                picGridView.setList(measureRecordTab.pictureList);

                // Restored points are appended to the list the adapter will show, so the first
                // rate calculation already counts them.
                List<AmAreaValueInfo> amAreaValueInfos = measureRecordTab.getMeasureUnqualifiedValues();
                if (ListUtils.isNotEmpty(amAreaValueInfos)) {
                    measureList.addAll(amAreaValueInfos);
                }
            } else {
                deleteTV.setVisibility(View.GONE);
            }
            // A nonzero count configured on the check item overrides the record's count. Setting
            // the text also fires the TextWatcher above, which recomputes the displayed rate.
            if (measureCheckItemTab.measureFigure != 0) {
                measureRecordTab.measureFigure = measureCheckItemTab.measureFigure;
                measureCountET.setText(String.valueOf(measureCheckItemTab.measureFigure));
            }
            measureAdapter = new MeasureTopItemAdapter(getContext(), measureList, houseTypeUrl);
            measureAdapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<AmAreaValueInfo>() {
                @Override
                public void onItemClickListner(View v, int position, AmAreaValueInfo data) {
                    // Uses the same formula as the TextWatcher, with the current list size and
                    // precision 1.
                    double a = Double.parseDouble(
                            String.valueOf(
                                    measureRecordTab.measureFigure - measureList.size()
                            )
                    );
                    double b = Double.parseDouble(
                            String.valueOf(
                                    measureRecordTab.measureFigure
                            )
                    );
                    double d = a / b;
                    hglTV.setText("合格率" + StringUtils.doubleKeepPoint("" + d * 100, 1) + "%");
                }
            });
            cqxxRV.setAdapter(measureAdapter);

            getPresenter().loadPara(measureRecordTab.busProjectParaId);
        }
    }

    @OnClick({R.id.tv_top_houseType, R.id.iv_add, R.id.ll_zrdw, R.id.tv_delete, R.id.tv_save, R.id.tv_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Stops the number of unqualified points from exceeding the total. For example,
                // with a count of 10 and 10 points already listed, the tap only shows a toast
                // asking to change the count.
                if (measureList.size() >= measureRecordTab.measureFigure) {
                    ToastUtils.showLong("请先修改实测点数~");
                    return;
                }
                AmAreaValueInfo measureInfo = new AmAreaValueInfo();
                // Each point added here is marked unqualified and has no measured value yet.
                // Submit rejects it until a value is entered.
                measureInfo.valueUnqualifiedFlag = 1;
                measureList.add(measureInfo);
                measureAdapter.notifyDataSetChanged();
                double a = Double.parseDouble(
                        String.valueOf(
                                measureRecordTab.measureFigure - measureList.size()
                        )
                );
                double b = Double.parseDouble(
                        String.valueOf(
                                measureRecordTab.measureFigure
                        )
                );
                double d = a / b;
                hglTV.setText("合格率" + StringUtils.doubleKeepPoint("" + d * 100, 3) + "%");
                break;

            case R.id.tv_top_houseType:
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl, new ArrayList<>());
                break;

            //责任单位
            case R.id.ll_zrdw:
                // Changing the contractor is blocked only when one is already shown and the
                // parameter row forbids modification. An empty contractor can always be chosen.
                if (StringUtils.isNotEmpty(zrdwTV.getText().toString()) && !isAllowModify) {
                    ToastUtils.showShort("PC端配置不可修改~");
                    return;
                }
                MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
                break;

            //删除（草稿状态）
            case R.id.tv_delete:
                getPresenter().deleteRecords(getContext(), measureRecordTab);
                break;

            //蓝牙输入
            case R.id.tv_save:
                // The save button posts a Bluetooth data message. This fragment's own
                // BLE.SEND_DATA handler passes that payload to the adapter.
                EventBus.getDefault().post(new EventMessage<String>(EventBusTag.BLE.SEND_DATA, "111"));
                break;

            //提交
            case R.id.tv_submit:
                // The checks run in this order, and the first one that fails shows a toast and
                // stops the submit: the record must exist, a contractor id must be set, and every
                // listed point must have a value.
                if (measureRecordTab == null) {
                    ToastUtils.showShort("请重新选择验收部位~");
                    return;
                }
                if (measureRecordTab.busContractorId == 0) {
                    ToastUtils.showLong("请选择责任单位~");
                    return;
                }

                // Every point needs a value.
                if (ListUtils.isNotEmpty(measureList)) {
                    for (int i = 0; i < measureList.size(); i++) {
                        if (StringUtils.isEmpty(measureList.get(i).measureValue)) {
                            // The message uses a 1-based position, so the first point is reported
                            // as point 1.
                            ToastUtils.showLong("请填写第" + (i + 1) + "个测点数值~");
                            return;
                        }
                    }
                }
                // Submit always fills the record with the YCL status and passes isSave false, so a
                // successful save posts REFRESH_MEASURE.
                createTaskTab(1, MeasureRecordEnum.YCL);
                getPresenter().saveTask(getContext(), false, isShortTime, measureRecordTab);
                break;
        }
    }

    /**
     * 生成测量任务
     */
    private void createTaskTab(int isADD, MeasureRecordEnum recordEnum) {
        // isADD is copied into both the add flag and the change flag. The only caller in this
        // class passes 1, so the current user's id, name and description are always stamped onto
        // the record.
        measureRecordTab.isADD = isADD;
        measureRecordTab.isChange = isADD;

        measureRecordTab.measureStatusCode = recordEnum.getCode();
        measureRecordTab.measureStatusName = recordEnum.getName();
        measureRecordTab.measureTime = DateUtils.getCurrentTimeMillis();

        measureRecordTab.busHouseTypeId = houseTypeUrl;
        if (isADD == 1) {
            measureRecordTab.measureUserId = UserMgr.getInstance().getUserId();
            measureRecordTab.measureUserName = UserMgr.getInstance().getUserName();
            measureRecordTab.measureUserDesc = UserMgr.getInstance().getUserDesc();
        }

        // Exactly one role flag is set. User nature 0 sets the build flag. Otherwise, contractor
        // type 4031 sets the supervise flag. Anything else sets the construction flag.
        if (UserMgr.getInstance().getUserNature() == 0) {
            measureRecordTab.buildMeasureFlag = 1;
        } else if (UserMgr.getInstance().getContractorType() == 4031) {
            measureRecordTab.superviseMeasureFlag = 1;
        } else {
            measureRecordTab.constructionMeasureFlag = 1;
        }

        try {
            // The count is read again from the edit text. If it cannot be parsed, the value stored
            // earlier by the TextWatcher or requestData is kept.
            measureRecordTab.measureFigure = Integer.parseInt(measureCountET.getText().toString());
        } catch (Exception e) {

        }
        // Good points are the total minus the unqualified points, e.g. 20 - 2 = 18.
        measureRecordTab.measureGoodNum = measureRecordTab.measureFigure - ListUtils.getListSize(measureList);
        // The ratio is stored as a fraction, not a percentage as on screen: 18 / 20.0 gives "0.9",
        // passed to doubleKeepPoint with precision 3. A zero count stores 0 to avoid dividing by
        // zero.
        measureRecordTab.measureGoodRatio = measureRecordTab.measureFigure == 0 ? 0 : StringUtils.doubleKeepPoint("" + (measureRecordTab.measureFigure - ListUtils.getListSize(measureList)) / Double.parseDouble("" + measureRecordTab.measureFigure),
                3);

        measureRecordTab.measureRemark = remarkET.getText();
        measureRecordTab.pictureList = picGridView.getPicList();

        // The record is given the list itself, the same one the adapter displays.
        measureRecordTab.measureUnqualifiedValues = measureList;
    }

    @Override
    public void loadParaInfoResult(List<MeasureParaTab> measureParaTabList) {
        // Only the first row is read. With no rows, modification stays allowed.
        if (ListUtils.isNotEmpty(measureParaTabList)) {
            isAllowModify = measureParaTabList.get(0).isAllowModify;
        }
    }

    @Override
    public void saveTaskResult(boolean isSave, Boolean aBoolean) {
        // On success the refresh message depends on isSave: REFRESH_Short_Time carrying the
        // result, or REFRESH_MEASURE. The hosting Activity is then finished. On failure the screen
        // stays open.
        if (aBoolean) {
            if (isSave) {
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_Short_Time, aBoolean));
            } else {
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_MEASURE));
            }
            ToastUtils.showShort("保存成功~");
            ((Activity) getContext()).finish();
        } else {
            ToastUtils.showShort("保存失败~");
        }
    }

    @Override
    public void deleteRecordsResult(Boolean aBoolean, String msg) {
        ToastUtils.showLong(msg);
        if (aBoolean) {//删除成功
            // After a successful delete, listeners are told to refresh drafts with the value false
            // before the screen closes.
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_Short_Time, Boolean.valueOf(false)));
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void dealPic(int requestCode, Intent dateData) {
        picGridView.dealPhoto(requestCode, dateData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        switch (message.code) {
            //责任单位
            case EventBusTag.MEASURE_SELECT_COMPANY:
                MeasureContractorTab measureContractorTab = (MeasureContractorTab) message.data;
                if (measureContractorTab != null) {
                    zrdwTV.setText(measureContractorTab.contractorFullName);
                    measureRecordTab.busContractorId = measureContractorTab.busContractorId;
                    measureRecordTab.busContractorName = measureContractorTab.contractorFullName;
                }
                break;

            //户型图
            case EventBusTag.Measure.SELECT_POINT:
                ClickPointInfo clickPointInfo = (ClickPointInfo) message.data;
                if (clickPointInfo != null) {
                    // A position at or past the end of the list is ignored. Otherwise the point at
                    // that position is replaced in place, so the order and the count stay the
                    // same.
                    if (ListUtils.getListSize(measureList) <= clickPointInfo.position) {
                        break;
                    }
                    measureList.remove(clickPointInfo.position);
                    measureList.add(clickPointInfo.position, clickPointInfo.pointInfo);
                    measureAdapter.notifyDataSetChanged();
                }
                break;

            //蓝牙
            case EventBusTag.BLE.SEND_DATA:
                String bleData = (String) message.data;
                // The payload is passed unchanged to the adapter's updateBleInput.
                measureAdapter.updateBleInput(bleData);
                break;
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
