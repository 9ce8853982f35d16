/*
 * Fragment for entering a FangZheng measurement record. It builds a list of measurement areas,
 * each with its point values, and lets the user change the area count, remark, photos and
 * responsible contractor. The record is then saved as a draft or submitted through the presenter.
 * initView reads the arguments record_info, checkitem_info and houseTypeUrl, then fills the area
 * list from a saved draft or with blank areas; MeasureFZAdapter shares that same list, so every
 * resize or replacement is followed by a notify. Event bus messages bring in the chosen
 * contractor, a point edited on the house type screen, and Bluetooth input, and createTaskTab
 * copies the screen state into the record and computes pass counts before each save.
 */
package com.solvitec.hs.yzc.app.measure.apply.fangzheng;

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

public class MeasureApplyFangZhengFragment extends BaseFragment<MeasureApplyFangZhengPresenter> implements IMeasureApplyFangZhengtView {

    @BindView(R.id.card_tab)            DetailTabView applytabCardView;          //验收点Tab
    @BindView(R.id.ll_measure_zon)      LinearLayout measureZonLL;               //测区
    @BindView(R.id.et_count)            EditText cqCountET;                      //测区数量
    @BindView(R.id.tv_normal_houseType) TextView houseTypeTV;                    //户型图按钮
    @BindView(R.id.rv_cqxx)             RecyclerView cqxxRV;                     //测区信息RecyclerView
    @BindView(R.id.ll_fz_hgbz)          TextView hgbzTV;                         //合格标准
    @BindView(R.id.tv_zrdw)             TextView zrdwTV;                         //责任单位
    @BindView(R.id.et_remark)           CountEditView remarkET;
    @BindView(R.id.fzpicGridView)       PicGridView picGridView;                 //图片拍摄及展示
    @BindView(R.id.tv_delete)           TextView deleteTV;                       //要删除的布局
    @BindView(R.id.tv_save)             TextView saveTV;                         //要保存的布局
    /**
     * Starts true and is overwritten by the first parameter returned from loadPara; while false, a
     * contractor already shown cannot be changed.
     */
    private  boolean isAllowModify = true;                                          //是否允许修改责任单位
    /**
     * Set only when the record arrives as a draft (status ZC) and passed to every saveTask call.
     */
    private boolean isShortTime;                                                  //是否为暂存记录

    /**
     * Replaced by the record_info argument in initView, so this default instance is discarded; if
     * that argument is null, setup stops early.
     */
    private MeasureRecordsTab measureRecordTab = new MeasureRecordsTab();      //验收记录实体
    private MeasureCheckItemTab measureCheckItemTab;
    private String houseTypeUrl;                                               //户型图

    private DetailTabBean tabBean = new DetailTabBean();                       //验收点板块数据

    private MeasureFZAdapter measureAdapter;                                   //测区的adapter
    /**
     * Shared by reference with the adapter and, at save time, with
     * measureRecordTab.measureAreaInfo. It is never reassigned, so it stays an ArrayList, which
     * lets the house type jump cast it to Serializable.
     */
    private List<AmAreaInfo> measureAreaList = new ArrayList<>();             //测区实体list

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_apply_fangzheng;
    }

    @Override
    protected MeasureApplyFangZhengPresenter createPresenter() {
        return new MeasureApplyFangZhengPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // measureCheckItemTab is dereferenced right after being read, before the record null
        // check, so checkitem_info must always be present.
        measureRecordTab = (MeasureRecordsTab) getArguments().getSerializable("record_info");
        houseTypeUrl = getArguments().getString("houseTypeUrl");
        measureCheckItemTab = (MeasureCheckItemTab) getArguments().getSerializable("checkitem_info");
        tabBean.itemGuideHTML = measureCheckItemTab.itemGuideHTML;
        List<String> measureAreaNameList = measureCheckItemTab.measureAreaName;
        // Without a record nothing else is set up: no watcher, tab data or adapter, so
        // measureAdapter stays null.
        if (measureRecordTab == null) {
            return;
        }
        houseTypeTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);   //若houseTypeUrl为空，则户型图按钮隐藏
        // Overridden so rows default to full width instead of the usual wrap_content width.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cqxxRV.setLayoutManager(linearLayoutManager); // 布局管理器。
        cqCountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field keeps the current areas;
                // non-numeric text makes parseInt throw before anything changes, and the catch
                // leaves everything as it was.
                try {
                    if (StringUtils.isNotEmpty(s.toString())) {
                        int measureNum = Integer.parseInt(s.toString());
                        if (measureRecordTab != null) {
                            measureRecordTab.measureAreaNum = measureNum;  //测区数量
                        }
                        measureZonLL.setVisibility(measureNum == 0 ? View.GONE : View.VISIBLE);
                        // Shrinks from the tail: with 5 areas and a count of 3, indices 4 then 3
                        // are removed, and the first three keep their entered values. The long
                        // index is turned back into an int so remove(int) removes by position
                        // rather than remove(Object) searching for a Long.
                        if (ListUtils.getListSize(measureAreaList) > measureNum) {
                            for (long i = measureAreaList.size() - 1; i >= measureNum; i--) {
                                measureAreaList.remove(new Long(i).intValue());
                            }
                        } else {
                            // Appended areas get measureFigure empty values, as in the initial
                            // build below.
                            for (long j = ListUtils.getListSize(measureAreaList); j < measureNum; j++) {
                                AmAreaInfo amAreaInfo = new AmAreaInfo();
                                amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                                // Growing from 5 to 7 appends two areas; unlike the initial build,
                                // these get no name from the check item's name list.
                                amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                                amAreaInfo.measureNum = measureCheckItemTab.measureFigure;
                                amAreaInfo.measureAreaValues = new ArrayList<>();
                                for (int k = 0; k < measureCheckItemTab.measureFigure; k++) {
                                    amAreaInfo.measureAreaValues.add(new AmAreaValueInfo());
                                }
                                measureAreaList.add(amAreaInfo);
                            }
                        }
                        // Runs even when the count equals the list size, which is what happens
                        // when initView writes the stored count into the field.
                        measureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });
        tabBean.name = measureRecordTab.busCheckItemName;
        tabBean.desc = measureRecordTab.measurePositionName;
        applytabCardView.setData(tabBean);
        // A draft restores its remark, photos and saved areas. Any other status starts with
        // measureAreaNum blank areas, named from measureAreaName by index where that list is long
        // enough; for example, 3 areas and 2 names leave the third unnamed.
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
            remarkET.setContentText(measureRecordTab.measureRemark);
            picGridView.setList(measureRecordTab.pictureList);
            isShortTime = true;
            List<AmAreaInfo> measureAreaInfoList = measureRecordTab.getMeasureAreaInfo();
            if (ListUtils.isNotEmpty(measureAreaInfoList)) {
                measureAreaList.addAll(measureAreaInfoList);
            }
        } else {
            for (int j = 0; j < measureRecordTab.measureAreaNum; j++) {
                AmAreaInfo amAreaInfo = new AmAreaInfo();
                amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                if (ListUtils.getListSize(measureAreaNameList) > j) {
                    amAreaInfo.measureAreaName = measureAreaNameList.get(j);
                }
                amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                amAreaInfo.measureNum = measureCheckItemTab.measureFigure;
                amAreaInfo.measureAreaValues = new ArrayList<>();
                for (int k = 0; k < measureCheckItemTab.measureFigure; k++) {
                    AmAreaValueInfo amAreaValueInfo = new AmAreaValueInfo();
                    amAreaInfo.measureAreaValues.add(amAreaValueInfo);
                }
                measureAreaList.add(amAreaInfo);
            }
        }
        // The adapter must exist before the count is written into cqCountET below, because setText
        // fires the watcher, which calls notifyDataSetChanged.
        measureAdapter = new MeasureFZAdapter(getContext(), measureAreaList);
        measureAdapter.initData(measureCheckItemTab, houseTypeUrl);
        cqxxRV.setAdapter(measureAdapter);
        // Writing the count also runs the watcher, so a draft whose saved area list has a
        // different length than measureAreaNum is trimmed or padded to that count. A count of 0
        // leaves the field and the area section as they are.
        if (measureRecordTab.measureAreaNum != 0) {
            String cqCount = String.valueOf(measureRecordTab.measureAreaNum);
            cqCountET.setText(cqCount);
            cqCountET.setSelection(cqCount.length());
        }
    }

    @Override
    protected void requestData() {
        if (measureRecordTab != null) {
            // Deletion is offered only for drafts.
            deleteTV.setVisibility(measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode() ? View.VISIBLE : View.GONE);
            // Shows the pass range as 【min,max】, with each bound passed through nullToBar.
            hgbzTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodMin) + "," + StringUtils.nullToBar(measureRecordTab.goodMax) + "】");
            zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));
            // The result arrives in loadParaInfoResult and sets isAllowModify.
            getPresenter().loadPara(measureRecordTab.busProjectParaId);
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_submit, R.id.tv_delete, R.id.tv_normal_houseType, R.id.ll_zrdw})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zrdw:      //责任单位
                // Blocks only when a contractor is already shown and changes are not allowed, so
                // an empty field can always be filled.
                if (StringUtils.isNotEmpty(zrdwTV.getText().toString()) && !isAllowModify) {
                    ToastUtils.showShort("PC端配置不可修改~");
                    return;
                }
                MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
                break;
            case R.id.tv_normal_houseType:      //户型图
                // Sends the live area list with operate code 1981.
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl, measureAreaList);
                break;
            case R.id.tv_delete:
                getPresenter().deleteRecords(getContext(), measureRecordTab);
                break;
            case R.id.tv_save:      //保存按钮
                if (measureRecordTab != null) {
                    // Draft save runs no validation; it stamps status ZC with isADD 0 and calls
                    // saveTask with isAdd true.
                    createTaskTab(0, MeasureRecordEnum.ZC);
                    getPresenter().saveTask(getContext(), true, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.tv_submit:      //提交按钮
                if (measureRecordTab != null) {
                    // Submit checks in order and stops at the first problem with a toast. It needs
                    // at least one area and a contractor id other than 0, then, for each area, a
                    // name, a non-empty point list and a value for every point.
                    if (ListUtils.isEmpty(measureAreaList)) {
                        ToastUtils.showLong("请填写测区信息");
                        return;
                    } else if(measureRecordTab.busContractorId == 0) {
                        ToastUtils.showLong("请选择责任单位~");
                        return;
                    } else {
                        for (int i = 0; i < measureAreaList.size(); i++) {
                            List<AmAreaValueInfo> measureAreaValue = measureAreaList.get(i).measureAreaValues;
                            if (StringUtils.isEmpty(measureAreaList.get(i).measureAreaName)) {
                                ToastUtils.showLong("请填写第" + (i + 1) + "个测区名称");
                                return;
                            }
                            if (ListUtils.isEmpty(measureAreaValue)) {
                                ToastUtils.showLong("请填写\"" + measureAreaList.get(i).measureAreaName + "\"测量点数");
                                return;
                            }
                            // Within area i, one unqualified point with a nonzero houseTypeX is
                            // enough; otherwise any unqualified point at houseTypeX 0 blocks.
                            // Unqualified points at X 0, then 12, pass. Every point is still
                            // checked for a value.
                            int needShowHTIndex = -1;
                            boolean hasMarkedPoint = false;
                            for (int j = 0; j < measureAreaValue.size(); j++) {
                                if (StringUtils.isEmpty(measureAreaValue.get(j).measureValue)) {
                                    ToastUtils.showLong("请填写第" + (i + 1) + "个测区中第" + (j + 1) + "个测点数值~");
                                    return;
                                } else if (StringUtils.isNotEmpty(houseTypeUrl) && measureAreaValue.get(j).valueUnqualifiedFlag == 1) { //有户型图且为不合格测点
                                      if (measureAreaValue.get(j).houseTypeX == 0 ) {
                                          needShowHTIndex = i;
                                      } else {
                                          hasMarkedPoint = true;
                                      }
                                }
                            }
                            if (needShowHTIndex != -1 && !hasMarkedPoint) {
                                ToastUtils.showLong("请标记第" + (i + 1) + "个测区中爆点在户型中的位置~");
                                return;
                            }
                        }
                    }
                    // Reached only when every check passes; stamps status YCL with isADD 1 and
                    // calls saveTask with isAdd false.
                    createTaskTab(1, MeasureRecordEnum.YCL);
                    getPresenter().saveTask(getContext(), false, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
        }
    }

    // 组装任务实体
    private void createTaskTab(int isADD, MeasureRecordEnum mre) {
        // The same value goes into isADD and isChange: 0 for a draft save, 1 for a submit.
        measureRecordTab.isADD = isADD;
        measureRecordTab.isChange = isADD;
        measureRecordTab.measureStatusCode = mre.getCode();
        measureRecordTab.measureStatusName = mre.getName();
        measureRecordTab.measureTime = DateUtils.getCurrentTimeMillis();
        // The house type URL itself is stored in busHouseTypeId.
        measureRecordTab.busHouseTypeId = houseTypeUrl;
        // One role flag is set to 1 from the current user. User nature 0 sets buildMeasureFlag;
        // otherwise contractor type 4031 sets superviseMeasureFlag, and any other type sets
        // constructionMeasureFlag. Flags already set on the record are not cleared here.
        if (UserMgr.getInstance().getUserNature() == 0) {
            measureRecordTab.buildMeasureFlag = 1;
        } else {
            if (UserMgr.getInstance().getContractorType() == 4031) {
                measureRecordTab.superviseMeasureFlag = 1;
            } else {
                measureRecordTab.constructionMeasureFlag = 1;
            }
        }
        // The measuring user is recorded only on submit.
        if (isADD == 1) {
            measureRecordTab.measureUserId = UserMgr.getInstance().getUserId();
            measureRecordTab.measureUserName = UserMgr.getInstance().getUserName();
            measureRecordTab.measureUserDesc = UserMgr.getInstance().getUserDesc();
        }
        // The count is recomputed from the list, overriding whatever the watcher stored.
        measureRecordTab.measureAreaNum = measureAreaList.size();   //测区数量

        // An area passes when none of its points has valueUnqualifiedFlag 1; an area with no
        // points passes too.
        int qualified = 0;         //合格测区数量
        boolean isQualifiedChaQu;
        for (int i = 0; i < measureAreaList.size(); i++) {
            isQualifiedChaQu = true;
            if (ListUtils.isNotEmpty(measureAreaList.get(i).measureAreaValues)) {
                for (int j = 0; j < measureAreaList.get(i).measureAreaValues.size(); j++) {
                    if (measureAreaList.get(i).measureAreaValues.get(j).valueUnqualifiedFlag == 1) {
                        isQualifiedChaQu = false;
                        break;
                    }
                }
            }
            if (isQualifiedChaQu) {
                qualified++;
                // A passing area gets ratio 1.0 and measureGoodNum fixed at 3, and a failing one
                // gets 0.0 and 0, regardless of how many points it has.
                measureAreaList.get(i).measureGoodRatio = 1.0;
                measureAreaList.get(i).measureGoodNum = 3;
            } else {
                measureAreaList.get(i).measureGoodRatio = 0.0;
                measureAreaList.get(i).measureGoodNum = 0;
            }
        }
        measureRecordTab.measureFigure = measureRecordTab.measureAreaNum;
        measureRecordTab.measureGoodNum = qualified;
        // Pass ratio over areas, kept to two decimals by doubleKeepPoint; for example, 2 of 3
        // areas gives 0.666… before that step. Zero areas give 0.0 instead of dividing.
        measureRecordTab.measureGoodRatio = measureRecordTab.measureAreaNum != 0 ? StringUtils.doubleKeepPoint(String.valueOf(Double.parseDouble(qualified + "") / Double.parseDouble(measureRecordTab.measureAreaNum + "")), 2) : 0.0;
        measureRecordTab.measureRemark = remarkET.getText();
        measureRecordTab.pictureList = picGridView.getPicList();
        // Assigns the same list object, so later edits to measureAreaList also show in the record.
        measureRecordTab.measureAreaInfo = measureAreaList;
    }

    @Override
    public void deleteRecordsResult(Boolean isSuccess, String delMsg) {
        // The message is shown whether or not the delete succeeded.
        ToastUtils.showLong(delMsg);
        if (isSuccess) {
            // Success posts REFRESH_Short_Time with false, then finishes the host, which must be
            // an Activity for the cast.
            EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_Short_Time, false));
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // A contractor choice updates both the label and the record's contractor id and name;
        // submit requires that id to be nonzero.
        if (message.code == EventBusTag.MEASURE_SELECT_COMPANY) {
            MeasureContractorTab contractorTab = (MeasureContractorTab) message.data;
            if (contractorTab != null && measureRecordTab != null) {
                zrdwTV.setText(StringUtils.nullToBar(contractorTab.contractorFullName));
                measureRecordTab.busContractorId = contractorTab.busContractorId;
                measureRecordTab.busContractorName = contractorTab.contractorFullName;
            }
        } else if (message.code == EventBusTag.Measure.SELECT_POINT) {
            ClickPointInfo pointInfo = (ClickPointInfo) message.data;
            if (pointInfo != null) {
                // Both indices are bounds-checked, then the point at position in area
                // parentsPosition is replaced in place by remove and add at the same index. Only
                // that area's row is redrawn.
                if (ListUtils.getListSize(measureAreaList) > pointInfo.parentsPosition && ListUtils.getListSize(measureAreaList.get(pointInfo.parentsPosition).measureAreaValues) > pointInfo.position) {
                    measureAreaList.get(pointInfo.parentsPosition).measureAreaValues.remove(pointInfo.position);
                    measureAreaList.get(pointInfo.parentsPosition).measureAreaValues.add(pointInfo.position, pointInfo.pointInfo);
                    measureAdapter.notifyItemChanged(pointInfo.parentsPosition);
                }
            }
        } else if (message.code == EventBusTag.BLE.SEND_DATA && measureAdapter != null) {
            // Forwarded only when the adapter exists, that is, when initView received a record.
            measureAdapter.updateBleInput((String) message.data);
        }
    }

    @Override
    public void dealPic(int requestCode, Intent data) { //处理返回的图片
        // Photos handled here end up in the grid list that createTaskTab reads into pictureList.
        picGridView.dealPhoto(requestCode, data);
    }

    @Override
    public void loadParaInfoResult(List<MeasureParaTab> paraTabList) {
        if (ListUtils.isNotEmpty(paraTabList)) {
            // Only the first parameter entry decides isAllowModify; an empty result keeps the
            // current value.
            isAllowModify = paraTabList.get(0).isAllowModify;
        }
    }

    @Override
    public void saveTaskResult(boolean isAdd, Boolean isSuccess) {
        if (isSuccess) {
            // isAdd mirrors the saveTask flag: a draft save posts REFRESH_Short_Time with the
            // success value, and a submit posts REFRESH_MEASURE. Either way the host then
            // finishes, while on failure the screen stays open.
            if (isAdd) {
                EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_Short_Time, isSuccess));
            } else {
                EventBus.getDefault().post(new EventMessage(EventBusTag.Measure.REFRESH_MEASURE));
            }
            ToastUtils.showShort("保存成功~");
            ((Activity) getContext()).finish();
        } else {
            ToastUtils.showShort("保存失败~");
        }
    }
}
