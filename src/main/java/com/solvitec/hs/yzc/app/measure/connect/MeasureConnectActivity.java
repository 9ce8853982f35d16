/*
 * Screen that lists nearby measuring devices and connects to one. On resume, once the permission
 * and Bluetooth checks pass, it asks the presenter for the stored device list and hands it to
 * BleConnectUtils to scan against. It redraws from the shared match list whenever a
 * REFRESH_BLE_DEVICE event arrives. Tapping a row shows a loading dialog and starts a connection.
 * CONNECT_SUCCESS closes both the dialog and the screen, while CONNECT_FAIL closes only the
 * dialog.
 */
package com.solvitec.hs.yzc.app.measure.connect;

import android.content.Intent;
import android.util.Log;

import butterknife.BindView;

import com.cg.baseproject.view.loading.CommonLoading;
import com.cg.baseproject.view.refreshview.RefreshListView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureConnectActivity extends BaseActivity<MeasureConnectPresenter> implements IMeasureConnectView {

    @BindView(R.id.rlvList)
    RefreshListView rlvList;

    private CommonLoading loadingDialog;
    /**
     * Set from the "isSpecial" intent extra. When true, tapping a rebound hammer or rebar scanner
     * entry is refused.
     */
    private boolean isSpecial;

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_connect;
    }

    @Override
    protected MeasureConnectPresenter createPresenter() {
        return new MeasureConnectPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        isSpecial = intent.getBooleanExtra("isSpecial", false);
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("查找附近的设备");
        loadingDialog = new CommonLoading(this, "蓝牙连接中");
        // The adapter starts with no list; rows arrive through setList on refresh events.
        // Pull-to-refresh reloads the device list and restarts the scan.
        rlvList.setOnRefreshListenner(new MeasureConnectAdapter(this, null), new RefreshListView.OnRefreshListViewListenner<MeasureDeviceTab>() {
            @Override
            public void onRefresh() {
                execute();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onItemClick(int position, MeasureDeviceTab data) {
                if (isSpecial && (data.bleType == BleType.HTY.getCode() || data.bleType == BleType.GJSMY.getCode())) {
                    ToastUtils.showShort("计算方式与测量设备不匹配");
                } else {
                    loadingDialog.showLoading();
                    // Drops any current connection first, so the tapped device replaces whatever
                    // was connected.
                    BleConnectUtils.getInstance().disconnectAll();
                    BleConnectUtils.getInstance().connect(data);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkBle runs only when checkPermission returns true. Once both pass, the device list is
        // loaded again, so a scan that could not start before the permissions or Bluetooth were
        // granted starts now.
        if (BleConnectUtils.getInstance().checkPermission(this) && BleConnectUtils.getInstance().checkBle()) {
            execute();
        }
    }

    @Override
    protected void execute() {
        getPresenter().requestData(this);
    }

    @Override
    public void requestDataResult(List<MeasureDeviceTab> list) {
        // Starts the name-matching scan. Nothing happens unless both checks in onResume have
        // passed.
        BleConnectUtils.getInstance().packData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan when the screen is destroyed, because the scan has no timeout.
        BleConnectUtils.getInstance().stopScan();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // Delivered on the main thread. A refresh redraws the rows from BleConnectUtils' match
        // list.
        if (message.code == EventBusTag.BLE.REFRESH_BLE_DEVICE) {
            rlvList.setList(true, BleConnectUtils.getInstance().getDataList());
        } else if (message.code == EventBusTag.BLE.CONNECT_SUCCESS) {
            loadingDialog.closeLoading();
            finish();
        } else if (message.code == EventBusTag.BLE.CONNECT_FAIL) {
            loadingDialog.closeLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Thresh", " requestCode = " + requestCode + " resultCode = " + resultCode + " Intent = " + (data != null ? data.toString() : "null"));
    }
}
