/*
 * Edits one width-and-height measurement record. initView reads the record, the check item and the
 * house-type URL from the fragment arguments. It builds the list of measure areas that
 * WidHeiAdapter shows, and keeps that list in step with the area count the user types. requestData
 * shows the check item's qualified ranges and asks the presenter for the project parameter that
 * decides whether the responsible unit may be changed. Save stores a draft and submit validates
 * every area first; both run createTaskTab, which fills the record with counts, ratio, remark,
 * pictures and areas before the presenter saves it. EventBus messages deliver the chosen
 * contractor, points marked on the house-type plan and Bluetooth input, and the save and delete
 * callbacks post refresh events and close the host activity.
 */
package com.solvitec.hs.yzc.app.measure.apply.widthheight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * View side of a presenter/view pair: the presenter loads parameters, saves and deletes, and
 * reports back through the IMeasureApplyWidthHeightView callbacks implemented below.
 */
public class MeasureApplyWidthHeightFragment extends BaseFragment<MeasureApplyWidthHeightPresenter> implements IMeasureApplyWidthHeightView {
    @BindView(R.id.card_tab)
    DetailTabView applytabCardView;
    @BindView(R.id.et_count)
    EditText cqCountET;
    @BindView(R.id.ll_measure_zon)
    LinearLayout measureZonLL;
    @BindView(R.id.rv_cqxx)
    RecyclerView cqxxRV;
    @BindView(R.id.et_remark)
    CountEditView remarkET;
    @BindView(R.id.picGridView)
    PicGridView picGridView;
    @BindView(R.id.tv_delete)
    TextView deleteTV;
    @BindView(R.id.tv_save)
    TextView saveTV;
    @BindView(R.id.tv_normal_houseType)
    TextView houseTypeTV;

    @BindView(R.id.tv_wid_hgbz)
    TextView hgbzWidTV;
    @BindView(R.id.tv_hei_hgbz)
    TextView heiBZTV;
    @BindView(R.id.tv_zrdw)
    TextView zrdwTV;

    /**
     * The record being edited. initView replaces it with the "record_info" argument, which may be
     * null, and save, submit and requestData check it before use. createTaskTab writes every
     * computed result into it before the presenter saves it.
     */
    private MeasureRecordsTab measureRecordTab = new MeasureRecordsTab();
    private MeasureCheckItemTab measureCheckItemTab;
    private String houseTypeUrl;
    /**
     * Created in initView over measureAreaList, after the count watcher has been registered.
     */
    private WidHeiAdapter measureAdapter;
    /**
     * True when the record was opened with draft (ZC) status; it is passed unchanged to every
     * saveTask call.
     */
    private boolean isShortTime;
    /**
     * Whether a responsible unit that is already shown may be changed; stays true unless
     * loadParaInfoResult reads false from the first parameter row.
     */
    private boolean isAllowModify = true;

    private DetailTabBean tabBean = new DetailTabBean();
    /**
     * The one list of measure areas. The adapter displays this same instance, the count watcher
     * and the event handler mutate it, it is passed to the house-type screen, and on save it
     * becomes the record's measureAreaInfo.
     */
    private List<AmAreaInfo> measureAreaList = new ArrayList<>();

    @Override
    protected MeasureApplyWidthHeightPresenter createPresenter() {
        return new MeasureApplyWidthHeightPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_apply_wid_hei;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The arguments "record_info", "houseTypeUrl" and "checkitem_info" come from whoever
        // creates this fragment; the check item is dereferenced at once, so that argument is
        // required.
        measureRecordTab = (MeasureRecordsTab) getArguments().getSerializable("record_info");
        houseTypeUrl = getArguments().getString("houseTypeUrl");
        measureCheckItemTab = (MeasureCheckItemTab) getArguments().getSerializable("checkitem_info");
        tabBean.itemGuideHTML = measureCheckItemTab.itemGuideHTML;
        List<String> measureAreaName = measureCheckItemTab.measureAreaName;

        // Without a record nothing below is set up: no layout manager, no watcher and no adapter.
        if (measureRecordTab == null) {
            return;
        }

        // The house-type shortcut appears only when a plan URL was given; submit's
        // position-marking check uses the same condition.
        houseTypeTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);

        //列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                //需要让RV的LayoutManager提供一个wrap_content的LayoutParams
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL); //RecyclerView适配器绑定一个LinearLayoutManager
        cqxxRV.setLayoutManager(manager);

        // Keeps measureAreaList as long as the typed count: extra areas are removed from the end,
        // and missing ones are appended with four blank values, so areas already entered are kept.
        // Example: with 5 areas, input 3 removes indices 4 and 3; input 6 appends one area.
        cqCountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (StringUtils.isNotEmpty(editable.toString())) {
                        // Non-numeric or out-of-range input makes parseInt throw, and the catch
                        // swallows it, so the list stays as it was; empty text is ignored
                        // entirely.
                        int cqCount = Integer.parseInt(editable.toString());

                        if (measureRecordTab != null) measureRecordTab.measureAreaNum = cqCount;
                        // A count of 0 hides the area section, and the removal loop below then
                        // empties the list.
                        measureZonLL.setVisibility(cqCount != 0 ? View.VISIBLE : View.GONE);

                        if (ListUtils.getListSize(measureAreaList) > cqCount) {
                            for (int i = measureAreaList.size() - 1; i >= cqCount; i--) {
                                measureAreaList.remove(i);
                            }
                        } else {
                            for (int i = ListUtils.getListSize(measureAreaList); i < cqCount; i++) {
                                // New areas get no name, so submit will ask for one. Each has
                                // measureNum 4 and two values of each of the two type codes, in
                                // the index order that submit and createTaskTab rely on.
                                AmAreaInfo areaInfo = new AmAreaInfo();
                                areaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                                areaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                                areaInfo.measureNum = 4;
                                areaInfo.measureAreaValues = new ArrayList<>();
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051551));
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051551));
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051552));
                                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051552));
                                measureAreaList.add(areaInfo);
                            }
                        }
                        // One full refresh covers both growing and shrinking the list.
                        measureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        // Card title and description come from the record.
        tabBean.name = measureRecordTab.busCheckItemName;
        tabBean.desc = measureRecordTab.measurePositionName;
        applytabCardView.setData(tabBean);

        //暂存显示
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
            // A draft (ZC status) restores its remark, pictures and saved areas, and isShortTime
            // records this for the presenter.
            remarkET.setContentText(measureRecordTab.measureRemark);
            picGridView.setList(measureRecordTab.pictureList);
            isShortTime = true;

            List<AmAreaInfo> measureAreaInfo = measureRecordTab.getMeasureAreaInfo();
            if (ListUtils.isNotEmpty(measureAreaInfo))
                measureAreaList.addAll(measureAreaInfo);
        } else {
            // A new record gets measureAreaNum blank areas, each named from the check item's
            // measureAreaName at the same index when that list is long enough. Example: 3 areas
            // with two names leave the third area unnamed.
            for (int i = 0; i < measureRecordTab.measureAreaNum; i++) {
                AmAreaInfo areaInfo = new AmAreaInfo();
                areaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
                if (ListUtils.getListSize(measureAreaName) > i)
                    areaInfo.measureAreaName = measureAreaName.get(i);
                areaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
                areaInfo.measureNum = 4;
                areaInfo.measureAreaValues = new ArrayList<>();
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051551));
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051551));
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051552));
                areaInfo.measureAreaValues.add(new AmAreaValueInfo(1051552));
                measureAreaList.add(areaInfo);
            }
        }

        // The adapter holds the same list instance, so later edits to the list only need a notify
        // call.
        measureAdapter = new WidHeiAdapter(getContext(), measureAreaList);
        measureAdapter.initData(measureCheckItemTab, houseTypeUrl);
        cqxxRV.setAdapter(measureAdapter);

        // Setting the text fires the watcher, which calls measureAdapter, so this must come after
        // the adapter is created. When the list already has that many items, the watcher only
        // stores the count and shows the area section. A count of 0 leaves the field empty.
        if (measureRecordTab.measureAreaNum != 0) {
            String cqText = String.valueOf(measureRecordTab.measureAreaNum);
            cqCountET.setText(cqText);
            cqCountET.setSelection(cqText.length());
        }
    }

    @Override
    protected void requestData() {
        if (measureRecordTab == null) {
            return;
        }
        if (measureCheckItemTab != null) {
            // Delete is offered only for drafts.
            deleteTV.setVisibility(measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode() ? View.VISIBLE : View.GONE);
            // Ranges display as 【min,max】, with nullToBar filling in a missing bound.
            hgbzWidTV.setText("【" + StringUtils.nullToBar(measureCheckItemTab.goodWidthMin) + ","
                    + StringUtils.nullToBar(measureCheckItemTab.goodWidthMax) + "】");
            heiBZTV.setText("【" + StringUtils.nullToBar(measureCheckItemTab.goodHeightMin) + ","
                    + StringUtils.nullToBar(measureCheckItemTab.goodHeightMax) + "】");
            zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));

            // Copies the qualified ranges onto the record so they are saved with it.
            measureRecordTab.goodHeightMin = measureCheckItemTab.goodHeightMin;
            measureRecordTab.goodHeightMax = measureCheckItemTab.goodHeightMax;
            measureRecordTab.goodWidthMin = measureCheckItemTab.goodWidthMin;
            measureRecordTab.goodWidthMax = measureCheckItemTab.goodWidthMax;
        }

        // The result arrives in loadParaInfoResult.
        getPresenter().loadPara(measureRecordTab.busProjectParaId);
    }

    @OnClick({R.id.tv_save, R.id.tv_submit, R.id.tv_delete, R.id.tv_normal_houseType, R.id.ll_zrdw})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                if (measureRecordTab != null) {
                    // A draft save skips all validation, and createTaskTab(0, ZC) leaves the user
                    // identity fields untouched.
                    createTaskTab(0, MeasureRecordEnum.ZC);
                    getPresenter().saveTask(getContext(), true, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.tv_submit:

                if (measureRecordTab != null) {

                    // Submit checks run in this order and stop at the first failure with a toast,
                    // so nothing is saved: at least one area, a chosen responsible unit (id not
                    // 0), then for each area a name, at least four values, both design values, the
                    // first four values filled in and, when there is a plan, a marked position for
                    // each unqualified value.
                    if (ListUtils.isEmpty(measureAreaList)) {
                        ToastUtils.showLong("请填写测区信息");
                        return;
                    }

                    if (measureRecordTab.busContractorId == 0) {
                        ToastUtils.showLong("请选择责任单位~");
                        return;
                    }

                    for (int i = 0; i < measureAreaList.size(); i++) {
                        List<AmAreaValueInfo> valueInfoList = measureAreaList.get(i).measureAreaValues;
                        if (StringUtils.isEmpty(measureAreaList.get(i).measureAreaName)) {
                            ToastUtils.showLong("请填写第" + (i + 1) + "个测区名称");
                            return;
                        }

                        // Only indices 0 to 3 are read below; this size test guards those get
                        // calls.
                        if (ListUtils.isEmpty(valueInfoList) || valueInfoList.size() < 4) {
                            ToastUtils.showLong("请填写\"" + measureAreaList.get(i).measureAreaName + "\"测量点数");
                            return;
                        } else {
                            if (StringUtils.isEmpty(measureAreaList.get(i).widthDesignValue)) {
                                ToastUtils.showLong("请填写宽的设计值");
                                return;
                            } else if (StringUtils.isEmpty(measureAreaList.get(i).heightDesignValue)) {
                                ToastUtils.showLong("请填写高的设计值");
                                return;
                            } else {
                                if (StringUtils.isEmpty(valueInfoList.get(0).measureValue)
                                        || StringUtils.isEmpty(valueInfoList.get(1).measureValue)
                                        || StringUtils.isEmpty(valueInfoList.get(2).measureValue)
                                        || StringUtils.isEmpty(valueInfoList.get(3).measureValue)) {
                                    ToastUtils.showLong("请填写第" + (i + 1) + "个测区中测点数值~");
                                    return;
                                }

                                // houseTypeX == 0 is taken to mean the point has not been marked
                                // on the plan.
                                if (StringUtils.isNotEmpty(houseTypeUrl))
                                    //有户型图的时候，标记不合格之后，一定得标记位置
                                    if ((valueInfoList.get(0).valueUnqualifiedFlag == 1 && valueInfoList.get(0).houseTypeX == 0)
                                            || (valueInfoList.get(1).valueUnqualifiedFlag == 1 && valueInfoList.get(1).houseTypeX == 0)
                                            || (valueInfoList.get(2).valueUnqualifiedFlag == 1 && valueInfoList.get(2).houseTypeX == 0)
                                            || (valueInfoList.get(3).valueUnqualifiedFlag == 1 && valueInfoList.get(3).houseTypeX == 0)) {
                                        ToastUtils.showLong("请标记第" + (i + 1) + "个测区中爆点在户型中的位置~");
                                        return;
                                    }
                            }
                        }
                    }

                    // Submit uses isUpdate 1 and YCL status, which also stamps the current user
                    // onto the record.
                    createTaskTab(1, MeasureRecordEnum.YCL);
                    getPresenter().saveTask(getContext(), false, isShortTime, measureRecordTab);
                } else {
                    ToastUtils.showShort("请重新选择验收部位~");
                }
                break;
            case R.id.tv_delete:
                // The outcome comes back in deleteRecordsResult.
                getPresenter().deleteRecords(getContext(), measureRecordTab);
                break;
            case R.id.ll_zrdw:
                // With no unit name shown, choosing is always allowed; a name already shown may be
                // changed only while isAllowModify is true. The chosen unit arrives as a
                // MEASURE_SELECT_COMPANY event.
                if (StringUtils.isNotEmpty(zrdwTV.getText().toString())) {
                    if (isAllowModify) {
                        MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
                    } else {
                        ToastUtils.showShort("PC端配置不可修改~");
                    }
                } else {
                    MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
                }
                break;
            case R.id.tv_normal_houseType:
                // Passes the shared area list; points marked there come back as SELECT_POINT
                // events.
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981,
                        houseTypeUrl, measureAreaList);
                break;
        }
    }

    /*
     * 构造任务信息
     */
    private void createTaskTab(int isUpdate, MeasureRecordEnum measureRecordEnum) {
        // isUpdate is 0 for a draft save and 1 for a submit, and is written to both isADD and
        // isChange.
        measureRecordTab.isADD = isUpdate;
        measureRecordTab.isChange = isUpdate;
        measureRecordTab.measureStatusCode = measureRecordEnum.getCode();
        measureRecordTab.measureStatusName = measureRecordEnum.getName();
        measureRecordTab.measureTime = DateUtils.getCurrentTimeMillis();
        measureRecordTab.busHouseTypeId = houseTypeUrl;
        // Sets one role flag to 1 from the current user: nature 0 gives buildMeasureFlag;
        // otherwise contractor type 4031 gives superviseMeasureFlag and any other type gives
        // constructionMeasureFlag. Flags are never reset here.
        if (UserMgr.getInstance().getUserNature() == 0)
            measureRecordTab.buildMeasureFlag = 1;
        else {
            if (UserMgr.getInstance().getContractorType() == 4031)
                measureRecordTab.superviseMeasureFlag = 1;
            else
                measureRecordTab.constructionMeasureFlag = 1;
        }

        // User identity is written only on submit.
        if (isUpdate == 1) {
            measureRecordTab.measureUserId = UserMgr.getInstance().getUserId();
            measureRecordTab.measureUserName = UserMgr.getInstance().getUserName();
            measureRecordTab.measureUserDesc = UserMgr.getInstance().getUserDesc();
        }

        //测区个数
        measureRecordTab.measureAreaNum = measureAreaList.size();
        //测点数
        int totalPoint = measureRecordTab.measureAreaNum * 2;
        //不合格数
        int unQualifiedCount = 0;

        //不合格点位个数
        for (int i = 0; i < measureAreaList.size(); i++) {
            // Each area counts as two points: an unqualified value 0 or 1 fails the first, and
            // value 2 or 3 fails the second. areaStartCount isolates this area's failures for its
            // own measureGoodNum. Areas with fewer than four values add no failures but still
            // count two points. Example: 3 areas, with area 0 flagging value 1 and area 2 flagging
            // values 0 and 3, give 6 points, 3 failures and good nums 1, 2, 0.
            if (ListUtils.getListSize(measureAreaList.get(i).measureAreaValues) >= 4) {
                int areaStartCount = unQualifiedCount;
                if (measureAreaList.get(i).measureAreaValues.get(0).valueUnqualifiedFlag == 1 || measureAreaList.get(i).measureAreaValues.get(1).valueUnqualifiedFlag == 1) {
                    unQualifiedCount++;
                }

                if (measureAreaList.get(i).measureAreaValues.get(2).valueUnqualifiedFlag == 1 || measureAreaList.get(i).measureAreaValues.get(3).valueUnqualifiedFlag == 1) {
                    unQualifiedCount++;
                }
                measureAreaList.get(i).measureGoodNum = 2 - (unQualifiedCount - areaStartCount);
            }
        }

        //测点数
        measureRecordTab.measureFigure = totalPoint;

        //合格点数
        int positiveNum = totalPoint - unQualifiedCount;
        // In the example above this gives 3 good points. The ratio below is 0.0 when there are no
        // areas, which avoids dividing by zero; otherwise positive/total is passed through
        // doubleKeepPoint with 2, giving 0.5 in the example.
        measureRecordTab.measureGoodNum = positiveNum;

        //合格率
        measureRecordTab.measureGoodRatio = (totalPoint) == 0 ? 0.0
                : StringUtils.doubleKeepPoint(String.valueOf(Double.parseDouble(positiveNum + "") / Double.parseDouble(totalPoint + "")), 2);

        //备注
        measureRecordTab.measureRemark = remarkET.getText();

        //图片
        measureRecordTab.pictureList = picGridView.getPicList();

        // The record now holds the same list instance, not a copy.
        measureRecordTab.measureAreaInfo = measureAreaList;
    }

    @Override
    public void loadParaInfoResult(List<MeasureParaTab> list) {
        if (ListUtils.isNotEmpty(list)) {
            // Only the first parameter row is read; an empty or null result keeps the previous
            // value.
            isAllowModify = list.get(0).isAllowModify;
        }
    }

    @Override
    public void saveTaskResult(boolean isTemporary, Boolean result) {
        // On success an event refreshes the draft list or the measure list, then the host activity
        // is closed, which requires getContext to be an Activity.
        if (result) {
            if (isTemporary)
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_Short_Time, result));
            else
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_MEASURE));

            ToastUtils.showShort("保存成功~");
            ((Activity) getContext()).finish();
        } else {
            ToastUtils.showShort("保存失败~");
        }
    }

    @Override
    public void deleteRecordsResult(Boolean result, String msg) {
        // The message toast is shown whether or not the delete succeeded.
        ToastUtils.showLong(msg);
        if (result) {
            // A successful delete refreshes the draft list, with false as the payload.
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_Short_Time, false));
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void dealPic(int requestCode, Intent data) {
        // Forwards picture-picker results to the grid.
        picGridView.dealPhoto(requestCode, data);
    }

    @Override
    public boolean isUseEventBus() {
        // Enables delivery of the events handled by onReceiveEvent.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        // Shows the chosen contractor and stores its id and name on the record, which satisfies
        // submit's unit check.
        if (event.code == EventBusTag.MEASURE_SELECT_COMPANY) {
            MeasureContractorTab contractorTab = (MeasureContractorTab) event.data;
            if (contractorTab != null) {
                zrdwTV.setText(StringUtils.nullToBar(contractorTab.contractorFullName));
                measureRecordTab.busContractorId = contractorTab.busContractorId;
                measureRecordTab.busContractorName = contractorTab.contractorFullName;
            }
        } else if (event.code == EventBusTag.Measure.SELECT_POINT) {
            ClickPointInfo clickPointInfo = (ClickPointInfo) event.data;
            // Replaces the value at position in area parentsPosition with the marked point,
            // keeping the list size. Both indices are bounds-checked, and only that row is
            // redrawn.
            if (clickPointInfo != null && ListUtils.getListSize(measureAreaList) > clickPointInfo.parentsPosition && ListUtils.getListSize(measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues) > clickPointInfo.position) {
                measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues.remove(clickPointInfo.position);
                measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues.add(clickPointInfo.position, clickPointInfo.pointInfo);
                measureAdapter.notifyItemChanged(clickPointInfo.parentsPosition);
            }
        } else if (event.code == EventBusTag.BLE.SEND_DATA) {
            String result = (String) event.data;
            // The received Bluetooth text is handed to the adapter's updateBleInput.
            measureAdapter.updateBleInput(result);
        }
    }
}
