/*
 * Provides the change-password screen. getData requires the logged-in user's info in the "user_id"
 * extra, and initView shows that name alongside the stored login name. Tapping the finish button
 * runs the input checks in order and, if all pass, hands the old and new passwords to the
 * presenter. The presenter's success callback logs the user out, clears the activity stack and
 * opens login.
 */
package com.solvitec.hs.yzc.app.main.changepassword;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.utils.ToastUtils;

/**
 * @description: 修改密码界面
 */
public class ChangePassWordActivity extends BaseActivity<ChangePassWordPresenter> implements IChangePassWordView {
    @BindView(R.id.tv_name)
    TextView nameTV;  // 姓名
    @BindView(R.id.tv_zhanghao)
    TextView zhangHaoTV;  // 账号
    @BindView(R.id.et_old)
    EditText oldET;   // 旧密码
    @BindView(R.id.et_new)
    EditText newET;   // 新密码
    @BindView(R.id.et_new_two)
    EditText twoNewET;   // 再次输入新密码

    private UserPermisionInfo userInfo;

    @Override
    protected ChangePassWordPresenter createPresenter() {
        return new ChangePassWordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pw;
    }

    @Override
    protected boolean getData(Intent intent) {
        userInfo = (UserPermisionInfo) intent.getSerializableExtra("user_id");
        // Returns false when the extra is absent or null; initView dereferences userInfo without a
        // check.
        return userInfo != null;
    }

    @Override
    protected void initView() {
        setTitleString("修改密码");
        nameTV.setText(StringUtils.nullToBar(userInfo.userName));
        zhangHaoTV.setText(UserMgr.getInstance().getLoginName());
    }

    @Override
    protected void execute() {

    }

    @OnClick({R.id.tv_finsh})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finsh:
                // The checks below run in order, and the first failure shows a toast and stops.
                // For example, a new password of "abc" is rejected by the strength check before
                // the match check is reached.
                String password = oldET.getText().toString();
                String newPassWord = newET.getText().toString();
                String twoNewPassWord = twoNewET.getText().toString();

                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showShort("原密码不能为空~");
                    return;
                }

                // An empty new password reaches this strength check before the emptiness check
                // below, so its message is the one shown.
                if (!StringUtils.isRightPassword(newPassWord)) {
                    ToastUtils.showShort("密码至少6位，至少包含数字和字母!");
                    return;
                }

                if (StringUtils.isEmpty(newPassWord) || StringUtils.isEmpty(twoNewPassWord)) {
                    ToastUtils.showShort("新密码不能为空~");
                    return;
                }

                if (!StringUtils.equalsStr(newPassWord, twoNewPassWord)) {
                    ToastUtils.showShort("新密码两次输入不一致~");
                    return;
                }

                // Only the old password and the first new entry are sent; the confirmation served
                // just the local match check.
                getPresenter().submitData(this, password, newPassWord);
                break;
        }
    }

    @Override
    public void submitDataResult(boolean isSuccess) {
        // isSuccess is not read; the presenter calls this only from onNext, always with true.
        ToastUtils.showShort("修改成功，请重新登录~");
        // Clears the login flag before popping all activities and opening login, so no screen of
        // the old session remains to return to.
        UserMgr.getInstance().setIsLogin(false);
        ActivityStackManager.getActivityStackManager().popAllActivity();
        MainJumpUtils.jumpToLoginActivity(this);
    }
}
