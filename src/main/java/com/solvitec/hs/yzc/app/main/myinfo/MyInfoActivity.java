/*
 * Shows the signed-in user's profile and routes taps on its rows to edit screens or to logout.
 * initView reads the cached UserPermisionInfo from UserPermisionMgr once and fills the avatar,
 * name, login name, mobile and company views. onViewClick dispatches taps through MainJumpUtils.
 * Because isUseEventBus returns true, the activity receives REFRESH_MY_INFO and rereads the same
 * cache to redraw the mobile number and avatar. The screen therefore shows whatever that cache
 * holds when the event arrives.
 */
package com.solvitec.hs.yzc.app.main.myinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.controler.UserPermisionMgr;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.network.RequestBusiness;
import com.solvitec.hs.yzc.utils.EventUtils;
import com.solvitec.hs.yzc.wigget.roundimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.img_head)
    CircleImageView iconIV;
    @BindView(R.id.tv_name)
    TextView nameTV;
    @BindView(R.id.tv_zhanghao)
    TextView zhTV;
    @BindView(R.id.tv_phone)
    TextView phoneTV;
    @BindView(R.id.tv_ssdw)
    TextView ssdwTV;
    @BindView(R.id.switch1)
    SwitchCompat switch1;
    /**
     * Tracks the avatar URL last loaded, both at start and after a refresh event.
     */
    private String headImageUrl;
    /**
     * Snapshot taken in initView and passed to the change-password screen. Refresh events do not
     * replace it, because onReceiveEvent reads into a local variable of the same name.
     */
    private UserPermisionInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter. The screen calls UserPermisionMgr, UserMgr and RequestBusiness
        // directly.
        return null;
    }

    @Override
    protected void initView() {
        setTitleString("个人信息");
        userInfo = UserPermisionMgr.getInstance().getData();

        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showMsg(isChecked + "");
            }
        });

        // Without cached data, the views keep their layout defaults and no avatar load is started.
        if (userInfo != null) {

            headImageUrl = userInfo.headImage;
            // One drawable serves three roles in Glide: the placeholder while loading, the image
            // on error, and the fallback when the URL is null.
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            Glide.with(this)
                    .load(headImageUrl)
                    .apply(options)
                    .into(iconIV);

            // The mobile number shows the text 暂无 when StringUtils.isEmpty reports it empty. The
            // other three texts go through nullToBar.
            nameTV.setText(StringUtils.nullToBar(userInfo.userName));
            zhTV.setText(StringUtils.nullToBar(userInfo.userLoginName));
            phoneTV.setText(StringUtils.isEmpty(userInfo.userMobile) ? "暂无" : userInfo.userMobile);
            ssdwTV.setText(StringUtils.nullToBar(userInfo.userCompanyName));

        }
    }

    @Override
    protected void execute() {

    }

    @OnClick({R.id.ll_change_pw,
            R.id.ll_head,
            R.id.ll_phone,
            R.id.btn_exit,
            R.id.tvYszc})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_pw:
                // Passes the snapshot taken in initView, not a fresh read of the cache.
                MainJumpUtils.jumpToChangeWordActivity(this, userInfo);
                break;
            case R.id.ll_head:
                MainJumpUtils.jumpToChangeHeadImageActivity(this);
                break;
            case R.id.ll_phone:
                MainJumpUtils.jumpToChangePhoneActivity(this, true);
                break;

            case R.id.btn_exit:
                showDialog("提示", "确定退出吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The logout request is only fired. Local sign-out continues at once
                        // without waiting for its reply, and the empty onNext ignores the result.
                        RequestBusiness.getInstance().toSubscribe(
                                RequestBusiness.getInstance().getAPI().loginOut(UserMgr.getInstance().getAndroidId(MyInfoActivity.this)),
                                new CustomSubscriber<>(new SubscriberOnNextListener() {
                                    @Override
                                    public void onNext(Object o) {

                                    }
                                }));

                        EventUtils.setEvent(MyInfoActivity.this, "退出登录");

                        // Local sign-out runs in this order: clear the login flag, let the
                        // application run exitApp, pop every activity on the stack, open the login
                        // screen, then finish this activity.
                        UserMgr.getInstance().setIsLogin(false);
                        ((MyApplication) getApplication()).exitApp();

                        // 退出到登录页面
                        ActivityStackManager.getActivityStackManager().popAllActivity();
                        MainJumpUtils.jumpToLoginActivity(MyInfoActivity.this);

                        MyInfoActivity.this.finish();

                    }
                });
                break;

            case R.id.tvYszc: {
                MainJumpUtils.jumpToSplashWebView(this);
            }
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        switch (eventMessage.code) {
            case EventBusTag.REFRESH_MY_INFO:
                // A fresh read of the cache into a local that shadows the field. Unlike initView
                // there is no null check here, so the cache must be filled before REFRESH_MY_INFO
                // is posted.
                UserPermisionInfo userInfo = UserPermisionMgr.getInstance().getData();
                phoneTV.setText(StringUtils.isEmpty(userInfo.userMobile) ? "暂无" : userInfo.userMobile);
                RequestOptions options = new RequestOptions()
                        .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                        .error(getResources().getDrawable(R.mipmap.my_icon))
                        .fallback(getResources().getDrawable(R.mipmap.my_icon));
                Glide.with(this)
                        .load(userInfo.headImage)
                        .apply(options)
                        .into(iconIV);
                headImageUrl = userInfo.headImage;
                break;
            // Any other event code is ignored.
            default:
                break;
        }

    }

}
