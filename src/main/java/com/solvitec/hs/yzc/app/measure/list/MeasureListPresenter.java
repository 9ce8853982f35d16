/*
 * Loads offline measurement data for a list screen and reports results to the IMeasureListView
 * attached through BasePresenter. loadPartInfo reads the saved building and check-item selection
 * and checks that they still match. On an IO thread it then builds a tree of paras and buildings,
 * adding units, floors and rooms as the check item's itemBuildingDepth requires, with local
 * measurement records attached. sumPoint turns those records into per-building percentages.
 * sysData syncs data, requestCheckUpdata decides whether local data is stale, and clickParatDeal
 * opens the detail screen; every view callback is guarded by hasView, so results that arrive after
 * the view detaches are dropped.
 */
package com.solvitec.hs.yzc.app.measure.list;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureBuildingTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureFloorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRoomTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUnitTab;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureBuildingInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureCheckTypeEnum;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureFloorInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureParaInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureRoomInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureUnitInfo;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.model.constant.DaiBanType;
import com.solvitec.hs.yzc.common.uploadmgr.DataLoadMgr;
import com.solvitec.hs.yzc.httpparam.EGGetCheckUpdataParam;
import com.solvitec.hs.yzc.network.RequestBusiness;
import com.solvitec.hs.yzc.utils.CopyUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MeasureListPresenter extends BasePresenter<IMeasureListView> {

    /**
     * Depth of the last result handed to the view, set on the main thread in onNext. Each load
     * builds its tree with its own depth and passes it along with its result.
     */
    private int checkType;

    /**
     * 同步数据
     *
     * @param isAll
     */
    public void sysData(int isAll) {
        // Delegates the whole sync to MeasureMgr, with isAll passed through unchanged. This
        // presenter only turns the listener's outcome into a downSuccess call, and progress
        // updates are ignored.
        MeasureMgr.getInstance().synData(isAll, new DataLoadMgr.OnUpLoadResultListenner() {
            @Override
            public void onSuccess() {
                if (hasView()) {
                    // Success is reported with true and the fixed code 3001, independent of
                    // anything the sync returned.
                    getView().downSuccess(true, 3001, "同步成功~");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (hasView()) {
                    // Failure passes the listener's own error code through, with the error text
                    // appended to the message.
                    getView().downSuccess(false, errorCode, "同步失败，失败信息：" + errorMsg);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 加载不同报检类型的工程部位
     */
    public void loadPartInfo(Context context, boolean isProgress) {
        // Single-slot holder so the depth computed inside the IO-thread subscribe body can reach
        // the main-thread onNext; a plain local could not be reassigned from inside the anonymous
        // class.
        final int[] loadCheckType = {0};
        // With isProgress a ProgressSubscriber that takes the context is used, otherwise a
        // CustomSubscriber. Both listeners do exactly the same work, so only the subscriber type
        // differs.
        Observer observer = isProgress ? new ProgressSubscriber<MeasureListInfo>(new SubscriberOnNextListener<MeasureListInfo>() {
            @Override
            public void onNext(MeasureListInfo checkInfo) {
                if (hasView()) {
                    // The field is updated only while a view is attached, and only from the value
                    // this load stored before emitting, so the depth and the tree passed to the
                    // view come from the same run.
                    checkType = loadCheckType[0];
                    getView().loadPartInfoResult(checkType, checkInfo);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (hasView()) {
                    // Errors are forwarded with the subscriber's code; the field keeps the depth
                    // of the last successful load.
                    getView().errorMsg(code, t);
                }
            }
        }, context) : new CustomSubscriber<MeasureListInfo>(new SubscriberOnNextListener<MeasureListInfo>() {
            @Override
            public void onNext(MeasureListInfo checkInfo) {
                if (hasView()) {
                    checkType = loadCheckType[0];
                    getView().loadPartInfoResult(checkType, checkInfo);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (hasView()) {
                    getView().errorMsg(code, t);
                }
            }
        });

        // The tree is built inside Observable.create so every database query runs on the IO
        // scheduler and only the finished MeasureListInfo is delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<MeasureListInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MeasureListInfo> e) throws Exception {
                // Shadows the field. It stays 0 unless a selected check item supplies its
                // itemBuildingDepth, and 0 is then handled like ZD, giving a building-level tree.
                int checkType = 0;
                MeasureListInfo checkInfo = new MeasureListInfo();

                //查询上次的选择的工点信息
                MeasureBuildingTab measureBuildingTab = MeasureMgr.getInstance().getSelectBuildingInfo();

                // The saved check item is read whether or not a building was saved.
                checkInfo.selectCheckItemInfo = MeasureMgr.getInstance().getSelectCheckItemInfo();

                // The selection is only checked when a building with a non-empty busBuildingId was
                // saved. Otherwise the saved check item is kept exactly as read.
                if (measureBuildingTab != null && StringUtils.isNotEmpty(measureBuildingTab.busBuildingId)) {
                    //排除本地查出来的检查项目是否主工点不存在的
                    if (checkInfo.selectCheckItemInfo != null) {
                        // Looks for a stored check item with the same id under the building's
                        // para. If none exists, the selection is cleared both in the result and in
                        // MeasureMgr, so later loads also start without it.
                        List<MeasureCheckItemTab> checkItemTabs = MeasureMgr.getInstance().getList(
                                MeasureCheckItemTab.class, -1,
                                new String[]{"busProjectParaId = ? and busCheckItemId = ?",
                                        "" + measureBuildingTab.busProjectParaId, "" + checkInfo.selectCheckItemInfo.busCheckItemId});
                        if (ListUtils.isEmpty(checkItemTabs)) {
                            checkInfo.selectCheckItemInfo = null;
                            MeasureMgr.getInstance().setSelectCheckItemId(null);
                        } else {
                            // Even when a matching row exists, the selected item's own
                            // busProjectParaId must equal the building's; a mismatch clears the
                            // selection the same way. Only an item passing both tests sets
                            // checkType from its depth.
                            if (measureBuildingTab.busProjectParaId != checkInfo.selectCheckItemInfo.busProjectParaId) {
                                checkInfo.selectCheckItemInfo = null;
                                MeasureMgr.getInstance().setSelectCheckItemId(null);
                            } else {
                                checkType = checkInfo.selectCheckItemInfo.itemBuildingDepth;
                            }
                        }
                    }
                }

                // Every locally stored para is listed, each with its buildings. Only the para of
                // the selected building gets the deeper tree that carries records.
                List<MeasureParaTab> paraTabList = MeasureMgr.getInstance().getList(MeasureParaTab.class, -1, new String[0]);
                List<MeasureParaInfo> paraInfoList = CopyUtil.copyList(paraTabList, MeasureParaInfo.class);
                if (ListUtils.isNotEmpty(paraInfoList)) {
                    for (int i = 0; i < paraInfoList.size(); i++) {
                        int paraId = paraInfoList.get(i).busProjectParaId;
                        // One building query per para, filtered by that para's id.
                        List<MeasureBuildingTab> measureBuildingTabList = MeasureMgr.getInstance().getList(MeasureBuildingTab.class,
                                -1, new String[]{"busProjectParaId = ?", ""+paraId});
                        List<MeasureBuildingInfo> buildingInfoList = CopyUtil.copyList(measureBuildingTabList, MeasureBuildingInfo.class);
                        // Records are attached only for the para holding the selected building,
                        // and only when a check item is still selected. This test does not look at
                        // busBuildingId, so a saved building with an empty id can still set
                        // checkType here.
                        if (checkInfo.selectCheckItemInfo != null && measureBuildingTab != null && paraId == measureBuildingTab.busProjectParaId) {
                            checkType = checkInfo.selectCheckItemInfo.itemBuildingDepth;
                            int selectCheckItemId = checkInfo.selectCheckItemInfo.busCheckItemId;
                            if (ListUtils.isNotEmpty(buildingInfoList)) {
                                for (int j = 0; j < buildingInfoList.size(); j++) {
                                    String buildingId = buildingInfoList.get(j).busBuildingId;
                                    // Depth ZD, or 0 when nothing set a depth, attaches records to
                                    // the building itself, passing "0" for the unit, floor and
                                    // room ids.
                                    if (checkType == MeasureCheckTypeEnum.ZD.getCode() ||
                                            checkType == 0) {
                                        // Each record query filters on the current user and
                                        // project, the para, the location ids and the check item.
                                        // It groups by the three measure flags, so one location
                                        // yields one row per distinct flag combination, and orders
                                        // by measureStatusCode ascending. The same query shape
                                        // repeats at every depth with different location ids.
                                        List<MeasureRecordsTab> taskTabs = LitePal.where(
                                                "cUserId = ? and cProjectId = ? and busProjectParaId = ? " +
                                                        "and busBuildingId = ? " +
                                                        "and busBuildingUnitId = ? " +
                                                        "and busBuildingFloorId = ? " +
                                                        "and busBuildingRoomId = ? " +
                                                        "and busCheckItemId = ? " +
                                                        "group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc",
                                                UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(),
                                                paraId + "", buildingId, "0", "0", "0", selectCheckItemId + "").find(MeasureRecordsTab.class, true);
                                        // A building-level result counts as one location, so
                                        // totalNums is 1; for example one ZC record alone gives
                                        // shortTimePoint 100.
                                        sumPoint(buildingInfoList.get(j), taskTabs, 1);

                                        buildingInfoList.get(j).taskTab = taskTabs;

                                    } else {
                                        // BFDY_ZC adds a floor level under tower buildings. A
                                        // building with buildingType 2, marked single-building, is
                                        // handled like the building-level case.
                                        if (checkType == MeasureCheckTypeEnum.BFDY_ZC.getCode()) {
                                            if (buildingInfoList.get(j).buildingType == 2) {//独栋数据处理
                                                List<MeasureRecordsTab> dataTabList = LitePal.where(
                                                        "cUserId = ? and cProjectId = ? and busProjectParaId = ? " +
                                                                "and busBuildingId = ? " +
                                                                "and busBuildingUnitId = ? " +
                                                                "and busBuildingFloorId = ? " +
                                                                "and busBuildingRoomId = ? " +
                                                                "and busCheckItemId = ? " +
                                                                "group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc",
                                                        UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(),
                                                        paraId + "", buildingId, "0", "0", "0", selectCheckItemId + "").find(MeasureRecordsTab.class, true);
                                                sumPoint(buildingInfoList.get(j), dataTabList, 1);
                                                buildingInfoList.get(j).taskTab = dataTabList;
                                            } else {//塔楼数据处理
                                                // Floors are looked up by building id only.
                                                List<MeasureFloorTab> measureFloorTabList = MeasureMgr.getInstance().getList(MeasureFloorTab.class,
                                                        -1, new String[]{"busBuildingId = ?", buildingId});
                                                List<MeasureFloorInfo> floorInfoList = CopyUtil.copyList(measureFloorTabList, MeasureFloorInfo.class);
                                                if (ListUtils.isNotEmpty(floorInfoList)) {
                                                    List<MeasureRecordsTab> taskChildTabs = new ArrayList<>();
                                                    for (int k = 0; k < floorInfoList.size(); k++) {
                                                        // A purely numeric floor name gets an "F" suffix, so
                                                        // "12" becomes "12F"; any other name is left as it
                                                        // is.
                                                        floorInfoList.get(k).buildingFloorName = StringUtils.isAllNum(floorInfoList.get(k).buildingFloorName) ?
                                                                floorInfoList.get(k).buildingFloorName + "F" :
                                                                floorInfoList.get(k).buildingFloorName;
                                                        // Floor-level records use "0" for the unit and room
                                                        // ids and the floor's own id.
                                                        List<MeasureRecordsTab> taskTabs = LitePal.where(
                                                                "cUserId = ? and cProjectId = ? and busProjectParaId = ? " +
                                                                        "and busBuildingId = ? " +
                                                                        "and busBuildingUnitId = ? " +
                                                                        "and busBuildingFloorId = ? " +
                                                                        "and busBuildingRoomId = ? " +
                                                                        "and busCheckItemId = ? " +
                                                                        "group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc",
                                                                UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(),
                                                                paraId + "", buildingId + "",
                                                                "0", floorInfoList.get(k).busBuildingFloorId + "",
                                                                "0", selectCheckItemId + "").find(MeasureRecordsTab.class, true);
                                                        if (ListUtils.isNotEmpty(taskTabs)) {
                                                            taskChildTabs.addAll(taskTabs);
                                                        }
                                                        floorInfoList.get(k).taskTab = taskTabs;
                                                    }
                                                    // Records of all floors are pooled first, and
                                                    // percentages are taken over the number of floors,
                                                    // not records: with 20 floors and 5 ZC records,
                                                    // shortTimePoint is 25.
                                                    sumPoint(buildingInfoList.get(j), taskChildTabs, floorInfoList.size());

                                                }
                                                // Assigned even when the floor list is empty. In
                                                // that case sumPoint is skipped and the building
                                                // keeps its copied point values.
                                                buildingInfoList.get(j).floorInfos = floorInfoList;
                                            }
                                        } else if (checkType == MeasureCheckTypeEnum.FDY_ZC.getCode()) {
                                            if (buildingInfoList.get(j).buildingType == 2) {//独栋数据处理
                                                List<MeasureRecordsTab> dataTabList = LitePal.where(
                                                        "cUserId = ? and cProjectId = ? and busProjectParaId = ? " +
                                                                "and busBuildingId = ? " +
                                                                "and busBuildingUnitId = ? " +
                                                                "and busBuildingFloorId = ? " +
                                                                "and busBuildingRoomId = ? " +
                                                                "and busCheckItemId = ? " +
                                                                "group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc",
                                                        UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(),
                                                        paraId + "", buildingId + "", "0", "0", "0", selectCheckItemId + "").find(MeasureRecordsTab.class, true);
                                                buildingInfoList.get(j).taskTab = dataTabList;
                                                sumPoint(buildingInfoList.get(j), dataTabList, 1);
                                            } else {//塔楼数据处理
                                                List<MeasureUnitTab> measureUnitTabList = MeasureMgr.getInstance().getList(MeasureUnitTab.class,
                                                        -1, new String[]{"busBuildingId = ?", buildingId + ""});
                                                List<MeasureUnitInfo> unitInfoList = CopyUtil.copyList(measureUnitTabList, MeasureUnitInfo.class);
                                                if (ListUtils.isNotEmpty(unitInfoList)) {
                                                    List<MeasureRecordsTab> recordList = new ArrayList<>();
                                                    int floorNums = 0;
                                                    for (int k = 0; k < unitInfoList.size(); k++) {
                                                        // A purely numeric unit name gets the "单元" suffix,
                                                        // so "2" becomes "2单元".
                                                        unitInfoList.get(k).buildingUnitName = StringUtils.isAllNum(unitInfoList.get(k).buildingUnitName) ?
                                                                unitInfoList.get(k).buildingUnitName + "单元" :
                                                                unitInfoList.get(k).buildingUnitName;
                                                        // Floors are queried by building only, inside the
                                                        // unit loop, so every unit gets the same full set of
                                                        // floors. floorNums grows by that count for each
                                                        // unit; with 2 units and 18 floors the total is 36.
                                                        List<MeasureFloorTab> measureFloorTabList = MeasureMgr.getInstance().getList(MeasureFloorTab.class, -1, new String[]{"busBuildingId = ?", buildingId + ""});
                                                        List<MeasureFloorInfo> floorInfos = CopyUtil.copyList(measureFloorTabList, MeasureFloorInfo.class);
                                                        floorNums += floorInfos.size();
                                                        for (int m = 0; m < floorInfos.size(); m++) {
                                                            floorInfos.get(m).buildingFloorName = StringUtils.isAllNum(floorInfos.get(m).buildingFloorName) ?
                                                                    floorInfos.get(m).buildingFloorName + "F" :
                                                                    floorInfos.get(m).buildingFloorName;

                                                            // The unit and floor ids come from the tab lists at
                                                            // the same indexes k and m used for the info lists,
                                                            // so each copied list must line up element for
                                                            // element with its source.
                                                            int unitId = measureUnitTabList.get(k).busBuildingUnitId;

                                                            // Unit-and-floor records use "0" for the room id.
                                                            List<MeasureRecordsTab> dataTabList = LitePal.where(
                                                                    "cUserId = ? and cProjectId = ? and busProjectParaId = ? " +
                                                                            "and busBuildingId = ? " +
                                                                            "and busBuildingUnitId = ? " +
                                                                            "and busBuildingFloorId = ? " +
                                                                            "and busBuildingRoomId = ? " +
                                                                            "and busCheckItemId = ? " +
                                                                            "group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc",
                                                                    UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(),
                                                                    paraId + "", buildingId + "", unitId + "", measureFloorTabList.get(m).busBuildingFloorId + "",
                                                                    "0", selectCheckItemId + "").find(MeasureRecordsTab.class, true);
                                                            floorInfos.get(m).taskTab = dataTabList;
                                                            if (ListUtils.isNotEmpty(dataTabList)) {
                                                                recordList.addAll(dataTabList);
                                                            }
                                                        }
                                                        unitInfoList.get(k).floorInfos = floorInfos;
                                                    }
                                                    // The denominator is units times floors; e.g. 9 ZC
                                                    // records over 36 unit floors gives shortTimePoint
                                                    // 25.
                                                    sumPoint(buildingInfoList.get(j), recordList, floorNums);
                                                }
                                                buildingInfoList.get(j).unitInfos = unitInfoList;
                                            }
                                        } else if (checkType == MeasureCheckTypeEnum.FHYS.getCode()) {
                                            if (buildingInfoList.get(j).buildingType == 2) {//独栋数据处理
                                                List<MeasureRecordsTab> dataTabList = LitePal.where(
                                                        "cUserId = ? and cProjectId = ? and busProjectParaId = ? " +
                                                                "and busBuildingId = ? " +
                                                                "and busBuildingUnitId = ? " +
                                                                "and busBuildingFloorId = ? " +
                                                                "and busBuildingRoomId = ? " +
                                                                "and busCheckItemId = ? " +
                                                                "group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc",
                                                        UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(),
                                                        paraId + "", buildingId + "", "0", "0",
                                                        "0", selectCheckItemId + "").find(MeasureRecordsTab.class, true);
                                                buildingInfoList.get(j).taskTab = dataTabList;
                                                sumPoint(buildingInfoList.get(j), dataTabList, 1);
                                            } else {//塔楼数据处理
                                                List<MeasureFloorTab> measureFloorTabList = MeasureMgr.getInstance().getList(MeasureFloorTab.class,
                                                        -1, new String[]{"busBuildingId = ?", buildingId + ""});
                                                List<MeasureFloorInfo> floorInfoList = CopyUtil.copyList(measureFloorTabList, MeasureFloorInfo.class);
                                                if (ListUtils.isNotEmpty(floorInfoList)) {
                                                    List<MeasureRecordsTab> taskChildTabs = new ArrayList<>();
                                                    int roomNums = 0;//房间总数量
                                                    for (int k = 0; k < floorInfoList.size(); k++) {
                                                        floorInfoList.get(k).buildingFloorName = StringUtils.isAllNum(floorInfoList.get(k).buildingFloorName) ?
                                                                floorInfoList.get(k).buildingFloorName + "F" :
                                                                floorInfoList.get(k).buildingFloorName;
                                                        // Rooms are looked up by building and floor, with
                                                        // the floor id taken from the tab list at the same
                                                        // index k.
                                                        List<MeasureRoomTab> measureRoomTabList = MeasureMgr.getInstance().getList(MeasureRoomTab.class,
                                                                -1, new String[]{"busBuildingId = ? and busBuildingFloorId = ?", buildingId + "",
                                                                        measureFloorTabList.get(k).busBuildingFloorId + ""});
                                                        List<MeasureRoomInfo> roomInfoList = CopyUtil.copyList(measureRoomTabList, MeasureRoomInfo.class);
                                                        if (ListUtils.isNotEmpty(roomInfoList)) {
                                                            // Only rooms actually found are counted, so a floor
                                                            // with no rooms adds nothing to the total.
                                                            roomNums += roomInfoList.size();
                                                            for (int l = 0; l < roomInfoList.size(); l++) {
                                                                // Room-level records use the room's own unit, floor
                                                                // and room ids.
                                                                List<MeasureRecordsTab> dataTabList = LitePal.where(
                                                                        "cUserId = ? and cProjectId = ? and busProjectParaId = ? " +
                                                                                "and busBuildingId = ? " +
                                                                                "and busBuildingUnitId = ? " +
                                                                                "and busBuildingFloorId = ? " +
                                                                                "and busBuildingRoomId = ? " +
                                                                                "and busCheckItemId = ? " +
                                                                                "group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc",
                                                                        UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(),
                                                                        paraId + "", buildingId + "", roomInfoList.get(l).busBuildingUnitId + "",
                                                                        roomInfoList.get(l).busBuildingFloorId + "", roomInfoList.get(l).busBuildingRoomId + "",
                                                                        selectCheckItemId + "").find(MeasureRecordsTab.class, true);
                                                                roomInfoList.get(l).taskTab = dataTabList;
                                                                if (ListUtils.isNotEmpty(dataTabList)) {
                                                                    taskChildTabs.addAll(dataTabList);
                                                                }
                                                            }
                                                        }
                                                        floorInfoList.get(k).roomInfos = roomInfoList;
                                                    }
                                                    // The denominator is the total room count; e.g. 4 ZC
                                                    // records over 40 rooms gives shortTimePoint 10.
                                                    sumPoint(buildingInfoList.get(j), taskChildTabs, roomNums);
                                                }
                                                buildingInfoList.get(j).floorInfos = floorInfoList;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Buildings are attached to every para, whether or not its tree was
                        // expanded.
                        paraInfoList.get(i).buildingInfos = buildingInfoList;
                    }
                }
                checkInfo.paraInfoList = paraInfoList;

                // Stored before onNext so the observer reads this run's depth when the result
                // arrives.
                loadCheckType[0] = checkType;
                e.onNext(checkInfo);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Computes four percentages for one building from its pooled records over totalNums locations.
     * A null building or an empty record list leaves the building's point fields unchanged.
     */
    private void sumPoint(MeasureBuildingInfo buildingInfo, List<MeasureRecordsTab> dataTabs, double totalNums) {
        if (buildingInfo == null) return;
        if (ListUtils.isNotEmpty(dataTabs)) {
            int zcNums = 0;
            int bdjlPassNums = 0;
            int jlPassNums = 0;
            int sgPassNums = 0;
            // Each record adds to at most one count. ZC status counts toward shortTimePoint. A
            // status at or above YCL counts toward the first set flag in the order build,
            // supervise, construction. Records with any other status are ignored.
            for (int m = 0; m < dataTabs.size(); m++) {
                if (dataTabs.get(m).measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
                    zcNums++;
                } else if (dataTabs.get(m).measureStatusCode >= MeasureRecordEnum.YCL.getCode()) {
                    if (dataTabs.get(m).buildMeasureFlag == 1) {
                        bdjlPassNums++;
                    } else if (dataTabs.get(m).superviseMeasureFlag == 1) {
                        jlPassNums++;
                    } else if (dataTabs.get(m).constructionMeasureFlag == 1) {
                        sgPassNums++;
                    }
                }
            }

            // Each point is count divided by totalNums times 100, passed to
            // StringUtils.doubleKeepPoint with 2 and stored as a string. For example, 1
            // build-flagged record over 3 floors gives 33.333…, kept to two decimal places.
            buildingInfo.shortTimePoint = String.valueOf(StringUtils.doubleKeepPoint(String.valueOf(((double) zcNums / totalNums) * 100), 2));
            buildingInfo.buildMeasurePoint = String.valueOf(StringUtils.doubleKeepPoint(String.valueOf(((double) bdjlPassNums / totalNums) * 100), 2));
            buildingInfo.superviseMeasurePoint = String.valueOf(StringUtils.doubleKeepPoint(String.valueOf(((double) jlPassNums / totalNums) * 100), 2));
            buildingInfo.constructionMeasurePoint = String.valueOf(StringUtils.doubleKeepPoint(String.valueOf(((double) sgPassNums / totalNums) * 100), 2));
        }
    }

    /**
     * 点击检查项目缓存的参数
     *
     * @param context
     * @param detailBean
     */
    public void clickParatDeal(Context context, MeasureJumpDetailBean detailBean) {
        // Nothing is kept here. The detail bean goes straight to MeasureJumpUtils, which starts
        // the measure detail activity.
        MeasureJumpUtils.jumpToMeasureDetailActivity(context, detailBean);
    }

    /**
     * 查询当前是否需要更新
     */
    public void requestCheckUpdata(final boolean isRefresh) {
        // Runs on the IO scheduler because the local count and the network call below are both
        // blocking.
        Observable.create(new ObservableOnSubscribe<OutLineIsUpdataBean>() {
            @Override
            public void subscribe(ObservableEmitter<OutLineIsUpdataBean> e) throws Exception {
                OutLineIsUpdataBean updataBean = new OutLineIsUpdataBean();

                //先去检查当前是否含有测量数据没有上传，如果有则先要同步再重新去核查是否要更新
                //检查这些表内是否有isChange = 1的数据
                int measureChangeNums = MeasureMgr.getInstance().getCount(MeasureRecordsTab.class, new String[]{"isChange = ?", "1"});
                if (measureChangeNums != 0) {
                    // Any record with isChange set to 1 skips the server check, and 3 is reported
                    // without any network call.
                    updataBean.measureIsUpData = 3;
                } else {
                    //查询本地数据加载时间，联网核查是否有更新
                    long measureLoadTime = MeasureMgr.getInstance().getDataLoadTime(DaiBanType.MEASURE);
                    // execute() performs the request synchronously on this IO thread, sending the
                    // project id together with the local load time.
                    Response<BaseResponse<EGGetCheckUpdataParam>> response = RequestBusiness.getInstance().getAPI()
                            .measureCheckUpdata1(new EGGetCheckUpdataParam(UserMgr.getInstance().getProjectId(), measureLoadTime)).execute();
                    if (response != null && response.body() != null && response.body().data != null) {
                        // 0 when the server's updateTime equals the local load time, 2 otherwise.
                        // If the response, its body or its data is null, measureIsUpData keeps the
                        // value a new OutLineIsUpdataBean starts with.
                        updataBean.measureIsUpData = (measureLoadTime == response.body().data.updateTime ? 0 : 2);
                    }
                }

                e.onNext(updataBean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<OutLineIsUpdataBean>(new SubscriberOnNextListener<OutLineIsUpdataBean>() {
                    @Override
                    public void onNext(OutLineIsUpdataBean updataBean) {
                        if (hasView()) {
                            // The result is forwarded together with the caller's isRefresh flag,
                            // unchanged.
                            getView().isNeedUpdata(isRefresh, updataBean);
                        }
                    }
                }));
    }
}
