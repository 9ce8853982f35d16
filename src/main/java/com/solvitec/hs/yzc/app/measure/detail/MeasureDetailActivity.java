/*
 * Shows the measurement records of one MeasureJumpDetailBean, read from the "record_info" extra,
 * as fragments in a pager. execute asks MeasureDetailPresenter to load them, and the presenter
 * answers through loadResult. loadResult stores the list, which the click handler and
 * onActivityResult later read. The type of the first fragment decides the device bar: detail
 * fragments hide it and all others show it. The bar's labels follow Bluetooth state, set once from
 * MyApplication in initView and then updated by EventBus messages, which can also close the
 * screen.
 */
package com.solvitec.hs.yzc.app.measure.detail;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.utils.ListUtils;
import com.google.android.material.tabs.TabLayout;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.main.MainPagerAdapter;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.apply.fangzheng.MeasureApplyFangZhengFragment;
import com.solvitec.hs.yzc.app.measure.apply.topfragment.MeasureTopApplyFragment;
import com.solvitec.hs.yzc.app.measure.apply.weiheithin.MeasureApplyWidthHeightThinFragment;
import com.solvitec.hs.yzc.app.measure.apply.widthheight.MeasureApplyWidthHeightFragment;
import com.solvitec.hs.yzc.app.measure.detail.normal.MeasureNormalDetailFragment;
import com.solvitec.hs.yzc.app.measure.detail.topdetailfragment.MeasureTopDetailFragment;
import com.solvitec.hs.yzc.app.measure.detail.widhei.MeasureWidHeiDetailFragment;
import com.solvitec.hs.yzc.app.measure.detail.widheithin.MeasureWidHeiThinDetailFragment;
import com.solvitec.hs.yzc.base.BaseDetailActivity;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.wigget.viewpager.NoScrollViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureDetailActivity extends BaseDetailActivity<MeasureDetailPresenter> implements
        IEGCheckDetailView {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Null until getData finds the extra; it is passed unchanged to the presenter.
     */
    private MeasureJumpDetailBean measureRecordTab;
    /**
     * Null until loadResult receives a non-empty list; both onViewClicked and onActivityResult
     * treat null as nothing to do.
     */
    private List<BaseFragment> fragmentList;

    @Override
    protected MeasureDetailPresenter createPresenter() {
        return new MeasureDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eg_check_detail_public;
    }

    @Override
    protected boolean getData(Intent intent) {
        // Assignment and null test happen in one step: an absent extra gives null and false, while
        // an extra of another type makes the cast throw ClassCastException.
        if((measureRecordTab = (MeasureJumpDetailBean) intent.getSerializableExtra("record_info")) != null)
            return true;
        else
            return false;
    }

    @Override
    protected void initView() {
        setTitleString("实测实量");
        // The global connection state is read only once here; later connects and disconnects reach
        // the labels through onReceiveEvent.
        if(MyApplication.isBTConnected){
            tvName.setText("当前测量设备："+MyApplication.BTDevice.bleShowName);
            tvTip.setText("切换设备");
        }else {
            tvName.setText("暂未连接任何设备");
            tvTip.setText("去连接");
        }
    }

    @Override
    protected void execute() {
        getPresenter().loadMeasureRecords(this,measureRecordTab);
    }

    @OnClick({R.id.llConnect})
    public void onViewClicked(View view) {

        if(view.getId() == R.id.llConnect){
            // Before loadResult stores a list, the click is ignored. The flag passed on is true
            // only when the first fragment is one of the four apply fragments. A list starting
            // with MeasureApplyFangZhengFragment opens the connect screen with true, and any other
            // first fragment opens it with false.
            if(ListUtils.isNotEmpty(fragmentList)){
                MeasureJumpUtils.jumpToMeasureConnectActivity(this,
                        fragmentList.get(0) instanceof MeasureApplyWidthHeightFragment
                                || fragmentList.get(0) instanceof MeasureApplyFangZhengFragment
                                || fragmentList.get(0) instanceof MeasureApplyWidthHeightThinFragment
                                || fragmentList.get(0) instanceof MeasureTopApplyFragment
                );
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // hand picture results on to every fragment
        if((requestCode == 10000
                || requestCode == 10001)
                && resultCode == RESULT_OK
        ){
            if(ListUtils.isNotEmpty(fragmentList)){
                for(int i= 0;i<fragmentList.size();i++){
                    fragmentList.get(i).dealPic(requestCode,data);
                }
            }
        }
    }

    @Override
    public void loadResult(List<BaseFragment> fragmentList, int type, int unitModelId) {

        // A null or empty list shows the empty message and leaves the previous fragmentList in
        // place.
        if(ListUtils.isNotEmpty(fragmentList)){
            this.fragmentList = fragmentList;
            viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragmentList));
            // Only the first fragment is checked: a list led by one of the four detail fragments
            // hides the connect bar, and anything else shows it.
            if(this.fragmentList.get(0) instanceof MeasureWidHeiDetailFragment
                    || this.fragmentList.get(0) instanceof MeasureWidHeiThinDetailFragment
                    || this.fragmentList.get(0) instanceof MeasureNormalDetailFragment
                    || this.fragmentList.get(0) instanceof MeasureTopDetailFragment)
            {
                llConnect.setVisibility(View.GONE);
            }else {
                llConnect.setVisibility(View.VISIBLE);
            }
        }else {
            showEmpty("请清除缓存后重新打开~");
        }
    }

    // closes on 10100/10103, otherwise updates the device status on connect (11001) or disconnect (11002)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message){
        if(message.code == EventBusTag.Measure.REFRESH_MEASURE
                || message.code == EventBusTag.Measure.REFRESH_Short_Time
        ){
            finish();
        }else if(message.code == EventBusTag.BLE.CONNECT_SUCCESS){
            tvName.setText("当前测量设备："+MyApplication.BTDevice.bleShowName);
            tvTip.setText("切换设备");
        }else if(message.code == EventBusTag.BLE.DISCONNECT){
            tvName.setText("暂未连接任何设备");
            tvTip.setText("去连接");
        }
    }

    /**
     * Returning true opts this activity into EventBus delivery, which onReceiveEvent depends on.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
