/*
 * Caches the measurement data of the current user and project in a LitePal database and syncs it
 * with the server. Its query, count, first-row and delete helpers all add cUserId and cProjectId
 * placeholders to the caller's condition and fill them from UserMgr. synData runs a sync on an io
 * thread. A download fetches and unpacks a zip that setInfo loads into the tables; an upload sends
 * changed records, zipped local images and rewritten attachment paths, then downloads. Results
 * travel as ThreadResultBean codes, 3001 for success and 3002 for failure, and the
 * isMeasureUploading flag makes synData ignore calls while a sync runs.
 */
package com.solvitec.hs.yzc.app.measure.common;

import android.view.View;
import android.widget.ProgressBar;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.retrofit.RetrofitRequestManager;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.ZipDecompressingUtil;
import com.cg.baseproject.utils.android.SharedPreferencesUtils;
import com.google.gson.reflect.TypeToken;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureDownLoadBean;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureTypeEnum;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureUploadParam;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureBuildingTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureFloorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureHouseTypeTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRoomTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureTypeTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUnitTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;
import com.solvitec.hs.yzc.common.controler.BaseCacheMgr;
import com.solvitec.hs.yzc.common.model.HttpEntity_UploadResource;
import com.solvitec.hs.yzc.common.model.constant.DaiBanType;
import com.solvitec.hs.yzc.common.uploadmgr.DataLoadMgr;
import com.solvitec.hs.yzc.common.uploadmgr.ThreadResultBean;
import com.solvitec.hs.yzc.httpparam.GetDownloadUrlParam;
import com.solvitec.hs.yzc.network.RequestApiInterface;
import com.solvitec.hs.yzc.network.RequestBusiness;
import com.solvitec.hs.yzc.network.upload.FileUploadObserver;
import com.solvitec.hs.yzc.network.upload.RetrofitClient;
import com.solvitec.hs.yzc.utils.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Singleton built on BaseCacheMgr, whose queryList, querySize, queryFirstList and sync-time
 * methods it uses; the private constructor leaves getInstance as the only way to obtain an
 * instance.
 */
public class MeasureMgr extends BaseCacheMgr {
    private MeasureMgr() {
    }

    /**
     * The single instance, created lazily on the first getInstance call and never reset here.
     */
    private static MeasureMgr quesCacheMgr;

    /**
     * Synchronized so that two threads calling it first at the same time cannot each create an
     * instance.
     */
    public synchronized static MeasureMgr getInstance() {
        if (quesCacheMgr == null) {
            quesCacheMgr = new MeasureMgr();
        }
        return quesCacheMgr;
    }

    /**
     * Runs the boolean overload of the synchronous getList on an io thread with orderIndex -1 and
     * hands the list to observer on the main thread. isFindAll is passed through as that
     * overload's isDesc argument. The observer is raw, so the caller must expect a List of clazz.
     */
    public <T> void getList(Class<T> clazz, final boolean isFindAll, Observer observer, final String... where) {
        Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(ObservableEmitter<List<T>> e) throws Exception {
                // onNext fires once with the whole list and is followed by onComplete; an
                // exception thrown by the query reaches the observer's onError instead.
                e.onNext(getList(clazz, isFindAll, -1, where));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same as the overload above with false for the boolean, so the query gets isDesc false.
     */
    public <T> void getList(Class<T> clazz, Observer observer, final String... where) {
        getList(clazz, false, observer, where);
    }

    /**
     * Returns rows of clazz for the current user and project. where holds a condition followed by
     * its arguments, and the two ids are spliced in ahead of them so queryList sees one combined
     * condition. With where {"isChange = ?", "1"} the array becomes {"cUserId = ? and cProjectId =
     * ? and isChange = ?", userId, projectId, "1"}.
     */
    public <T> List<T> getList(Class<T> clazz, int orderIndex, String... where) {
        List<T> list;
        // Only a condition with at least one argument is combined. A null or empty where, or a
        // lone condition with no arguments, falls to the else branch and is dropped, which leaves
        // only the user and project filter.
        if (where != null && where.length > 1) {
            String[] whereTemp = new String[where.length + 2];
            // The caller's condition is added after an "and" without brackets. Because "and" binds
            // tighter than "or" in SQL, a condition that uses "or" must be bracketed by the caller
            // to stay inside the user and project filter.
            whereTemp[0] = "cUserId = ? and cProjectId = ? and " + where[0];
            // The ids are made into Strings by concatenation because every argument slot is a
            // String; their order must match the two placeholders above.
            whereTemp[1] = UserMgr.getInstance().getUserId() + "";
            whereTemp[2] = UserMgr.getInstance().getProjectId() + "";
            // Copies the caller's arguments from index 1 onward, shifted by two to follow the
            // inserted ids. The array was sized where.length + 2 for exactly this: one condition,
            // two ids and where.length - 1 arguments.
            for (int i = 1; i < where.length; i++) {
                whereTemp[i + 2] = where[i];
            }
            list = queryList(clazz, orderIndex, whereTemp);
        } else {
            // No usable caller condition, so the filter is on user and project alone.
            list = queryList(clazz, orderIndex, "cUserId = ? and cProjectId = ?", UserMgr.getInstance().getUserId() + "", UserMgr.getInstance().getProjectId() + "");
        }
        return list;
    }

    /**
     * Like the previous overload, but it also passes isDesc to queryList. The where handling is
     * identical, including dropping a condition that has no arguments.
     */
    public <T> List<T> getList(Class<T> clazz, boolean isDesc, int orderIndex, String... where) {
        List<T> list;
        if (where != null && where.length > 1) {
            String[] whereTemp = new String[where.length + 2];
            whereTemp[0] = "cUserId = ? and cProjectId = ? and " + where[0];
            whereTemp[1] = UserMgr.getInstance().getUserId() + "";
            whereTemp[2] = UserMgr.getInstance().getProjectId() + "";
            for (int i = 1; i < where.length; i++) {
                whereTemp[i + 2] = where[i];
            }
            list = queryList(clazz, isDesc, orderIndex, whereTemp);
        } else {
            list = queryList(clazz, isDesc, orderIndex, "cUserId = ? and cProjectId = ?", UserMgr.getInstance().getUserId() + "", UserMgr.getInstance().getProjectId() + "");
        }
        return list;
    }

    /**
     * Asynchronous count: runs the synchronous getCount on an io thread and delivers the Integer
     * on the main thread, or an error if the query throws.
     */
    public <T> void getCount(Class<T> clazz, Observer observer, final String... where) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(getCount(clazz, where));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Counts rows of clazz through querySize and combines where the same way getList does. A where
     * with fewer than two entries counts every row of the user and project.
     */
    public <T> int getCount(Class<T> clazz, String... where) {
        int size;
        if (where != null && where.length > 1) {
            String[] whereTemp = new String[where.length + 2];
            whereTemp[0] = "cUserId = ? and cProjectId = ? and " + where[0];
            whereTemp[1] = UserMgr.getInstance().getUserId() + "";
            whereTemp[2] = UserMgr.getInstance().getProjectId() + "";
            for (int i = 1; i < where.length; i++) {
                whereTemp[i + 2] = where[i];
            }
            size = querySize(clazz, whereTemp);
        } else {
            size = querySize(clazz, "cUserId = ? and cProjectId = ?", UserMgr.getInstance().getUserId() + "", UserMgr.getInstance().getProjectId() + "");
        }
        return size;
    }

    /**
     * Returns the first matching row of clazz from queryFirstList with the same user and project
     * scoping; the result when nothing matches is whatever queryFirstList gives.
     */
    public <T> T getFirstList(Class<T> clazz, String... where) {
        T bean;
        if (where != null && where.length > 1) {
            String[] whereTemp = new String[where.length + 2];
            whereTemp[0] = "cUserId = ? and cProjectId = ? and " + where[0];
            whereTemp[1] = UserMgr.getInstance().getUserId() + "";
            whereTemp[2] = UserMgr.getInstance().getProjectId() + "";
            for (int i = 1; i < where.length; i++) {
                whereTemp[i + 2] = where[i];
            }
            bean = queryFirstList(clazz, whereTemp);
        } else {
            bean = queryFirstList(clazz, "cUserId = ? and cProjectId = ?", UserMgr.getInstance().getUserId() + "", UserMgr.getInstance().getProjectId() + "");
        }
        return bean;
    }

    /**
     * Deletes rows of clazz through LitePal directly, scoped to the current user and project
     * exactly as the queries are, so setInfo only clears this user's rows for this project. With
     * no where, every row of the user and project is removed.
     */
    private <T> void deleteAll(Class<T> clazz, String... where) {
        if (where != null && where.length > 1) {
            String[] whereTemp = new String[where.length + 2];
            whereTemp[0] = "cUserId = ? and cProjectId = ? and " + where[0];
            whereTemp[1] = UserMgr.getInstance().getUserId() + "";
            whereTemp[2] = UserMgr.getInstance().getProjectId() + "";
            for (int i = 1; i < where.length; i++) {
                whereTemp[i + 2] = where[i];
            }
            LitePal.deleteAll(clazz, whereTemp);
        } else {
            LitePal.deleteAll(clazz, "cUserId = ? and cProjectId = ?", UserMgr.getInstance().getUserId() + "", UserMgr.getInstance().getProjectId() + "");
        }
    }

    /**
     * Listener of the sync in progress. The result callbacks and the upload progress callback read
     * this field rather than a captured parameter.
     */
    private DataLoadMgr.OnUpLoadResultListenner listenner;

    /**
     * Starts a sync with no progress bar to show.
     */
    public void synData(int outLineState, DataLoadMgr.OnUpLoadResultListenner listenner) {
        synData(outLineState, null, listenner);
    }

    /**
     * outLineState picks the work: 2 downloads, 3 uploads and then downloads, and any other value
     * reports success at once without touching the server. The listener gets onSuccess for code
     * 3001 and onFail with the code and message for any other code. It also gets onFail with a
     * prefixed message if the work throws.
     */
    public void synData(final int outLineState, ProgressBar progressBar, final DataLoadMgr.OnUpLoadResultListenner listenner) {
        // A call made while a sync is running returns without replacing the listener or showing
        // the bar, so the running sync's listener is the one notified.
        if (isMeasureUploading) return;
        this.listenner = listenner;
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        // Set before the Observable is built and cleared in both onNext and onError, so the flag
        // drops on either of those two outcomes.
        isMeasureUploading = true;
        Observable.create(new ObservableOnSubscribe<ThreadResultBean>() {
            @Override
            public void subscribe(ObservableEmitter<ThreadResultBean> e) throws Exception {
                ThreadResultBean threadResultBean;
                // downLoadData and uploadData block on network calls, which is why this runs under
                // subscribeOn(Schedulers.io()).
                if (outLineState == 2) {
                    threadResultBean = downLoadData();
                } else if (outLineState == 3) {
                    threadResultBean = uploadData();
                } else {
                    // Unknown state: a bare result with code 3001, which onNext treats as success.
                    threadResultBean = new ThreadResultBean<>();
                    threadResultBean.code = 3001;
                }
                e.onNext(threadResultBean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<>(new SubscriberOnNextListener<ThreadResultBean>() {
                    @Override
                    public void onNext(ThreadResultBean threadResultBean) {
                        // Cleared before the listener is called, so the listener may start another
                        // sync from inside its callback.
                        isMeasureUploading = false;
                        if (MeasureMgr.this.listenner != null) {
                            // 3001 is the only success code. Every other code, which is 3002 from
                            // the steps in this class, is passed on with its message.
                            if (threadResultBean.code == 3001) {
                                MeasureMgr.this.listenner.onSuccess();
                            } else {
                                MeasureMgr.this.listenner.onFail(threadResultBean.code, threadResultBean.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Throwable ex) {
                        // Reached when downLoadData or uploadData throws, for example an
                        // IOException from a blocking network call; the listener gets the code
                        // CustomSubscriber supplies and the exception message.
                        isMeasureUploading = false;
                        if (MeasureMgr.this.listenner != null) {
                            MeasureMgr.this.listenner.onFail(code, "处理上传参数/上传资源文件报错" + ex.getMessage());
                        }
                    }
                }));
    }

    /**
     * Public so that other code can check whether a sync is under way; synData and its subscriber
     * are the only code here that sets and clears it.
     */
    public boolean isMeasureUploading = false;
    /**
     * Key suffixes for SharedPreferences. The getters and setters below prefix them with
     * getUIdAndProjectId, so each user and project keeps its own selection.
     */
    private String selectCheckItemId = "yzcmeasure_selectCheckItemId";
    private String selectPartBuildingId = "yzcmeasure_selectPartBuildingId";//选择的验收部位

    /**
     * Posts the upload payload synchronously with execute, so it must run off the main thread, as
     * it does inside uploadData. Success needs a response, a body and a body code of 3001; any
     * other outcome gives 3002.
     */
    private ThreadResultBean uploadJson(MeasureUploadParam measureUploadParam) {
        ThreadResultBean threadResultBean = new ThreadResultBean<>();
        Call<BaseResponse<Object>> objectCall = RequestBusiness.getInstance().getAPI().measureUpLoadData(measureUploadParam);
        try {
            Response<BaseResponse<Object>> response = objectCall.execute();
            if (response != null && response.body() != null && response.body().code == 3001) {
                threadResultBean.code = 3001;
            } else {
                threadResultBean.code = 3002;
                threadResultBean.msg = "下载出错，错误信息：请求下载地址接口返回错误。";
            }
        } catch (IOException e) {
            // Only an IOException is turned into a 3002 result; a runtime exception from the call
            // propagates to the caller.
            threadResultBean.code = 3002;
            threadResultBean.msg = "下载出错，错误信息：请求下载地址接口报错" + e.getMessage();
        }
        return threadResultBean;
    }

    /**
     * Builds one ActualMeasureInfos per record with isChange = 1 and collects the paths of their
     * attachments. It then uploads those images as one zip, rewrites the attachment lists to
     * server paths, posts the JSON and downloads to refresh the local tables. The result is the
     * first failure along that chain, or 3001. With no changed records nothing is uploaded and the
     * download result is returned as it is. Blocks the calling thread throughout.
     */
    public ThreadResultBean uploadData() throws Exception {
        ThreadResultBean threadResultBean = new ThreadResultBean();
        MeasureUploadParam measureUploadParam = new MeasureUploadParam();
        //查询出符合条件的信息
        String[] records = {"isChange = ?", "1"};
        // orderIndex -1 is passed through to queryList. The condition is combined with the user
        // and project filter, so only this user's changed records for this project are sent.
        List<MeasureRecordsTab> measureRecordsTabs = getList(MeasureRecordsTab.class, -1, records);
        List<String> filePaths = new ArrayList<>();
        if (ListUtils.isNotEmpty(measureRecordsTabs)) {
            // Set only when there is at least one changed record; it later decides between
            // uploading and a plain download.
            measureUploadParam.isNeedUpload = true;
            for (int i = 0; i < measureRecordsTabs.size(); i++) {
                MeasureUploadParam.ActualMeasureInfos actualMeasureInfos = new MeasureUploadParam.ActualMeasureInfos();
                // The whole payload carries one measureTypeCode. Each record overwrites it, so
                // after the loop it holds the last record's code.
                measureUploadParam.measureTypeCode = measureRecordsTabs.get(i).measureTypeCode;
                actualMeasureInfos.basicInfo.busProjectId = UserMgr.getInstance().getProjectId();
                // isADD 0 sends the record's actualMeasureId. For isADD 1 the id is left out and
                // the measurement sections below are filled instead.
                if (measureRecordsTabs.get(i).isADD == 0) {
                    actualMeasureInfos.basicInfo.actualMeasureId = measureRecordsTabs.get(i).actualMeasureId;
                }
                actualMeasureInfos.basicInfo.busCheckItemId = measureRecordsTabs.get(i).busCheckItemId;
                actualMeasureInfos.basicInfo.busProjectParaId = measureRecordsTabs.get(i).busProjectParaId;
                actualMeasureInfos.basicInfo.busBuildingId = measureRecordsTabs.get(i).busBuildingId;
                actualMeasureInfos.basicInfo.busBuildingFloorId = measureRecordsTabs.get(i).busBuildingFloorId;
                actualMeasureInfos.basicInfo.busBuildingUnitId = measureRecordsTabs.get(i).busBuildingUnitId;
                actualMeasureInfos.basicInfo.goodRateType = measureRecordsTabs.get(i).goodRateType;
                actualMeasureInfos.basicInfo.busBuildingRoomId = measureRecordsTabs.get(i).busBuildingRoomId;
                actualMeasureInfos.basicInfo.busPartPublicId = measureRecordsTabs.get(i).busPartPublicId;
                actualMeasureInfos.basicInfo.measurePositionName = measureRecordsTabs.get(i).measurePositionName;
                actualMeasureInfos.basicInfo.goodMax = measureRecordsTabs.get(i).goodMax;
                actualMeasureInfos.basicInfo.goodMin = measureRecordsTabs.get(i).goodMin;
                actualMeasureInfos.basicInfo.goodWidthMin = measureRecordsTabs.get(i).goodWidthMin;
                actualMeasureInfos.basicInfo.goodWidthMax = measureRecordsTabs.get(i).goodWidthMax;
                actualMeasureInfos.basicInfo.goodHeightMin = measureRecordsTabs.get(i).goodHeightMin;
                actualMeasureInfos.basicInfo.goodHeightMax = measureRecordsTabs.get(i).goodHeightMax;
                actualMeasureInfos.basicInfo.goodThickMin = measureRecordsTabs.get(i).goodThickMin;
                actualMeasureInfos.basicInfo.goodThickMax = measureRecordsTabs.get(i).goodThickMax;
                actualMeasureInfos.basicInfo.busHouseTypeId = measureRecordsTabs.get(i).busHouseTypeId;
                actualMeasureInfos.basicInfo.measureGoodNum = measureRecordsTabs.get(i).measureGoodNum;

                // Measured values, remark, contractor and pictures are sent only for records with
                // isADD 1; a record with isADD 0 carries basic info plus any notify or rectify
                // sections.
                if (measureRecordsTabs.get(i).isADD == 1) {
                    // NORMAL records send per-area values under standardInfo; every other type
                    // sends a flat value list under unqualifiedInfo.
                    if (measureRecordsTabs.get(i).measureTypeCode == MeasureTypeEnum.NORMAL.getCode()) {
                        actualMeasureInfos.standardInfo = new MeasureUploadParam.StandardInfo();
                        actualMeasureInfos.standardInfo.measureAreaNum = measureRecordsTabs.get(i).measureAreaNum;
                        actualMeasureInfos.standardInfo.measureGoodRatio = measureRecordsTabs.get(i).measureGoodRatio;
                        actualMeasureInfos.standardInfo.measureFigure = measureRecordsTabs.get(i).measureFigure;
                        List<AmAreaInfo> measureAreaInfos = measureRecordsTabs.get(i).getMeasureAreaInfo();
                        if (ListUtils.isNotEmpty(measureAreaInfos)) {
                            for (int j = 0; j < measureAreaInfos.size(); j++) {
                                MeasureUploadParam.MeasureAreaInfo measureAreaInfo = new MeasureUploadParam.MeasureAreaInfo();
                                measureAreaInfo.measureNum = measureAreaInfos.get(j).measureNum;
                                measureAreaInfo.measureRatio = measureAreaInfos.get(j).measureGoodRatio;
                                measureAreaInfo.measureName = measureAreaInfos.get(j).measureAreaName;
                                measureAreaInfo.heightDesignValue = measureAreaInfos.get(j).heightDesignValue;
                                measureAreaInfo.widthDesignValue = measureAreaInfos.get(j).widthDesignValue;
                                measureAreaInfo.thickDesignValue = measureAreaInfos.get(j).thickDesignValue;
                                measureAreaInfo.designValue = measureAreaInfos.get(j).designValue;
                                if (ListUtils.isNotEmpty(measureAreaInfos.get(j).measureAreaValues)) {
                                    for (int k = 0; k < measureAreaInfos.get(j).measureAreaValues.size(); k++) {
                                        MeasureUploadParam.MeasureAreaValues measureAreaValues = new MeasureUploadParam.MeasureAreaValues();
                                        // A coordinate of exactly 0 is sent as null, so a point
                                        // stored as 0f reaches the payload as absent, while 12.5f
                                        // is sent as 12.5.
                                        measureAreaValues.houseTypeX = measureAreaInfos.get(j).measureAreaValues.get(k).houseTypeX == (float) 0 ? null : measureAreaInfos.get(j).measureAreaValues.get(k).houseTypeX;
                                        measureAreaValues.houseTypeY = measureAreaInfos.get(j).measureAreaValues.get(k).houseTypeY == (float) 0 ? null : measureAreaInfos.get(j).measureAreaValues.get(k).houseTypeY;
                                        measureAreaValues.valueUnqualifiedFlag = measureAreaInfos.get(j).measureAreaValues.get(k).valueUnqualifiedFlag;
                                        measureAreaValues.measureValue = measureAreaInfos.get(j).measureAreaValues.get(k).measureValue;
                                        // A position type of 0 is likewise sent as null.
                                        measureAreaValues.measurePositionType = measureAreaInfos.get(j).measureAreaValues.get(k).measurePositionType == 0 ? null : measureAreaInfos.get(j).measureAreaValues.get(k).measurePositionType;
                                        measureAreaInfo.measureAreaValues.add(measureAreaValues);
                                    }
                                }
                                actualMeasureInfos.measureAreaInfo.add(measureAreaInfo);
                            }
                        }
                    } else {
                        // This path copies coordinates, flag and value for each entry, but not
                        // measurePositionType.
                        actualMeasureInfos.unqualifiedInfo = new MeasureUploadParam.UnqualifiedInfo();
                        actualMeasureInfos.unqualifiedInfo.measureFigure = measureRecordsTabs.get(i).measureFigure;
                        actualMeasureInfos.unqualifiedInfo.measureGoodRatio = measureRecordsTabs.get(i).measureGoodRatio;
                        List<AmAreaValueInfo> measureAreaValues = measureRecordsTabs.get(i).getMeasureUnqualifiedValues();
                        if (ListUtils.isNotEmpty(measureAreaValues)) {
                            actualMeasureInfos.unqualifiedInfo.measureAreaValues = new ArrayList<>();
                            for (int m = 0; m < measureAreaValues.size(); m++) {
                                MeasureUploadParam.MeasureAreaValues m_measureAreaValues = new MeasureUploadParam.MeasureAreaValues();
                                m_measureAreaValues.houseTypeY = measureAreaValues.get(m).houseTypeY == (float) 0 ? null : measureAreaValues.get(m).houseTypeY;
                                m_measureAreaValues.houseTypeX = measureAreaValues.get(m).houseTypeX == (float) 0 ? null : measureAreaValues.get(m).houseTypeX;
                                m_measureAreaValues.valueUnqualifiedFlag = measureAreaValues.get(m).valueUnqualifiedFlag;
                                m_measureAreaValues.measureValue = measureAreaValues.get(m).measureValue;
                                actualMeasureInfos.unqualifiedInfo.measureAreaValues.add(m_measureAreaValues);
                            }
                        }
                    }

                    // Attachment lists first hold local paths and are also collected into
                    // filePaths; after the zip upload they are replaced with the paths from
                    // dealHttpPath.
                    actualMeasureInfos.measureAttachInfo = new MeasureUploadParam.MeasureAttachInfo();
                    actualMeasureInfos.measureAttachInfo.busContractorId = measureRecordsTabs.get(i).busContractorId;
                    actualMeasureInfos.measureAttachInfo.measureRemark = measureRecordsTabs.get(i).measureRemark;
                    // An empty or missing picture list leaves attachList unset and adds nothing to
                    // filePaths.
                    if (ListUtils.isNotEmpty(measureRecordsTabs.get(i).pictureList)) {
                        actualMeasureInfos.measureAttachInfo.attachList = measureRecordsTabs.get(i).pictureList;
                        filePaths.addAll(measureRecordsTabs.get(i).pictureList);
                    }
                }
                // Notify and rectify sections are added for any changed record whose flag is 1,
                // whether isADD is 0 or 1.
                if (measureRecordsTabs.get(i).isNotify == 1) {
                    actualMeasureInfos.notifyRectifyInfo = new MeasureUploadParam.NotifyRectifyInfo();
                    actualMeasureInfos.notifyRectifyInfo.rectifyUserId = measureRecordsTabs.get(i).rectifyUserId;
                    actualMeasureInfos.notifyRectifyInfo.notifyRemark = measureRecordsTabs.get(i).notifyRemark;
                    if (ListUtils.isNotEmpty(measureRecordsTabs.get(i).notifyRectifyAttachList)) {
                        actualMeasureInfos.notifyRectifyInfo.attachList = measureRecordsTabs.get(i).notifyRectifyAttachList;
                        filePaths.addAll(measureRecordsTabs.get(i).notifyRectifyAttachList);
                    }
                }
                if (measureRecordsTabs.get(i).isRectify == 1) {
                    actualMeasureInfos.rectifyInfo = new MeasureUploadParam.RectifyInfo();
                    actualMeasureInfos.rectifyInfo.rectifyRemark = measureRecordsTabs.get(i).rectifyRemark;
                    if (ListUtils.isNotEmpty(measureRecordsTabs.get(i).rectifyAttachList)) {
                        actualMeasureInfos.rectifyInfo.attachList = measureRecordsTabs.get(i).rectifyAttachList;
                        filePaths.addAll(measureRecordsTabs.get(i).rectifyAttachList);
                    }
                }
                // Each record adds exactly one entry, in query order.
                measureUploadParam.actualMeasureInfos.add(actualMeasureInfos);
            }
        }

        FileUtils.deleteFile(AppConfig.upLoadImgPath);//删除缓存文件，要不zip一直打就包会有缓存文件
        // The zip is rebuilt only when there are attachment paths. Each path that isLocalImg
        // accepts is copied into the folder by file name alone, so two images with the same name
        // map to one destination path.
        if (ListUtils.isNotEmpty(filePaths)) {
            for (int i = 0; i < filePaths.size(); i++) {
                if (FileUtils.isLocalImg(filePaths.get(i))) {
                    FileUtils.copyFile(filePaths.get(i), AppConfig.upLoadImgPath + File.separator + new File(filePaths.get(i)).getName());
                }
            }
            // The whole folder is zipped into upLoadImgZip, and the zip's size then decides
            // whether the image upload step runs.
            FileUtils.ZipFolder(AppConfig.upLoadImgPath, AppConfig.upLoadImgZip);
        }

        if (measureUploadParam.isNeedUpload) {
            File file = new File(AppConfig.upLoadImgZip);
            // A zip whose reported size is 0 skips the image upload, and the JSON is posted
            // directly.
            if (FileUtils.getFileSize(file) > 0) {
                // The upload reports through callbacks, so a latch of one holds this thread until
                // onUpLoadSuccess (in its finally) or onUpLoadFail counts it down; only then is
                // threadResultBean filled in.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                RetrofitClient.getInstance().upLoadFile1(file, new FileUploadObserver<ResponseBody>() {
                    @Override
                    public void onUpLoadSuccess(ResponseBody responseBody) {
                        try {
                            // tmpPath from the upload response is what dealHttpPath combines with
                            // each attachment list to produce the paths placed in the payload.
                            String domainName = JsonHelper.fromJson(responseBody.string(), HttpEntity_UploadResource.class).data.tmpPath;
                            //处理参数
                            if (ListUtils.isNotEmpty(measureUploadParam.actualMeasureInfos)) {
                                for (int i = 0; i < measureUploadParam.actualMeasureInfos.size(); i++) {
                                    if (measureUploadParam.actualMeasureInfos.get(i).measureAttachInfo != null && ListUtils.isNotEmpty(measureUploadParam.actualMeasureInfos.get(i).measureAttachInfo.attachList)) {
                                        measureUploadParam.actualMeasureInfos.get(i).measureAttachInfo.attachList =
                                                FileUtils.dealHttpPath(domainName, measureUploadParam.actualMeasureInfos.get(i).measureAttachInfo.attachList);
                                    }

                                    if (measureUploadParam.actualMeasureInfos.get(i).notifyRectifyInfo != null && ListUtils.isNotEmpty(measureUploadParam.actualMeasureInfos.get(i).notifyRectifyInfo.attachList)) {
                                        measureUploadParam.actualMeasureInfos.get(i).notifyRectifyInfo.attachList =
                                                FileUtils.dealHttpPath(domainName, measureUploadParam.actualMeasureInfos.get(i).notifyRectifyInfo.attachList);
                                    }

                                    if (measureUploadParam.actualMeasureInfos.get(i).rectifyInfo != null && ListUtils.isNotEmpty(measureUploadParam.actualMeasureInfos.get(i).rectifyInfo.attachList)) {
                                        measureUploadParam.actualMeasureInfos.get(i).rectifyInfo.attachList =
                                                FileUtils.dealHttpPath(domainName, measureUploadParam.actualMeasureInfos.get(i).rectifyInfo.attachList);
                                    }
                                }
                            }

                            // The image folder and the zip are removed once the paths are
                            // rewritten, so the next upload starts without them.
                            FileUtils.deleteFile(AppConfig.upLoadImgPath);
                            FileUtils.deleteFile(AppConfig.upLoadImgZip);

                            //上传json数据
                            ThreadResultBean jsonResult = uploadJson(measureUploadParam);
                            // The JSON is uploaded first, then a fresh download runs. The result
                            // is 3001 only if both succeed; otherwise it carries the code and
                            // message of the first failure.
                            if (jsonResult.code == 3001) {
                                ThreadResultBean downloadResult = downLoadData();
                                if (downloadResult.code == 3001) {
                                    threadResultBean.code = 3001;
                                } else {
                                    threadResultBean.code = downloadResult.code;
                                    threadResultBean.msg = downloadResult.msg;
                                }
                            } else {
                                threadResultBean.code = jsonResult.code;
                                threadResultBean.msg = jsonResult.msg;
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a failure to parse the upload response,
                            // becomes 3002, and the finally still releases the latch so that await
                            // returns.
                            threadResultBean.code = 3002;
                            threadResultBean.msg = "同步失败，错误信息：" + e.getMessage();
                        } finally {
                            countDownLatch.countDown();
                        }
                    }

                    @Override
                    public void onUpLoadFail(Throwable ex) {
                        // The image upload failed, so nothing else is sent; the latch is released
                        // and uploadData returns this 3002.
                        threadResultBean.code = 3002;
                        threadResultBean.msg = "同步失败，错误信息：上传资源包报错" + ex.getMessage();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (MeasureMgr.this.listenner != null) {
                            // Upload progress is halved before it reaches the listener, mapping 0
                            // to 100 onto 0 to 50; for example, 75 becomes 37 by integer division.
                            MeasureMgr.this.listenner.onProgress(progress / 2);
                        }
                    }
                });
                // Waits, with no timeout, for one of the two callbacks.
                countDownLatch.await();
            } else {
                //上传json数据
                ThreadResultBean jsonResult = uploadJson(measureUploadParam);
                // No images to send, so the same JSON-then-download chain runs as in the callback.
                if (jsonResult.code == 3001) {
                    ThreadResultBean downloadResult = downLoadData();
                    if (downloadResult.code == 3001) {
                        threadResultBean.code = 3001;
                    } else {
                        threadResultBean.code = downloadResult.code;
                        threadResultBean.msg = downloadResult.msg;
                    }
                } else {
                    threadResultBean.code = jsonResult.code;
                    threadResultBean.msg = jsonResult.msg;
                }
            }
        } else {
            // Nothing changed locally, so the sync reduces to a download.
            ThreadResultBean downloadResult = downLoadData();
            return downloadResult;
        }
        return threadResultBean;
    }

    /**
     * Incremental download. It asks for a package URL using the project id and the last stored
     * sync time, writes the zip to AppConfig.zipPath and unpacks it into AppConfig.filePath.
     * setInfo then reloads the tables and stores the new sync time. Network and file errors
     * propagate as IOException; a null bean from dealResponseResult gives 3002.
     */
    public ThreadResultBean downLoadData() throws IOException {
        ThreadResultBean threadInfo = new ThreadResultBean<MeasureDownLoadBean>();
        /**
         * 获取上次记录的时间
         */
        long time = getDataLoadTime(DaiBanType.MEASURE);
        // Combines the project id with the time that the previous setInfo stored through
        // setDataLoadTime.
        GetDownloadUrlParam param = new GetDownloadUrlParam(UserMgr.getInstance().getProjectId(), time);
        Call call = RequestBusiness.getInstance().getAPI().getMeasureDownloadUrl(param);

        Response response = call.execute();
        // dealResponseResult turns the raw response into the download bean, and the code below
        // treats null as a failed request.
        MeasureDownLoadBean baseType = (MeasureDownLoadBean) DataLoadMgr.getInstance().dealResponseResult(response);

        if (baseType != null) {
            // The file at resourceHttpUrl is fetched through a RequestApiInterface built on the
            // Retrofit from getRetrofit(true).
            Retrofit retrofit = RetrofitRequestManager.getInstance().getRetrofit(true);
            RequestApiInterface api = retrofit.create(RequestApiInterface.class);
            Call<ResponseBody> downCall = api.downLoadFile1(baseType.resourceHttpUrl);
            Response<ResponseBody> downRes = downCall.execute();

            // The zip always goes to the same path. Missing parent folders are created and any
            // earlier zip is deleted before writing.
            File futureStudioIconFile = new File(AppConfig.zipPath);
            InputStream is = downRes.body().byteStream();

            if (!futureStudioIconFile.getParentFile().exists()) {
                futureStudioIconFile.getParentFile().mkdirs();
            }
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
            }
            // The nested finally blocks close the output file first and the response stream
            // second, each even if copying fails; the copy moves up to 1024 bytes at a time until
            // read returns -1.
            try {
                FileOutputStream fos = new FileOutputStream(futureStudioIconFile);
                try {
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }

            //解压文件
            String rootPath = AppConfig.filePath;
            // Unpacked into filePath, where setInfo reads each JSON file by the name given in the
            // bean's map.
            ZipDecompressingUtil.decompressing(AppConfig.zipPath, rootPath);
            // Reached only after a complete download and unzip, so the tables are not cleared when
            // the fetch fails earlier.
            setInfo(baseType, rootPath);
            threadInfo.code = 3001;
        } else {
            threadInfo.code = 3002;
            threadInfo.msg = "请求下载地址出错";
        }
        return threadInfo;
    }

    /**
     * Replaces the cached reference tables and records of the current user and project with the
     * contents of the unpacked files, then stores updateTime as the new sync time. Each file is
     * read as text and parsed as a JSON list of its table type, except the measure type file,
     * which is a single object. An empty file skips its table.
     */
    public void setInfo(MeasureDownLoadBean downLoadBean, String rootPath) {
        // The deletes run before map is checked, so a bean with no map leaves these tables empty
        // while the sync time still advances.
        deleteAll(MeasureBuildingTab.class);
        deleteAll(MeasureCheckItemTab.class);
        deleteAll(MeasureContractorTab.class);
        deleteAll(MeasureFloorTab.class);
        deleteAll(MeasureParaTab.class);
        deleteAll(MeasureRoomTab.class);
        deleteAll(MeasureTypeTab.class);
        deleteAll(MeasureUnitTab.class);
        deleteAll(MeasureUserTab.class);
        deleteAll(MeasureHouseTypeTab.class);
        // Records with status ZC are kept. All other records of this user and project are removed
        // and come back from the records file.
        deleteAll(MeasureRecordsTab.class, "measureStatusCode != ?", MeasureRecordEnum.ZC.getCode() + "");
        if (downLoadBean.map != null) {

            // Each file name comes from the bean's map and is resolved against rootPath.
            String para = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.busProjectParaList);
            String checkItem = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.busCheckItemList);
            String building = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.busBuildingList);
            String unit = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.unitList);
            String room = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.roomList);
            String floor = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.floorList);
            String records = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.actualMeasureRecords);
            String user = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.busUserList);
            String contractor = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.busContractorList);
            String houseType = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.busUnitFloor);
            String measureType = FileUtils.readFileContent(rootPath + File.separator + downLoadBean.map.actualMeasureType);

            /**
             * 类型
             */
            if (StringUtils.isNotEmpty(measureType)) {
                // A single MeasureTypeTab object rather than a list, saved on its own.
                MeasureTypeTab measureTypeTab = JsonHelper.fromJson(measureType, MeasureTypeTab.class);
                measureTypeTab.save();
            }

            /**
             * 主要用到参数阀值
             */
            if (StringUtils.isNotEmpty(para)) {
                // Parsed through a TypeToken because a List's element type is erased at run time;
                // saveAll then writes the whole list in one call.
                List<MeasureParaTab> list = JsonHelper.fromJsonToList(para, new TypeToken<List<MeasureParaTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }

            /**
             * 户型
             */
            if (StringUtils.isNotEmpty(houseType)) {
                List<MeasureHouseTypeTab> list = JsonHelper.fromJsonToList(houseType, new TypeToken<List<MeasureHouseTypeTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }

            /**
             * 楼栋
             */
            if (StringUtils.isNotEmpty(building)) {
                List<MeasureBuildingTab> list = JsonHelper.fromJsonToList(building, new TypeToken<List<MeasureBuildingTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }

            /**
             * 单元
             */
            if (StringUtils.isNotEmpty(unit)) {
                List<MeasureUnitTab> list = JsonHelper.fromJsonToList(unit, new TypeToken<List<MeasureUnitTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }

            /**
             * 房间
             */
            if (StringUtils.isNotEmpty(room)) {
                List<MeasureRoomTab> list = JsonHelper.fromJsonToList(room, new TypeToken<List<MeasureRoomTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }

            /**
             * 楼层
             */
            if (StringUtils.isNotEmpty(floor)) {
                List<MeasureFloorTab> list = JsonHelper.fromJsonToList(floor, new TypeToken<List<MeasureFloorTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }

            /**
             * 验收项
             */
            if (StringUtils.isNotEmpty(checkItem)) {
                List<MeasureCheckItemTab> list = JsonHelper.fromJsonToList(checkItem, new TypeToken<List<MeasureCheckItemTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }

            /**
             * 承包单位
             */
            if (StringUtils.isNotEmpty(contractor)) {
                List<MeasureContractorTab> list = JsonHelper.fromJsonToList(contractor, new TypeToken<List<MeasureContractorTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }
            /**
             * 用户
             */
            if (StringUtils.isNotEmpty(user)) {
                List<MeasureUserTab> list = JsonHelper.fromJsonToList(user, new TypeToken<List<MeasureUserTab>>() {
                }.getType());
                LitePal.saveAll(list);
            }
            /**
             * 测量值
             */
            if (StringUtils.isNotEmpty(records)) {
                List<MeasureRecordsTab> list = JsonHelper.fromJsonToList(records, new TypeToken<List<MeasureRecordsTab>>() {
                }.getType());
                if (ListUtils.isNotEmpty(list)) {
                    // Each record's parsed measureAreaInfo and measureUnqualifiedValues are passed
                    // back through their setters before saving, so whatever those setters derive
                    // is in place when saveAll writes the rows.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setMeasureAreaInfo(list.get(i).measureAreaInfo);
                        list.get(i).setMeasureUnqualifiedValues(list.get(i).measureUnqualifiedValues);
                    }
                }
                LitePal.saveAll(list);
            }
        }

        // Runs last, so an exception while parsing or saving leaves the previous sync time in
        // place; it also runs when map is null.
        setDataLoadTime(DaiBanType.MEASURE, downLoadBean.updateTime);//保存同步时间
    }

    /**
     * Reads the stored check item JSON for the current user and project; what fromJson returns for
     * the empty default depends on JsonHelper.
     */
    public MeasureCheckItemTab getSelectCheckItemInfo() {
        return JsonHelper.fromJson((String) SharedPreferencesUtils.getParam(UserMgr.getInstance().getUIdAndProjectId() + selectCheckItemId, ""), MeasureCheckItemTab.class);

    }

    /**
     * Stores the whole check item as JSON, not just an id, under the same key that
     * getSelectCheckItemInfo reads.
     */
    public void setSelectCheckItemId(MeasureCheckItemTab selectCheckItemId) {
        SharedPreferencesUtils.setParam(UserMgr.getInstance().getUIdAndProjectId() + this.selectCheckItemId, JsonHelper.toJson(selectCheckItemId));
    }

    /**
     * With no stored JSON this returns a new empty MeasureBuildingTab instead of parsing anything.
     */
    public MeasureBuildingTab getSelectBuildingInfo() {
        MeasureBuildingTab buildingTab = new MeasureBuildingTab();
        String json = (String) SharedPreferencesUtils.getParam(UserMgr.getInstance().getUIdAndProjectId() + selectPartBuildingId, "");
        if (StringUtils.isNotEmpty(json)) {
            buildingTab = JsonHelper.fromJson(json, MeasureBuildingTab.class);
        }
        return buildingTab;
    }

    /**
     * Saves the selected building as JSON under the key that getSelectBuildingInfo reads.
     */
    public void setSelectPartId(MeasureBuildingTab selectPartBuildingId) {
        SharedPreferencesUtils.setParam(UserMgr.getInstance().getUIdAndProjectId() + this.selectPartBuildingId, JsonHelper.toJson(selectPartBuildingId));
    }

    /**
     * Returns four flags in a fixed order: any record with status ZC; any record with
     * buildMeasureFlag 1 and status at or above YCL; the same test with superviseMeasureFlag; and
     * the same with constructionMeasureFlag. Records {ZC} and {buildMeasureFlag 1, status YCL}
     * give [true, true, false, false]. A null or empty list gives four false.
     */
    public List<Boolean> getFirstRecord(List<MeasureRecordsTab> list) {
        List<Boolean> stringList = new ArrayList<>();
        Boolean isFirstZc = false;
        Boolean isFirstBuild = false;
        Boolean isFirstSupervise = false;
        Boolean isFirstConstruction = false;
        if (ListUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).measureStatusCode == MeasureRecordEnum.ZC.getCode()) {
                    isFirstZc = true;
                }
                if (list.get(i).buildMeasureFlag == 1) {
                    // The >= test counts every status code numerically at or above the YCL code.
                    if (list.get(i).measureStatusCode >= MeasureRecordEnum.YCL.getCode()) {
                        isFirstBuild = true;
                    }
                }
                if (list.get(i).superviseMeasureFlag == 1) {
                    if (list.get(i).measureStatusCode >= MeasureRecordEnum.YCL.getCode()) {
                        isFirstSupervise = true;
                    }
                }
                if (list.get(i).constructionMeasureFlag == 1) {
                    if (list.get(i).measureStatusCode >= MeasureRecordEnum.YCL.getCode()) {
                        isFirstConstruction = true;
                    }
                }
            }
        }

        // The four values are added in a fixed order, and callers must read them by index in that
        // same order.
        stringList.add(isFirstZc);
        stringList.add(isFirstBuild);
        stringList.add(isFirstSupervise);
        stringList.add(isFirstConstruction);
        return stringList;
    }
}
