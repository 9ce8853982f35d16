/*
 * Drives the screen for entering one acceptance measurement record. It reads the record, the check
 * item and an optional house-type plan URL from the fragment arguments, then builds a list of
 * measure areas that CeQuAdapter displays. Typed area counts, Bluetooth input and point edits from
 * the house-type screen all change one shared list, measureAreaList. Save and submit both run
 * createTaskTab, which copies counts, pass ratios, remark, pictures and measurer flags into the
 * record before the presenter persists it. The presenter's results come back through the callback
 * methods, which post refresh events and close the activity.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalanddesign;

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

public class MeasureApplyNormalAndDesignFragment extends BaseFragment<MeasureApplyNormalAndDesignPresenter> implements IMeasureApplyNormalAndDesignView {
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
    TextView houseTypeTV;

    /**
     * Replaced by the record_info argument in initView; the save, submit and event handlers all
     * write into this object, and createTaskTab fills it before saving.
     */
    private MeasureRecordsTab measureRecordTab = new MeasureRecordsTab();// 验收部位
    /**
     * Created in initView only after the area list is built, and used by the count watcher and the
     * event handlers; it stays null if initView returns early.
     */
    private CeQuAdapter measureAdapter;
    /**
     * Refreshed from the first project parameter in loadParaInfoResult; when false, the contractor
     * picker opens only while no contractor name is shown.
     */
    private boolean isAllowModify = true;// pc端配置是否可修改责任单位
    private DetailTabBean tabBean = new DetailTabBean(); // 作业指导
    /**
     * The same list instance is handed to CeQuAdapter, so each change here is followed by a notify
     * call on the adapter; createTaskTab stores it as the record's area info.
     */
    private List<AmAreaInfo> measureAreaList = new ArrayList<>(); // 测区
    /**
     * Set true only when the record opens in draft status (ZC), and passed to saveTask on both
     * save and submit.
     */
    private boolean isShortTime;// 短时测项

    /**
     * Optional plan URL from the arguments; when non-empty it shows the house-type button, turns
     * on the marking check during submit, and is saved as busHouseTypeId.
     */
    private String houseTypeUrl;


    @Override
    protected MeasureApplyNormalAndDesignPresenter createPresenter() {
        return new MeasureApplyNormalAndDesignPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_apply;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        measureRecordTab = (MeasureRecordsTab) getArguments().getSerializable("record_info");
        houseTypeUrl = getArguments().getString("houseTypeUrl");


        // The check item is read before the null check on the record, so it must be present in the
        // arguments even when the record is absent.
        MeasureCheckItemTab measureCheckItemTab = (MeasureCheckItemTab) getArguments().getSerializable("checkitem_info");
        tabBean.itemGuideHTML = measureCheckItemTab.itemGuideHTML;
        List<String> measureAreaNames = measureCheckItemTab.measureAreaName;
        // Without a record the view is left unconfigured: no adapter and no count watcher, and
        // requestData skips its work too.
        if (measureRecordTab == null) {
            return;
        }



        houseTypeTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);



        // 测区信息
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            // Rows get full width and wrap their height instead of the layout manager's default
            // params.
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cqxxRV.setLayoutManager(mLayoutManager);
        // Typing an area count resizes measureAreaList to match: extra areas are dropped from the
        // end and missing ones are appended. For example, going from 2 to 4 adds two areas whose
        // names end in 3 and 4.
        cqCountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the list untouched, and non-numeric input or a null adapter
                // ends in the empty catch, so nothing changes.
                try {
                    if (StringUtils.isNotEmpty(s.toString())) {
                        int num = Integer.parseInt(s.toString());
                        if (measureRecordTab != null) {
                            measureRecordTab.measureAreaNum = num;
                        }
                        measureZonLL.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
                        if (ListUtils.getListSize(measureAreaList) > num) {
                            // Removal runs from the last index down to num so earlier indices stay
                            // valid; with 5 areas and num 2 it removes indices 4, 3 and 2.
                            for (long i = measureAreaList.size() - 1; i >= num; i--) {
                                measureAreaList.remove(new Long(i).intValue());
                            }
                        } else {
                            long listSize = ListUtils.getListSize(measureAreaList);
                            for (long i = listSize; i < num; i++) {
                                // Areas appended here get an id, a name and a point count but no
                                // measureAreaValues list, unlike the areas built in initView.
                                AmAreaInfo amAreaInfo = new AmAreaInfo();
                                amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                                amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                                amAreaInfo.measureNum = measureCheckItemTab.measureFigure;
                                amAreaInfo.measureAreaName = "测区" + (i + 1);
                                measureAreaList.add(amAreaInfo);
                            }
                        }
                        measureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

            }
        });
        // 作业指导
        tabBean.name = measureRecordTab.busCheckItemName;
        tabBean.desc = measureRecordTab.measurePositionName;
        applytabCardView.setData(tabBean);
        // A draft record (ZC) restores its remark, pictures and saved areas. Any other status
        // starts with measureAreaNum empty areas, each named from the check item's name list when
        // one exists at that index and holding measureFigure blank points.
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
            // 验测备注
            remarkET.setContentText(measureRecordTab.measureRemark);
            // 验测图片
            picGridView.setList(measureRecordTab.pictureList);

            isShortTime = true;
            List<AmAreaInfo> areaInfoList = measureRecordTab.getMeasureAreaInfo();
            if (ListUtils.isNotEmpty(areaInfoList)) {
                measureAreaList.addAll(areaInfoList);
            }
        } else {
            for (int i = 0; i < measureRecordTab.measureAreaNum; i++) {
                AmAreaInfo amAreaInfo = new AmAreaInfo();
                amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                if (ListUtils.getListSize(measureAreaNames) > i) {
                    amAreaInfo.measureAreaName = measureAreaNames.get(i);
                }
                amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                amAreaInfo.measureNum = measureCheckItemTab.measureFigure;
                amAreaInfo.measureAreaValues = new ArrayList<>();
                for (int j = 0; j < measureCheckItemTab.measureFigure; j++) {
                    AmAreaValueInfo amAreaValueInfo = new AmAreaValueInfo();
                    amAreaInfo.measureAreaValues.add(amAreaValueInfo);
                }
                measureAreaList.add(amAreaInfo);
            }
        }
        // The adapter must exist before the count text is set below, because setting that text
        // fires the watcher, which notifies the adapter.
        measureAdapter = new CeQuAdapter(getContext(), measureAreaList);
        measureAdapter.initData(measureRecordTab.goodMax, measureRecordTab.goodMin,houseTypeUrl);
        cqxxRV.setAdapter(measureAdapter);

        // Setting the saved count runs the watcher, which trims or pads the restored draft areas
        // to that count; for a new record the list already has that size. A count of 0 leaves the
        // field empty and the area layout as inflated.
        if (measureRecordTab.measureAreaNum != 0) {
            String num = String.valueOf(measureRecordTab.measureAreaNum);
            cqCountET.setText(num);
            cqCountET.setSelection(num.length());
        }
    }


    @Override
    protected void requestData() {
        if (measureRecordTab != null) {
            // Delete is offered only for drafts. The standard is shown as the min and max bounds
            // in brackets, and loadPara's answer arrives later in loadParaInfoResult.
            deleteTV.setVisibility(measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode() ? View.VISIBLE : View.GONE);
            // 合格标准
            hgbzTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodMin) + "," + StringUtils.nullToBar(measureRecordTab.goodMax) + "】");
            // 责任单位
            zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));

            // 项目配置
            getPresenter().loadPara(measureRecordTab.busProjectParaId);
        }
    }

    /**
     * Save and submit both need a record; otherwise the user is asked to pick the position again.
     */
    @OnClick({R.id.ll_zrdw, R.id.tv_save, R.id.tv_submit, R.id.tv_delete, R.id.tv_normal_houseType})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                if (measureRecordTab != null) {
                    // Saving stores a draft with isADD 0 and status ZC, and runs none of the
                    // submit checks.
                    createTaskTab(0, MeasureRecordEnum.ZC);
                    getPresenter().saveTask(getContext(), true, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.tv_submit:
                if (measureRecordTab != null) {
                    // Submit checks in order: at least one area, a chosen contractor, then for
                    // each area a name, a point list and a value for every point. The first
                    // failure shows a toast and stops.
                    if (ListUtils.isEmpty(measureAreaList)) {
                        ToastUtils.showLong("请填写测区信息");
                        return;
                    }
                    // 责任单位判空
                    if (measureRecordTab.busContractorId == 0) {
                        ToastUtils.showLong("请选择责任单位~");
                        return;
                    }
                    // 前端测点校验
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

                        // A houseTypeX of 0 means the point is not marked on the house-type plan.
                        // An unmarked unqualified point sets tag to the area index. One marked
                        // unqualified point is enough for the area, and every point is still
                        // checked for a value.
                        int tag = -1;
                        boolean hasMarkedPoint = false;
                        for (int j = 0; j < measureAreaValues.size(); j++) {
                            if (StringUtils.isEmpty(measureAreaValues.get(j).measureValue)) {
                                ToastUtils.showLong("请填写第" + (i + 1) + "个测区中第" + (j + 1) + "个测点数值~");
                                return;
                            }

                            // Marking is checked only when a plan URL exists. For example, an area
                            // whose unqualified points are one unmarked and one marked passes,
                            // while an area with only unmarked unqualified points is rejected.
                            if (StringUtils.isNotEmpty(houseTypeUrl) && measureAreaValues.get(j).valueUnqualifiedFlag==1){
                                if (measureAreaValues.get(j).houseTypeX == 0 ){
                                    tag = i;
                                } else {
                                    hasMarkedPoint = true;
                                }
                            }

                        }

                        if (tag != -1 && !hasMarkedPoint){
                            ToastUtils.showLong("请标记第" + (tag + 1) + "个测区中爆点在户型中的位置~");
                            return;
                        }
                    }

                    // The record is built with isADD 1 and status YCL and sent only after every
                    // check passes.
                    createTaskTab(1, MeasureRecordEnum.YCL);
                    getPresenter().saveTask(getContext(), false, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.ll_zrdw:
                // Picking is blocked only when a contractor is already shown and the project
                // parameter forbids changes; the chosen contractor comes back as a
                // MEASURE_SELECT_COMPANY event.
                if (StringUtils.isNotEmpty(zrdwTV.getText().toString()) && !isAllowModify) {
                    ToastUtils.showShort("PC端配置不可修改~");
                    return;
                }
                MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
                break;
            case R.id.tv_delete:
                getPresenter().deleteRecords(getContext(), measureRecordTab);
                break;
            // The house-type screen gets the plan URL and the area list; point edits made there
            // come back as SELECT_POINT events.
            case R.id.tv_normal_houseType:
                // 跳转至户型图界面
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(),1981,houseTypeUrl,measureAreaList);
                break;
        }
    }

    /**
     * 创建一个任务
     *
     * @param isADD
     */
    private void createTaskTab(int isADD, MeasureRecordEnum measureRecordEnum) {
        // isADD is 0 for save and 1 for submit and is written to both isADD and isChange. The
        // measurer's id, name and description are set only on submit, and measureAreaNum is
        // overwritten with the current list size.
        measureRecordTab.isADD = isADD;
        measureRecordTab.isChange = isADD;
        measureRecordTab.measureStatusCode = measureRecordEnum.getCode();
        measureRecordTab.measureStatusName = measureRecordEnum.getName();
        measureRecordTab.measureTime = DateUtils.getCurrentTimeMillis();
        measureRecordTab.busHouseTypeId = houseTypeUrl;
        // 测量人信息
        if (UserMgr.getInstance().getUserNature() == 0) {// 建设方
            measureRecordTab.buildMeasureFlag = 1;
        } else {
            // Users who are not builders count as supervisor only for contractor type 4031, and as
            // construction otherwise. This method only sets flags to 1 and never clears one.
            if (UserMgr.getInstance().getContractorType() == 4031) {// 监理
                measureRecordTab.superviseMeasureFlag = 1;
            } else {
                measureRecordTab.constructionMeasureFlag = 1;
            }
        }
        if (isADD == 1) {
            measureRecordTab.measureUserId = UserMgr.getInstance().getUserId();
            measureRecordTab.measureUserName = UserMgr.getInstance().getUserName();
            measureRecordTab.measureUserDesc = UserMgr.getInstance().getUserDesc();
        }
        // 测区信息
        measureRecordTab.measureAreaNum = measureAreaList.size();
        // 测量点数，合格率
        int tureNum = 0;
        int measureNum = 0;// 合格点数
        // A point counts as good when valueUnqualifiedFlag is 0. For an area with 10 points of
        // which 8 are good, measureGoodNum is 8 and the ratio 0.8 goes through doubleKeepPoint
        // with 2 places. Areas without points are skipped and keep their old figures.
        for (int i = 0; i < measureAreaList.size(); i++) {
            if (ListUtils.isNotEmpty(measureAreaList.get(i).measureAreaValues)) {
                int listSize = ListUtils.getListSize(measureAreaList.get(i).measureAreaValues);
                tureNum += listSize;
                int goodNum = 0;// 合格点数
                for (int j = 0; j < measureAreaList.get(i).measureAreaValues.size(); j++) {
                    if (measureAreaList.get(i).measureAreaValues.get(j).valueUnqualifiedFlag == 0) {
                        goodNum++;
                        measureNum++;
                    }
                }
                measureAreaList.get(i).measureGoodNum = goodNum;
                double value = Double.parseDouble(goodNum + "") / Double.parseDouble(listSize + "");
                measureAreaList.get(i).measureGoodRatio = StringUtils.doubleKeepPoint(String.valueOf(value), 2);
            }
        }
        measureRecordTab.measureFigure = tureNum;// 测量点数
        measureRecordTab.measureGoodNum = measureNum;
        // Record totals are summed over the areas. Two areas with 10 and 5 points, 8 and 5 of them
        // good, give measureFigure 15, measureGoodNum 13 and a ratio of 13/15, about 0.87. With no
        // points the ratio is set to 0 instead of computing 0/0.
        if (tureNum == 0) {
            measureRecordTab.measureGoodRatio = 0;// 合格率
        } else {
            double value = Double.parseDouble(measureNum + "") / Double.parseDouble(tureNum + "");
            measureRecordTab.measureGoodRatio = StringUtils.doubleKeepPoint(String.valueOf(value), 2);
        }
        // 验测备注
        measureRecordTab.measureRemark = remarkET.getText();
        // 验测图片
        measureRecordTab.pictureList = picGridView.getPicList();
        // The record keeps the same list object that the screen edits.
        measureRecordTab.measureAreaInfo = measureAreaList;
    }

    // ---------------------------回调方法-----------------------
    @Override
    public void loadParaInfoResult(List<MeasureParaTab> measureParaList) {
        // Only the first parameter entry is read; an empty result keeps the default of true.
        if (ListUtils.isNotEmpty(measureParaList)) {
            isAllowModify = measureParaList.get(0).isAllowModify;
        }
    }

    @Override
    public void saveTaskResult(boolean isDelete, Boolean isSucc) {
        // On success a refresh event is posted and the hosting activity is closed. isDelete
        // selects REFRESH_Short_Time, which carries the success flag, over REFRESH_MEASURE. On
        // failure only a toast is shown and the screen stays open.
        if (isSucc) {
            if (isDelete) { // 草稿箱保存成功，删除原先tab
                EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_Short_Time, isSucc));
            } else { // 刷新主页提交列表
                EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_MEASURE));
            }
            ToastUtils.showShort("保存成功~");
            ((Activity) getContext()).finish();
        } else {
            ToastUtils.showShort("保存失败~");
        }
    }

    @Override
    public void deleteRecordsResult(Boolean isSucc, String message) {
        // The presenter's message is shown in both cases; only a success posts REFRESH_Short_Time
        // with false and closes the activity.
        ToastUtils.showLong(message);
        if (isSucc) {
            EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_Short_Time, false));
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void dealPic(int requestCode, Intent resultData) {
        // Picture results from the host are forwarded to the grid, which owns the photo list that
        // createTaskTab reads.
        picGridView.dealPhoto(requestCode, resultData);
    }

    // -------------------------EvetnBus------------------------
    @Override
    public boolean isUseEventBus() {
        // Opts this fragment into EventBus use, which onReceiveEvent depends on.
        return true;
    }

    /**
     * Runs on the main thread and handles three event codes: a chosen contractor, a point edited
     * on the house-type screen, and Bluetooth measurement data while MyApplication.BTDevice is
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        if (message.code == EventBusTag.MEASURE_SELECT_COMPANY) {// 更改责任单位
            MeasureContractorTab measureContractorTab = (MeasureContractorTab) message.data;
            if (measureContractorTab != null) {
                zrdwTV.setText(StringUtils.nullToBar(measureContractorTab.contractorFullName));
                measureRecordTab.busContractorId = measureContractorTab.busContractorId;
                measureRecordTab.busContractorName = measureContractorTab.contractorFullName;
            }
        } else if (message.code == EventBusTag.Measure.SELECT_POINT) {// 修改测点数值
            ClickPointInfo clickPointInfo = (ClickPointInfo) message.data;
            // Both indices are bounds-checked, so events with out-of-range positions are ignored.
            // The point is replaced in place by a remove and then an add at the same position, and
            // only that area's row is redrawn.
            if (clickPointInfo != null && ListUtils.getListSize(measureAreaList) > clickPointInfo.parentsPosition
                    && ListUtils.getListSize(measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues) > clickPointInfo.position) {
                measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues.remove(clickPointInfo.position);
                measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues.add(clickPointInfo.position, clickPointInfo.pointInfo);
                measureAdapter.notifyItemChanged(clickPointInfo.parentsPosition);
            }
        } else if (message.code == EventBusTag.BLE.SEND_DATA && MyApplication.BTDevice != null) { // 蓝牙输入 验测测点值回调
            if (MyApplication.BTDevice.bleType == BleType.HTY.getCode()) {
                // For HTY devices the data is split on semicolons and must have at least seven
                // fields.
                String[] valueList = ((String) message.data).split(";");
                if (valueList.length < 7) {
                    return;
                }
                // Setting 0 first makes the watcher drop every area, so the following count
                // rebuilds the list from fresh areas instead of keeping old ones.
                cqCountET.setText("0");

                // 首项为测区数量，第7项为测点数据
                cqCountET.setText(valueList[0]);
                // Braces, pipes and opening square brackets are stripped from the seventh field
                // before it goes to the adapter.
                final String valueString = (valueList[6]).replace("{", "")
                        .replace("|", "").replace("}", "")
                        .replace("[", "");

                // The adapter update is posted 300 ms later on a Handler for the current (main)
                // thread, after the count change above has resized the list.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        measureAdapter.updateBleInput(valueString);
                    }
                }, 300);
            } else {
                // Other device types pass the raw string to the adapter unchanged.
                measureAdapter.updateBleInput((String) message.data);
            }
        }

    }

}
