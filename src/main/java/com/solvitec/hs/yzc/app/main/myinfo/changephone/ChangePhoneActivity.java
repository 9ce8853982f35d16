/*
 * Binds or changes the user's mobile number: the user asks for an SMS code for the entered phone,
 * then submits phone and code through ChangePhonePresenter. A successful send disables the resend
 * button and starts a countdown that re-enables it. A successful submit writes the number into
 * both cached user records, posts a refresh event and closes the screen. The is_edit_mobile extra
 * only switches the title and success message.
 */
package com.solvitec.hs.yzc.app.main.myinfo.changephone;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.myinfo.MyInfoParam;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.controler.UserPermisionMgr;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements IChangePhoneView {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetSms)
    TextView tvGetSms;

    /**
     * Created in initView, started by getSmsCodeResult and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private boolean isEdit;

    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected boolean getData(Intent intent) {
        isEdit = intent.getBooleanExtra("is_edit_mobile", false);
        return true;
    }

    @Override
    protected void initView() {
        setTitleString(isEdit ? "修改手机号" : "绑定手机号");
        String mobile = UserPermisionMgr.getInstance().getData().userMobile;
        // The current number, when present, is shown as the hint rather than as text, so etPhone
        // starts empty.
        etPhone.setHint(!StringUtils.isNotEmpty(mobile) ? "手机号" : mobile);
        // Counts down 15 seconds when AppConfig.isDebug is set and 60 otherwise, ticking once a
        // second.
        countDownTimer = new CountDownTimer(AppConfig.isDebug ? 15 * 1000 : 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()) return;
                // Whole seconds left, e.g. 45300 ms gives 45 and the text 45s后重新发送.
                long sec = millisUntilFinished / 1000;
                tvGetSms.setText(sec + "s后重新发送");
                SpannableStringBuilder builder = new SpannableStringBuilder(tvGetSms.getText());
                // The span colours the number and its s: three characters for two-digit seconds
                // such as 45s, and two for one-digit seconds such as 5s.
                if (sec > 9) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6960")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6960")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvGetSms.setMovementMethod(LinkMovementMethod.getInstance());
                tvGetSms.setText(builder);
            }

            @Override
            public void onFinish() {
                // tvGetSms can be null once the binding is cleared.
                if (tvGetSms != null) {
                    tvGetSms.setEnabled(true);
                    tvGetSms.setText("重新获取");
                }
            }
        };
    }

    @Override
    protected void execute() {

    }

    @OnClick({R.id.tvGetSms, R.id.tvSubmit})
    public void onClick(View v) {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        switch (v.getId()) {
            case R.id.tvGetSms:
                // Only emptiness is checked before asking for a code; the 11-character rule is
                // applied on submit.
                if (StringUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                    return;
                }
                getPresenter().getSmsCode(this, phone);
                break;
            case R.id.tvSubmit:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // Length is the only format check, so 10 or 12 characters are rejected but any 11
                // characters pass.
                if (phone.length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入短信验证码");
                    return;
                }
                MyInfoParam param = new MyInfoParam();
                param.updateMobile = phone;
                param.msgCode = code;
                getPresenter().submitData(this, param);
                break;
            default:
                break;
        }
    }

    @Override
    public void submitResult() {
        ToastUtils.showShort(isEdit ? "修改成功" : "绑定成功");
        UserPermisionInfo userPermisionInfo = UserPermisionMgr.getInstance().getData();
        // Stores the text in etPhone at this moment in both caches, UserPermisionMgr and UserMgr,
        // so either source reports the new number.
        userPermisionInfo.userMobile = etPhone.getText().toString();
        UserPermisionMgr.getInstance().setData(userPermisionInfo);

        UserInfo userInfo = UserMgr.getInstance().getUserInfo();
        userInfo.mobile = etPhone.getText().toString();
        UserMgr.getInstance().setUserInfo(userInfo);

        EventBus.getDefault().post(new EventMessage<>(EventBusTag.REFRESH_MY_INFO));
        finish();
    }

    @Override
    public void getSmsCodeResult() {
        ToastUtils.showShort("短信验证码已发送");
        // Disabling here blocks repeat requests until onFinish re-enables the button.
        tvGetSms.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish call from reaching the destroyed screen.
        countDownTimer.cancel();
    }
}
