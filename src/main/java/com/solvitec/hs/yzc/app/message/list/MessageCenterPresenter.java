/*
 * Drives the message-center screen: it fetches paged message lists, sends a read-all request,
 * loads message data and reports sync and update status to the attached view. requestData runs a
 * blocking network call on an IO thread, merges each page into two fields that persist across
 * calls, flattens them into header and item rows, and hands the result to the view on the main
 * thread. Every callback checks hasView before calling the view, so results that arrive after the
 * view is gone are dropped. The page counter lives in the caller's MCParam and is advanced and
 * rolled back here.
 */
package com.solvitec.hs.yzc.app.message.list;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.main.main.message.MessageEntity;
import com.solvitec.hs.yzc.app.main.main.message.MessageParam;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.base.PageParam;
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

public class MessageCenterPresenter extends BasePresenter<IMessageCenterView> {
    //处理后的实体类
    private List<MCEntity.ListBean> dataList = new ArrayList<>();

    //map保存年月
    private Map<String, List<MCEntity.ListBean.TodoListBean>> yearMonthMap = new HashMap<>();


    /**
     * Loads one page of messages; on refresh it restarts at page 1 and discards earlier pages,
     * otherwise it appends. The view always receives the whole accumulated list, not just the new
     * page. Example: with the page counter at 3, load more moves it to 4; if page 4 comes back
     * empty, the response is unusable or the request errors, it is set back to 3 so the next
     * attempt asks for page 4 again.
     */
    public void requestData(final Context mContext, final boolean isRefresh, MCParam param) {

        final PageParam page = param.page;
        // Pre-increment writes the next page number into the shared param before the request reads
        // it.
        page.pageNum = isRefresh ? 1 : ++page.pageNum;

        Observable.create(new ObservableOnSubscribe<MCInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MCInfo> e) throws Exception {
                // execute() is synchronous, which is acceptable here because subscribe runs on the
                // IO scheduler.
                Response<BaseResponse<MCEntity>> response = RequestBusiness.getInstance().getAPI().getMessageList(param).execute();

                MCInfo mcInfo = new MCInfo();
                mcInfo.dataList = new ArrayList<>();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().data != null) {

                    // Clearing happens only after a usable response arrives, so a failed refresh
                    // leaves the stored pages intact.
                    if (isRefresh) {
                        dataList.clear();
                        yearMonthMap.clear();
                    }

                    MCEntity entity = response.body().data;

                    List<MCEntity.ListBean> list = entity.list;

                    // More pages are assumed whenever this page had rows; an empty page ends
                    // paging and, for load-more, undoes the page increment.
                    mcInfo.isLoadMore = true;
                    if (ListUtils.isEmpty(list)) {
                        mcInfo.isLoadMore = false;
                        if (!isRefresh) {
                            page.pageNum--;
                        }
                    } else {
                        if (ListUtils.isNotEmpty(list)) {
                            for (MCEntity.ListBean bean : list) {
                                String yearMonth = bean.yearMonth;
                                if (yearMonthMap.containsKey(yearMonth)) {
                                    List<MCEntity.ListBean.TodoListBean> yearMonthBeans = yearMonthMap.get(yearMonth);
                                    if (ListUtils.isNotEmpty(bean.todoList)) {
                                        yearMonthBeans.addAll(bean.todoList);
                                    }
                                } else {
                                    dataList.add(bean);
                                    yearMonthMap.put(StringUtils.nullToEmpty(yearMonth), bean.todoList);//key 是 年月
                                }
                            }
                        }
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        MCDetailInfo baseInfo = new MCDetailInfo();
                        baseInfo.moduleType = 1;
                        baseInfo.yearMonth = dataList.get(i).yearMonth;
                        mcInfo.dataList.add(baseInfo);

                        if (ListUtils.isNotEmpty(dataList.get(i).todoList)) {
                            for (int j = 0; j < dataList.get(i).todoList.size(); j++) {
                                MCDetailInfo info = new MCDetailInfo();
                                info.moduleType = 2;
                                info.title = dataList.get(i).todoList.get(j).title;
                                info.content = dataList.get(i).todoList.get(j).content;
                                info.sendTime = dataList.get(i).todoList.get(j).sendTime;
                                info.linkType = dataList.get(i).todoList.get(j).linkType;
                                info.androidRedirect = dataList.get(i).todoList.get(j).androidRedirect;
                                info.busId = dataList.get(i).todoList.get(j).busId;
                                info.todoType = dataList.get(i).todoList.get(j).busCode;
                                info.msgId = dataList.get(i).todoList.get(j).msgId;
                                info.busTypeName = dataList.get(i).todoList.get(j).busTypeName;
                                info.readState = dataList.get(i).todoList.get(j).readState;
                                info.projectId = dataList.get(i).todoList.get(j).projectId;
                                info.projectName = dataList.get(i).todoList.get(j).projectName;
                                mcInfo.dataList.add(info);
                            }
                        }
                    }
                } else if (!isRefresh) {
                    page.pageNum--;
                }
                e.onNext(mcInfo);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<MCInfo>(new SubscriberOnNextListener<MCInfo>() {
                    @Override
                    public void onNext(MCInfo response) {
                        if (hasView()) {
                            getView().requestListResult(isRefresh, response);
                        }
                    }

                    @Override
                    public void onError(int errorType, Throwable e) {
                        // Rolls back the increment made before the request, matching the
                        // empty-page case.
                        if (!isRefresh) {
                            page.pageNum--;
                        }
                        if (hasView()) {
                            getView().dealNetError(errorType, e);
                        }
                    }
                }));
    }


    /**
     * Sends the read-all request and, on success, reports a fixed success message to the view;
     * errors go to the view's network error handler.
     */
    public void readAll(Context mContext, ReadParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().readAllMessage(param),
                new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object loginEntity) {
                        if (hasView()) {
                            getView().submitSucess(true, "提交成功");
                        }
                    }

                    @Override
                    public void onError(int errorType, Throwable e) {
                        if (hasView()) {
                            getView().dealNetError(errorType, e);
                        }
                    }
                }, mContext));
    }

    /**
     * Fetches message data and passes the returned entity unchanged to the view.
     */
    public void getMessageData(Context mContext, MessageParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getMessageData(param),
                new ProgressSubscriber<>(new SubscriberOnNextListener<MessageEntity>() {
                    @Override
                    public void onNext(MessageEntity loginEntity) {
                        if (hasView()) {
                            getView().getMessageDataResult(loginEntity);
                        }
                    }

                    @Override
                    public void onError(int errorType, Throwable e) {
                        if (hasView()) {
                            getView().dealNetError(errorType, e);
                        }
                    }
                }, mContext));
    }

    //返回默认的更新状态
    public void requestCheckUpdata(final boolean isShowDialog, final MCDetailInfo outDetailInfo) {

        // Makes no request: it emits a newly constructed bean, so the view always receives the
        // bean's default state together with the dialog flag and the detail row it was given.
        Observable.create(new ObservableOnSubscribe<OutLineIsUpdataBean>() {
            @Override
            public void subscribe(ObservableEmitter<OutLineIsUpdataBean> e) throws Exception {
                OutLineIsUpdataBean bean = new OutLineIsUpdataBean();
                e.onNext(bean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<OutLineIsUpdataBean>(new SubscriberOnNextListener<OutLineIsUpdataBean>() {
                    @Override
                    public void onNext(OutLineIsUpdataBean response) {
                        if (hasView()) {
                            getView().isNeedUpdata(isShowDialog, response, outDetailInfo);
                        }
                    }
                }));
    }


    /**
     * Performs no actual work: it emits true at once, so the view gets the success call with code
     * 3001 and the detail row; the error branch builds its message from the throwable's message.
     */
    public void sysData(final Context context, final OutLineIsUpdataBean isUpdataBean, final MCDetailInfo outDetailInfo) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean response) {
                        if (hasView()) {
                            getView().downSuccess(true, 3001, "同步成功", outDetailInfo);
                        }
                    }

                    @Override
                    public void onError(int errorType, Throwable e) {
                        if (hasView()) {
                            getView().downSuccess(false, errorType, "同步失败，失败信息：" + e.getMessage(), outDetailInfo);
                        }
                    }
                }, context));
    }


}
