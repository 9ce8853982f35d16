/*
 * Drives the home screen. Each method fires one request through the RequestBusiness singleton's
 * API and passes the result to the attached IMainView or into shared user state. initAppInfo runs
 * a blocking request on an IO thread and copies the returned permission data into the UserInfo
 * held by UserMgr. It then posts a REFRESH_USER_INFO event on the main thread. replaceBusiness
 * likewise writes a new token into UserMgr before telling the view. View callbacks are guarded by
 * hasView(), so a reply that arrives after the view has gone is dropped.
 */
package com.solvitec.hs.yzc.app.main.main;

import android.content.Context;
import android.os.Build;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.solvitec.hs.yzc.app.main.login.LoginBusinessEntity;
import com.solvitec.hs.yzc.app.main.main.message.MessageEntity;
import com.solvitec.hs.yzc.app.main.main.message.MessageParam;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.common.model.Version;
import com.solvitec.hs.yzc.httpparam.ProjectIdParam;
import com.solvitec.hs.yzc.network.RequestBusiness;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 首页
 */
public class MainPresenter extends BasePresenter<IMainView> {

    // 初始化必需信息
    public void initAppInfo(final Context context) {

        // Observable.create wraps a synchronous Retrofit execute() call. subscribeOn below runs
        // that blocking call on the io scheduler, and observeOn delivers the result on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // The project id sent is whatever UserMgr holds before this refresh. The response
                // may then replace it through busProjectId.
                Response<BaseResponse<UserPermisionInfo>> resultResponse = RequestBusiness.getInstance().getAPI().requestUserInfo1(new ProjectIdParam(UserMgr.getInstance().getProjectId())).execute();
                // Each link is checked because a Retrofit Response has a null body when the call
                // is not successful. In that case the stored user info is left as it was, but true
                // is still emitted below.
                if (resultResponse != null && resultResponse.body() != null && resultResponse.body().data != null) {
                    UserPermisionInfo userPermisionInfo = resultResponse.body().data;
                    // Fields are copied onto the existing UserInfo instead of a new object. Any
                    // field not listed here, such as the token written by replaceBusiness, keeps
                    // its current value.
                    UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                    userInfo.userCompanyName = userPermisionInfo.userCompanyName;//所属公司
                    userInfo.projectCompanyName = userPermisionInfo.projectCompanyName;//所属总包单位
                    userInfo.mobile = userPermisionInfo.userMobile;
                    userInfo.projectId = userPermisionInfo.busProjectId;
                    userInfo.projectName = userPermisionInfo.projectName;
                    userInfo.userId = userPermisionInfo.busUserId;
                    userInfo.userName = userPermisionInfo.userName;
                    userInfo.userDesc = userPermisionInfo.userDesc;
                    userInfo.userNature = userPermisionInfo.userNature;
                    userInfo.contractorType = userPermisionInfo.contractorType;
                    userInfo.busUserUuid = userPermisionInfo.busUserUuid;
                    userInfo.userPostName = userPermisionInfo.userPostName;
                    userInfo.businessName = userPermisionInfo.businessName;
                    userInfo.userDeptName = userPermisionInfo.userDeptName;
                    userInfo.busBusinessId = userPermisionInfo.busBusinessId;
                    userInfo.busContractorId = userPermisionInfo.busContractorId;
                    userInfo.shakeFlag = userPermisionInfo.shakeFlag;
                    UserMgr.getInstance().setUserInfo(userInfo);
                }
                // Reached whenever execute() returns, whether or not anything was copied, so the
                // refresh event is posted even after an empty reply. If execute() throws, these
                // lines are skipped and the exception goes to the subscriber's error path.
                e.onNext(true);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        // The Boolean from the stream is not read. The event alone signals that
                        // UserMgr may now hold fresh values.
                        EventBus.getDefault().post(new EventMessage<>(EventBusTag.REFRESH_USER_INFO, true));
                    }
                }));
    }

    // 上传友盟推送数据
    public void requestUMInfo(Context context,String value) {
        // Arguments are, in order: the given token value, the fixed system type Android, an empty
        // system name, the OS release, the Android ID from UserMgr in the deviceImei slot, and
        // brand and model joined by an asterisk. The reply is ignored by the empty onNext.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().requestUMInfo(
                new PostUMParam(value,
                        "Android",
                        "",
                        android.os.Build.VERSION.RELEASE,
                        UserMgr.getInstance().getAndroidId(context), // 手机的唯一标识Android，iOS根据自己情况传
                        Build.BRAND + "*" + Build.MODEL
                )),
                new CustomSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }
                }));
    }

    /**
     * 待办/提醒/通知统计
     *
     * @param context
     */
    public void getMessageData(Context context, final MessageParam param) {
        // Sends the read state carried by param and hands the resulting MessageEntity counts to
        // the view.
        RequestBusiness.getInstance()
                .toSubscribe(
                        RequestBusiness.getInstance()
                                .getAPI()
                                .getMessageData(param),

                        new CustomSubscriber<>(new SubscriberOnNextListener<MessageEntity>() {
                            @Override
                            public void onNext(MessageEntity o) {
                                // Guards against the view having been detached while the request
                                // was in flight.
                                if (hasView()) {
                                    getView().getMessageDataResult(o);
                                }
                            }

                            @Override
                            public void onError(int code, Throwable e) {
                                if (hasView()) {

                                }
                            }
                        }));
    }

    /**
     * 业务列表
     */
    public void getBusinessList() {
        // The list is passed to the view unchanged, so the view has to cope with an empty list.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getBusinessList(),
                new CustomSubscriber<>(new SubscriberOnNextListener<List<LoginBusinessEntity.BusinessListBean>>() {
                    @Override
                    public void onNext(List<LoginBusinessEntity.BusinessListBean> o) {
                        if (hasView()) {
                            getView().getBusinessListResult(o);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // Calls through to the inherited handling. The view gets no callback on
                        // failure.
                        super.onError(code, e);
                    }
                }));
    }

    /**
     * 切换业务
     *
     * @param businessId
     */
    public void replaceBusiness(String businessId) {
        // Of the UserInfo returned, only the token is kept. The other stored fields stay as they
        // were until something like initAppInfo rewrites them.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().replaceBusiness(businessId),
                new CustomSubscriber<>(new SubscriberOnNextListener<UserInfo>() {
                    @Override
                    public void onNext(UserInfo o) {
                        UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                        userInfo.token = o.token;
                        // The token is saved before the view is notified. Anything the view does
                        // in replaceBusinessResult therefore already sees the new token in
                        // UserMgr.
                        UserMgr.getInstance().setUserInfo(userInfo);
                        if (hasView()) {
                            getView().replaceBusinessResult();
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        super.onError(code, e);
                    }
                }));
    }

    /**
     * 版本检测
     */
    public void checkVersion(Context context) {
        // Sends the installed version string read by QMUIPackageHelper. The returned Version is
        // passed to the view unchanged.
        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().getVersion(QMUIPackageHelper.getAppVersion(context)),
                new CustomSubscriber<>(new SubscriberOnNextListener<Version>() {
                    @Override
                    public void onNext(Version o) {
                        if (hasView()) {
                            getView().checkVersionResult(o);
                        }
                    }
                }));
    }
}
