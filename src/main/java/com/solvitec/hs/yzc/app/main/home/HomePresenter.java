/*
 * Drives the home screen's measurement work for an IHomeView. It starts a data sync through
 * MeasureMgr and builds the project-part tree with inspection records and completion percentages.
 * It also checks whether local measurement data needs uploading or refreshing, and refreshes the
 * stored measuring-device list. Database and network work runs inside RxJava Observables on the io
 * scheduler, results come back on the Android main thread, and each view callback first checks
 * hasView() so a detached view is not touched. loadPartInfo reads the selected building and check
 * item from MeasureMgr, feeds records through sumPoint to set percentage strings on each building,
 * and passes the depth it used to the view along with the tree.
 */
package com.solvitec.hs.yzc.app.main.home;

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
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureFloorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRoomTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUnitTab;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.app.measure.list.MeasureListInfo;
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

/**
 * Sits between IHomeView and the LitePal tables, the MeasureMgr singleton and the remote API;
 * checkType is its only field of its own.
 */
public class HomePresenter extends BasePresenter<IHomeView> {

    /**
     * Depth (itemBuildingDepth) of the selected check item as reported by the latest load that
     * reached the view. It is written on the main thread in loadPartInfo's onNext and is 0 when
     * that load had no valid check item.
     */
    private int checkType;

    /**
     * Asks MeasureMgr to sync the given data type and reports the outcome through downSuccess.
     * Success always sends code 3001 with a fixed message; failure passes the listener's error
     * code and appends its message. Progress callbacks are ignored.
     */
    public void sysData(final int dataType){
        MeasureMgr.getInstance().synData(dataType, new DataLoadMgr.OnUpLoadResultListenner() {
            @Override
            public void onProgress(int measureTaskSize) {
            }

            @Override
            public void onSuccess() {
                if (hasView()) {
                    getView().downSuccess(true, 3001, "同步成功~");
                }
            }

            @Override
            public void onFail(int errorCode, String errormsg) {
                if (hasView()) {
                    getView().downSuccess(false, errorCode, "同步失败，失败信息：" + errormsg);
                }
            }
        });
    }

    /**
     * Builds a MeasureListInfo tree of every project part and its buildings off the main thread,
     * then hands it and the depth used to the view. Records and percentages are attached only for
     * the part that holds the selected building. isShowProgress chooses a ProgressSubscriber,
     * which needs the context, over a plain CustomSubscriber; both have the same onNext and
     * onError handling.
     */
    public void loadPartInfo(Context context,boolean isShowProgress){
        // Each load builds its tree with its own depth and hands it to onNext with its result, so a
        // load with no valid selection reports 0.
        final int[] loadCheckType = {0};
        // Declared as a raw Observer so either subscriber kind can be assigned here and passed to
        // subscribe below.
        Observer loadPartInfoSubcriber;
        if(isShowProgress){
            loadPartInfoSubcriber=new ProgressSubscriber(new SubscriberOnNextListener<MeasureListInfo>() {
                @Override
                public void onNext(MeasureListInfo measureListInfo) {
                    if(hasView()){
                        // Copies the depth written by the background step into the field before
                        // the view reads it. The write happens before e.onNext, and this callback
                        // runs afterwards on the main thread, so the value is already set.
                        checkType = loadCheckType[0];
                        getView().loadPartInfoResult(checkType,measureListInfo);
                    }
                }

                @Override
                public void onError(int errorCode, Throwable e) {
                    if(hasView()){
                        getView().errorMsg(errorCode,e);
                    }
                }
            },context);
        }else{
            loadPartInfoSubcriber=new CustomSubscriber(new SubscriberOnNextListener<MeasureListInfo>() {
                @Override
                public void onNext(MeasureListInfo measureListInfo) {
                    if(hasView()){
                        checkType = loadCheckType[0];
                        getView().loadPartInfoResult(checkType,measureListInfo);
                    }
                }

                @Override
                public void onError(int errorCode, Throwable e) {
                    if(hasView()){
                        getView().errorMsg(errorCode,e);
                    }
                }
            });
        }
        // subscribeOn(Schedulers.io()) below runs this body on the io scheduler, keeping all these
        // blocking MeasureMgr and LitePal reads off the main thread.
        Observable.create(new ObservableOnSubscribe<MeasureListInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MeasureListInfo> e) throws Exception {
                // Local depth that shadows the field; it stays 0 unless a selected check item is
                // kept for the selected building's part.
                int checkType = 0;
                MeasureListInfo info = new MeasureListInfo();
                MeasureBuildingTab buildingTab = MeasureMgr.getInstance().getSelectBuildingInfo();
                info.selectCheckItemInfo = MeasureMgr.getInstance().getSelectCheckItemInfo();
                // The check item is validated only when a building with a non-empty id is
                // selected; otherwise it stays as stored and no depth is taken from it here.
                if (buildingTab != null && StringUtils.isNotEmpty(buildingTab.busBuildingId)) {
                    if (info.selectCheckItemInfo != null) {
                        // Looks up the selected check item under the selected building's part. Ids
                        // are turned into strings because the condition arguments are passed as
                        // String values.
                        List<MeasureCheckItemTab> measureCheckItemTables = MeasureMgr.getInstance().getList(MeasureCheckItemTab.class, -1, "busProjectParaId = ? and busCheckItemId = ?", "" + buildingTab.busProjectParaId, "" + info.selectCheckItemInfo.busCheckItemId);
                        // No matching row means the stored selection names a check item this part
                        // does not have. It is cleared both in the result and in MeasureMgr, so
                        // later loads also start without it.
                        if (ListUtils.isEmpty(measureCheckItemTables)) {
                            info.selectCheckItemInfo = null;
                            MeasureMgr.getInstance().setSelectCheckItemId(null);
                        } else {
                            // Even when a row matched, the selected item's own part id must equal
                            // the building's part id; a mismatch clears the selection the same
                            // way.
                            if (buildingTab.busProjectParaId != info.selectCheckItemInfo.busProjectParaId) {
                                info.selectCheckItemInfo = null;
                                MeasureMgr.getInstance().setSelectCheckItemId(null);
                            } else {
                                checkType=info.selectCheckItemInfo.itemBuildingDepth;
                            }
                        }
                    }
                }
                // Every project part is listed whatever the selection; parts other than the
                // selected building's get their buildings without records or percentages.
                List<MeasureParaTab> measureParaTabs = MeasureMgr.getInstance().getList(MeasureParaTab.class, -1);
                List<MeasureParaInfo> measureParaInfos = CopyUtil.copyList(measureParaTabs, MeasureParaInfo.class);
                if (ListUtils.isNotEmpty(measureParaInfos)) {
                    for (int j = 0; j < measureParaInfos.size(); j++) {
                        int paraId = measureParaInfos.get(j).busProjectParaId;
                        // Building rows are copied into MeasureBuildingInfo objects so the tree
                        // can carry records, child levels and percentage strings.
                        List<MeasureBuildingTab> measureBuildingTable = MeasureMgr.getInstance().getList(MeasureBuildingTab.class, -1, "busProjectParaId = ?", "" + paraId);
                        List<MeasureBuildingInfo> buildingInfos = CopyUtil.copyList(measureBuildingTable, MeasureBuildingInfo.class);
                        // Only the part holding the selected building is filled, and only while a
                        // check item is still selected after validation.
                        if (info.selectCheckItemInfo != null && buildingTab != null && paraId == buildingTab.busProjectParaId) {
                            checkType = info.selectCheckItemInfo.itemBuildingDepth;
                            int checkItemId=info.selectCheckItemInfo.busCheckItemId;
                            if (ListUtils.isNotEmpty(buildingInfos)) {
                                for (int i = 0; i < buildingInfos.size(); i++) {
                                    String buildingId = buildingInfos.get(i).busBuildingId;
                                    // The depth decides how far down records are read. ZD or 0
                                    // reads records stored against the whole building; the other
                                    // codes walk floors, units with floors, or floors with rooms.
                                    if (checkType==MeasureCheckTypeEnum.ZD.getCode() ||checkType==0) {
                                        // Passing "0" for unit, floor and room limits the match to
                                        // records stored at building level. Grouping on the three
                                        // measure flags keeps one row per flag combination, and
                                        // ordering by measureStatusCode puts the lowest status
                                        // first.
                                        List<MeasureRecordsTab> buildingTabList = LitePal.where("cUserId = ? and cProjectId = ? and busProjectParaId = ? and busBuildingId = ? and busBuildingUnitId = ? and busBuildingFloorId = ? and busBuildingRoomId = ? and busCheckItemId = ? group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc", UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(), "" + paraId, buildingId, "0", "0", "0", "" + checkItemId).find(MeasureRecordsTab.class,true);
                                        // A building-level read counts the building as one place,
                                        // so a single record counted as a build measure gives
                                        // 1/1*100 = 100.
                                        double totals=1;
                                        sumPoint(buildingInfos.get(i),buildingTabList,totals);
                                        buildingInfos.get(i).taskTab = buildingTabList;
                                    } else if (checkType==MeasureCheckTypeEnum.BFDY_ZC.getCode()) {
                                        // Buildings with buildingType 2 are read at building level
                                        // even at floor depth, with the same single-place total.
                                        if(buildingInfos.get(i).buildingType==2){
                                            List<MeasureRecordsTab> buildingTabList = LitePal.where("cUserId = ? and cProjectId = ? and busProjectParaId = ? and busBuildingId = ? and busBuildingUnitId = ? and busBuildingFloorId = ? and busBuildingRoomId = ? and busCheckItemId = ? group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc", UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(), "" + paraId, buildingId, "0", "0", "0", "" + checkItemId).find(MeasureRecordsTab.class,true);
                                            double totals=1;
                                            sumPoint(buildingInfos.get(i),buildingTabList,totals);
                                            buildingInfos.get(i).taskTab = buildingTabList;
                                        }else{
                                            // The record query below passes "0" as the unit, so
                                            // only floor records not tied to a unit match.
                                            List<MeasureFloorTab> floorTableList =MeasureMgr.getInstance().getList(MeasureFloorTab.class,-1,"busBuildingId = ?",buildingId);
                                            List<MeasureFloorInfo> measureFloorInfoList =CopyUtil.copyList(floorTableList,MeasureFloorInfo.class);
                                            if(ListUtils.isNotEmpty(measureFloorInfoList)){
                                                List<MeasureRecordsTab> measureRecordsTabList=new ArrayList<>();
                                                for(int n=0;n<measureFloorInfoList.size();n++){
                                                    // Purely numeric floor names get an "F" suffix for
                                                    // display, so "3" becomes "3F"; other names are kept
                                                    // as they are.
                                                    measureFloorInfoList.get(n).buildingFloorName=StringUtils.isAllNum(measureFloorInfoList.get(n).buildingFloorName)==true?measureFloorInfoList.get(n).buildingFloorName+"F":measureFloorInfoList.get(n).buildingFloorName;
                                                    String busBuildingUnitId="0";
                                                    List<MeasureRecordsTab> measureRecordsTabs=LitePal.where("cUserId = ? and cProjectId = ? and busProjectParaId = ? and busBuildingId = ? and busBuildingUnitId = ? and busBuildingFloorId = ? and busBuildingRoomId = ? and busCheckItemId = ? group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc", UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(), "" + paraId, "" + buildingId, busBuildingUnitId, "" + measureFloorInfoList.get(n).busBuildingFloorId, "0", "" + checkItemId).find(MeasureRecordsTab.class,true);
                                                    if(ListUtils.isNotEmpty(measureRecordsTabs)) {
                                                        measureRecordsTabList.addAll(measureRecordsTabs);
                                                    }
                                                    measureFloorInfoList.get(n).taskTab=measureRecordsTabs;
                                                }
                                                // The denominator is the number of floors: with 4
                                                // floors and one record counted as a build measure,
                                                // the build percentage is 1/4*100 = 25.
                                                float totals=measureFloorInfoList.size();
                                                sumPoint(buildingInfos.get(i),measureRecordsTabList,totals);
                                            }
                                            buildingInfos.get(i).floorInfos = measureFloorInfoList;
                                        }
                                    } else if (checkType==MeasureCheckTypeEnum.FDY_ZC.getCode()) {
                                        if(buildingInfos.get(i).buildingType==2){
                                            List<MeasureRecordsTab> buildingTabList = LitePal.where("cUserId = ? and cProjectId = ? and busProjectParaId = ? and busBuildingId = ? and busBuildingUnitId = ? and busBuildingFloorId = ? and busBuildingRoomId = ? and busCheckItemId = ? group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc", UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(), "" + paraId, buildingId, "0", "0", "0", "" + checkItemId).find(MeasureRecordsTab.class,true);
                                            double totals=1;
                                            sumPoint(buildingInfos.get(i),buildingTabList,totals);
                                            buildingInfos.get(i).taskTab = buildingTabList;
                                        }else{
                                            List<MeasureUnitTab> unitTabList =MeasureMgr.getInstance().getList(MeasureUnitTab.class,-1,"busBuildingId = ?",""+buildingId);
                                            List<MeasureUnitInfo> measuriUnitInfoList =CopyUtil.copyList(unitTabList,MeasureUnitInfo.class);
                                            if(ListUtils.isNotEmpty(measuriUnitInfoList)){
                                                List<MeasureRecordsTab> measureRecordsTabList=new ArrayList<>();
                                                // totals adds the floor count once per unit, so 2
                                                // units over a 5-floor building give 10 places.
                                                float totals=0;
                                                //总楼层数
                                                for(int n=0;n<measuriUnitInfoList.size();n++){
                                                    // Purely numeric unit names get the "单元" suffix for
                                                    // display; other names are kept.
                                                    measuriUnitInfoList.get(n).buildingUnitName=StringUtils.isAllNum(measuriUnitInfoList.get(n).buildingUnitName)==true?measuriUnitInfoList.get(n).buildingUnitName+"单元":measuriUnitInfoList.get(n).buildingUnitName;
                                                    // Floors are queried by building only, so every unit
                                                    // gets the same floor list; units are told apart
                                                    // only by the unit id in the record query.
                                                    List<MeasureFloorTab> floorTableList=MeasureMgr.getInstance().getList(MeasureFloorTab.class,-1,"busBuildingId = ?",""+buildingId);
                                                    List<MeasureFloorInfo> muserFloorInfoList =CopyUtil.copyList(floorTableList,MeasureFloorInfo.class);
                                                    totals+=muserFloorInfoList.size();
                                                    for(int m=0;m<muserFloorInfoList.size();m++){
                                                        muserFloorInfoList.get(m).buildingFloorName=StringUtils.isAllNum(muserFloorInfoList.get(m).buildingFloorName)==true?muserFloorInfoList.get(m).buildingFloorName+"F":muserFloorInfoList.get(m).buildingFloorName;
                                                        // Unit and floor ids are read from unitTabList and
                                                        // floorTableList at the loop indexes n and m, which
                                                        // pair them with the info items at those same
                                                        // indexes.
                                                        List<MeasureRecordsTab> measureRecordsTabs=LitePal.where("cUserId = ? and cProjectId = ? and busProjectParaId = ? and busBuildingId = ? and busBuildingUnitId = ? and busBuildingFloorId = ? and busBuildingRoomId = ? and busCheckItemId = ? group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc",UserMgr.getInstance().getUserIdStr(),UserMgr.getInstance().getProjectIdStr(),""+paraId,""+buildingId,""+ unitTabList.get(n).busBuildingUnitId,""+floorTableList.get(m).busBuildingFloorId,"0",""+checkItemId).find(MeasureRecordsTab.class,true);
                                                        muserFloorInfoList.get(m).taskTab=measureRecordsTabs;
                                                        if(ListUtils.isNotEmpty(measureRecordsTabs)){
                                                            measureRecordsTabList.addAll(measureRecordsTabs);
                                                        }
                                                    }
                                                    measuriUnitInfoList.get(n).floorInfos=muserFloorInfoList;
                                                }
                                                sumPoint(buildingInfos.get(i),measureRecordsTabList,totals);
                                            }
                                            buildingInfos.get(i).unitInfos = measuriUnitInfoList;
                                        }
                                    } else if (checkType==MeasureCheckTypeEnum.FHYS.getCode()) {
                                        if (buildingInfos.get(i).buildingType==2){
                                            List<MeasureRecordsTab> buildingTabList = LitePal.where("cUserId = ? and cProjectId = ? and busProjectParaId = ? and busBuildingId = ? and busBuildingUnitId = ? and busBuildingFloorId = ? and busBuildingRoomId = ? and busCheckItemId = ? group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc", UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(), "" + paraId, buildingId, "0", "0", "0", "" + checkItemId).find(MeasureRecordsTab.class,true);
                                            buildingInfos.get(i).taskTab = buildingTabList;
                                            double totals=1;
                                            sumPoint(buildingInfos.get(i),buildingTabList,totals);
                                        }else{
                                            List<MeasureFloorTab> floorList = MeasureMgr.getInstance().getList(MeasureFloorTab.class, -1, "busBuildingId = ?", buildingId);
                                            List<MeasureFloorInfo> floorInfoList = CopyUtil.copyList(floorList, MeasureFloorInfo.class);
                                            if(ListUtils.isNotEmpty(floorInfoList)){
                                                List<MeasureRecordsTab> taskTabList=new ArrayList<>();
                                                // totals counts rooms, adding only for floors that
                                                // have rooms; a floor with none adds nothing.
                                                float totals=0;
                                                //总房间数
                                                for(int n=0;n<floorInfoList.size();n++){
                                                    floorInfoList.get(n).buildingFloorName=StringUtils.isAllNum(floorInfoList.get(n).buildingFloorName)==true?floorInfoList.get(n).buildingFloorName+"F":floorInfoList.get(n).buildingFloorName;
                                                    // Rooms are matched on the building and on the floor
                                                    // id taken from the table row at index n.
                                                    List<MeasureRoomTab> roomList=MeasureMgr.getInstance().getList(MeasureRoomTab.class,-1,"busBuildingId = ? and busBuildingFloorId = ?",""+buildingId,""+floorList.get(n).busBuildingFloorId);
                                                    List<MeasureRoomInfo> roomInfoList=CopyUtil.copyList(roomList,MeasureRoomInfo.class);
                                                    if(ListUtils.isNotEmpty(roomInfoList)){
                                                        totals+=roomInfoList.size();
                                                        for(int m=0;m<roomInfoList.size();m++){
                                                            // Unit, floor and room ids come from each room
                                                            // itself, so a room stored under a unit still finds
                                                            // its records.
                                                            List<MeasureRecordsTab> measureRecordsTabs=LitePal.where("cUserId = ? and cProjectId = ? and busProjectParaId = ? and busBuildingId = ? and busBuildingUnitId = ? and busBuildingFloorId = ? and busBuildingRoomId = ? and busCheckItemId = ? group by constructionMeasureFlag,superviseMeasureFlag,buildMeasureFlag order by measureStatusCode asc", UserMgr.getInstance().getUserIdStr(), UserMgr.getInstance().getProjectIdStr(), "" + paraId, "" + buildingId, ""+roomInfoList.get(m).busBuildingUnitId, ""+roomInfoList.get(m).busBuildingFloorId, ""+roomInfoList.get(m).busBuildingRoomId, "" + checkItemId).find(MeasureRecordsTab.class,true);
                                                            roomInfoList.get(m).taskTab=measureRecordsTabs;
                                                            if(ListUtils.isNotEmpty(measureRecordsTabs)){
                                                                taskTabList.addAll(measureRecordsTabs);
                                                            }
                                                        }
                                                    }
                                                    floorInfoList.get(n).roomInfos=roomInfoList;
                                                }
                                                // If the building has floors but no records at all,
                                                // sumPoint leaves the percentage strings unset.
                                                sumPoint(buildingInfos.get(i),taskTabList,totals);
                                            }
                                            buildingInfos.get(i).floorInfos = floorInfoList;
                                        }
                                    }
                                }
                            }
                        }
                        // Every part gets its building list attached, including parts whose
                        // buildings carry no records.
                        measureParaInfos.get(j).buildingInfos = buildingInfos;
                    }
                }
                info.paraInfoList=measureParaInfos;
                // Published through the one-element array because the anonymous class can only
                // write into a final local. It is set before onNext so the subscriber reads this
                // load's depth.
                loadCheckType[0] = checkType;
                e.onNext(info);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(loadPartInfoSubcriber);
    }

    /**
     * Counts records by status and flag and writes four percentage strings onto buildingInfo. Each
     * is the count divided by totals, times 100, passed to StringUtils.doubleKeepPoint with 2. A
     * null building or an empty record list leaves the fields as they were. Float totals from the
     * floor and room paths are widened to double here.
     */
    private void sumPoint(MeasureBuildingInfo buildingInfo, List<MeasureRecordsTab> buildingTabList, double totals) {
        if(buildingInfo==null){
            return;
        }
        if(ListUtils.isNotEmpty(buildingTabList)){
            int buildMeasureCount=0;
            int superviseMeasureCount=0;
            int constructionMeasureCount=0;
            int shortTimeMeasureCount=0;
            for(int i=0;i<buildingTabList.size();i++){
                // A status equal to the ZC code counts only toward short-time and skips the flag
                // checks.
                if(buildingTabList.get(i).measureStatusCode== MeasureRecordEnum.ZC.getCode()){
                    shortTimeMeasureCount++;
                    continue;
                }
                // Only statuses at or above the YCL code count toward measures. Each record lands
                // in one bucket, checked in the order build, supervise, construction, so a record
                // with both build and supervise flags counts as build only.
                if(buildingTabList.get(i).measureStatusCode>=MeasureRecordEnum.YCL.getCode()){
                    if(buildingTabList.get(i).buildMeasureFlag==1){
                        buildMeasureCount++;
                    }else{
                        if(buildingTabList.get(i).superviseMeasureFlag==1){
                            superviseMeasureCount++;
                        }else{
                            if(buildingTabList.get(i).constructionMeasureFlag==1){
                                constructionMeasureCount++;
                            }
                        }
                    }
                }

            }
            // For example, 3 short-time records over 4 places give 3.0/4*100 = 75 before rounding.
            buildingInfo.shortTimePoint=String.valueOf(StringUtils.doubleKeepPoint(""+Double.valueOf(shortTimeMeasureCount)/totals*100,2));
            buildingInfo.buildMeasurePoint=String.valueOf(StringUtils.doubleKeepPoint(""+Double.valueOf(buildMeasureCount)/totals*100,2));
            buildingInfo.superviseMeasurePoint=String.valueOf(StringUtils.doubleKeepPoint(""+Double.valueOf(superviseMeasureCount)/totals*100,2));
            buildingInfo.constructionMeasurePoint=String.valueOf(StringUtils.doubleKeepPoint(""+Double.valueOf(constructionMeasureCount)/totals*100,2));
        }
    }

    /**
     * Opens the measure detail screen for the clicked part by handing the bean to
     * MeasureJumpUtils.
     */
    public void clickParatDeal(Context context,MeasureJumpDetailBean bean){
        MeasureJumpUtils.jumpToMeasureDetailActivity(context,bean);
    }

    /**
     * 检测实测数据是否需要更新
     */
    public void requestCheckUpdata(final boolean isRefresh) {
        // Decides on the io scheduler whether measurement data needs attention, then passes the
        // result to the view with isRefresh unchanged. Unsent local changes come first: any
        // MeasureRecordsTab row with isChange 1 gives 3 without contacting the server. Otherwise
        // the last measure load time is sent to the server; a different updateTime gives 2 and an
        // equal one gives 0.
        Observable.create(new ObservableOnSubscribe<OutLineIsUpdataBean>() {
            @Override
            public void subscribe(ObservableEmitter<OutLineIsUpdataBean> e) throws Exception {
                OutLineIsUpdataBean bean =new OutLineIsUpdataBean();
                 int count= MeasureMgr.getInstance().getCount(MeasureRecordsTab.class,"isChange = ?","1");
                 if(count!=0){
                     //未上传数据
                      bean.measureIsUpData=3;
                 }else{
                     long measureLastTime = MeasureMgr.getInstance().getDataLoadTime(DaiBanType.MEASURE);
                     // execute() makes a synchronous network call, which this Observable can do
                     // because it runs on the io scheduler.
                     Response<BaseResponse<EGGetCheckUpdataParam>> response=RequestBusiness.getInstance().getAPI().measureCheckUpdata1(new EGGetCheckUpdataParam(UserMgr.getInstance().getProjectId(),measureLastTime)).execute();
                     // If the response, body or data is missing, measureIsUpData keeps the value
                     // OutLineIsUpdataBean starts with, and the bean is still emitted.
                     if(response!=null && response.body()!=null && response.body().data!=null){
                         if(measureLastTime!=response.body().data.updateTime){
                             bean.measureIsUpData=2;
                         }else{
                             bean.measureIsUpData=0;
                         }
                     }
                 }
                 e.onNext(bean);
                 e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber(new SubscriberOnNextListener<OutLineIsUpdataBean>() {
            // Only onNext is overridden in this subscriber, so this method itself reports no
            // errors to the view.
            @Override
            public void onNext(OutLineIsUpdataBean bean) {
                if (hasView()) {
                    getView().isNeedUpdata(isRefresh, bean);
                }
            }
        }));
    }
    /**
     * Fetches the measuring-device list from the server and replaces the stored devices for the
     * current user and project with it. The success flag is emitted but onNext ignores it; only an
     * error reaches the view, through dealNetError.
     */
    public void getDeviceInfo(){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                Response<BaseResponse<List<MeasureDeviceTab>>> response=RequestBusiness.getInstance().getAPI().getMeasureConnectList().execute();
                boolean isSuccess=false;
                if(response!=null && response.body()!=null && response.body().data!=null){
                    // An empty or missing list leaves the stored devices untouched, so such a
                    // response does not wipe them.
                    if(ListUtils.isNotEmpty(response.body().data)){
                        // Deleting before saving keeps the table from holding both the old and the
                        // new rows for this user and project.
                        LitePal.deleteAll(MeasureDeviceTab.class,"cUserId = ? and cProjectId = ?",""+ UserMgr.getInstance().getUserId(),""+ UserMgr.getInstance().getProjectId());
                        LitePal.saveAll(response.body().data);
                        isSuccess=true;
                    }
                }
                // isSuccess is true only when a non-empty list was deleted and saved; it stays
                // false for a missing or empty response.
                e.onNext(isSuccess);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {

            }
            @Override
            public void onError(int errorCode, Throwable e) {
                if (hasView()) {
                    getView().dealNetError(errorCode,e);
                }
            }
        }));
    }

}
