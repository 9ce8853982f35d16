/*
 * Lets a user enter measurement areas and their point values for one acceptance record, then keep
 * it as a draft or submit it. initView reads the record, check item and house-type image URL from
 * the fragment arguments and builds measureAreaList. That list is shared with the count field's
 * watcher, the CeQuAdapter rows, the house-type screen and the event handlers, and each edits it
 * in place. requestData fills the header and asks the presenter for project parameters, whose
 * first entry decides whether the responsible unit may be changed. Save and submit both run
 * createTaskTab to write totals into measureRecordTab before calling saveTask, and the result
 * callbacks post a refresh event and close the activity on success.
 */
package com.solvitec.hs.yzc.app.measure.apply.maxoffset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.cg.baseproject.utils.Logger;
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

/**
 * 验收录入
 */
public class MeasureApplyMaxOffsetFragment extends BaseFragment<MeasureApplyMaxOffsetPresenter>
        implements IMeasureApplyMaxOffsetView {


    @BindView(R.id.card_tab)
    DetailTabView applytabCardView;

    @BindView(R.id.ll_measure_zon)
    LinearLayout measureZonLL;

    @BindView(R.id.et_count)
    EditText cqCountET;

    @BindView(R.id.picGridView)
    PicGridView picGridView;

    @BindView(R.id.et_remark)
    CountEditView remarkET;

    @BindView(R.id.tv_delete)
    TextView deleteTV;

    @BindView(R.id.tv_normal_houseType)
    TextView houseTypeTV;

    @BindView(R.id.tv_zrdw)
    TextView zrdwTV;

    @BindView(R.id.rv_cqxx)
    RecyclerView cqxxRV;

    @BindView(R.id.tv_hgbz)
    TextView hgbzTV;

    @BindView(R.id.tv_save)
    TextView saveTV;

    /**
     * Record being edited, replaced in initView by the "record_info" argument; save and submit
     * check it for null before writing totals into it.
     */
    private MeasureRecordsTab measureRecordTab = new MeasureRecordsTab();
    /**
     * Set from the first loaded parameter entry; when false and a unit is already shown, tapping
     * the unit row only shows a notice instead of opening the picker.
     */
    private boolean isAllowModify = true;
    private String houseTypeUrl;
    private CeQuAdapter measureAdapter;
    private DetailTabBean tabBean = new DetailTabBean();
    /**
     * Area list shared with the adapter and the house-type screen; the count watcher,
     * point-selection events and createTaskTab all change it in place, so the adapter must be
     * notified after each change.
     */
    private List<AmAreaInfo> measureAreaList = new ArrayList<>();
    /**
     * Set in initView only when the record arrives as a draft (ZC), and passed unchanged to every
     * saveTask call.
     */
    private boolean isShortTime;   //true 为短时间暂存


    @Override
    protected MeasureApplyMaxOffsetPresenter createPresenter() {
        return new MeasureApplyMaxOffsetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_apply;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The checkitem_info argument is used at once, so it must be supplied; only a missing
        // record_info is handled, by the early return below.
        this.measureRecordTab = (MeasureRecordsTab) getArguments().getSerializable("record_info");
        this.houseTypeUrl = getArguments().getString("houseTypeUrl");
        MeasureCheckItemTab checkItemTab = (MeasureCheckItemTab) getArguments().getSerializable("checkitem_info");

        tabBean.itemGuideHTML = checkItemTab.itemGuideHTML;
        List<String> areaName = checkItemTab.measureAreaName;        // 名称
        // Without a record the view is left unconfigured: no layout manager, watcher or adapter is
        // set.
        if (measureRecordTab == null) {
            return;
        }

        // The house-type button shows only when an image URL was passed; the same URL decides
        // whether submit checks marked point positions.
        houseTypeTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);

        // Rows that lack their own layout params get full width and content height, so each area
        // row sizes to its point list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        cqxxRV.setLayoutManager(layoutManager);
        // Keeps the length of measureAreaList equal to the number typed into the count field.
        cqCountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Clearing the field changes nothing, so the list keeps its previous size.
                    if (!StringUtils.isNotEmpty(s.toString())) {
                        return;
                    }

                    // Non-numeric or oversized input throws here and is swallowed by the catch
                    // below, leaving the list and the record unchanged.
                    int caQuSum = Integer.parseInt(s.toString());   // 当前输入区域的总数
                    if (measureRecordTab != null) {
                        measureRecordTab.measureAreaNum = caQuSum;   // 按输入的区域数量存储
                    }

                    // Zero hides the area section but still falls through to trim the list to
                    // empty.
                    measureZonLL.setVisibility(caQuSum == 0 ? View.GONE : View.VISIBLE);
                    // Example: with 5 areas and input 3, indices 4 then 3 are removed, dropping
                    // the last two; removing from the end keeps earlier indices valid.
                    if (ListUtils.getListSize(measureAreaList) > caQuSum) {
                        // 删除多余的内容--最后一条开始逆序删除
                        for (long i = measureAreaList.size() - 1; i >= caQuSum; i--) {
                            measureAreaList.remove(new Long(i).intValue());
                        }
                    } else {
                        // 新增不足的测区
                        for (long i = ListUtils.getListSize(measureAreaList); i < caQuSum; i++) {
                            AmAreaInfo amAreaInfo = new AmAreaInfo();
                            amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                            amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                            amAreaInfo.measureNum = checkItemTab.measureFigure;

                            measureAreaList.add(amAreaInfo);
                        }
                    }

                    // The adapter is created later in initView; the setText at the end of initView
                    // fires this watcher only after it exists.
                    measureAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Logger.e("");
                }
            }
        });




        //  初始化 tab 默认填充数据
        tabBean.name = measureRecordTab.busCheckItemName;
        tabBean.desc = measureRecordTab.measurePositionName;
        applytabCardView.setData(tabBean);

        // 暂存数据拉取缓存数据
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
            remarkET.setContentText(measureRecordTab.measureRemark);
            picGridView.setList(measureRecordTab.pictureList);
            isShortTime = true;
            List<AmAreaInfo> areaInfos = measureRecordTab.getMeasureAreaInfo();
            // 合法性判断,
            if (ListUtils.isNotEmpty(areaInfos)) {
                measureAreaList.addAll(areaInfos);
            }
        } else {
            // Example: measureAreaNum 2 and measureFigure 3 give two areas with three blank points
            // each; if the check item lists only one name, the second area stays unnamed.
            for (int i = 0; i < measureRecordTab.measureAreaNum; i++) {
                // 此时的点数信息应该初始化 len 个 测点值
                AmAreaInfo amAreaInfo = new AmAreaInfo();

                amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                if (ListUtils.getListSize(areaName) > i) {
                    amAreaInfo.measureAreaName = areaName.get(i);
                }

                amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                amAreaInfo.measureNum = checkItemTab.measureFigure;
                amAreaInfo.measureAreaValues = new ArrayList<>();
                // 按测量点数初始化空测点
                for (int j = 0; j < checkItemTab.measureFigure; j++) {
                    AmAreaValueInfo info = new AmAreaValueInfo();

                    amAreaInfo.measureAreaValues.add(info);
                }

                measureAreaList.add(amAreaInfo);
            }
        }

        // The adapter holds this same list object, so edits made elsewhere show up after a notify
        // call.
        measureAdapter = new CeQuAdapter(getContext(), measureAreaList);
        measureAdapter.initData(measureRecordTab.goodMax, measureRecordTab.goodMin, houseTypeUrl);

        cqxxRV.setAdapter(measureAdapter);

        // 测区数 不为默认0时候，自动填充测区数
        if (measureRecordTab.measureAreaNum != 0) {
            String measureAreaNum = String.valueOf(measureRecordTab.measureAreaNum);
            cqCountET.setText(measureAreaNum);
            cqCountET.setSelection(measureAreaNum.length());
        }
    }

    @Override
    protected void requestData() {
        // Shows delete only for drafts, the qualifying range as 【min,max】 and the responsible
        // unit, then requests the project parameters that come back through loadParaInfoResult.
        if (measureRecordTab != null) {
            deleteTV.setVisibility(measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode() ? View.VISIBLE : View.GONE);

            hgbzTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodMin) +
                    "," + StringUtils.nullToBar(measureRecordTab.goodMax) + "】");
            zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));
            getPresenter().loadPara(measureRecordTab.busProjectParaId);
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_submit, R.id.tv_delete, R.id.tv_normal_houseType, R.id.ll_zrdw})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zrdw:
                // The picker opens unless a unit is already shown and the loaded parameters forbid
                // changes; before parameters arrive, isAllowModify stays true.
                if (StringUtils.isNotEmpty(zrdwTV.getText().toString()) && !isAllowModify) {
                    ToastUtils.showShort("PC端配置不可修改~");
                } else {
                    MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
                }
                break;
            case R.id.tv_delete:
                // The outcome comes back through deleteRecordsResult.
                getPresenter().deleteRecords(getContext(),measureRecordTab);
                break;
            case R.id.tv_normal_houseType:
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl,measureAreaList);
                break;
            case R.id.tv_save:
                // Save stores the record as a draft (ZC) with flag 0 and runs no validation, so
                // incomplete areas are kept as they are.
                if (null != measureRecordTab) {
                    // 添加 选中任务的统计信息
                    createTaskTab(0, MeasureRecordEnum.ZC);
                    getPresenter().saveTask(getContext(), true, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.tv_submit:
                if (null != measureRecordTab) {
                    // Submit checks in order (areas present, unit chosen, then each area's name
                    // and values) and stops at the first problem, so the toast names the earliest
                    // failing area or point.
                    if (ListUtils.isEmpty(measureAreaList)) {
                        ToastUtils.showLong("请填写测区信息");
                        return;
                    }

                    // A contractor id of 0 means no unit was chosen; it is set when the unit
                    // picker posts MEASURE_SELECT_COMPANY.
                    if (measureRecordTab.busContractorId == 0) {
                        ToastUtils.showLong("请选择责任单位~");
                        return;
                    }

                    // These checks apply only when a house type image exists. A failed point with
                    // houseTypeX 0 flags the area. One failed point with a marked position is
                    // enough for the area, and every point is still checked for a value.
                    int houseFlag = -1;  // 默认code 为all 检测户型，为-1 时候，就表示合法
                    for (int i = 0; i < measureAreaList.size(); i++) {
                        List<AmAreaValueInfo> measureAreaValues = measureAreaList.get(i).measureAreaValues;

                        if (StringUtils.isEmpty(measureAreaList.get(i).measureAreaName)) {
                            ToastUtils.showLong("请填写第" + (i + 1) + "个测区名称");
                            return;
                        }

                        if (ListUtils.isEmpty(measureAreaValues)) {
                            ToastUtils.showLong("请填写\"" + measureAreaList.get(i).measureAreaName +
                                    "\"测量点数");
                            return;
                        }

                        boolean hasMarkedPoint = false;
                        for (int j = 0; j < measureAreaValues.size(); j++) {
                            // An empty value stops submission before any position check is made on
                            // that point.
                            if (StringUtils.isEmpty(measureAreaValues.get(j).measureValue)) {
                                ToastUtils.showLong("请填写第" + (i + 1) + "个测区中第" + (j + 1) + "个测点数值~");
                                return;
                            } else if (StringUtils.isNotEmpty(houseTypeUrl) && measureAreaValues.get(j).valueUnqualifiedFlag == 1) {
                                // 需要爆点标准位置
                                if (measureAreaValues.get(j).houseTypeX == 0) {
                                    houseFlag = i;
                                } else {
                                    houseFlag = -1;
                                    hasMarkedPoint = true;
                                }
                            }
                        }

                        if (houseFlag != -1 && !hasMarkedPoint) {
                            // 当前的i 是有问题的
                            ToastUtils.showLong("请标记第" + (i + 1) + "个测区中爆点在户型中的位置~");
                            return;
                        }
                    }

                    // 添加 选中任务的统计信息
                    createTaskTab(1, MeasureRecordEnum.YCL);
                    // Submit marks the record YCL with flag 1, which also records the current user
                    // as the measurer, and passes false where save passes true.
                    getPresenter().saveTask(getContext(), false, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
        }
    }

    /**
     * 生成验收任务数据表
     */
    private void createTaskTab(int validFlag, MeasureRecordEnum state) {

        // 基础参数信息填充
        measureRecordTab.isADD = validFlag;     // 0 暂存，1 待上传
        measureRecordTab.isChange = validFlag;     // 0 暂存，1 待上传
        measureRecordTab.measureStatusCode = state.getCode();
        measureRecordTab.measureStatusName = state.getName();
        measureRecordTab.measureTime = DateUtils.getCurrentTimeMillis();
        measureRecordTab.busHouseTypeId = houseTypeUrl;  // 标记户型

        // One role flag is set to 1: user nature 0 sets buildMeasureFlag, otherwise contractor
        // type 4031 sets superviseMeasureFlag and any other type constructionMeasureFlag; the
        // other two flags keep whatever values they already held.
        if (UserMgr.getInstance().getUserNature() == 0) {
            measureRecordTab.buildMeasureFlag = 1;  // 开发商
        } else {
            // 监理
            if (UserMgr.getInstance().getContractorType() == 4031) {
                measureRecordTab.superviseMeasureFlag = 1;
            } else {
                measureRecordTab.constructionMeasureFlag = 1;
            }
        }

        // Measurer details are written only on submit; a draft keeps whatever the record already
        // held.
        if (validFlag == 1) {
            // 验收人信息
            measureRecordTab.measureUserId = UserMgr.getInstance().getUserId();
            measureRecordTab.measureUserName = UserMgr.getInstance().getUserName();
            measureRecordTab.measureUserDesc = UserMgr.getInstance().getUserDesc();
        }

        // The stored count comes from the list size rather than the typed field.
        measureRecordTab.measureAreaNum = measureAreaList.size();   // 测区总数

        int allMeasureFigure = 0;   // 测量点的总数
        int allMeasureGoodNum = 0;  // 合格点数

        // Each area's good count looks only at its first point's valueUnqualifiedFlag. Example: an
        // area of 4 points whose first flag is 0 gets measureGoodNum 4 and ratio 1.0; if that flag
        // is 1 it gets 0 and 0.0, whatever the other points hold.
        for (int i = 0; i < measureAreaList.size(); i++) {
            // Areas without points add nothing to the totals and keep their previous good count
            // and ratio.
            if (ListUtils.isNotEmpty(measureAreaList.get(i).measureAreaValues)) {
                // 测区点内容存在，判断指标统计
                int areaNum = ListUtils.getListSize(measureAreaList.get(i).measureAreaValues);
                allMeasureFigure += areaNum;

                int measureGoodNum = 0;
                int qualifiedFLag = measureAreaList.get(i).measureAreaValues.get(0).valueUnqualifiedFlag;   // 合格标志
                if (qualifiedFLag == 0) {
                    // 默认合格，全部都合格
                    measureGoodNum += measureAreaList.get(i).measureAreaValues.size();
                    allMeasureGoodNum += measureAreaList.get(i).measureAreaValues.size();
                }

                // doubleKeepPoint keeps two decimal places; areaNum is at least 1 here because
                // empty areas were skipped.
                double result = StringUtils.doubleKeepPoint(String.valueOf(Double.parseDouble(measureGoodNum + "")
                        / Double.parseDouble(areaNum + "")), 2);
                measureAreaList.get(i).measureGoodRatio = result;
                measureAreaList.get(i).measureGoodNum = measureGoodNum;
            }
        }

        measureRecordTab.measureFigure = allMeasureFigure;
        measureRecordTab.measureGoodNum = allMeasureGoodNum;
        // Example: areas of 4 and 3 points where only the first counts as good give 4/7, stored as
        // 0.57; with no points at all the ratio is set to 0 instead of dividing by zero.
        measureRecordTab.measureGoodRatio = allMeasureFigure == 0 ? 0 : StringUtils.doubleKeepPoint(String.valueOf(Double.parseDouble(allMeasureGoodNum + "")
                / Double.parseDouble(allMeasureFigure + "")), 2);

        measureRecordTab.measureRemark = remarkET.getText();
        measureRecordTab.pictureList = picGridView.getPicList();

        // Stores the same list object, so the record and the screen share any later edits.
        measureRecordTab.measureAreaInfo = measureAreaList;

    }


    @Override
    public void loadParaInfoResult(List<MeasureParaTab> paraList) {
        // Only the first parameter entry counts; an empty list leaves isAllowModify at true.
        if (ListUtils.isNotEmpty(paraList)) {
            isAllowModify = paraList.get(0).isAllowModify;       // 是否可修改
        }
    }

    @Override
    public void saveTaskResult(boolean isOffline, Boolean success) {
        // On success a draft save posts REFRESH_Short_Time carrying true, otherwise
        // REFRESH_MEASURE is posted, and the hosting activity closes; on failure the screen stays
        // open for another try.
        if (success) {
            if (isOffline) {
                EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_Short_Time, success));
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
    public void deleteRecordsResult(Boolean success,String message) {
        // The message is shown whatever the outcome; on success listeners get REFRESH_Short_Time
        // carrying false and the activity closes.
        ToastUtils.showLong(message);
        if (success) {
            EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_Short_Time, false));
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void dealPic(int requestCode, Intent data) {
        // Hands picture results on to the photo grid, keyed by the request code.
        picGridView.dealPhoto(requestCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage msg) {
        // Handles three events on the main thread: a chosen responsible unit, a point placed on
        // the house-type image, and instrument data when a Bluetooth device is connected.
        if (msg.code == EventBusTag.MEASURE_SELECT_COMPANY) {
            // 选择责任单位
            MeasureContractorTab contractorTab = (MeasureContractorTab) msg.data;

            if (null != contractorTab) {
                zrdwTV.setText(StringUtils.nullToBar(contractorTab.contractorFullName));

                // Setting busContractorId here is what lets submit pass its responsible-unit
                // check.
                measureRecordTab.busContractorId = contractorTab.busContractorId;
                measureRecordTab.busContractorName = contractorTab.contractorFullName;
            }
        } else if (msg.code == EventBusTag.Measure.SELECT_POINT) {
            // 户型选中点
            ClickPointInfo pointInfo = (ClickPointInfo) msg.data;

            if (null != pointInfo) {
                // Both indices are checked against the current lists, so an area or point index
                // beyond them is ignored; the point is replaced at the same position and only that
                // area's row is refreshed.
                if (ListUtils.getListSize(measureAreaList) > pointInfo.parentsPosition
                        && ListUtils.getListSize(measureAreaList.get(pointInfo.parentsPosition).measureAreaValues) > pointInfo.position) {
                    measureAreaList.get(pointInfo.parentsPosition).measureAreaValues.remove(pointInfo.position);
                    measureAreaList.get(pointInfo.parentsPosition).measureAreaValues.add(pointInfo.position, pointInfo.pointInfo);

                    measureAdapter.notifyItemChanged(pointInfo.parentsPosition);
                }
            }
        } else if (msg.code == EventBusTag.BLE.SEND_DATA && MyApplication.BTDevice != null) {
            // 更新蓝牙数据
            if (MyApplication.BTDevice.bleType == BleType.HTY.getCode()) {
                // For this device type the payload is split on ';' and needs at least 7 fields:
                // field 0 becomes the area count and field 6, stripped of '{', '|', '}' and '[',
                // carries the values.
                String data = (String) msg.data;
                String[] dataArrr = data.split(";");
                if (dataArrr.length < 7) {
                    return;
                }
                // Setting "0" first runs the watcher with zero, which empties the area list, so
                // the next text rebuilds every area fresh instead of keeping old ones.
                cqCountET.setText("0");
                cqCountET.setText(dataArrr[0]);
                String finalStr = dataArrr[6].replace("{", "").replace("|", "").replace("}", "").replace("[", "");
                // The values reach the adapter 300 ms later, after the count change above has
                // rebuilt the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        measureAdapter.updateBleInput(finalStr);
                    }
                }, 300);
            } else {
                // Other device types pass the payload to the adapter unchanged.
                measureAdapter.updateBleInput((String) msg.data);
            }
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
