/*
 * Fetches one page of to-do items on an IO thread, merges it into state kept across calls, and
 * flattens every page seen so far into row models for IToDoView. dataList keeps year-month groups
 * in the order they first arrive. yearMonthMap indexes each group's day list by year-month, and
 * dayMap indexes each day's item list by year-month plus day. The maps hold the same list objects
 * that dataList reaches, so appending through them grows the groups in place. A refresh clears all
 * three once a response succeeds, while load-more relies on the earlier pages already being
 * merged.
 */
package com.solvitec.hs.yzc.app.main.todo.list;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.main.todo.detail.HomeToDoInfo;
import com.solvitec.hs.yzc.app.main.todo.detail.ToDoInfo;
import com.solvitec.hs.yzc.app.main.todo.detail.TodoDetailEntity;
import com.solvitec.hs.yzc.app.main.todo.detail.TodoDetailParam;
import com.solvitec.hs.yzc.base.BasePresenter;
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

import retrofit2.Call;
import retrofit2.Response;

public class ToDoPresenter extends BasePresenter<IToDoView> {
    private List<TodoDetailEntity.ListBean> dataList = new ArrayList<>();//根据时间展示的内容列表  需要去重
    private Map<String, List<TodoDetailEntity.ListBean.DayListBean>> yearMonthMap = new HashMap<>();//根据年月归并日期数据
    /**
     * The key is the year-month string followed by the day string; for example, year-month M1 and
     * day d1 give M1d1.
     */
    private Map<String, List<TodoDetailEntity.ListBean.DayListBean.TodoListBean>> dayMap = new HashMap<>();//根据年月日控制

    /**
     * Returns at once and delivers the result later on the main thread. param.page must be
     * non-null, because its pageNum is read and changed here.
     */
    public void requestList(final Context context, final boolean isRefresh, final TodoDetailParam param) {
        // A refresh restarts at page 1; otherwise the next page is requested. pageNum is advanced
        // before the call and rolled back if a load-more fails, unless a later call changed it.
        if (isRefresh) {
            param.page.pageNum = 1;
        } else {
            param.page.pageNum++;
        }
        // Captured for onError. For example, a load-more from page 3 moves pageNum to 4. If that
        // request fails while pageNum is still 4, it drops back to 3, so the next load-more asks
        // for 4 again. If a refresh has meanwhile reset it to 1, it is left alone.
        final int pageNum = param.page.pageNum;
        Observable.create(new ObservableOnSubscribe<HomeToDoInfo>() {
            @Override
            public void subscribe(ObservableEmitter<HomeToDoInfo> emitter) throws Exception {
                Call<BaseResponse<TodoDetailEntity>> call = RequestBusiness.getInstance().getAPI().getTodoDetailData(param);
                // A blocking call that is allowed here because subscribeOn moves the work to the
                // IO scheduler. An exception thrown from this method goes to the onError callback
                // below, not to onNext.
                Response<BaseResponse<TodoDetailEntity>> response = call.execute();
                HomeToDoInfo homeToDoInfo = new HomeToDoInfo();
                homeToDoInfo.dataList = new ArrayList<>();
                // An unsuccessful or empty response still emits a result, with an empty row list
                // and a null count. The view then shows the empty layout and keeps its tab labels.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().data != null) {
                    // The merged state is cleared only after a successful refresh response, so a
                    // failed refresh leaves the earlier pages intact.
                    if (isRefresh) {
                        dataList.clear();
                        dayMap.clear();
                        yearMonthMap.clear();
                    }
                    List<TodoDetailEntity.ListBean> mList = response.body().data.list;
                    // stateCount has to be present whenever data is; if it is null, the exception
                    // here sends the request to the error path.
                    homeToDoInfo.count = new HomeToDoInfo.CountBean();
                    homeToDoInfo.count.readCount = response.body().data.stateCount.readCount;
                    homeToDoInfo.count.unReadCount = response.body().data.stateCount.unReadCount;
                    homeToDoInfo.count.totalCount = response.body().data.stateCount.totalCount;
                    homeToDoInfo.isLoadMore = true;
                    // A page with no year-month groups is treated as the last page, which turns
                    // load-more off in the view.
                    if (ListUtils.isEmpty(mList)) {
                        homeToDoInfo.isLoadMore = false;
                    } else if (ListUtils.isNotEmpty(mList)) {
                        for (TodoDetailEntity.ListBean bean : mList) {
                            String yearMonth = bean.yearMonth;//年月
                            List<TodoDetailEntity.ListBean.DayListBean> dayList = bean.dayList;//天相关的数据
                            // Merging example: page 1 brings M1 with day d1 holding items A and B.
                            // Page 2 brings M1 again, with d1 holding C and a new day d2 holding
                            // D. The key M1d1 is already in dayMap, so C is appended to d1's list.
                            // findDay misses d2, so d2 is appended to M1's day list. The rows
                            // become M1, d1, A, B, C, d2, D.
                            if (yearMonthMap.containsKey(yearMonth)) {
                                if (ListUtils.isNotEmpty(dayList)) {
                                    for (TodoDetailEntity.ListBean.DayListBean dayListBean : dayList) {
                                        String day = dayListBean.day;//天
                                        if (dayMap.containsKey(yearMonth + day) && ListUtils.isNotEmpty(dayListBean.todoList)) {
                                            // addAll writes into the list object stored with the
                                            // earlier page's day, so the new items appear in
                                            // dataList without touching dataList directly.
                                            dayMap.get(yearMonth + day).addAll(dayListBean.todoList);
                                        } else {
                                            // A new day joins the existing year-month's day list;
                                            // a day already there only takes the new items when it
                                            // had none.
                                            TodoDetailEntity.ListBean.DayListBean oldDay = findDay(yearMonthMap.get(yearMonth), day);
                                            if (oldDay == null) {
                                                yearMonthMap.get(yearMonth).add(dayListBean);
                                                oldDay = dayListBean;
                                            } else if (ListUtils.isNotEmpty(dayListBean.todoList)) {
                                                oldDay.todoList = dayListBean.todoList;
                                            }
                                            // A day's list is indexed only once it has items, so a
                                            // day first seen empty is found again through findDay,
                                            // not through dayMap.
                                            if (ListUtils.isNotEmpty(oldDay.todoList)) {
                                                dayMap.put(yearMonth + day, oldDay.todoList);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A year-month not seen before becomes a new group at the end,
                                // which fixes the group order by first arrival.
                                dataList.add(bean);
                                if (ListUtils.isNotEmpty(bean.dayList)) {
                                    // The map stores the bean's own day list, the same one kept in
                                    // dataList, so days that later pages append through the map
                                    // appear under this group.
                                    yearMonthMap.put(StringUtils.nullToEmpty(yearMonth), bean.dayList);
                                }
                                for (TodoDetailEntity.ListBean.DayListBean dayListBean : dayList) {
                                    String day = StringUtils.nullToEmpty(dayListBean.day);
                                    if (ListUtils.isNotEmpty(dayListBean.todoList)) {
                                        dayMap.put(yearMonth + day, dayListBean.todoList);
                                    }
                                }
                            }
                        }
                    }
                    //已经完成对数据的初始化
                    for (int i = 0; i < dataList.size(); i++) {
                        ToDoInfo toDoInfo = new ToDoInfo();
                        // Row kinds: 1 is a year-month header named by yearMonth, 2 is a day
                        // header named by day, and 3 is an item that copies its to-do's fields.
                        // The rows come out in that nesting order.
                        toDoInfo.moudleType = 1;
                        toDoInfo.moudleName = dataList.get(i).yearMonth;
                        homeToDoInfo.dataList.add(toDoInfo);
                        if (ListUtils.isNotEmpty(dataList.get(i).dayList)) {
                            for (int j = 0; j < dataList.get(i).dayList.size(); j++) {
                                ToDoInfo toDoInfo2 = new ToDoInfo();
                                toDoInfo2.moudleType = 2;
                                toDoInfo2.moudleName = dataList.get(i).dayList.get(j).day;
                                homeToDoInfo.dataList.add(toDoInfo2);
                                if (ListUtils.isNotEmpty(dataList.get(i).dayList.get(j).todoList)) {
                                    for (int k = 0; k < dataList.get(i).dayList.get(j).todoList.size(); k++) {
                                        ToDoInfo toDoInfo3 = new ToDoInfo();
                                        toDoInfo3.moudleType = 3;
                                        toDoInfo3.todoType = dataList.get(i).dayList.get(j).todoList.get(k).busCode;
                                        toDoInfo3.todoTitle = dataList.get(i).dayList.get(j).todoList.get(k).title;
                                        toDoInfo3.todoContent = dataList.get(i).dayList.get(j).todoList.get(k).content;
                                        toDoInfo3.busTypeName = dataList.get(i).dayList.get(j).todoList.get(k).busTypeName;
                                        toDoInfo3.sendTime = dataList.get(i).dayList.get(j).todoList.get(k).sendTime;
                                        toDoInfo3.overTimeDetail = dataList.get(i).dayList.get(j).todoList.get(k).overTimeDetail;//超期状态
                                        toDoInfo3.businessRecordId = dataList.get(i).dayList.get(j).todoList.get(k).busId;//主拿这个ID就可以了
                                        toDoInfo3.linkType = dataList.get(i).dayList.get(j).todoList.get(k).linkType;//跳转的页面
                                        toDoInfo3.androidRedirect = dataList.get(i).dayList.get(j).todoList.get(k).androidRedirect;//详情跳转的界面
                                        homeToDoInfo.dataList.add(toDoInfo3);
                                    }
                                }
                            }
                        }
                    }
                }
                emitter.onNext(homeToDoInfo);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HomeToDoInfo>() {
                    @Override
                    public void onNext(HomeToDoInfo homeToDoInfo) {
                        // The view may have detached while the request was running, so results and
                        // errors are delivered only while one is attached.
                        if (hasView()) {
                            getView().requestListResult(isRefresh, homeToDoInfo);
                        }
                    }

                    @Override
                    public void onError(int requestId, Throwable ex) {
                        if (!isRefresh && param.page.pageNum == pageNum) {
                            param.page.pageNum--;
                        }
                        if (hasView()) {
                            getView().dealNetError(requestId, ex);
                        }
                    }
                }, context));
    }

    /**
     * Linear scan that returns the first day whose name matches, treating null and empty as equal.
     * days must be non-null, which the caller ensures by checking that yearMonthMap contains the
     * key first.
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
