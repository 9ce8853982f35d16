/*
 * Login screen with two modes: enterprise code, username and password, or phone number, image code
 * and SMS code. Every button goes through onViewClick, which checks the required fields in order
 * and stops at the first empty one with a message, then hands the input to the presenter. The
 * ILoginView callbacks that follow either open the main screen or the business-selection screen,
 * or update the code image and the SMS countdown. The remember flag and saved account fields live
 * in SharedPreferences.
 */
package com.solvitec.hs.yzc.app.main.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.GlideUtil;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.SharedPreferencesUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.controler.VersionMgr;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.Version;
import com.solvitec.hs.yzc.updata.UpdateManager;
import com.solvitec.hs.yzc.utils.EventUtils;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.utils.UpdateDialog;
import com.solvitec.hs.yzc.wigget.RoundImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {


    @BindView(R.id.etQiye)
    EditText etQiye;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.llAccountLogin)
    LinearLayout llAccountLogin;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.ivCode)
    RoundImageView ivCode;
    @BindView(R.id.etSms)
    EditText etSms;
    @BindView(R.id.tvGetSms)
    TextView tvGetSms;
    @BindView(R.id.llMobileLogin)
    LinearLayout llMobileLogin;
    @BindView(R.id.tvMobileLogin)
    TextView tvMobileLogin;
    @BindView(R.id.tvAccountLogin)
    TextView tvAccountLogin;

    /**
     * While true, the next ivPwd click shows the password as plain text; each click flips it.
     */
    private boolean isShow = true;
    /**
     * Mirrors the Remember_Login_Account preference; it is loaded in initView and written back on
     * every llRemember click.
     */
    private boolean isRemember;
    /**
     * Decides which branch bt_login takes; false means the screen starts in account mode.
     */
    private boolean isMobileLogin = false;

    @Override
    protected void initView() {
        // Storage and location are requested only when write storage is missing, while the Wi-Fi
        // pair is requested every time; both requests use request code 0.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE}, 0);

        // Saved values are read back only when the flag is on; turning the flag off leaves the
        // stored account in place but unused here.
        isRemember = (boolean) SharedPreferencesUtils.getParam("Remember_Login_Account", false);
        if (isRemember) {
            ivSelect.setBackgroundResource(R.mipmap.icon_login_select);
            etQiye.setText((String) SharedPreferencesUtils.getParam("Remember_Login_Account_BusinessCode", ""));
            etUsername.setText((String) SharedPreferencesUtils.getParam("Remember_Login_Account_UserName", ""));
            etPwd.setText((String) SharedPreferencesUtils.getParam("Remember_Login_Account_PassWord", ""));
        } else {
            ivSelect.setBackgroundResource(R.mipmap.icon_login_normal);
        }

        //重写时间监听器CountDownTimer类
        countDownTimer = new CountDownTimer(AppConfig.isDebug ? 15 * 1000 : 60 * 1000, 1000) {
            // Runs every 1000 ms of a countdown that lasts 15 s when AppConfig.isDebug is set and
            // 60 s otherwise, and rewrites the SMS button text on each tick.
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the UI update once the activity is closing, because ticks keep arriving
                // until onDestroy cancels the timer.
                if (isFinishing()) {
                    return;
                }
                // Integer division floors the value: 45300 ms gives 45 and the text 45s后重试.
                long second = millisUntilFinished / 1000;
                tvGetSms.setText(second + "s后重试");
                SpannableStringBuilder ssb = new SpannableStringBuilder(tvGetSms.getText());
                // The colored span covers the number plus the s: 3 characters for two digits
                // (45s), 2 for one digit (8s). The 60 s maximum keeps the number under three
                // digits.
                if (second > 9) {
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6960")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6960")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvGetSms.setMovementMethod(LinkMovementMethod.getInstance());
                tvGetSms.setText(ssb);
                // countDownStatus is 0 before the first start, 1 while the timer ticks and 2 after
                // onFinish.
                countDownStatus = 1;
            }

            //计时完毕时触发
            @Override
            public void onFinish() {
                // tvGetSms is set to null when the view bindings are released, so it is checked
                // before use.
                if (tvGetSms != null) {
                    tvGetSms.setEnabled(true);
                    tvGetSms.setText("重新获取");
                }
                countDownStatus = 2;
            }
        };

        //添加下划线
        tvMobileLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces all paint flags with underline alone, so anti-aliasing must be
        // switched back on afterwards; the same pair of calls follows for tvAccountLogin.
        tvMobileLogin.getPaint().setAntiAlias(true);
        tvAccountLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAccountLogin.getPaint().setAntiAlias(true);
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void execute() {
        // On start, the first image code is requested and the app version is checked.
        getPresenter().getImageCode(this);
        getPresenter().checkVersion(this);
    }

    /**
     * Created in initView, started by getSmsCodeResult and cancelled in onDestroy, so initView
     * must run before either of those.
     */
    private CountDownTimer countDownTimer;//计時器

    /**
     * 计时器状态
     */
    private int countDownStatus;

    @OnClick({R.id.bt_login, R.id.ivPwd, R.id.llRemember, R.id.ivCode, R.id.tvGetSms, R.id.tvMobileLogin, R.id.tvAccountLogin})
    public void onViewClick(View view) {
        // All six inputs are read on every click, whichever view was pressed.
        String qiye = etQiye.getText().toString();
        String account = etUsername.getText().toString();
        String pwd = etPwd.getText().toString();
        String phone = etPhone.getText().toString();
        String imgCode = etCode.getText().toString();
        String smsCode = etSms.getText().toString();
        switch (view.getId()) {
            case R.id.bt_login:
                // Phone login requires phone, image code and SMS code in that order; the first
                // empty one shows its message and stops.
                if (isMobileLogin) {
                    if (StringUtils.isEmpty(phone)) {
                        showMsg("请输入手机号");
                        return;
                    }
                    if (StringUtils.isEmpty(imgCode)) {
                        showMsg("请输入图形验证码");
                        return;
                    }
                    if (StringUtils.isEmpty(smsCode)) {
                        showMsg("请输入短信验证码");
                        return;
                    }
                    // This sends a business lookup, not a direct login; getBusinessListResult
                    // decides what happens next.
                    GetBusinessParam param = new GetBusinessParam();
                    param.mobile = phone;
                    param.imgCode = imgCode;
                    param.msgCode = smsCode;
                    getPresenter().getBusinessList(this, param);
                } else {
                    // Account login requires enterprise code, username and password, checked in
                    // that order.
                    if (StringUtils.isEmpty(qiye)) {
                        showMsg("请输入企业号");
                        return;
                    }

                    if (StringUtils.isEmpty(account)) {
                        showMsg("请输入用户名");
                        return;
                    }

                    if (StringUtils.isEmpty(pwd)) {
                        showMsg("请输入密码");
                        return;
                    }

                    // The fields are saved before the request is sent, so they are stored even if
                    // the login then fails.
                    if (isRemember) {
                        SharedPreferencesUtils.setParam("Remember_Login_Account_BusinessCode", qiye);
                        SharedPreferencesUtils.setParam("Remember_Login_Account_UserName", account);
                        SharedPreferencesUtils.setParam("Remember_Login_Account_PassWord", pwd);
                    }

                    getPresenter().accountLogin(this, new LoginParam(qiye, account, pwd));
                }
                break;
            case R.id.ivPwd:
                // HideReturnsTransformationMethod shows the text as typed;
                // PasswordTransformationMethod masks it again.
                if (isShow) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    view.setBackgroundResource(R.mipmap.biyan);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    view.setBackgroundResource(R.mipmap.login_show);
                }
                etPwd.postInvalidate();
                isShow = !isShow;
                break;
            case R.id.llRemember:
                // The new state is saved at once, without waiting for a login.
                isRemember = !isRemember;
                if (isRemember) {
                    ivSelect.setBackgroundResource(R.mipmap.icon_login_select);
                } else {
                    ivSelect.setBackgroundResource(R.mipmap.icon_login_normal);
                }
                SharedPreferencesUtils.setParam("Remember_Login_Account", isRemember);
                break;
            case R.id.ivCode:
                // A new image code is requested and both typed codes are cleared.
                getPresenter().getImageCode(this);
                etCode.setText("");
                etSms.setText("");
                break;
            case R.id.tvGetSms:
                // Sending an SMS needs the phone and image code; on success getSmsCodeResult
                // disables this button and starts the countdown.
                if (StringUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(imgCode)) {
                    showMsg("请输入图形验证码");
                    return;
                }
                GetSmsParam param = new GetSmsParam();
                param.mobile = phone;
                param.imgCode = imgCode;
                getPresenter().getSmsCode(this, param);
                break;
            case R.id.tvMobileLogin:
                // Switching modes only swaps the visible panel; values typed into the hidden panel
                // are kept.
                isMobileLogin = true;
                llAccountLogin.setVisibility(View.GONE);
                llMobileLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.tvAccountLogin:
                isMobileLogin = false;
                llAccountLogin.setVisibility(View.VISIBLE);
                llMobileLogin.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void accountLoginResult() {
        // After account login the main screen opens, a 登录 event is recorded and this screen
        // closes.
        MainJumpUtils.jumpMain(this);
        EventUtils.setEvent(this, "登录");
        finish();
    }

    @Override
    public void getImageCodeResult(boolean isSuccess, LoginCodeEntity loginCodeEntity) {
        // Success with an entity loads its imageCode, with the fail icon as placeholder, error and
        // fallback image.
        if (isSuccess) {
            if (loginCodeEntity != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(getResources().getDrawable(R.mipmap.icon_imgcode_fail))
                        .error(getResources().getDrawable(R.mipmap.icon_imgcode_fail))
                        .fallback(getResources().getDrawable(R.mipmap.icon_imgcode_fail));
                Glide.with(this).load(loginCodeEntity.imageCode).apply(options).into(ivCode);
            } else {
                // Success without an entity passes an empty path to GlideUtil along with the fail
                // icon.
                GlideUtil.load(this, "", ivCode, R.mipmap.icon_imgcode_fail);
            }
        } else {
            // Failure clears the typed code and requests a new image at once; each further failure
            // repeats this.
            etCode.setText("");
            getPresenter().getImageCode(this);
        }
    }

    @Override
    public void getSmsCodeResult(LoginCodeEntity loginCodeEntity) {
        // A null entity shows nothing and leaves the button enabled for another try.
        if (loginCodeEntity != null) {
            ToastUtils.showShort("短信验证码已发送");
            tvGetSms.setEnabled(false);
            countDownTimer.start();
        }
    }

    @Override
    public void getBusinessListResult(LoginBusinessEntity loginBusinessEntity) {
        if (loginBusinessEntity != null) {
            // When selection is required, the phone number and businessList go to the selection
            // screen. This activity stays open until a BUSINESS_LOGIN event closes it.
            if (loginBusinessEntity.selectBusinessFlag) {
                MainJumpUtils.jumpToLoginBusinessActivity(this, etPhone.getText().toString(), loginBusinessEntity.businessList);
            } else {
                // Otherwise the stored UserInfo holds only the token, the user is marked as logged
                // in, and the main screen opens.
                UserInfo userInfo = new UserInfo();
                userInfo.token = loginBusinessEntity.token;
                UserMgr.getInstance().setUserInfo(userInfo);
                UserMgr.getInstance().setIsLogin(true);
                MainJumpUtils.jumpMain(this);
                EventUtils.setEvent(this, "登录");
                finish();
            }
        }
    }

    @Override
    public void checkVersionResult(Version version) {
        UpdateDialog.checkUpdate(this, version);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message){
        // BUSINESS_LOGIN closes this screen; UPLOAD_APK_SUCCESS ends the update loading state and
        // installs the apk when data is true.
        if (message.code == EventBusTag.BUSINESS_LOGIN){
            finish();
        }else if (message.code == EventBusTag.UPLOAD_APK_SUCCESS){
            UpdateManager.isLoading = false;
            // data must be a Boolean here; a null would throw on unboxing.
            if ((boolean) message.data) {
                VersionMgr.installApk(this);
            }else {
                showMsg("下载失败，请检查网络");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer touch the views; this relies on initView having
        // created the timer.
        countDownTimer.cancel();
    }
}
