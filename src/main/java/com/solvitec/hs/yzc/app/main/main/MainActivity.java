/*
 * Main screen with three tabs (home, to-do and mine), shown as fragments in a pager that a bottom
 * bar drives. On startup it refreshes tokens and permission keys, then asks the presenter for app
 * info, push info, messages and the business list. Results come back through the IMainView
 * callbacks. The business list is kept in a lazily built popup, whose confirm button stores the
 * chosen business in UserMgr and asks the presenter to switch to it. Results are spread to
 * fragments through EventBus, and the screen also listens on EventBus for APK download results and
 * notification taps.
 */
package com.solvitec.hs.yzc.app.main.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.umeng.message.entity.UMessage;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.app.main.fragment.MyBusinessAdapter;
import com.solvitec.hs.yzc.app.main.fragment.MyFragment;
import com.solvitec.hs.yzc.app.main.home.HomeFragment;
import com.solvitec.hs.yzc.app.main.login.LoginBusinessEntity;
import com.solvitec.hs.yzc.app.main.main.message.MessageEntity;
import com.solvitec.hs.yzc.app.main.main.message.MessageParam;
import com.solvitec.hs.yzc.app.main.todo.list.ToDoFragment;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.controler.PermissionsMgr;
import com.solvitec.hs.yzc.common.controler.UMMgr;
import com.solvitec.hs.yzc.common.controler.UserPermisionMgr;
import com.solvitec.hs.yzc.common.controler.VersionMgr;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.Version;
import com.solvitec.hs.yzc.network.RequestBusiness;
import com.solvitec.hs.yzc.network.upload.RetrofitClient;
import com.solvitec.hs.yzc.updata.UpdateManager;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.utils.UpdateDialog;
import com.solvitec.hs.yzc.wigget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.ivTodo)
    ImageView ivTodo;
    @BindView(R.id.tvTodo)
    TextView tvTodo;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.ivMine)
    ImageView ivMine;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.llUnbind)
    LinearLayout llUnbind;
    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always shows the prompt.
     */
    private long exitTime;

    private PopupWindow popupWindow;
    /**
     * The window's own attributes object, changed in place to dim the screen behind the business
     * popup (alpha 0.55) and to restore it (alpha 1.0).
     */
    private WindowManager.LayoutParams windowlp;
    private RecyclerEmptyView revBusiness;
    /**
     * Index into businessList that the user tapped in the popup; -1 means no new choice, so
     * confirm then changes nothing.
     */
    private int checkPosition = -1;
    private List<LoginBusinessEntity.BusinessListBean> businessList;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    //Fragment切换
    private HomeFragment homeFragment;
    private ToDoFragment toDoFragment;
    private MyFragment myFragment;

    /**
     * Both icon arrays are indexed 0 home, 1 to-do, 2 mine, the same order as the pager pages
     * built in execute.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.app_home_nor,
            R.mipmap.app_todo_nor,
            R.mipmap.app_mine_nor};
    private int[] mIconSelectIds = {
            R.mipmap.app_home_sel,
            R.mipmap.app_todo_sel,
            R.mipmap.app_mine_sel};

    /**
     * Makes the version check run at most once, however many times the permission listener reports
     * an accepted permission.
     */
    private boolean isFirst = true;

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    private AnimationSet animationSet;

    @Override
    protected void initView() {
        hideBack();
        initAPP();
        // Stored so the popup code can change alpha later and write it back with setAttributes.
        windowlp = getWindow().getAttributes();
        PermissionsMgr.getInstance().requestPermissions(this, new PermissionsMgr.OnPermissionsListener() {
            @Override
            public void accept(Permission permission) {
                if (isFirst){
                    isFirst = false;
                    getPresenter().checkVersion(MainActivity.this);
                }
            }

            @Override
            public void refuse(Permission permission) {
                ToastUtils.showShort("拒绝可能导致部分功能不可用");
            }
        }, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.READ_CALENDAR);
        // With three pages, a limit of 3 keeps all tab fragments alive instead of rebuilding them
        // on each switch.
        viewPager.setOffscreenPageLimit(3);
        //选择底部tab动画
        animationSet = new AnimationSet(true);
        ScaleAnimation animationFirst = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f);
        animationFirst.setDuration(30);
        animationFirst.setFillAfter(true);
        ScaleAnimation animationSecond = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f);
        animationSecond.setDuration(30);
        animationSecond.setStartOffset(30);
        animationSecond.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(50);
        animationSet.addAnimation(animationFirst);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(animationSecond);
    }

    /**
     * 初始化程序
     */
    private void initAPP() {
        // Tokens and the permission key are refreshed before any presenter request, so the
        // requests below use the current user's credentials. The method runs again after a
        // business switch for the same reason.
        RequestBusiness.getInstance().refreshToken();
        RetrofitClient.getInstance().refreshToken();
        UserPermisionMgr.getInstance().refreshSaveKey();
        getPresenter().initAppInfo(this);
        getPresenter().requestUMInfo(this, ((MyApplication) getApplication()).umToken);
        //获取消息数据
        getPresenter().getMessageData(this, new MessageParam());
        getPresenter().getBusinessList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取消息数据
        getPresenter().getMessageData(this, new MessageParam());
    }

    @Override
    protected void execute() {
        //viewpager添加数据
        List<BaseFragment> baseFragmentList = new ArrayList<>();
        // Order here fixes page indices 0, 1 and 2, which chooseTab relies on.
        baseFragmentList.add(homeFragment = new HomeFragment());
        baseFragmentList.add(toDoFragment = new ToDoFragment());
        baseFragmentList.add(myFragment = new MyFragment());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), baseFragmentList));
        // Selecting the home tab both sets the first page and gives the bottom bar its initial
        // highlight.
        chooseTab(R.id.llHome);
    }

    @OnClick({R.id.llHome, R.id.llTodo, R.id.llMine, R.id.llUnbind})
    public void onViewOnClick(View view) {
        // The three tab layouts switch pages; llUnbind opens the change-phone screen instead.
        if (view.getId() == R.id.llHome || view.getId() == R.id.llTodo || view.getId() == R.id.llMine) {
            chooseTab(view.getId());
        } else if (view.getId() == R.id.llUnbind) {
            MainJumpUtils.jumpToChangePhoneActivity(MainActivity.this, false);
        }
    }

    /**
     * tab切换
     *
     * @param id
     */
    public void chooseTab(int id) {
        // Every tab is first reset to unselected, so exactly one tab ends up highlighted. An
        // unknown id leaves all of them grey and the page unchanged.
        ivHome.setBackgroundResource(mIconUnselectIds[0]);
        ivTodo.setBackgroundResource(mIconUnselectIds[1]);
        ivMine.setBackgroundResource(mIconUnselectIds[2]);
        tvHome.setTextColor(getResources().getColor(R.color.textgray));
        tvTodo.setTextColor(getResources().getColor(R.color.textgray));
        tvMine.setTextColor(getResources().getColor(R.color.textgray));
        switch (id) {
            case R.id.llHome:
                ivHome.setBackgroundResource(mIconSelectIds[0]);
                tvHome.setTextColor(getResources().getColor(R.color.blue));
                ivHome.startAnimation(animationSet);
                viewPager.setCurrentItem(0);
                break;
            case R.id.llTodo:
                ivTodo.setBackgroundResource(mIconSelectIds[1]);
                tvTodo.setTextColor(getResources().getColor(R.color.blue));
                ivTodo.startAnimation(animationSet);
                viewPager.setCurrentItem(1);
                // Moving to the to-do tab also broadcasts REFRESH_TODO, so that list reloads each
                // time it is chosen.
                EventBus.getDefault().post(new EventMessage(EventBusTag.REFRESH_TODO));
                break;
            case R.id.llMine:
                ivMine.setBackgroundResource(mIconSelectIds[2]);
                tvMine.setTextColor(getResources().getColor(R.color.blue));
                ivMine.startAnimation(animationSet);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * 点击返回键
     *
     * @param keyCode 编码
     * @param event   事件
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exits only on a second back press within 2000 ms of the one that showed the prompt. For
        // example, a press at 10000 ms stores exitTime 10000. A press at 11500 gives a difference
        // of 1500, so every activity is popped and this one finishes. A press at 12500 gives 2500,
        // which shows the prompt again and resets exitTime. Returning true consumes the key, so
        // the default back behaviour never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtils.showShort("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    ActivityStackManager.getActivityStackManager().popAllActivity();
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1005);
    }

    @Override
    public void getMessageDataResult(MessageEntity messageEntity) {
        // A null result is ignored. Otherwise fragments get a single flag that is true when
        // totalCount is above zero.
        if (messageEntity != null) {
            boolean isHasMessage = messageEntity.totalCount > 0 ? true : false;
            EventBus.getDefault().post(new EventMessage(EventBusTag.GET_MESSAGE_DATA, isHasMessage));
        }
    }

    @Override
    public void getBusinessListResult(final List<LoginBusinessEntity.BusinessListBean> info) {
        // With an empty or null list the popup is never built, and showBusinessPop does nothing.
        if (ListUtils.isEmpty(info)) {
            return;
        }
        for (int i = 0; i < info.size(); i++) {
            // Marks the business matching the stored user info as current, and pre-checks it so
            // the popup opens with that row selected.
            info.get(i).isCurrent = info.get(i).busBusinessId == UserMgr.getInstance().getUserInfo().busBusinessId;
            info.get(i).isCheck = info.get(i).isCurrent;
        }
        // The popup's confirm listener reads businessList and checkPosition from these fields, so
        // it always acts on the latest list. The pending choice is cleared with each new list.
        businessList = info;
        checkPosition = -1;
        if (revBusiness != null) {
            revBusiness.setList(info);
        }

        // The popup and its button listeners are created only once and reused for every later
        // list.
        if (popupWindow == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.pop_my_business, null, false);
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // The colour's alpha byte is zero, so the background is transparent. A background
            // drawable is set so touches outside can close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));

            revBusiness = (RecyclerEmptyView) inflate.findViewById(R.id.revContent);
            LinearLayout llCancel = (LinearLayout) inflate.findViewById(R.id.llCancel);
            LinearLayout llConfirm = (LinearLayout) inflate.findViewById(R.id.llConfirm);
            ImageView ivClose = (ImageView) inflate.findViewById(R.id.ivClose);

            llConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    windowlp.alpha = 1.0f;
                    getWindow().setAttributes(windowlp);
                    popupWindow.dismiss();
                    // Without a tap on a row, confirm only closes the popup. Otherwise the chosen
                    // business's id and name are stored in the user info before the presenter is
                    // asked to switch. The presenter is given the business code, and its result
                    // comes back through replaceBusinessResult.
                    if (checkPosition != -1) {
                        UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                        userInfo.busBusinessId = businessList.get(checkPosition).busBusinessId;
                        userInfo.businessName = businessList.get(checkPosition).busBusinessName;
                        UserMgr.getInstance().setUserInfo(userInfo);
                        getPresenter().replaceBusiness(businessList.get(checkPosition).busBusinessCode);
                    }
                }
            });
            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    windowlp.alpha = 1.0f;
                    getWindow().setAttributes(windowlp);
                    popupWindow.dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    windowlp.alpha = 1.0f;
                    getWindow().setAttributes(windowlp);
                    popupWindow.dismiss();
                }
            });
            // Restores full brightness however the popup closes, including taps outside it, which
            // bypass the button listeners.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    windowlp.alpha = 1.0f;
                    getWindow().setAttributes(windowlp);
                }
            });
        }
        // A fresh adapter is built for each list, so its item listener captures this call's info
        // list.
        MyBusinessAdapter busAdapter = new MyBusinessAdapter(this, null);
        revBusiness.setAdapter(busAdapter);
        revBusiness.setList(info);
        busAdapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<LoginBusinessEntity.BusinessListBean>() {
            @Override
            public void onItemClickListner(View view, int position, LoginBusinessEntity.BusinessListBean data) {
                // Only the tapped row stays checked. The list is pushed again to redraw it, and
                // the index is kept for confirm.
                for (int i = 0; i < info.size(); i++) {
                    info.get(i).isCheck = i == position;
                }
                revBusiness.setList(info);
                checkPosition = position;
            }
        });
    }

    @Override
    public void replaceBusinessResult() {
        // Re-running initAPP reloads tokens, messages and the business list under the new
        // business, and the event tells fragments to refresh.
        initAPP();
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.CHANGE_BUSINESS_FRAGMENT));
    }

    @Override
    public void checkVersionResult(Version data) {
        UpdateDialog.checkUpdate(this, data);
    }

    /**
     * Dims the window and centres the popup over the whole screen. Does nothing until a non-empty
     * business list has built the popup.
     */
    public void showBusinessPop() {
        if (popupWindow != null) {
            windowlp.alpha = 0.55f;
            getWindow().setAttributes(windowlp);
            View inflate = getWindow().getDecorView();
            popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // For a download result, data is a Boolean: true installs the downloaded APK, and false
        // shows a network error. The loading flag is cleared in both cases, so another download
        // can start.
        if (message.code == EventBusTag.UPLOAD_APK_SUCCESS) {
            UpdateManager.isLoading = false;
            if ((boolean) message.data) {
                VersionMgr.installApk(this);
            } else {
                showMsg("下载失败，请检查网络");
            }
        } else if (message.code == EventBusTag.NOTIFICATION_JUMP) {
            // For a notification tap, data is a UMessage whose custom payload is handed to UMMgr
            // to decide where to go.
            if (message.data != null) {
                Log.e("Thresh", "main: dealData");
                UMMgr.getInstance().dealData(this, ((UMessage) message.data).custom);
            }
        }
    }
}
