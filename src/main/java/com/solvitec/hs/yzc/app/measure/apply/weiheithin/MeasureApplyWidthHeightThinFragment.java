/*
 * Builds and checks one width, height and thickness measurement record for an inspected position,
 * then hands it to the presenter to save as a draft or submit it. initView reads the record, check
 * item and plan path from the arguments and fills measureAreaList. The adapter shows that list,
 * and the area count field, point-selection events and BLE input all change it. requestData shows
 * the qualified ranges and asks the presenter for parameters, whose result decides whether the
 * contractor may be changed. Save and submit both run createTaskTab to stamp status, user and
 * counts onto the shared record before saveTask; presenter callbacks then post refresh events and
 * close the host activity.
 */
package com.solvitec.hs.yzc.app.measure.apply.weiheithin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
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

/**
 * 宽/高/厚实测
 */
public class MeasureApplyWidthHeightThinFragment extends BaseFragment<MeasureApplyWidthHeightThinPresenter> implements IMeasureApplyWidthHeightThinView {

    /*标题名称*/
    @BindView(R.id.card_tab)
    DetailTabView applytabCardView;
    /*验收部位*/
    @BindView(R.id.tv_normal_houseType)
    TextView houseTypeTV;
    /**
     * Shows the chosen contractor; when it is non-empty and isAllowModify is false, tapping the
     * contractor row only shows a toast.
     */
    @BindView(R.id.tv_zrdw)
    TextView zrdwTV;
    /*测区信息*/
    @BindView(R.id.et_count)
    EditText cqCountET;
    @BindView(R.id.rv_cqxx)
    RecyclerView cqxxRV;
    /**
     * The three range views show the check item's qualified bounds as 【min,max】, with nullToBar
     * applied to each bound.
     */
    @BindView(R.id.tv_wid_hgbz)
    TextView hgbzWidTV;
    @BindView(R.id.tv_hei_hgbz)
    TextView heiBZTV;
    @BindView(R.id.tv_thin_hgbz)
    TextView thinBZTV;

    /*备注*/
    @BindView(R.id.et_remark)
    CountEditView remarkET;
    @BindView(R.id.picGridView)
    PicGridView picGridView;
    /*按钮*/
    @BindView(R.id.tv_save)
    TextView saveTV;
    @BindView(R.id.tv_delete)
    TextView deleteTV;

    /**
     * Hidden when the area count is 0 and shown for any other count.
     */
    @BindView(R.id.ll_measure_zon)
    LinearLayout measureZonLL;

    /**
     * Created near the end of initView; the count field's watcher calls it, so the count text is
     * set only after it exists.
     */
    private WidHeiThinAdapter measureAdapter;
    /**
     * Replaced in initView by the record_info argument; if that is null, initView and requestData
     * both stop early.
     */
    private MeasureRecordsTab measureRecordTab = new MeasureRecordsTab();
    private MeasureCheckItemTab measureCheckItemTab;
    /**
     * Starts as true and is set from the first loaded parameter; false blocks changing a
     * contractor that is already shown.
     */
    private boolean isAllowModify = true;
    /**
     * When empty, the house-type button is hidden and submit skips the plan placement check.
     */
    private String houseTypeUrl;//户型路径

    private DetailTabBean tabBean = new DetailTabBean();
    /**
     * True when the loaded record was a draft; passed unchanged to every saveTask call.
     */
    private boolean isShortTime; //是否为暂存记录

    /**
     * The areas edited on screen; the adapter shows them and createTaskTab stores them on the
     * record as measureAreaInfo.
     */
    private List<AmAreaInfo> measureAreaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_apply_wid_hei_thin;
    }

    @Override
    protected MeasureApplyWidthHeightThinPresenter createPresenter() {
        return new MeasureApplyWidthHeightThinPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        measureRecordTab = (MeasureRecordsTab) getArguments().getSerializable("record_info");
        houseTypeUrl = getArguments().getString("houseTypeUrl");
        measureCheckItemTab = (MeasureCheckItemTab) getArguments().getSerializable("checkitem_info");
        // The check item is read before the record null check, so the checkitem_info argument must
        // be present.
        tabBean.itemGuideHTML = measureCheckItemTab.itemGuideHTML;
        List<String> measureAreaName = measureCheckItemTab.measureAreaName;

        // Without a record no views are set up.
        if (measureRecordTab == null) {
            return;
        }

        houseTypeTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);
        // Overrides the default item params so each area row fills the list width and wraps its
        // height.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        cqxxRV.setLayoutManager(manager);

        cqCountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text does nothing, and parse failures such as non-numeric text are caught
                // and ignored, leaving the list and the adapter as they were.
                try {
                    if (StringUtils.isNotEmpty(s.toString())) {
                        int cqNum = Integer.parseInt(s.toString());//测区数量
                        if (measureRecordTab != null) {
                            measureRecordTab.measureAreaNum = cqNum;
                        }
                        measureZonLL.setVisibility(cqNum == 0 ? View.GONE : View.VISIBLE);
                        // Trims from the end when the count shrinks: 5 areas and a count of 3
                        // removes index 4, then index 3. Otherwise it pads: 2 areas and a count of
                        // 4 adds two blank areas.
                        if (ListUtils.getListSize(measureAreaList) > cqNum) {
                            for (int i = measureAreaList.size() - 1; i >= cqNum; i--) {
                                measureAreaList.remove(i);
                            }
                        } else {
                            for (long i = ListUtils.getListSize(measureAreaList); i < cqNum; i++) {
                                // Each new area holds six blank values in pairs, matching the six
                                // indices the submit checks read; measureNum is set to 4.
                                AmAreaInfo areaInfo = new AmAreaInfo();
                                areaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                                areaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                                areaInfo.measureNum = 4;
                                areaInfo.measureAreaValues = new ArrayList<>();
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051551));
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051551));
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051552));
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051552));
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051553));
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051553));
                                measureAreaList.add(areaInfo);
                            }
                        }
                        // A full refresh, because rows may have been added or removed.
                        measureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });

        // The tab card shows the check item name and the position name, along with the guide HTML
        // set above.
        tabBean.name = measureRecordTab.busCheckItemName;
        tabBean.desc = measureRecordTab.measurePositionName;
        applytabCardView.setData(tabBean);

        // A draft restores its remark, pictures and saved areas. Any other status builds
        // measureAreaNum blank areas, named from the check item's area names by index while names
        // remain.
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
            remarkET.setContentText(measureRecordTab.measureRemark);
            picGridView.setList(measureRecordTab.pictureList);
            isShortTime = true;
            List<AmAreaInfo> infos = measureRecordTab.getMeasureAreaInfo();
            if (ListUtils.isNotEmpty(infos)) {
                measureAreaList.addAll(infos);
            }
        } else {
            for (int i = 0; i < measureRecordTab.measureAreaNum; i++) {
                AmAreaInfo areaInfo = new AmAreaInfo();
                areaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                // Areas past the end of the names list get no name, so submit will stop and ask
                // for one.
                if (ListUtils.getListSize(measureAreaName) > i) {
                    areaInfo.measureAreaName = measureAreaName.get(i);
                }
                areaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                areaInfo.measureNum = 4;
                areaInfo.measureAreaValues = new ArrayList<>();
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051551));
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051551));
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051552));
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051552));
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051553));
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051553));
                measureAreaList.add(areaInfo);
            }
        }

        // The adapter is given measureAreaList plus the check item and plan path; later edits to
        // the list are followed by notify calls.
        measureAdapter = new WidHeiThinAdapter(getContext(), measureAreaList);
        measureAdapter.initData(measureCheckItemTab,houseTypeUrl);
        cqxxRV.setAdapter(measureAdapter);

        // Setting the text fires the watcher, which trims or pads the list to measureAreaNum. For
        // example, a draft with 3 saved areas but measureAreaNum 2 drops the third. A count of 0
        // leaves the field untouched, so the watcher does not run.
        if (measureRecordTab.measureAreaNum != 0) {
            String count = String.valueOf(measureRecordTab.measureAreaNum);
            cqCountET.setText(count);
            cqCountET.setSelection(count.length());
        }
    }

    @Override
    protected void requestData() {
        if (measureRecordTab == null) {
            return;
        }
        if (measureCheckItemTab != null) {
            // Deleting is offered only for draft records.
            deleteTV.setVisibility(measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode() ? View.VISIBLE : View.GONE);
            hgbzWidTV.setText("【" + StringUtils.nullToBar(measureCheckItemTab.goodWidthMin) + "," + StringUtils.nullToBar(measureCheckItemTab.goodWidthMax) + "】");
            heiBZTV.setText("【" + StringUtils.nullToBar(measureCheckItemTab.goodHeightMin) + "," + StringUtils.nullToBar(measureCheckItemTab.goodHeightMax) + "】");
            thinBZTV.setText("【" + StringUtils.nullToBar(measureCheckItemTab.goodThickMin) + "," + StringUtils.nullToBar(measureCheckItemTab.goodThickMax) + "】");

            zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));

            // The height and width bounds are copied onto the record so they are saved with it.
            measureRecordTab.goodHeightMin = measureCheckItemTab.goodHeightMin;
            measureRecordTab.goodHeightMax = measureCheckItemTab.goodHeightMax;
            measureRecordTab.goodWidthMin = measureCheckItemTab.goodWidthMin;
            measureRecordTab.goodWidthMax = measureCheckItemTab.goodWidthMax;
        }
        // The result arrives in loadParaInfoResult.
        getPresenter().loadPara(measureRecordTab.busProjectParaId); //加载测量参数
    }

    @OnClick({R.id.tv_save, R.id.tv_submit, R.id.ll_zrdw, R.id.tv_delete, R.id.tv_normal_houseType})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_normal_houseType: //实测户型图
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl, measureAreaList);
                break;
            case R.id.tv_save: //暂存
                if (measureRecordTab != null) {
                    // A draft skips all the submit checks: createTaskTab stamps it with status ZC
                    // and isADD/isChange 0 before saving.
                    createTaskTab(0, MeasureRecordEnum.ZC);
                    getPresenter().saveTask(getContext(), true, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.ll_zrdw: //责任单位
                // Selection is refused only when a contractor is already shown and the loaded
                // parameters forbid changes. The choice comes back through MEASURE_SELECT_COMPANY
                // in onReceiveEvent.
                if (StringUtils.isNotEmpty(zrdwTV.getText().toString()) && !isAllowModify) {
                    ToastUtils.showShort("PC端配置不可修改~");
                } else {
                    MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
                }
                break;
            case R.id.tv_delete: //删除
                // The result arrives in deleteRecordsResult.
                getPresenter().deleteRecords(getContext(), measureRecordTab);
                break;
            case R.id.tv_submit: //提交
                if (measureRecordTab != null) {
                    // Checks run in order and stop at the first failure with a toast, so nothing
                    // is saved until every area passes.
                    if (ListUtils.isEmpty(measureAreaList)) {
                        ToastUtils.showLong("请填写测区信息");
                        return;
                    }
                    // A contractor id of 0 means none has been chosen; onReceiveEvent sets it.
                    if (measureRecordTab.busContractorId == 0) {
                        ToastUtils.showLong("请选择责任单位~");
                        return;
                    }
                    for (int i = 0; i < measureAreaList.size(); i++) {
                        List<AmAreaValueInfo> valueList = measureAreaList.get(i).measureAreaValues;
                        if (StringUtils.isEmpty(measureAreaList.get(i).measureAreaName)) {
                            // Area numbers in the messages are 1-based, so index 0 is reported as
                            // area 1.
                            ToastUtils.showLong("请填写第" + (i + 1) + "个测区名称");
                            return;
                        }
                        // The size check guards the get(0) to get(5) calls below: height, width and
                        // thickness, two values each.
                        if (ListUtils.isEmpty(valueList) || valueList.size() < 6) {
                            ToastUtils.showLong("请填写\"" + measureAreaList.get(i).measureAreaName + "\"测量点数");
                            return;
                        }
                        // Each area needs design values for all three dimensions.
                        if (StringUtils.isEmpty(measureAreaList.get(i).widthDesignValue)) {
                            ToastUtils.showLong("请填写宽的设计值");
                            return;
                        }
                        if (StringUtils.isEmpty(measureAreaList.get(i).heightDesignValue)) {
                            ToastUtils.showLong("请填写高的设计值");
                            return;
                        }
                        if (StringUtils.isEmpty(measureAreaList.get(i).thickDesignValue)) {
                            ToastUtils.showLong("请填写厚的设计值");
                            return;
                        }
                        // Any one of the six values left empty blocks submission.
                        if (StringUtils.isEmpty(valueList.get(0).measureValue) || StringUtils.isEmpty(valueList.get(1).measureValue) ||
                                StringUtils.isEmpty(valueList.get(2).measureValue) || StringUtils.isEmpty(valueList.get(3).measureValue) ||
                                StringUtils.isEmpty(valueList.get(4).measureValue) || StringUtils.isEmpty(valueList.get(5).measureValue)) {
                            ToastUtils.showLong("请填写第" + (i + 1) + "个测区中测点数值~");
                            return;
                        }
                        // With a house-type plan, each unqualified point must be placed on it. A
                        // houseTypeX of 0 counts as not placed.
                        if (StringUtils.isNotEmpty(houseTypeUrl) &&
                                ((valueList.get(0).valueUnqualifiedFlag == 1 && valueList.get(0).houseTypeX == 0)
                                        || (valueList.get(1).valueUnqualifiedFlag == 1 && valueList.get(1).houseTypeX == 0)
                                        || (valueList.get(2).valueUnqualifiedFlag == 1 && valueList.get(2).houseTypeX == 0)
                                        || (valueList.get(3).valueUnqualifiedFlag == 1 && valueList.get(3).houseTypeX == 0)
                                        || (valueList.get(4).valueUnqualifiedFlag == 1 && valueList.get(4).houseTypeX == 0)
                                        || (valueList.get(5).valueUnqualifiedFlag == 1 && valueList.get(5).houseTypeX == 0))) {
                            ToastUtils.showLong("请标记第" + (i + 1) + "个测区中爆点在户型中的位置~");
                            return;
                        }
                    }

                    // The record is stamped as YCL with isADD/isChange 1 and saved as a non-draft
                    // only after every area passes.
                    createTaskTab(1, MeasureRecordEnum.YCL);
                    getPresenter().saveTask(getContext(), false, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param measureType 暂存是0，提交为1
     * @param mre         测量记录状态
     */
    private void createTaskTab(int measureType, MeasureRecordEnum mre) {
        // Both flags take the same value: 0 for a draft and 1 for a submit.
        measureRecordTab.isADD = measureType;
        measureRecordTab.isChange = measureType;
        measureRecordTab.measureStatusCode = mre.getCode();
        measureRecordTab.measureStatusName = mre.getName();
        // measureTime is reset to now on every save, and busHouseTypeId receives the plan path.
        measureRecordTab.measureTime = DateUtils.getCurrentTimeMillis();
        measureRecordTab.busHouseTypeId = houseTypeUrl;

        // This call sets one of the three role flags to 1, checking user nature 0 first, then
        // contractor type 4031, then falling through to the third. Flags already set on a loaded
        // record are not cleared.
        if (UserMgr.getInstance().getUserNature() == 0) {
            //建设
            measureRecordTab.buildMeasureFlag = 1;
        } else if (UserMgr.getInstance().getContractorType() == 4031) {
            //监理
            measureRecordTab.superviseMeasureFlag = 1;
        } else {
            //施工录入
            measureRecordTab.constructionMeasureFlag = 1;
        }

        // The measuring user is recorded only on submit, so a draft keeps whatever user it already
        // had.
        if (measureType == 1) {
            measureRecordTab.measureUserId = UserMgr.getInstance().getUserId();//测量人
            measureRecordTab.measureUserName = UserMgr.getInstance().getUserName();
            measureRecordTab.measureUserDesc = UserMgr.getInstance().getUserDesc();
        }

        // Each area counts as 3 points whatever its number of values. An area with any unqualified
        // value counts all 3 as bad.
        int sumfigure = 0;  //测量点总和 = 区域*3个
        int badfigure = 0;  //不合格点数
        // The record's area count is taken from the list size, not from the typed text.
        measureRecordTab.measureAreaNum = measureAreaList.size();
        sumfigure = measureRecordTab.measureAreaNum * 3;
        for (int i = 0; i < measureAreaList.size(); i++) {
            // An area with no values adds to the total but not to the bad count, and its own
            // measureGoodNum is left unchanged.
            if (ListUtils.isNotEmpty(measureAreaList.get(i).measureAreaValues)) {
                boolean isChecked = true;
                for (int j = 0; j < measureAreaList.get(i).measureAreaValues.size(); j++) {
                    if (measureAreaList.get(i).measureAreaValues.get(j).valueUnqualifiedFlag == 1) {
                        isChecked = false;
                    }
                }

                if (isChecked) {
                    measureAreaList.get(i).measureGoodNum = 3;
                } else {
                    badfigure += 3;
                    measureAreaList.get(i).measureGoodNum = 0;
                }
            }
        }

        measureRecordTab.measureFigure = sumfigure; //测点总数
        measureRecordTab.measureGoodNum = sumfigure - badfigure;//合格点数
        // Worked example: 4 areas, one with an unqualified value, gives 12 points, 3 bad, 9 good
        // and a ratio of 0.75, kept to 2 decimals. With no areas the ratio is 0, so there is no
        // division by zero.
        measureRecordTab.measureGoodRatio = sumfigure == 0 ? 0 : StringUtils.doubleKeepPoint(String.valueOf(Double.parseDouble(measureRecordTab.measureGoodNum + "") /
                Double.parseDouble(sumfigure + "")), 2);

        // The remark, pictures and area list are read last, so the saved record reflects the
        // screen at save time.
        measureRecordTab.measureRemark = remarkET.getText();
        measureRecordTab.pictureList = picGridView.getPicList();

        measureRecordTab.measureAreaInfo = measureAreaList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        // Contractor choice: a null payload is ignored, and the id set here is the one that submit
        // checks against 0.
        if (eventMessage.code == EventBusTag.MEASURE_SELECT_COMPANY) {
            //接收数据
            MeasureContractorTab partsTab = (MeasureContractorTab) eventMessage.data;
            if (partsTab != null) {
                zrdwTV.setText(StringUtils.nullToBar(partsTab.contractorFullName));
                measureRecordTab.busContractorId = partsTab.busContractorId;
                measureRecordTab.busContractorName = partsTab.contractorFullName;
            }
        } else if (eventMessage.code == EventBusTag.Measure.SELECT_POINT) {
            // Replaces one value in one area with the returned point, only when both indices are
            // in range, so out-of-range events are dropped. Only that area's row is refreshed.
            ClickPointInfo clickPointInfo = (ClickPointInfo) eventMessage.data;
            if (clickPointInfo != null && ListUtils.getListSize(measureAreaList) > clickPointInfo.parentsPosition &&
                    ListUtils.getListSize(measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues) > clickPointInfo.position) {
                measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues.remove(clickPointInfo.position);
                measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues.add(clickPointInfo.position, clickPointInfo.pointInfo);
                measureAdapter.notifyItemChanged(clickPointInfo.parentsPosition);
            }
        } else if (eventMessage.code == EventBusTag.BLE.SEND_DATA) {
            // Bluetooth readings arrive as a string and are passed straight to the adapter.
            String number = (String) eventMessage.data;
            measureAdapter.updateBleInput(number);
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /*************************************** 网络请求 ***********************************/
    @Override
    public void loadParaInfoResult(List<MeasureParaTab> paraList) {
        // Only the first parameter's isAllowModify is used; an empty list keeps the current value.
        if (ListUtils.isNotEmpty(paraList)) {
            isAllowModify = paraList.get(0).isAllowModify;
        }
    }

    @Override
    public void saveTaskResult(boolean isTemp, Boolean isSuccess) {
        // A draft save posts REFRESH_Short_Time with true and a submit posts REFRESH_MEASURE;
        // either way the host activity is finished. On failure only a toast is shown and the
        // screen stays open.
        if (isSuccess) {
            if (isTemp) {
                //暂存
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_Short_Time, isSuccess));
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
    public void deleteRecordsResult(Boolean isSuccess, String message) {
        // The presenter's message is shown whether or not deletion succeeded; success then posts
        // REFRESH_Short_Time with false and closes the host activity.
        ToastUtils.showLong(message);
        if (isSuccess) {
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_Short_Time, false));
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void dealPic(int resultCode, Intent data) {
        // Photo results from the host are forwarded to the picture grid.
        picGridView.dealPhoto(resultCode, data);
    }
}
