/*
 * Drives a measurement-record entry screen. initView reads the record, house-type URL and
 * check-item template from the arguments, builds measureAreaList (restored from a draft or created
 * blank from the template) and hands that list to CeQuAdapter. The area-count field, points
 * returned from the house-type screen and Bluetooth input arriving over EventBus all edit
 * measureAreaList and then refresh the adapter. Saving or submitting first runs createTaskTab to
 * copy counts, ratios, remark, pictures and areas into measureRecordTab, then passes it to the
 * presenter; the presenter's callbacks post refresh events and close the host activity. The
 * presenter's parameter load decides whether the responsible unit may be changed.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.solvitec.hs.yzc.app.measure.connect.BleType;
import com.solvitec.hs.yzc.app.measure.housetype.ClickPointInfo;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.MyApplication;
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

public class MeasureApplyNormalFragment extends BaseFragment<MeasureApplyPresenter> implements IMeasureApplyView {

    @BindView(R.id.card_tab)
    DetailTabView applytabCardView;
    @BindView(R.id.rv_cqxx)
    RecyclerView cqxxRV;
    @BindView(R.id.et_count)
    EditText cqCountET;
    @BindView(R.id.tv_zrdw)
    TextView zrdwTV;
    @BindView(R.id.et_remark)
    CountEditView remarkET;
    @BindView(R.id.picGridView)
    PicGridView picGridView;
    @BindView(R.id.tv_hgbz)
    TextView hgbzTV;
    @BindView(R.id.ll_measure_zon)
    LinearLayout measureZonLL;
    @BindView(R.id.tv_save)
    TextView saveTV;
    @BindView(R.id.tv_delete)
    TextView deleteTV;
    @BindView(R.id.tv_normal_houseType)
    TextView houseTypeTV; // 户型图显示按钮

    /**
     * Created in initView after measureAreaList is filled; the count watcher and onReceiveEvent
     * call it, so it must exist before the count text is first set.
     */
    private CeQuAdapter measureAdapter;
    /**
     * Replaced in initView by the "record_info" argument; createTaskTab writes totals, status and
     * user fields into this same object before it is saved.
     */
    private MeasureRecordsTab measureRecordTab = new MeasureRecordsTab(); // 任务参数
    /**
     * Set only when the loaded record is a draft (ZC), and passed to saveTask on both save and
     * submit.
     */
    private boolean isShortTime; // TRUE:暂存记录


    /**
     * A non-empty URL shows the house-type button and makes submit require unqualified points to
     * be placed on the drawing.
     */
    private String houseTypeUrl;
    /**
     * Defaults to true so the unit can be picked before loadParaInfoResult arrives; the first
     * parameter record then overrides it.
     */
    private boolean isAllowModify = true; // 是否允许修改责任单位

    private DetailTabBean tabBean = new DetailTabBean();


    /**
     * One entry per measurement area; the same list object is passed to CeQuAdapter and to the
     * house-type screen, and is stored into measureRecordTab on save.
     */
    private List<AmAreaInfo> measureAreaList = new ArrayList<>(); // 测区字段


    @Override
    protected MeasureApplyPresenter createPresenter() {
        return new MeasureApplyPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        measureRecordTab = (MeasureRecordsTab) getArguments().getSerializable("record_info");
        houseTypeUrl = getArguments().getString("houseTypeUrl");
        // The template supplies the guide HTML, preset area names and the points-per-area count
        // (measureFigure) used whenever blank areas are created.
        MeasureCheckItemTab checkitemTab = (MeasureCheckItemTab) getArguments().getSerializable("checkitem_info");


        tabBean.itemGuideHTML = checkitemTab.itemGuideHTML;
        List<String> measureAreaName = checkitemTab.measureAreaName;


        // Without a record nothing below runs, so no layout manager, adapter or count watcher is
        // set up.
        if (null == measureRecordTab) {
            return;
        }

        houseTypeTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);

        // Overriding generateDefaultLayoutParams makes each row fill the list width while wrapping
        // its height.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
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
                // Resizes measureAreaList to the typed count: going from 5 to 3 removes indices 4
                // then 3, keeping the first three areas and their values; going from 2 to 4
                // appends two new areas, each with measureFigure empty points. Empty text changes
                // nothing, and a non-numeric entry throws in parseInt and is caught, leaving the
                // list as it was.
                try {
                    if (StringUtils.isNotEmpty(s.toString())) {
                        int measureAreaNum = Integer.parseInt(s.toString());
                        if (null != measureRecordTab) {
                            measureRecordTab.measureAreaNum = measureAreaNum;
                        }
                        // A count of 0 hides the area section, and the removal loop then empties
                        // the list.
                        measureZonLL.setVisibility(measureAreaNum == 0 ? View.GONE : View.VISIBLE);
                        if (ListUtils.getListSize(measureAreaList) > measureAreaNum) {
                            // Removing from the last index downward keeps the lower indices valid
                            // while the list shrinks.
                            for (long i = measureAreaList.size() - 1; i >= measureAreaNum; i--) {
                                measureAreaList.remove(new Long(i).intValue());
                            }
                        } else {
                            List<AmAreaInfo> addAreaList = new ArrayList<>();
                            for (long i = ListUtils.getListSize(measureAreaList); i < measureAreaNum; i++) {
                                AmAreaInfo amAreaInfo = new AmAreaInfo();
                                amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                                amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                                amAreaInfo.measureNum = checkitemTab.measureFigure; // 存储模版中的测点数
                                amAreaInfo.measureAreaValues = new ArrayList<>(); // 测点信息
                                for (int j = 0; j < checkitemTab.measureFigure; j++) { // 根据检查项中的测点数 来增加测点
                                    AmAreaValueInfo amAreaValueInfo = new AmAreaValueInfo();
                                    amAreaInfo.measureAreaValues.add(amAreaValueInfo);
                                }
                                addAreaList.add(amAreaInfo);
                            }
                            measureAreaList.addAll(addAreaList);
                        }
                        measureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });

        tabBean.name = measureRecordTab.busCheckItemName;
        tabBean.desc = measureRecordTab.measurePositionName;
        applytabCardView.setData(tabBean);






        // Drafts restore the remark, pictures and saved areas as they were. Any other status
        // builds measureAreaNum fresh areas, naming area i from the template's measureAreaName
        // list when that list has an i-th entry.
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
            remarkET.setContentText(measureRecordTab.measureRemark);
            picGridView.setList(measureRecordTab.pictureList);
            isShortTime = true;

            // The local list shadows the field, so addAll copies the draft's areas into the field
            // list that the adapter will use.
            List<AmAreaInfo> measureAreaList = measureRecordTab.getMeasureAreaInfo();
            if (ListUtils.isNotEmpty(measureAreaList)) {
                this.measureAreaList.addAll(measureAreaList);
            }

        }  else {
            // 初始化测区 + 测点数据
            for (int i = 0; i < measureRecordTab.measureAreaNum; i++) {
                AmAreaInfo amAreaInfo = new AmAreaInfo();
                amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                if(ListUtils.getListSize(measureAreaName) > i) {
                    amAreaInfo.measureAreaName = measureAreaName.get(i);
                }
                amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                amAreaInfo.measureNum = checkitemTab.measureFigure; // 存储模版中的测点数
                amAreaInfo.measureAreaValues = new ArrayList<>(); // 测点信息
                for (int j = 0; j < checkitemTab.measureFigure; j++) { // 根据检查项中的测点数 来增加测点
                    AmAreaValueInfo amAreaValueInfo = new AmAreaValueInfo();
                    amAreaInfo.measureAreaValues.add(amAreaValueInfo);
                }
                measureAreaList.add(amAreaInfo);
            }
        }

        measureAdapter = new CeQuAdapter(getContext(), measureAreaList);
        // The adapter receives goodMax, goodMin and the house-type URL along with the area list.
        measureAdapter.initData(measureRecordTab.goodMax, measureRecordTab.goodMin, houseTypeUrl);
        cqxxRV.setAdapter(measureAdapter);


        // Setting the text fires the watcher. The list size already equals the count unless a
        // draft's stored areas differ from measureAreaNum, in which case the watcher trims or pads
        // the list. The cursor is then moved to the end of the number.
        if (measureRecordTab.measureAreaNum != 0) {
            String measureAreaNum = String.valueOf(measureRecordTab.measureAreaNum);
            cqCountET.setText(measureAreaNum);
            cqCountET.setSelection(measureAreaNum.length());
        }

    }

    /**
     * Uses the measureRecordTab set in initView to fill the delete button, the standard range and
     * the unit label, then asks the presenter for parameters; their result arrives in
     * loadParaInfoResult.
     */
    @Override
    protected void requestData() {
        if (null != measureRecordTab) {
            // Delete is offered only for draft records.
            deleteTV.setVisibility(measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode() ?
                    View.VISIBLE : View.GONE);
            // Shows the range as 【min,max】, with nullToBar substituting for a missing bound.
            hgbzTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodMin) + ","
                    + StringUtils.nullToBar(measureRecordTab.goodMax) + "】");

            zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));

            // 加载参数配置
            getPresenter().loadPara(measureRecordTab.busProjectParaId);
        }
    }

    /**
     * Save stores a draft (status ZC, isADD 0) without validation; submit validates every area
     * first and then stores status YCL with isADD 1. Both go through saveTask, whose outcome comes
     * back in saveTaskResult.
     */
    @OnClick({R.id.tv_normal_houseType, R.id.ll_zrdw, R.id.tv_save, R.id.tv_delete, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_normal_houseType: // 户型图
                // 进入户型图 如果有户型图的时候
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl, measureAreaList);
                break;
            case R.id.ll_zrdw: // 责任单位

                // The unit picker opens when no unit is shown yet or the parameters allow changes;
                // otherwise a toast reports that it cannot be changed.
                if (!StringUtils.isNotEmpty(zrdwTV.getText().toString()) || isAllowModify) {
                    MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
                } else {
                    ToastUtils.showShort("PC端配置不可修改~");

                }
                break;
            case R.id.tv_save:
                if (measureRecordTab != null) {
                    createTaskTab(0, MeasureRecordEnum.ZC);
                    getPresenter().saveTask(getContext(), true, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.tv_submit:
                if (measureRecordTab != null) {
                    // Checks stop at the first failure with a toast: no areas, no unit chosen
                    // (busContractorId 0), then per area a missing name, no points, or any blank
                    // point value.
                    if (ListUtils.isEmpty(measureAreaList)) {
                        ToastUtils.showLong("请填写测区信息");
                        return;
                    }
                    if (measureRecordTab.busContractorId == 0) {
                        ToastUtils.showLong("请选择责任单位~");
                        return;
                    }

                    for (int i = 0; i < measureAreaList.size(); i++) {
                        List<AmAreaValueInfo> measureAreaValues = measureAreaList.get(i).measureAreaValues;
                        if (StringUtils.isEmpty(measureAreaList.get(i).measureAreaName)) {
                            ToastUtils.showLong("请填写第" + (i + 1) + "个测区名称");
                            return;
                        }
                        if (ListUtils.isEmpty(measureAreaValues)) {
                            ToastUtils.showLong("请填写\"" + measureAreaList.get(i).measureAreaName + "\"测量点数");
                            return;
                        }
                        // istrue notes an unplaced unqualified point in this area and
                        // hasMarkedPoint notes a placed one. For example, points flagged 1 at X 0
                        // and 1 at X 12.5 pass, while a lone flag-1 point at X 0 fails. These
                        // checks run only when houseTypeUrl is non-empty.
                        int istrue = -1;
                        boolean hasMarkedPoint = false;
                        for (int j = 0; j < measureAreaValues.size(); j++) {
                            if (StringUtils.isEmpty(measureAreaValues.get(j).measureValue)) {
                                ToastUtils.showLong("请填写第" + (i + 1) + "个测区中第" + (j + 1) + "个测点数值~");
                                return;
                            }
                            if (StringUtils.isNotEmpty(houseTypeUrl)
                                    && measureAreaValues.get(j).valueUnqualifiedFlag == 1) {
                                // An X of 0 means the point has not been placed on the drawing.
                                // One placed unqualified point is enough for the area, and later
                                // points are still checked for a value.
                                if (measureAreaValues.get(j).houseTypeX != 0.0f) {
                                    // 爆点已在户型图上标记 则忽略此测区
                                    hasMarkedPoint = true;
                                    continue;
                                }
                                // 存在爆点信息 并且没有在户型图上
                                istrue = i;
                            }
                        }
                        if (istrue != -1 && !hasMarkedPoint) {
                            ToastUtils.showLong("请标记第" + (i + 1) + "个测区中爆点在户型中的位置~");
                            return;
                        }

                    }

                    // Submission also records the current user as the measurer inside
                    // createTaskTab.
                    createTaskTab(1, MeasureRecordEnum.YCL);
                    getPresenter().saveTask(getContext(), false, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.tv_delete:
                // The outcome of the deletion returns in deleteRecordsResult.
                getPresenter().deleteRecords(getContext(), measureRecordTab);
                break;
        }
    }

    /**
     * 组合数据
     * @param isADD 0:暂存 1:提交
     * @param measureStatus 测量状态
     */
    private void createTaskTab(int isADD, MeasureRecordEnum measureStatus) {
        // Copies the screen state into measureRecordTab. Totals count every point across the
        // areas, and count as good those with valueUnqualifiedFlag 0. For example, areas of 4 and
        // 6 points with 3 and 5 good give measureFigure 10, measureGoodNum 8 and ratio 0.8, and
        // each area gets its own ratio (0.75 and 0.83) kept to 2 places. Areas without points are
        // skipped, so the per-area division never divides by zero, and a total of zero points
        // gives 0.
        measureRecordTab.isADD = isADD; // 是否是添加
        measureRecordTab.isChange = isADD; // 是否是修改
        measureRecordTab.measureStatusCode = measureStatus.getCode(); // 测量状态
        measureRecordTab.measureStatusName = measureStatus.getName(); // 测量状态

        measureRecordTab.measureTime = DateUtils.getCurrentTimeMillis(); // 存储当前时间
        measureRecordTab.busHouseTypeId = houseTypeUrl; // 户型图
        // Only one role flag is set per call, chosen by user nature 0 first, then contractor type
        // 4031, else construction; flags already set on the record are not cleared here.
        if (UserMgr.getInstance().getUserNature() == 0) {
            // 表示是建设单位
            measureRecordTab.buildMeasureFlag = 1;
        } else if (UserMgr.getInstance().getContractorType() == 4031) {
            // 是监理单位
            measureRecordTab.superviseMeasureFlag = 1;
        } else {
            // 施工单位等
            measureRecordTab.constructionMeasureFlag = 1;
        }
        if (isADD == 1) { // 不是暂存 提交的时候走这
            measureRecordTab.measureUserId = UserMgr.getInstance().getUserId();
            measureRecordTab.measureUserName = UserMgr.getInstance().getUserName();
            measureRecordTab.measureUserDesc = UserMgr.getInstance().getUserDesc();
        }

        // The count is taken from the list rather than the text field, so it matches the areas
        // actually saved.
        measureRecordTab.measureAreaNum = measureAreaList.size();

        int measureAll = 0; // 所有测量点
        int goodMeasureAll = 0; // 所有合乎要求点
        for (int i = 0; i < measureAreaList.size(); i++) {
            if (ListUtils.isNotEmpty(measureAreaList.get(i).measureAreaValues)) {
                int measureFigure = ListUtils.getListSize(measureAreaList.get(i).measureAreaValues);
                measureAll += measureFigure;

                int goodCount = 0; // 此测区所有合乎要求点
                for (int j = 0; j < measureAreaList.get(i).measureAreaValues.size(); j++) {
                    if (measureAreaList.get(i).measureAreaValues.get(j).valueUnqualifiedFlag == 0) {
                        // 等于0才合乎要求
                        goodCount++;
                        goodMeasureAll++;
                    }
                }
                measureAreaList.get(i).measureGoodNum = goodCount;
                measureAreaList.get(i).measureGoodRatio = StringUtils.doubleKeepPoint(
                        String.valueOf(Double.parseDouble("" + goodCount) / Double.parseDouble("" + measureFigure)), 2);
            }
        }


        measureRecordTab.measureFigure = measureAll; // 总的测量点数
        measureRecordTab.measureGoodNum = goodMeasureAll; // 总的合乎要求的点数
        measureRecordTab.measureGoodRatio =
                measureAll == 0 ? 0d :
                        StringUtils.doubleKeepPoint(
                                String.valueOf(Double.parseDouble("" + goodMeasureAll) /
                                        Double.parseDouble("" + measureAll)), 2); // 总的合乎要求的占比

        // The remark and pictures are read from the views at save time.
        measureRecordTab.measureRemark = remarkET.getText();
        measureRecordTab.pictureList = picGridView.getPicList();

        measureRecordTab.measureAreaInfo = measureAreaList;


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_apply;
    }


    @Override
    public void loadParaInfoResult(List<MeasureParaTab> paramList) {
        // Only the first parameter record is consulted; an empty or null list keeps the current
        // isAllowModify.
        if (ListUtils.isNotEmpty(paramList)) {
            isAllowModify = paramList.get(0).isAllowModify;
        }
    }


    @Override
    public void saveTaskResult(boolean isCache, Boolean result) { // 保存成功后 关闭当前页
        // On success a draft save posts REFRESH_Short_Time carrying the result and a submit posts
        // REFRESH_MEASURE, then the host activity (getContext cast to Activity) is finished. On
        // failure the screen stays open.
        if (result) {
            if (isCache) {
                EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_Short_Time, result));
            } else {
                EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_MEASURE));
            }

            ToastUtils.showShort("保存成功~");
            ((Activity) getContext()).finish();
        } else {
            ToastUtils.showShort("保存失败~");
        }

    }

    @Override
    public void deleteRecordsResult(Boolean result, String msg) {
        // The presenter's message is shown whatever the outcome; only on success does it post
        // REFRESH_Short_Time with false and close the activity.
        ToastUtils.showLong(msg);
        if (result) {
            EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_Short_Time, false));
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void dealPic(int requestCode, Intent data) {
        // Forwards picture results to the grid, keyed by request code.
        picGridView.dealPhoto(requestCode, data);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage baseMessage) {
        // Handles three events. MEASURE_SELECT_COMPANY updates the unit label and the record's
        // unit id and name. SELECT_POINT replaces one point. SEND_DATA applies device input when
        // MyApplication.BTDevice is set.
        if (baseMessage.code == EventBusTag.MEASURE_SELECT_COMPANY) { // 选择责任单位
            MeasureContractorTab contractorTab = (MeasureContractorTab) baseMessage.data;
            if (contractorTab != null) {
                zrdwTV.setText(StringUtils.nullToBar(contractorTab.contractorFullName));
                measureRecordTab.busContractorId = contractorTab.busContractorId;
                measureRecordTab.busContractorName = contractorTab.contractorFullName;
            }
        } else if (baseMessage.code == EventBusTag.Measure.SELECT_POINT) { // 户型图中标记的测点
            ClickPointInfo pointInfo = ((ClickPointInfo) baseMessage.data);
            if (pointInfo != null) {
                // Both indices are bounds-checked before the point at position in area
                // parentsPosition is swapped for the returned one, and only that row is redrawn.
                if (ListUtils.getListSize(measureAreaList) > pointInfo.parentsPosition &&
                        ListUtils.getListSize(measureAreaList.get(pointInfo.parentsPosition).measureAreaValues) > pointInfo.position) {
                    measureAreaList.get(pointInfo.parentsPosition).measureAreaValues.remove(pointInfo.position);
                    measureAreaList.get(pointInfo.parentsPosition).measureAreaValues.add(pointInfo.position, pointInfo.pointInfo);
                    measureAdapter.notifyItemChanged(pointInfo.parentsPosition);
                }
            }
        } else if (baseMessage.code == EventBusTag.BLE.SEND_DATA && MyApplication.BTDevice != null) { // 设备输入信息
            if (MyApplication.BTDevice.bleType == BleType.HTY.getCode()) {
                String oridata = ((String) baseMessage.data);
                String[] paramarray = oridata.split(";");
                // HTY data is a ';'-separated record of at least seven fields. Field 0 is the area
                // count, and field 6 holds the values after '{', '|', '}' and '[' are stripped.
                if (paramarray.length < 7) {
                    return;
                }
                // Setting "0" first makes the watcher empty measureAreaList, so the following
                // count rebuilds every area with blank points instead of keeping earlier values.
                cqCountET.setText("0");
                cqCountET.setText(paramarray[0]);

                String tempdata = paramarray[6].replace("{", "").replace("|", "").replace("}", "").replace("[", "");
                final String finalStr = tempdata;
                // The values are applied 300 ms later through a Handler on the main thread, after
                // the count change has already resized the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        measureAdapter.updateBleInput(finalStr);
                    }
                }, 300);
            } else {
                // Other device types send a raw string that goes straight to the adapter.
                String data = (String) baseMessage.data;
                measureAdapter.updateBleInput(data);
            }

        }
    }

}
