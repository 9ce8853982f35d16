/*
 * Loads a paged to-do list grouped by year-month and then by day, merges each page into three
 * shared structures, and flattens them into one row list of month headers, day headers and items
 * for the view. It also checks whether offline measure data has local changes to upload or newer
 * server data to download, and runs that sync. requestCheckUpdata produces the OutLineIsUpdataBean
 * that sysData later reads. The merge state in the fields is changed on an IO thread inside each
 * list request and persists across calls until a successful refresh clears it.
 */
package com.solvitec.hs.yzc.app.main.todo.detail;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.main.todo.ToDoTypeEnum;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.model.constant.DaiBanType;
import com.solvitec.hs.yzc.httpparam.EGGetCheckUpdataParam;
import com.solvitec.hs.yzc.network.RequestBusiness;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class TodoDetailPresenter extends BasePresenter<ITodoDetailView> {

    /**
     * Month groups in the order they first arrived; the flattening step walks this list, so its
     * order is the display order.
     */
    private List<TodoDetailEntity.ListBean> dataList = new ArrayList<>();
    /**
     * Maps a yearMonth to that month's dayList, which is the same list instance held in dataList,
     * so adding a day here also adds it to what gets flattened. A month is only registered when it
     * arrived with a non-empty dayList.
     */
    private Map<String, List<TodoDetailEntity.ListBean.DayListBean>> yearMonthMap = new HashMap<>();
    private Map<String, List<TodoDetailEntity.ListBean.DayListBean.TodoListBean>> dayMap = new HashMap<>();

    /**
     * Runs the request on an IO thread and merges each page into the fields below, so the emitted
     * list always holds every page loaded so far, not just the newest one. The page number changes
     * before the request and is rolled back for a load-more if the request fails, unless a later
     * request has changed it meanwhile.
     */
    public void requestList(final Context context, final boolean isRefresh, final TodoDetailParam param) {
        // Example: a load-more while pageNum is 2 sends page 3; if it fails, onError puts it back
        // to 2.
        if (isRefresh) {
            param.page.pageNum = 1;
        } else {
            param.page.pageNum++;
        }
        // Captured so onError can tell whether a newer request has moved the page number since
        // this one started.
        final int pageNum = param.page.pageNum;
        Observable.create(new ObservableOnSubscribe<HomeToDoInfo>() {
            @Override
            public void subscribe(ObservableEmitter<HomeToDoInfo> e) throws Exception {
                // Runs synchronously on the IO thread; an exception thrown here ends the stream
                // through onError rather than onNext.
                Response<BaseResponse<TodoDetailEntity>> response = RequestBusiness.getInstance().getAPI().getTodoDetailData(param).execute();
                // If the response is unsuccessful or has no body or data, this object is emitted
                // with an empty dataList and no count, through onNext, so the page number is not
                // rolled back.
                HomeToDoInfo homeToDoInfo = new HomeToDoInfo();
                homeToDoInfo.dataList = new ArrayList<>();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().data != null) {
                    // The clear happens only after a usable response, so a failed refresh leaves
                    // the previously merged data in place.
                    if (isRefresh) {
                        dataList.clear();
                        dayMap.clear();
                        yearMonthMap.clear();
                    }
                    List<TodoDetailEntity.ListBean> newDataList = response.body().data.list;
                    homeToDoInfo.count = new HomeToDoInfo.CountBean();
                    homeToDoInfo.count.readCount = response.body().data.stateCount.readCount;
                    homeToDoInfo.count.unReadCount = response.body().data.stateCount.unReadCount;
                    homeToDoInfo.count.totalCount = response.body().data.stateCount.totalCount;
                    // Stays true unless the page's list is empty, which the view receives as the
                    // end of paging.
                    homeToDoInfo.isLoadMore = true;

                    //把新的数据封装到原本的一级list当中
                    if (ListUtils.isEmpty(newDataList)) {
                        homeToDoInfo.isLoadMore = false;
                    } else if (ListUtils.isNotEmpty(newDataList)) {
                        for (TodoDetailEntity.ListBean listBean : newDataList) {
                            String yearMonth = listBean.yearMonth;
                            List<TodoDetailEntity.ListBean.DayListBean> dayList = listBean.dayList;

                            //原数据当中存在此年月
                            if (yearMonthMap.containsKey(yearMonth)) {
                                if (ListUtils.isNotEmpty(dayList)) {
                                    //遍历二级数据
                                    for (TodoDetailEntity.ListBean.DayListBean dayListBean : dayList) {
                                        String day = dayListBean.day;

                                        //原二级map当中包含此日期,把新数据追加进去
                                        if (dayMap.containsKey(yearMonth + day) && ListUtils.isNotEmpty(dayListBean.todoList)) {
                                            // Example: page 1 gave "A3" two items and page 2
                                            // brings three more, so the stored list grows to five,
                                            // and the flattening step shows all five because
                                            // dataList holds the same list.
                                            dayMap.get(yearMonth + day).addAll(dayListBean.todoList);

                                        } else {//不存在此天的集合的时候
                                            // A day the month does not hold yet is added to its
                                            // existing dayList, which is the same list already
                                            // held in dataList; a day it holds only takes the new
                                            // items when it had none.
                                            TodoDetailEntity.ListBean.DayListBean oldDay = findDay(yearMonthMap.get(yearMonth), day);
                                            // No day with this name in the month yet, so the new
                                            // day object itself is appended.
                                            if (oldDay == null) {
                                                yearMonthMap.get(yearMonth).add(dayListBean);
                                                oldDay = dayListBean;
                                            } else if (ListUtils.isNotEmpty(dayListBean.todoList)) {
                                                oldDay.todoList = dayListBean.todoList;
                                            }

                                            if (ListUtils.isNotEmpty(oldDay.todoList)) {
                                                dayMap.put(yearMonth + day, oldDay.todoList);
                                            }
                                        }
                                    }
                                }
                            } else {//不存在此年月的情况
                                //第一层直接把年月的数据集合添加到原始数据集合
                                dataList.add(listBean);
                                // Stores the page's own dayList instance, with a null month
                                // normalised to an empty key, so later pages for this month append
                                // into the list that dataList holds.
                                if (ListUtils.isNotEmpty(listBean.dayList)) {
                                    yearMonthMap.put(StringUtils.nullToEmpty(yearMonth), listBean.dayList);
                                }
                                //遍历第二层,日数据
                                if (ListUtils.isNotEmpty(dayList)) {
                                    for (TodoDetailEntity.ListBean.DayListBean dayListBean : dayList) {
                                        // A null day becomes the empty string, so the dayMap key
                                        // is just the month text.
                                        String day = StringUtils.nullToEmpty(dayListBean.day);

                                        //避免添加时候空指针
                                        if (ListUtils.isNotEmpty(dayListBean.todoList)) {
                                            dayMap.put(yearMonth + day, dayListBean.todoList);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //数据源分拣
                    for (int i = 0; i < dataList.size(); i++) {
                        ToDoInfo toDoInfoYearMonth = new ToDoInfo();
                        toDoInfoYearMonth.moudleType = 1;
                        toDoInfoYearMonth.moudleName = dataList.get(i).yearMonth;
                        homeToDoInfo.dataList.add(toDoInfoYearMonth);

                        if (ListUtils.isNotEmpty(dataList.get(i).dayList)) {
                            for (int j = 0; j < dataList.get(i).dayList.size(); j++) {
                                ToDoInfo toDoInfoDay = new ToDoInfo();
                                toDoInfoDay.moudleType = 2;
                                toDoInfoDay.moudleName = dataList.get(i).dayList.get(j).day;
                                homeToDoInfo.dataList.add(toDoInfoDay);
                                if (ListUtils.isNotEmpty(dataList.get(i).dayList.get(j).todoList)) {
                                    for (int k = 0; k < dataList.get(i).dayList.get(j).todoList.size(); k++) {
                                        ToDoInfo toDoInfoList = new ToDoInfo();
                                        toDoInfoList.moudleType = 3;
                                        toDoInfoList.todoType = dataList.get(i).dayList.get(j).todoList.get(k).busCode;
                                        toDoInfoList.todoTitle = dataList.get(i).dayList.get(j).todoList.get(k).title;
                                        toDoInfoList.todoContent = dataList.get(i).dayList.get(j).todoList.get(k).content;
                                        toDoInfoList.busTypeName = dataList.get(i).dayList.get(j).todoList.get(k).busTypeName;
                                        toDoInfoList.sendTime = dataList.get(i).dayList.get(j).todoList.get(k).sendTime;
                                        toDoInfoList.overTimeDetail = dataList.get(i).dayList.get(j).todoList.get(k).overTimeDetail;
                                        toDoInfoList.businessRecordId = dataList.get(i).dayList.get(j).todoList.get(k).busId;
                                        toDoInfoList.linkType = dataList.get(i).dayList.get(j).todoList.get(k).linkType;
                                        toDoInfoList.androidRedirect = dataList.get(i).dayList.get(j).todoList.get(k).androidRedirect;

                                        homeToDoInfo.dataList.add(toDoInfoList);
                                    }
                                }
                            }
                        }
                    }

                }
                // Reached on both usable and unusable responses; only an exception takes the error
                // path.
                e.onNext(homeToDoInfo);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HomeToDoInfo>() {
                    @Override
                    public void onNext(HomeToDoInfo data) {
                        if (hasView()) {
                            getView().requestListResult(isRefresh, data);
                        }
                    }

                    @Override
                    public void onError(int netParamCode, Throwable e) {
                        // Rolls back only for load-more and only when no later call has changed
                        // pageNum. Example: a load-more sends page 3 and fails while pageNum is
                        // still 3, so it returns to 2; if a refresh has meanwhile set it to 1, it
                        // stays 1.
                        if (!isRefresh && param.page.pageNum == pageNum) {
                            param.page.pageNum--;
                        }
                        if (hasView()) {
                            getView().dealNetError(netParamCode, e);
                        }
                    }
                }, context));
    }

    /**
     * Only the Measure type is examined. It sets 3 when local measure records are flagged as
     * changed, 2 when the server's updateTime differs from the local load time, and 0 when they
     * match; other types or an empty server reply leave the bean as constructed.
     */
    public void requestCheckUpdata(final boolean isRefresh, final int toDoType) {
        Observable.create(new ObservableOnSubscribe<OutLineIsUpdataBean>() {
            @Override
            public void subscribe(ObservableEmitter<OutLineIsUpdataBean> e) throws Exception {
                OutLineIsUpdataBean outLineIsUpdataBean = new OutLineIsUpdataBean();
                if (toDoType == ToDoTypeEnum.Measure.getCode()) {
                    // Pending local changes take precedence, and in that case the server is not
                    // asked at all.
                    if (MeasureMgr.getInstance().getCount(MeasureRecordsTab.class, new String[]{"isChange = ?", "1"}) != 0) {
                        outLineIsUpdataBean.measureIsUpData = 3;
                    } else {
                        long localVersion = MeasureMgr.getInstance().getDataLoadTime(DaiBanType.MEASURE);
                        // Sends the current project id and the locally stored load time so the
                        // server can report its own update time for comparison.
                        Response<BaseResponse<EGGetCheckUpdataParam>> execute = RequestBusiness.getInstance().getAPI().measureCheckUpdata1(new EGGetCheckUpdataParam(UserMgr.getInstance().getProjectId(), localVersion)).execute();
                        if (execute != null && execute.body() != null && execute.body().data != null) {
                            // Any difference counts, not only a newer server time.
                            outLineIsUpdataBean.measureIsUpData = localVersion != execute.body().data.updateTime ? 2 : 0;
                        }
                    }
                }
                e.onNext(outLineIsUpdataBean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<>(new SubscriberOnNextListener<OutLineIsUpdataBean>() {
                    @Override
                    public void onNext(OutLineIsUpdataBean data) {
                        if (hasView()) {
                            getView().isNeedUpdata(isRefresh,data);
                        }
                    }
                }));
    }

    /**
     * Acts on the state from requestCheckUpdata: 3 uploads, 2 downloads, and any other value does
     * nothing but is still reported as a successful sync.
     */
    public void sysData(Context context, final OutLineIsUpdataBean outLineState) {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (outLineState.measureIsUpData == 3) {
                    MeasureMgr.getInstance().uploadData();
                } else if (outLineState.measureIsUpData == 2) {
                    MeasureMgr.getInstance().downLoadData();
                }
                // Emitted after the chosen upload or download returns; an exception from either
                // one goes to onError instead.
                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        if (hasView()) {
                            // Success is reported with a fixed code and a fixed message, whichever
                            // branch ran.
                            getView().downSuccess(true, 3001, "同步成功");
                        }
                    }

                    @Override
                    public void onError(int netParamCode, Throwable e) {
                        if (hasView()) {
                            // The failure message carries the exception's own message text.
                            getView().downSuccess(false, netParamCode, "同步失败，失败信息：" + e.getMessage());
                        }
                    }
                }, context));
    }

    /**
     * Linear search returning the first day whose name matches, treating null and the empty string
     * as equal, or null when none matches. Callers only pass a month's list after confirming the
     * month is registered, which happens only for a non-empty dayList.
     */
    private TodoDetailEntity.ListBean.DayListBean findDay(List<TodoDetailEntity.ListBean.DayListBean> days, String day) {
        for (TodoDetailEntity.ListBean.DayListBean bean : days) {
            if (StringUtils.nullToEmpty(bean.day).equals(StringUtils.nullToEmpty(day))) {
                return bean;
            }
        }
        return null;
    }
}
