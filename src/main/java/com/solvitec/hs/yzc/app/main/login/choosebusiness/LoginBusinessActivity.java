/*
 * Lets a user who entered a phone number pick which business to log into. The phone number and
 * candidate businesses arrive in the launching Intent. The list can be filtered by name from the
 * search box, and tapping a row sends a mobile login through LoginBusinessPresenter. On success
 * the screen opens the main screen, records a login event, broadcasts a business-login message on
 * EventBus and closes.
 */
package com.solvitec.hs.yzc.app.main.login.choosebusiness;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.app.main.login.LoginBusinessEntity;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.EventUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginBusinessActivity extends BaseActivity<LoginBusinessPresenter> implements ILoginBusinessView {

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.revContent)
    RecyclerEmptyView revContent;


    private String mobile;
    private List<LoginBusinessEntity.BusinessListBean> businessListBean;

    /**
     * Created once in initView holding the mobile number. Each tap only overwrites
     * busBusinessCode, so the same object is reused across attempts.
     */
    private MobileLoginParam param;


    @Override
    protected LoginBusinessPresenter createPresenter() {
        return new LoginBusinessPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        mobile = intent.getStringExtra("login_mobile");
        businessListBean = (List<LoginBusinessEntity.BusinessListBean>) intent.getSerializableExtra("login_business");
        // True only when both a non-empty mobile number and a non-empty business list were passed.
        return StringUtils.isNotEmpty(mobile) && ListUtils.isNotEmpty(businessListBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_business;
    }

    @Override
    protected void initView() {
        setTitleString("选择租户");

        param = new MobileLoginParam();
        param.mobile = mobile;

        final BusinessAdapter adapter = new BusinessAdapter(this, businessListBean);
        revContent.setAdapter(adapter);

        // Filtering happens only when the keyboard's search action fires, not on each keystroke.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = v.getText().toString();
                    if (StringUtils.isNotEmpty(searchText)) {
                        List<LoginBusinessEntity.BusinessListBean> data = new ArrayList<>();
                        // Each search scans the full original list, not the previous result, and
                        // matches are case-sensitive substrings. For names "North Park" and "South
                        // Park", searching "North" keeps only the first. Every name must be
                        // non-null.
                        for (int i = 0; i < businessListBean.size(); i++) {
                            if (businessListBean.get(i).busBusinessName.contains(searchText)) {
                                data.add(businessListBean.get(i));
                            }
                        }
                        revContent.setList(data);
                    } else {
                        revContent.setList(businessListBean);
                    }
                    return true;
                }
                // Other editor actions are not consumed, so the default handling applies.
                return false;
            }

        });

        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<LoginBusinessEntity.BusinessListBean>() {

            @Override
            public void onItemClickListner(View view, int position, LoginBusinessEntity.BusinessListBean data) {

                // busBusinessId is passed separately because the presenter stores it in the
                // session rather than sending it.
                param.busBusinessCode = data.busBusinessCode;
                getPresenter().mobileLogin(LoginBusinessActivity.this, param, data.busBusinessId);

            }

        });
    }

    @Override
    protected void execute() {

    }

    @Override
    public void mobileLoginResult() {
        MainJumpUtils.jumpMain(this);
        EventUtils.setEvent(this, "登录");
        // Listeners tagged BUSINESS_LOGIN are notified after the main screen is opened and before
        // this screen finishes.
        EventBus.getDefault().post(new EventMessage(EventBusTag.BUSINESS_LOGIN));
        finish();
    }

}
