/*
 * Declares the app's HTTP endpoints as a Retrofit service: Retrofit builds an implementation from
 * these annotations, and each method maps to one request whose path, query and body come from its
 * annotations and parameters. Methods returning Observable send their request only when
 * subscribed, through an RxJava call adapter, while those returning Call are run by the caller
 * with execute or enqueue. Relative paths resolve against the base URL of the Retrofit instance.
 * Paths starting with a slash, such as the choose-user and replaceBusiness ones, resolve against
 * the host root instead. Most methods set the Content-Type header explicitly, and @Body objects
 * are serialized by the configured converter.
 */
package com.solvitec.hs.yzc.network;

import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.data.BaseResponse;
import com.solvitec.hs.yzc.app.feedback.add.AddFeedbackEntity;
import com.solvitec.hs.yzc.app.feedback.add.AddFeedbackParam;
import com.solvitec.hs.yzc.app.feedback.detail.FeedbackDetailEntity;
import com.solvitec.hs.yzc.app.feedback.list.FeedbackListEntity;
import com.solvitec.hs.yzc.app.feedback.list.FeedbackListParam;
import com.solvitec.hs.yzc.app.feedback.setting.FeedbackSettingEntity;
import com.solvitec.hs.yzc.app.feedback.setting.FeedbackSettingParam;
import com.solvitec.hs.yzc.app.main.changepassword.ChangePWParam;
import com.solvitec.hs.yzc.app.main.login.GetBusinessParam;
import com.solvitec.hs.yzc.app.main.login.GetSmsParam;
import com.solvitec.hs.yzc.app.main.login.LoginBusinessEntity;
import com.solvitec.hs.yzc.app.main.login.LoginCodeEntity;
import com.solvitec.hs.yzc.app.main.login.LoginParam;
import com.solvitec.hs.yzc.app.main.login.choosebusiness.MobileLoginParam;
import com.solvitec.hs.yzc.app.main.main.PostUMParam;
import com.solvitec.hs.yzc.app.main.main.message.MessageEntity;
import com.solvitec.hs.yzc.app.main.main.message.MessageParam;
import com.solvitec.hs.yzc.app.main.myinfo.InfoResultEntity;
import com.solvitec.hs.yzc.app.main.myinfo.MyInfoParam;
import com.solvitec.hs.yzc.app.main.todo.detail.TodoDetailEntity;
import com.solvitec.hs.yzc.app.main.todo.detail.TodoDetailParam;
import com.solvitec.hs.yzc.app.main.todo.list.TodoEntity;
import com.solvitec.hs.yzc.app.main.todo.list.TodoParam;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureDownLoadBean;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureUploadParam;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.app.message.detail.MessageDetailEntity;
import com.solvitec.hs.yzc.app.message.list.MCEntity;
import com.solvitec.hs.yzc.app.message.list.MCParam;
import com.solvitec.hs.yzc.app.message.list.ReadParam;
import com.solvitec.hs.yzc.app.myproject.modle.MyProejctEnt;
import com.solvitec.hs.yzc.app.selectuser.SelectUserEntity;
import com.solvitec.hs.yzc.app.selectuser.SelectUserParam;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.common.model.Version;
import com.solvitec.hs.yzc.httpparam.EGGetCheckUpdataParam;
import com.solvitec.hs.yzc.httpparam.GetDownloadUrlParam;
import com.solvitec.hs.yzc.httpparam.ProjectIdParam;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 请求接口集合
 */
public interface RequestApiInterface {

    //-------------------------------------登录及首页-----------------------------------------------
    /**
     * 登录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pb-a/user/login")
    Observable<BaseResponse<UserInfo>> login(@Body LoginParam loginParam);

    /**
     * 退出登录
     */
    @GET("pb-a/user/logout")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object>> loginOut(@Query("deviceImei") String deviceImei);

    /**
     * 保存选中项目
     */
    @GET("pb-a/user/saveProjectId")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object >> saveProject(@Query("busProjectId") int projectCode);

    /**
     * 保存云推送设备id
     */
    @POST("pb-a/user/ymDeviceToken")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object>> requestUMInfo(@Body PostUMParam umParam);


    //短信登录业务切换

    /**
     * 获取登录业务列表
     */
    @GET("pb-a/user/getBusinessListByMobile")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<List<LoginBusinessEntity.BusinessListBean>>> getBusinessList();

    /**
     * 选择登录业务
     */
    @POST("pb-a/user/chooseBusiness")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<LoginBusinessEntity>> getLoginBusiness(@Body GetBusinessParam param);

    /**
     * 获取登录验证码
     */
    @GET("pb-a/user/getImageCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<LoginCodeEntity>> getLoginImageCode();

    /**
     * 获取登录短信验证码
     */
    @POST("pb-a/user/getMsgCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<LoginCodeEntity>> getLoginSmsCode(@Body GetSmsParam param);


    /**
     * 登录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pb-a/user/mobileLogin")
    Observable<BaseResponse<UserInfo>> mobileLogin(@Body MobileLoginParam loginParam);


    //-------------------------------------用户信息-----------------------------------------------
    /**
     * 保存用户信息
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pb-a/user/updateUserInformation")
    Observable<BaseResponse<InfoResultEntity>> saveMyInfo(@Body MyInfoParam infoParam);

    /**
     * 修改密码
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pb-a/user/updateUserPassword")
    Observable<BaseResponse<Object>> changePW(@Body ChangePWParam changePWParam);

    /**
     * 得到签约合同列表
     */
    @GET("pzhgc-a/contract/select/initData")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<List<KeyValue>>> getConstractCondition();

    /**
     * 获取项目列表
     */
    @GET("pb-a/user/projectList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<MyProejctEnt>> getProjectInfo();


    /**
     * 获取更新版本信息
     */
    @GET("pb-a/sysAppVersion/androidVersion")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Version>> getVersion(@Query("currentVersion") String currentVersion);


    /**
     * 获取手机验证码
     */
    @GET("pb-a/user/getMsgCodeUpdateMobile")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object>> getChangePhoneCode(@Query("updateMobile") String updateMobile);


    /**
     * 修改手机号
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pb-a/user/updateMobile")
    Observable<BaseResponse<Object>> changeMobile(@Body MyInfoParam param);



//-------------------------------------首页-----------------------------------------------

    /**
     * 得到消息列表
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("group/a/message/unread")
    Observable<BaseResponse<MessageEntity>> getMessageData(@Body MessageParam param);

    /**
     * 直接获取消息详情接口
     */
    @GET("group/message/info")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<MessageDetailEntity>> getMessageDetail(@Query("msgId") String msgId);


    /**
     * 获取待办列表
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("group/message/module/list")
    Observable<BaseResponse<List<TodoEntity>>> getTodoModuleData(@Body TodoParam param);

    /**
     * 获取代办详情
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("group/message/todo/list")
    Call<BaseResponse<TodoDetailEntity>> getTodoDetailData(@Body TodoDetailParam param);

    /**
     * 获取消息列表
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("group/message/notice/list")
    Call<BaseResponse<MCEntity>> getMessageList(@Body MCParam param);

    /**
     * 全部标记已读
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("group/message/setRead")
    Observable<BaseResponse<Object>> readAllMessage(@Body ReadParam param);


    // --------------------------------------选择人员----------------    ----------------------------------------
    /**
     * 获取选择人员列表
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/pb-a/common/choseUser/appUserListData")
    Observable<BaseResponse<SelectUserEntity>> selectUser(@Body SelectUserParam param);


//-------------------------------------业务切换-----------------------------------------------

    /**
     * 切换业务
     */
    @GET("/pb-a/user/replaceBusiness")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<UserInfo>> replaceBusiness(@Query("busBusinessCode") String busBusinessCode);

// --------------------------------------接口adapter计量平台----------------------------------------
    /**
     * 获取连接设备列表
     */
    @GET("pzhgc-a/measure/bluetoothList")
    Call<BaseResponse<List<MeasureDeviceTab>>> getMeasureConnectList();

    /**
     * 上传实测数据
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhgc-a/measure/uploadData")
    Call<BaseResponse<Object>> measureUpLoadData1(@Body MeasureUploadParam param);

    /**
     * 上传实测数据
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhgc-a/measure/uploadData")
    Call<BaseResponse<Object>> measureUpLoadData(@Body MeasureUploadParam param);


    /**
     * Posts an EGGetCheckUpdataParam and declares that same type as the data of the response, so
     * the converter reads the reply back into the request class. As a Call, nothing is sent until
     * the caller executes or enqueues it.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhgc-a/measure/checkUpdate")
    Call<BaseResponse<EGGetCheckUpdataParam>> measureCheckUpdata1(@Body EGGetCheckUpdataParam param);

    @GET
    @Streaming
    Call<ResponseBody> downLoadFile1(@Url String fileUrl);


    /**
     * Sends the GetDownloadUrlParam as a UTF-8 JSON body and reads a MeasureDownLoadBean from the
     * data of the BaseResponse. Like the other Call methods in this block, it runs only when the
     * caller executes or enqueues it, so it can be run synchronously off the main thread.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhgc-a/measure/downloadData")
    Call<BaseResponse<MeasureDownLoadBean>> getMeasureDownloadUrl(@Body GetDownloadUrlParam param);


    /**
     * Posts a ProjectIdParam to the infoV2 user endpoint and reads UserPermisionInfo from the data
     * of the BaseResponse. The fields sent are whatever the converter serializes from
     * ProjectIdParam, under the explicit UTF-8 JSON header.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pb-a/user/infoV2")
    Call<BaseResponse<UserPermisionInfo>> requestUserInfo1(@Body ProjectIdParam param);


//-------------------------------------APP的反馈信息-----------------------------------------------

    /**
     * 获取反馈问题参数配置
     */
    @GET("pzhgc-a/question/getSetting")
    Observable<BaseResponse<FeedbackSettingEntity>> getFeedBackSetting();

    /**
     * 反馈问题参数配置
     */
    @POST("pzhgc-a/question/saveSetting")
    Observable<BaseResponse<Object>> saveFeedBackSetting(@Body FeedbackSettingParam param);

    /**
     * 添加问题反馈
     */
    @POST("pzhgc-a/question/addQuestion")
    Observable<BaseResponse<AddFeedbackEntity>> addFeedBack(
            @Body AddFeedbackParam param
    );

    /**
     * Like the other feedback endpoints, it sets no Content-Type header, so the type is the one
     * the converter gives the serialized FeedbackListParam body.
     */
    @POST("pzhgc-a/question/pageQuestion")
    Observable<BaseResponse<FeedbackListEntity>> getFeedBackList(@Body FeedbackListParam param);

    /**
     * The int is sent as a query parameter: getFeedBackDetail(42) requests
     * pzhgc-a/question/detailQuestion?listId=42, relative to the base URL. finishFeedBack below
     * uses the same listId key with its own path.
     */
    @GET("pzhgc-a/question/detailQuestion")
    Observable<BaseResponse<FeedbackDetailEntity>> getFeedBackDetail(@Query("listId") int detailId);

    /**
     * 完成问题反馈
     */
    @GET("pzhgc-a/question/finishQuestion")
    Observable<BaseResponse<Object>> finishFeedBack(@Query("listId") int listId);


//------------------------------- ----单文件上传下载---------------------------------------------

    @Multipart
    @POST("pzhgc-p/system/uploadZip/resource/v2")
    Observable<ResponseBody> uploadFile(@Part("description") RequestBody description,
                                        @Part MultipartBody.Part file);

    @Multipart
    @POST("pzhgc-p/system/uploadZip/resource/v2")
    Call<ResponseBody> uploadFile1(@Part("description") RequestBody description,
                                   @Part MultipartBody.Part file);

    /**
     * Sends one description part and two file parts in a single multipart POST to the relative
     * path upload. Each MultipartBody.Part brings its own form name, so the parameter order only
     * fixes the order of the parts in the request body.
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadMultipleFiles(
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2);


    /**
     * 下载文件
     */
    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

}
