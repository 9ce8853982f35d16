/*
 * Screen for re-measuring a saved record: it takes the record from its intent, shows the Bluetooth
 * connection status, and asks the presenter to build the matching measuring fragment. When the
 * presenter delivers the fragment on the main thread, it is stored and added into the content
 * layout. The stored fragment then controls how the connect row behaves and receives picture
 * results for request codes 10000 and 10001. EventBus messages keep the device label in step with
 * connects and disconnects after startup.
 */
package com.solvitec.hs.yzc.app.measure.detail.oncemeasure;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.apply.fangzheng.MeasureApplyFangZhengFragment;
import com.solvitec.hs.yzc.app.measure.apply.topfragment.MeasureTopApplyFragment;
import com.solvitec.hs.yzc.app.measure.apply.weiheithin.MeasureApplyWidthHeightThinFragment;
import com.solvitec.hs.yzc.app.measure.apply.widthheight.MeasureApplyWidthHeightFragment;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureOnceActivity extends BaseActivity<MeasureOncePresenter> implements IMeasureOnceView {
    @BindView(R.id.ll_content)
    LinearLayout contextLL;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Existing record passed under "record_info"; the presenter copies its location fields into
     * the new measurement.
     */
    private MeasureRecordsTab measureRecordTab;
    private String houseTypeUrl;
    /**
     * Stays null until loadResult runs, so clicks and activity results arriving before then are
     * ignored.
     */
    private BaseFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_once;
    }

    @Override
    protected MeasureOncePresenter createPresenter() {
        return new MeasureOncePresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        // Null when the extra is missing or was stored under another key.
        measureRecordTab = (MeasureRecordsTab) intent.getSerializableExtra("record_info");
        houseTypeUrl = intent.getStringExtra("houseTypeUrl");
        // Success depends only on the record; houseTypeUrl may be null and is passed on as is.
        return measureRecordTab != null;
    }

    @Override
    protected void initView() {
        setTitleString("再测一次");
        // Reflects the global flag at creation only; later changes reach the labels through
        // onReceiveEvent.
        if (MyApplication.isBTConnected) {
            tvName.setText("当前测量设备：" + MyApplication.BTDevice.bleShowName);
            tvTip.setText("切换设备");
        } else {
            tvName.setText("暂未连接任何设备");
            tvTip.setText("去连接");
        }
    }

    @Override
    protected void execute() {
        // The fragment is built asynchronously and comes back later through loadResult.
        getPresenter().initCondition(this, measureRecordTab, houseTypeUrl);
    }

    @OnClick({R.id.llConnect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llConnect:
                // 点击切换设备
                if (fragment != null) {
                    // Only the four fragment types tested below set this to true; the normal,
                    // height, max-offset and design-comparison fragments open the connect screen
                    // with false.
                    boolean fromLayout = false;// 是否是测量中界面跳过去的
                    if (fragment instanceof MeasureApplyWidthHeightFragment) { // 宽高
                        fromLayout = true;
                    } else if (fragment instanceof MeasureApplyFangZhengFragment) { // 方正
                        fromLayout = true;
                    } else if (fragment instanceof MeasureApplyWidthHeightThinFragment) { // 薄抹灰
                        fromLayout = true;
                    } else if (fragment instanceof MeasureTopApplyFragment) { //顶板
                        fromLayout = true;
                    }
                    MeasureJumpUtils.jumpToMeasureConnectActivity(this, fromLayout);
                }
                break;
        }
    }

    @Override
    public void loadResult(BaseFragment fragment) {
        if (fragment != null) {
            this.fragment = fragment;
            // Adds rather than replaces, so each delivered fragment is stacked into ll_content and
            // only the latest is kept in the field.
            getSupportFragmentManager().beginTransaction().add(R.id.ll_content, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded, and only on RESULT_OK once a fragment
        // exists; anything else is handled by super alone.
        if (requestCode == 10000 || requestCode == 10001) {
            if (resultCode == RESULT_OK && this.fragment != null) {
                this.fragment.dealPic(requestCode, data);
            }
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // Reads the device name at event time; codes other than these two leave the labels
        // unchanged.
        if (message.code == EventBusTag.BLE.CONNECT_SUCCESS) {
            tvName.setText("当前测量设备：" + MyApplication.BTDevice.bleShowName);
            tvTip.setText("切换设备");
        } else if (message.code == EventBusTag.BLE.DISCONNECT) {
            tvName.setText("暂未连接任何设备");
            tvTip.setText("去连接");
        }
    }
}
