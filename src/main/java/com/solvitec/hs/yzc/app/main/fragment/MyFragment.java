/*
 * Shows the signed-in user's profile page: name, login, mobile, avatar, description, app version,
 * a toggle stored through UserMgr.setIsWifiAuto, and entries for about, cache clearing, updates,
 * feedback and messages. When the view is set up it starts a version check, which fills version
 * and canUpdate in the background, and asks MyPresenter for user info, which comes back through
 * requestDataResult. EventBus messages refresh parts of the page from the UserPermisionMgr cache,
 * show or hide the unread-message dot, or start a new fetch. Clicks on the nine bound views all
 * arrive at onViewClick through the generated binding.
 */
package com.solvitec.hs.yzc.app.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.app.main.activity.AboutActivity;
import com.solvitec.hs.yzc.app.main.main.MainActivity;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.controler.CommonMgr;
import com.solvitec.hs.yzc.common.controler.UserPermisionMgr;
import com.solvitec.hs.yzc.common.controler.VersionMgr;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.common.model.Version;
import com.solvitec.hs.yzc.network.RequestBusiness;
import com.solvitec.hs.yzc.updata.UpdateManager;
import com.solvitec.hs.yzc.utils.BrowseImageUtils;
import com.solvitec.hs.yzc.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> implements IMyView {

    @BindView(R.id.img_head)
    ImageView imgHead;

    @BindView(R.id.r_head)
    RelativeLayout rHead;

    @BindView(R.id.r_project)
    RelativeLayout rProject;

    @BindView(R.id.r_about)
    RelativeLayout rAbout;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_mobile)
    TextView txtMobile;

    @BindView(R.id.tv_version)
    TextView versionTV;

    @BindView(R.id.tv_gs)
    TextView gongShiTV;

    @BindView(R.id.refresh_my)
    MaterialRefreshLayout refreshLayout;

    @BindView(R.id.cb_item)
    ImageView checkBox;

    @BindView(R.id.tv_messageIcon)
    TextView tvMessageIcon;

    /**
     * Holds the last non-null info passed to requestDataResult.
     */
    private UserPermisionInfo userInfo;
    /**
     * Mirrors the checkbox image and the value stored in UserMgr, and is flipped on each click of
     * cb_item.
     */
    private boolean isWifiNotAuto;
    /**
     * Avatar URL from the latest user info, opened full-size when the head image is tapped.
     */
    private String imgUrl;
    /**
     * Starts false and is only ever set to true, once the server reports a version name different
     * from the installed one; until checkVersion answers, a tap on update reports the app as
     * current.
     */
    private boolean canUpdate = false;
    /**
     * Server version info, used for the update dialog text and the APK download.
     */
    private Version version;

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter();
    }

    /**
     * 布局填充完毕,用于初始化布局.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Runs first so the update state is being fetched while the user info request is in
        // flight; the two requests are independent.
        checkVersion();
        getPresenter().requestData();
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Stops the refresh spinner at once instead of waiting for the response, and new
                // data then appears whenever requestDataResult runs.
                refreshLayout.finishRefresh();
                getPresenter().requestData();
            }

        });
    }

    @Override
    protected void requestData() {
        isWifiNotAuto = UserMgr.getInstance().getIsWifiAuto();
        if (isWifiNotAuto) {
            checkBox.setBackgroundResource(R.drawable.check_true);
        } else {
            checkBox.setBackgroundResource(R.drawable.check_false);
        }
        txtName.setText(UserMgr.getInstance().getUserName());
        txtMobile.setText(UserMgr.getInstance().getLoginName());

        // nullToEmpty keeps the label from showing a null if the package version can't be read.
        String version = StringUtils.nullToEmpty(QMUIPackageHelper.getAppVersion(getContext()));

        // Debug builds append the network base URL so testers can see which server the app talks
        // to.
        if (AppConfig.isDebug) {
            version = version + "-测:" + AppConfig.Network_Url;
        }

        versionTV.setText(version);
    }

    @OnClick({R.id.cb_item, R.id.tv_more, R.id.r_update, R.id.img_head, R.id.r_about, R.id.rl_message, R.id.ivChange, R.id.r_clear,R.id.r_yjfk})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.cb_item:
                // The flag is flipped, then the image and then the stored setting follow it, so
                // all three stay matched after each tap.
                isWifiNotAuto = !isWifiNotAuto;
                checkBox.setBackgroundResource(isWifiNotAuto ? R.drawable.check_true : R.drawable.check_false);
                UserMgr.getInstance().setIsWifiAuto(isWifiNotAuto);
                ToastUtils.showShort(isWifiNotAuto ? "开启成功" : "关闭成功");
                break;
            case R.id.img_head:
                // Nothing happens before a non-empty avatar URL has arrived.
                if (StringUtils.isNotEmpty(imgUrl)) {
                    BrowseImageUtils.lookBigImg(getContext(), imgUrl);
                }
                break;
            case R.id.ivChange://切换账套
                ((MainActivity) getActivity()).showBusinessPop();
                break;
            case R.id.r_about://软件信息
                Intent intent = new Intent();
                intent.setClass(getContext(), AboutActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.r_clear://清除缓存
                // Asks for confirmation first because clearing removes all downloaded data,
                // including data not yet uploaded.
                showDialog("清除缓存", "清除缓存，将清除您全部已下载的全部数据(包含未上传数据)，请确认是否继续清除。", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonMgr.getInstance().clearCache(new ProgressSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Resets the upload-in-progress flag, since any pending upload
                                // data was just cleared, and then posts CLEAR_CACHE so other
                                // subscribers drop their state.
                                MeasureMgr.getInstance().isMeasureUploading = false;
                                EventBus.getDefault().post(new EventMessage<>(EventBusTag.CLEAR_CACHE, true));
                                showMsg("缓存清除成功");
                            }

                        }, getContext()));
                    }
                });
                break;
            case R.id.r_update://检查更新
                if (canUpdate) {
                    // Refuses to start a second download while UpdateManager reports one already
                    // running.
                    if (UpdateManager.isLoading) {
                        showMsg("正在下载，请稍后~");
                        return;
                    }
                    // Uses the server's release notes as the dialog text and falls back to a
                    // generic prompt when no version object is held.
                    showDialog("更新提示", version != null ? version.versionContent : "发现新版本是否更新？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtils.showShort("开始下载~");
                            VersionMgr.downloadAPK(getContext(), version);
                        }
                    });
                } else {
                    showMsg("已是最新版本");
                }
                break;
            case R.id.tv_more://个人信息
                MainJumpUtils.jumpToMyInfoActivity(getContext());
                break;
            case R.id.rl_message://消息中心
                MainJumpUtils.jumpToMessageCenterActivity(getContext());
                break;
            case R.id.r_yjfk:
                // requireContext throws if the fragment is detached, where getContext would pass
                // null on.
                MainJumpUtils.jumpToFeedbackListActivity(requireContext());
                break;
        }
    }

    /**
     * 检测更新
     */
    private void checkVersion() {
        CustomSubscriber subscriber = new CustomSubscriber<Version>(new SubscriberOnNextListener<Version>() {
            @Override
            public void onNext(Version version) {
                // A null answer shows an apology toast and leaves canUpdate false.
                if (version == null) {
                    ToastUtils.showShort("很抱歉对你产生困扰，请关闭打开重试，不行后联系我们~");
                    return;
                }
                MyFragment.this.version = version;
                String localVersion = QMUIPackageHelper.getAppVersion(getContext());
                // Any difference in name counts as an update, not only a higher version; for
                // example, server "1.2.0" against installed "1.3.0" still sets canUpdate.
                if (!version.versionName.equals(localVersion)) {
                    canUpdate = true;
                }
            }
        });

        // Sends the installed version to getVersion, and the answer arrives in the subscriber's
        // onNext above.
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().getVersion(QMUIPackageHelper.getAppVersion(getContext())), subscriber);
    }

    @Override
    public void requestDataResult(UserPermisionInfo data) {
        if (data != null) {
            userInfo = data;
            txtName.setText(StringUtils.nullToBar(data.userName) + "(" + StringUtils.nullToBar(data.userLoginName) + ")");
            txtMobile.setText(StringUtils.nullToEmpty(data.userMobile));
            gongShiTV.setText(StringUtils.nullToBar(data.userDesc));
            // Placeholder, error and fallback all use my_icon, so loading, a failed load and a
            // null URL all show the default avatar.
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            Glide.with(this).load(data.headImage).apply(options).into(imgHead);
            imgUrl = data.headImage;
        }
    }

    /**
     * Delivered on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        if (event.code == EventBusTag.REFRESH_USER_INFO) {
            // Reuses the presenter's cached data without a new network call.
            requestDataResult(UserPermisionMgr.getInstance().getData());
        } else if (event.code == EventBusTag.GET_MESSAGE_DATA) {
            // Expects the event's data to be a Boolean; a null value would throw when unboxed for
            // the ternary.
            Boolean isHaveUnreadMessage = (Boolean) event.data;
            tvMessageIcon.setVisibility(isHaveUnreadMessage ? View.VISIBLE : View.GONE);
        } else if (event.code == EventBusTag.REFRESH_MY_INFO) {
            // Updates only the mobile and avatar from the cache; name and description stay as they
            // were.
            UserPermisionInfo userInfo = UserPermisionMgr.getInstance().getData();
            txtMobile.setText(StringUtils.nullToEmpty(userInfo.userMobile));
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            Glide.with(this).load(userInfo.headImage).apply(options).into(imgHead);
            imgUrl = userInfo.headImage;
        } else if (event.code == EventBusTag.CHANGE_BUSINESS_FRAGMENT) {
            // A business change triggers a full refetch, since the user info is requested per
            // project.
            getPresenter().requestData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

}
