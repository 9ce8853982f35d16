/*
 * Builds the single fragment that either shows one measuring position's record or lets the user
 * apply for a new measurement, and hands it to the view. loadMeasureRecords reads the check item,
 * that position's records in measureTime order and the first measure type row from local tables.
 * It then picks the latest qualifying construction record and, from that record's status and the
 * user's nature and contractor type, calls createDetailFragment or createAppllyFragment. Both
 * builders choose a fragment class from the measure type code and the good rate type. They pass
 * the user values and the record through a Bundle; the apply path also passes the check item and a
 * resolved house type id.
 */
package com.solvitec.hs.yzc.app.measure.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.solvitec.hs.yzc.app.measure.apply.fangzheng.MeasureApplyFangZhengFragment;
import com.solvitec.hs.yzc.app.measure.apply.height.MeasureApplyHeightFragment;
import com.solvitec.hs.yzc.app.measure.apply.maxoffset.MeasureApplyMaxOffsetFragment;
import com.solvitec.hs.yzc.app.measure.apply.normalanddesign.MeasureApplyNormalAndDesignFragment;
import com.solvitec.hs.yzc.app.measure.apply.normalfragment.MeasureApplyNormalFragment;
import com.solvitec.hs.yzc.app.measure.apply.topfragment.MeasureTopApplyFragment;
import com.solvitec.hs.yzc.app.measure.apply.weiheithin.MeasureApplyWidthHeightThinFragment;
import com.solvitec.hs.yzc.app.measure.apply.widthheight.MeasureApplyWidthHeightFragment;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureMethodEnum;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureTypeEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureBuildingTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureFloorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureHouseTypeTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRoomTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureTypeTab;
import com.solvitec.hs.yzc.app.measure.detail.normal.MeasureNormalDetailFragment;
import com.solvitec.hs.yzc.app.measure.detail.topdetailfragment.MeasureTopDetailFragment;
import com.solvitec.hs.yzc.app.measure.detail.widhei.MeasureWidHeiDetailFragment;
import com.solvitec.hs.yzc.app.measure.detail.widheithin.MeasureWidHeiThinDetailFragment;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureCheckTypeEnum;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Results reach the bound IEGCheckDetailView only while hasView() is true; the presenter keeps no
 * state of its own between calls.
 */
class MeasureDetailPresenter extends BasePresenter<IEGCheckDetailView> {

    /**
     * 加载测量记录
     *
     * @param context
     * @param bean
     */
    public void loadMeasureRecords(final Context context, final MeasureJumpDetailBean bean) {

        // All table reads run on the io scheduler, and the list is delivered on the main thread.
        // The list holds at most one fragment. It is empty when no check item row or no measure
        // type row exists.
        Observable
                .create(new ObservableOnSubscribe<List<BaseFragment>>() {
                    // Runs once per subscription, and each normal path emits exactly one list
                    // followed by onComplete, so the ProgressSubscriber always receives a result
                    // unless a query throws.
                    @Override
                    public void subscribe(ObservableEmitter<List<BaseFragment>> emitter) throws Exception {

                        //获取抽测项
                        MeasureCheckItemTab checkItemTab = MeasureMgr.getInstance().queryFirstList(
                                MeasureCheckItemTab.class,
                                "cUserId = ? and cProjectId = ? and busProjectParaId = ? and busCheckItemId = ?",
                                UserMgr.getInstance().getUserIdStr(),
                                UserMgr.getInstance().getProjectIdStr(),
                                bean.busProjectParaId + "",
                                bean.busCheckItemId + "");
                        // Without the check item the record query has no item or project ids to
                        // filter by, so an empty list is emitted and the record and type reads are
                        // skipped.
                        if (checkItemTab == null) {
                            emitter.onNext(new ArrayList<BaseFragment>());
                            emitter.onComplete();
                            return;
                        }

                        //获取测量记录
                        List<MeasureRecordsTab> infos = MeasureMgr.getInstance().getList(MeasureRecordsTab.class, -1,
                                "busCheckItemId = ? and busProjectParaId = ? " +
                                        "and busBuildingId = ? and busBuildingUnitId = ? " +
                                        "and busBuildingFloorId = ? and busBuildingRoomId = ? " +
                                        "order by measureTime asc"
                                , checkItemTab.busCheckItemId + "", checkItemTab.busProjectParaId + "", bean.busBuildingId, bean.busBuildingUnitId + ""
                                , bean.busBuildingFloorId + "", bean.busBuildingRoomId + "");

                        // Only the first row of the type table is read, with no filter; its
                        // measureTypeCode later decides between the normal and the top apply
                        // fragments.
                        MeasureTypeTab measureTypeTab = MeasureMgr.getInstance().getFirstList(MeasureTypeTab.class);


                        //分类测量记录
                        List<BaseFragment> fragments = new ArrayList<>();
                        if (measureTypeTab != null) {
                            MeasureRecordsTab buildMeasureInfo = null;//建设单位测量记录
                            MeasureRecordsTab superviseMeasureInfo = null;//监理测量记录
                            MeasureRecordsTab constructionMeasureInfo = null;//施工单位测量记录
                            Log.i("Thresh", "subscribe: infos = " + infos.size());
                            if (ListUtils.isNotEmpty(infos)) {
                                // Records arrive in ascending measureTime order and each match
                                // overwrites its variable, so each role ends up with its latest
                                // qualifying record. A record qualifies when its status code is at
                                // least YCL's or equals ZC's. Because of the else-if chain, a
                                // record with several flags set counts only for the first matching
                                // role, in the order build, supervise, construction.
                                for (int i = 0; i < infos.size(); i++) {
                                    if (infos.get(i).buildMeasureFlag == 1
                                            && (infos.get(i).measureStatusCode >= MeasureRecordEnum.YCL.getCode() || infos.get(i).measureStatusCode == MeasureRecordEnum.ZC.getCode())) {
                                        buildMeasureInfo = infos.get(i);
                                    } else if (infos.get(i).superviseMeasureFlag == 1
                                            && (infos.get(i).measureStatusCode >= MeasureRecordEnum.YCL.getCode() || infos.get(i).measureStatusCode == MeasureRecordEnum.ZC.getCode())) {
                                        superviseMeasureInfo = infos.get(i);
                                    } else if (infos.get(i).constructionMeasureFlag == 1
                                            && (infos.get(i).measureStatusCode >= MeasureRecordEnum.YCL.getCode() || infos.get(i).measureStatusCode == MeasureRecordEnum.ZC.getCode())) {
                                        Log.i("Thresh", "subscribe: constructionMeasureFlag ");
                                        constructionMeasureInfo = infos.get(i);
                                    }
                                }
                            }


                            // Read on the io thread and passed into both builders, so the fragment
                            // arguments match the identity seen at load time.
                            int buildUserNature = UserMgr.getInstance().getUserNature();
                            int buildContractorType = UserMgr.getInstance().getContractorType();
                            if (constructionMeasureInfo != null) {
                                Log.i("Thresh", "subscribe: measureStatusCode " + constructionMeasureInfo.measureStatusCode + " userNature = " + buildUserNature + " contractorType =  " + buildContractorType);
                            } else {
                                Log.i("Thresh", "subscribe:  userNature = " + buildUserNature + " contractorType =  " + buildContractorType);
                            }

                            //已有非整改记录时只展示详情，否则按用户身份决定是否可申请测量
                            if (constructionMeasureInfo != null && constructionMeasureInfo.measureStatusCode != MeasureRecordEnum.ZC.getCode()) {
                                // A construction record in any qualifying state other than ZC is
                                // shown read-only, whatever the user's nature or contractor type.
                                fragments.add(createDetailFragment(constructionMeasureInfo, buildUserNature, buildContractorType));

                            } else if (buildUserNature == 1 && buildContractorType != 4031) {
                                // Reached when there is no construction record or it is in ZC. A
                                // user with nature 1 and a contractor type other than 4031 gets
                                // the apply form; the ZC record is passed on for reuse, and a null
                                // makes the builder create a fresh record.
                                fragments.add(createAppllyFragment(constructionMeasureInfo, measureTypeTab, checkItemTab, bean, buildUserNature, buildContractorType));

                            } else {
                                // All other users get the detail view, possibly with a null
                                // record, which createDetailFragment turns into a top detail
                                // fragment whose arguments hold only the two user values.
                                fragments.add(createDetailFragment(constructionMeasureInfo, buildUserNature, buildContractorType));
                            }

                        }
                        // Still reached with an empty list when the type row is missing, so the
                        // view is always called with a list, never skipped.
                        emitter.onNext(fragments);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<BaseFragment>>(new SubscriberOnNextListener<List<BaseFragment>>() {
                    @Override
                    public void onNext(List<BaseFragment> baseFragments) {
                        // The user values are read again here on the main thread rather than
                        // reused from the io step, and the view receives them alongside the
                        // fragments.
                        int userNature = UserMgr.getInstance().getUserNature();
                        int contractorType = UserMgr.getInstance().getContractorType();
                        // Skips delivery when the view has detached while the load was running.
                        if (hasView()) {
                            getView().loadResult(baseFragments, userNature, contractorType);
                        }
                    }
                }, context));
    }


    /**
     * 创建检测详情Fragment
     *
     * @param record
     * @param userNature
     * @param contractorType
     */
    private BaseFragment createDetailFragment(MeasureRecordsTab record, int userNature, int contractorType) {
        BaseFragment fragment;
        Bundle bundle = new Bundle();

        // Only a non-null record with the NORMAL type code is routed by goodRateType. WID_HEI or
        // KJJS give the width and height view, WID_HEI_THIN gives the thin view, and any other
        // value gives the normal view. A null record or any other type code falls through to
        // MeasureTopDetailFragment.
        if (record != null && record.measureTypeCode == MeasureTypeEnum.NORMAL.getCode()) {
            if (record.goodRateType == MeasureMethodEnum.WID_HEI.getCode() || record.goodRateType == MeasureMethodEnum.KJJS.getCode()) {
                fragment = new MeasureWidHeiDetailFragment();
            } else if (record.goodRateType == MeasureMethodEnum.WID_HEI_THIN.getCode()) {//长宽高厚度
                fragment = new MeasureWidHeiThinDetailFragment();
            } else {
                fragment = new MeasureNormalDetailFragment();
            }
        } else {
            fragment = new MeasureTopDetailFragment();
        }

        // The user values are always set, while the record keys are added only when a record
        // exists.
        bundle.putInt("userNature", userNature);
        bundle.putInt("contractorType", contractorType);

        if (record != null) {
            // Here the house type value comes straight from the stored record; the apply path
            // instead resolves it from the building tables.
            bundle.putString("houseTypeUrl", record.busHouseTypeId); //户型图url
            bundle.putSerializable("record_info", record); //记录信息
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 创建检测申请Fragment
     *
     * @param record
     * @param typeTab
     * @param checkItemTab
     * @param bean
     * @param userNature
     * @param contractorType
     */
    private BaseFragment createAppllyFragment(MeasureRecordsTab record, MeasureTypeTab typeTab, MeasureCheckItemTab checkItemTab, MeasureJumpDetailBean bean, int userNature, int contractorType) {
        BaseFragment fragment;
        // A record is built from the check item and the jump bean only when none was passed. A
        // reused ZC record keeps its own ids and limits, and is changed below only by the rate
        // type and size limits.
        if (record == null) {
            record = new MeasureRecordsTab();
            // The current time in milliseconds becomes the local measure id of the new record.
            record.actualMeasureId = DateUtils.getCurrentTimeMillis(); //测量id
            record.busCheckItemId = checkItemTab.busCheckItemId; //抽测项id
            record.busCheckItemName = checkItemTab.busCheckItemFullName; //抽测项名称
            record.measurePositionName = bean.measurePositionName; //测量位置
            record.busProjectParaId = checkItemTab.busProjectParaId; //工程id
            record.busBuildingId = bean.busBuildingId; //楼栋id
            record.busBuildingUnitId = bean.busBuildingUnitId; //单元id
            record.busBuildingFloorId = bean.busBuildingFloorId; //楼层id
            record.busBuildingRoomId = bean.busBuildingRoomId; //房间Id
            record.busPartPublicId = bean.busPartPublicId; //公共部位id
            // The lower limit is copied from the check item's goodMix field.
            record.goodMin = checkItemTab.goodMix;
            record.goodMax = checkItemTab.goodMax;
            record.measureAreaNum = checkItemTab.measureAreaNum; //测区数量
            record.measureTypeCode = typeTab.measureTypeCode; //测量类型code
            // A zero id means the check item names no owning contractor, so the record's
            // contractor fields keep their defaults; the rectifier block below follows the same
            // rule.
            if (checkItemTab.resContractorId != 0) { //构件所属单位id
                record.busContractorId = checkItemTab.resContractorId;
                record.busContractorName = checkItemTab.resContractorName;
            }
            if (checkItemTab.rectifierUserId != 0) { //责任用户对应的id
                record.rectifyUserId = checkItemTab.rectifierUserId;
                record.rectifyUserName = checkItemTab.rectifierUserName;
                record.rectifyUserDesc = checkItemTab.rectifierUserDesc;
            }
        }

        //获取栋信息
        String houseTypeId = "";
        // The building row is looked up by the jump bean's building and project ids. If no row
        // exists, houseTypeId stays the empty string it started as.
        MeasureBuildingTab buildingTab = MeasureMgr.getInstance().getFirstList(MeasureBuildingTab.class,
                "busBuildingId = ? and busProjectParaId = ?",
                bean.busBuildingId,
                bean.busProjectParaId + "");
        if (buildingTab != null) { //该抽测项属于楼栋
            // Building type 2 or a ZD depth takes the house type straight from the building row.
            // Otherwise the depth picks the table: FDY_ZC queries by unit and floor, BFDY_ZC by
            // building and floor, and FHYS by building, floor and room. Any other depth, or a
            // missing row, leaves the value empty.
            if (buildingTab.buildingType == 2 || checkItemTab.itemBuildingDepth == MeasureCheckTypeEnum.ZD.getCode()) {
                houseTypeId = buildingTab.busHouseTypeId;
            } else if (checkItemTab.itemBuildingDepth == MeasureCheckTypeEnum.FDY_ZC.getCode()) { //产品户型
                MeasureHouseTypeTab houseTypeTab = MeasureMgr.getInstance().getFirstList(MeasureHouseTypeTab.class,
                        "busBuildingUnitId = ? and busBuildingFloorId = ?",
                        bean.busBuildingUnitId + "",
                        bean.busBuildingFloorId + "");

                if (houseTypeTab != null) {
                    houseTypeId = houseTypeTab.busHouseTypeId;
                }
            } else if (checkItemTab.itemBuildingDepth == MeasureCheckTypeEnum.BFDY_ZC.getCode()) { //楼层户型
                MeasureFloorTab floorTab = MeasureMgr.getInstance().getFirstList(MeasureFloorTab.class,
                        "busBuildingId = ? and busBuildingFloorId = ?",
                        bean.busBuildingId,
                        bean.busBuildingFloorId + "");

                if (floorTab != null) {
                    houseTypeId = floorTab.busHouseTypeId;
                }
            } else if (checkItemTab.itemBuildingDepth == MeasureCheckTypeEnum.FHYS.getCode()) { //非户验收
                MeasureRoomTab roomTab = MeasureMgr.getInstance().getFirstList(MeasureRoomTab.class,
                        "busBuildingId = ? and busBuildingFloorId = ? and busBuildingRoomId = ?",
                        bean.busBuildingId,
                        bean.busBuildingFloorId + "",
                        bean.busBuildingRoomId + "");

                if (roomTab != null) {
                    houseTypeId = roomTab.busHouseTypeId;
                }
            }
        }


        Bundle bundle = new Bundle();

        // The apply fragment is chosen from typeTab's code, not the record's own type code, so a
        // reused record follows the current type row.
        if (typeTab.measureTypeCode == MeasureTypeEnum.NORMAL.getCode()) {
            // createDetailFragment later picks its view from record.goodRateType, so the check
            // item's value is copied here, overwriting any value a reused record had.
            record.goodRateType = checkItemTab.goodRateType; // 保存评分方式
            if (checkItemTab.goodRateType == MeasureMethodEnum.WID_HEI.getCode() || checkItemTab.goodRateType == MeasureMethodEnum.KJJS.getCode()) { //长宽组合
                // Size limits are copied only for the width and height kinds; the other rate types
                // leave the record's limits as they were.
                record.goodHeightMax = checkItemTab.goodHeightMax;
                record.goodHeightMin = checkItemTab.goodHeightMin;
                record.goodWidthMax = checkItemTab.goodWidthMax;
                record.goodWidthMin = checkItemTab.goodWidthMin;
                fragment = new MeasureApplyWidthHeightFragment();
            } else if (checkItemTab.goodRateType == MeasureMethodEnum.FZX.getCode()) { //方正
                fragment = new MeasureApplyFangZhengFragment();
            } else if (checkItemTab.goodRateType == MeasureMethodEnum.HEI.getCode()) { //标高
                fragment = new MeasureApplyHeightFragment();
            } else if (checkItemTab.goodRateType == MeasureMethodEnum.NORMAL_AND_DESIGN.getCode()) { //平整度和设计值、地坪排水坡（坡度、泛水）
                fragment = new MeasureApplyNormalAndDesignFragment();
            } else if (checkItemTab.goodRateType == MeasureMethodEnum.MAX_OFFSET.getCode()) { //最大偏差值、漏贴、空鼓、倾斜
                fragment = new MeasureApplyMaxOffsetFragment();
            } else if (checkItemTab.goodRateType == MeasureMethodEnum.WID_HEI_THIN.getCode()) { //长宽高厚度
                // Same as the width and height case, plus the thickness limits the thin form
                // needs.
                record.goodHeightMax = checkItemTab.goodHeightMax;
                record.goodHeightMin = checkItemTab.goodHeightMin;
                record.goodWidthMax = checkItemTab.goodWidthMax;
                record.goodWidthMin = checkItemTab.goodWidthMin;
                record.goodThickMin = checkItemTab.goodThickMin;
                record.goodThickMax = checkItemTab.goodThickMax;
                fragment = new MeasureApplyWidthHeightThinFragment();
            } else {
                fragment = new MeasureApplyNormalFragment();
            }
        } else {
            // A non-NORMAL type gets the top apply fragment, and no rate type or size limits are
            // copied into the record.
            fragment = new MeasureTopApplyFragment();
        }

        // Carries the house type id resolved above, an empty string when no row matched.
        bundle.putString("houseTypeUrl", houseTypeId); //户型图url
        bundle.putInt("userNature", userNature);
        bundle.putInt("contractorType", contractorType);

        // Unlike the detail path, the apply fragment also receives the check item, next to the new
        // or reused record.
        bundle.putSerializable("checkitem_info", checkItemTab); //抽测项信息
        bundle.putSerializable("record_info", record);//记录信息

        fragment.setArguments(bundle);

        return fragment;
    }
}
