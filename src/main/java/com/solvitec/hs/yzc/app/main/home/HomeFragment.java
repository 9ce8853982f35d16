/*
 * Home screen that shows the current project and check item, a list of parts with their buildings,
 * and a right-hand grid of buildings, floors or rooms. Tapping a final cell builds a
 * MeasureJumpDetailBean and passes it to HomePresenter.clickParatDeal. The presenter reports back
 * through IHomeView: loadPartInfoResult fills the part list, isNeedUpdata stores the sync state
 * and either starts a sync or shows a banner, and downSuccess ends a sync. EventBus messages
 * trigger the same reloads. Every cell click reads selectCheckItemInfo, and sysEGData reads the
 * bean stored by isNeedUpdata.
 */
package com.solvitec.hs.yzc.app.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.loading.CommonLoading;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureMethodEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureBuildingTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.connect.BleConnectUtils;
import com.solvitec.hs.yzc.app.measure.connect.BleType;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.app.measure.list.MearsureBuildingAdapter;
import com.solvitec.hs.yzc.app.measure.list.MearsureFloorAdapter;
import com.solvitec.hs.yzc.app.measure.list.MearsureRoomAdapter;
import com.solvitec.hs.yzc.app.measure.list.MeasureListInfo;
import com.solvitec.hs.yzc.app.measure.list.MeasureParaAdapter;
import com.solvitec.hs.yzc.app.measure.list.MeasureUnitAdapter;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureBuildingInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureCheckTypeEnum;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureFloorInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureParaInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureRoomInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureUnitInfo;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.NetworkUtil;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.EventUtils;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView {

    /**
     * Header text, set to "project name（company name）" when a project-change or user-info event
     * arrives.
     */
    @BindView(R.id.tv_project)
    TextView tvProject;

    /**
     * Shows the selected check item's full name, or the hint when none is selected; tapping it
     * opens check-item selection.
     */
    @BindView(R.id.tv_checkItem)
    TextView checkItemTV;

    /**
     * Right-hand grid; each part click swaps its layout manager and adapter according to the check
     * item's depth, and it also shows the empty-state messages.
     */
    @BindView(R.id.rv_room)
    RecyclerEmptyView roomRV; //房间列表

    @BindView(R.id.rv_part)
    RecyclerView partRV;//底列表
    /**
     * Adapter over paraInfoList; its selected para id is passed on when the user goes to choose a
     * check item.
     */
    private MeasureParaAdapter paraAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<MeasureParaInfo> paraInfoList = new ArrayList<>();

    @BindView(R.id.rv_unit)
    RecyclerView unitRV;//单元列表
    /**
     * Same instance given to unitAdapter; it is filled only in the FDY_ZC depth, where the unit
     * row is visible.
     */
    private List<MeasureUnitInfo> unitList = new ArrayList<>();
    private MeasureUnitAdapter unitAdapter;

    /**
     * Last result passed to isNeedUpdata; its measureIsUpData is what sysEGData sends to the
     * presenter.
     */
    private OutLineIsUpdataBean isNeedUploadOrUpdata;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;

    @BindView(R.id.tv_updata)
    TextView updataTV;
    /**
     * True when NetworkUtil.getNetWorkStates returns 1; together with the isAuto flag it allows an
     * automatic sync in isNeedUpdata.
     */
    private boolean isAutoUpdata;

    /**
     * Shown by sysEGData and closed in downSuccess, whatever the outcome.
     */
    private CommonLoading mCommonLoading;
    /**
     * Current check item; set in requestData, loadPartInfoResult and the check-item event, and
     * cleared when a clicked building belongs to a different para. Every cell click copies its
     * busCheckItemId and busProjectParaId into the jump bean.
     */
    private MeasureCheckItemTab selectCheckItemInfo;
    /**
     * Hint shown on checkItemTV and in roomRV when no usable check item is selected.
     */
    private String checkHitStr = "请选择检查项";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Wires the three lists: partRV feeds clicks into roomRV, and unitRV switches roomRV between
     * units. It also sets up pull-to-refresh and the sync loading dialog.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Default item params of full width and wrapped height, so each part row fills the list
        // width.
        LinearLayoutManager sxLinearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        sxLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        partRV.setLayoutManager(sxLinearLayoutManager);

        paraAdapter = new MeasureParaAdapter(getContext(), paraInfoList);
        // Called with a building picked inside a part; the check item's depth decides what roomRV
        // shows for it.
        paraAdapter.setChildItemClick(new MeasureParaAdapter.OnChildItemClick() {
            @Override
            public void click(View view, MeasureBuildingInfo buildingInfo) {

                // The unit row is hidden first; only the FDY_ZC branch shows it again.
                unitRV.setVisibility(View.GONE);

                // The building must belong to the same para as the check item. For example, a
                // check item with para 5 and a building with para 7 clears the selection, shows
                // the hint, clears MeasureMgr's selected id and returns.
                if (selectCheckItemInfo != null && buildingInfo != null && selectCheckItemInfo.busProjectParaId == buildingInfo.busProjectParaId){

                } else {
                    selectCheckItemInfo = null;
                    checkItemTV.setText(checkHitStr);
                    roomRV.showEmpty(checkHitStr);
                    MeasureMgr.getInstance().setSelectCheckItemId(null);
                    return;
                }

                roomRV.showContentView();
                // ZD depth or buildingType 2 shows one building cell; BFDY_ZC shows floors with no
                // unit; FDY_ZC shows the unit row plus the first unit's floors; FHYS shows floors
                // with their rooms; any other depth shows a message.
                final int itemBuildingDepth = selectCheckItemInfo.itemBuildingDepth;
                if (itemBuildingDepth == MeasureCheckTypeEnum.ZD.getCode()
                        || buildingInfo.buildingType == 2) {
                    roomRV.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    // A one-item list, so the grid shows the clicked building as its single cell.
                    List<MeasureBuildingInfo> tempList = new ArrayList<>();
                    tempList.add(buildingInfo);
                    MearsureBuildingAdapter buildingAdapter = new MearsureBuildingAdapter(getContext(), tempList);
                    buildingAdapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<MeasureBuildingInfo>() {
                        @Override
                        public void onItemClickListner(View view, int position, MeasureBuildingInfo info) {
                            //底级 fullname
                            MeasureJumpDetailBean jumpDetailBean = new MeasureJumpDetailBean();
                            // The name comes from the outer building and the id from the tapped
                            // item; with one item in the list, both are the same building.
                            jumpDetailBean.measurePositionName = buildingInfo.buildingFullName;
                            jumpDetailBean.busHouseTypeId = buildingInfo.busHouseTypeId;
                            jumpDetailBean.busBuildingId = info.busBuildingId;
                            jumpDetailBean.buildingType = info.buildingType;
                            // For buildingType 2 the building id is also sent as the public part
                            // id.
                            if (info.buildingType == 2) {
                                jumpDetailBean.busPartPublicId = buildingInfo.busBuildingId;
                            }
                            jumpDetailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                            jumpDetailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                            getPresenter().clickParatDeal(getContext(), jumpDetailBean);

                        }
                    });
                    roomRV.setAdapter(buildingAdapter);

                } else if (itemBuildingDepth == MeasureCheckTypeEnum.BFDY_ZC.getCode()) {
                    //不分单元  不存在单元
                    roomRV.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    // No units exist at this depth, so the adapter gets unit id 0 and an empty
                    // unit name.
                    MearsureFloorAdapter floorAdapter = new MearsureFloorAdapter(getContext(), 0,
                            "", buildingInfo.floorInfos);
                    floorAdapter.setOnFloorItemClick(new MearsureFloorAdapter.OnFloorClick<MeasureFloorInfo>() {
                        @Override
                        public void click(View view, int position, int busBuildingUnitId, String buildingUnitName, MeasureFloorInfo floorInfo) {
                            //楼层点,去測量詳情
                            MeasureJumpDetailBean jumpDetailBean = new MeasureJumpDetailBean();
                            jumpDetailBean.measurePositionName = floorInfo.buildingFloorFullName;
                            jumpDetailBean.busHouseTypeId = floorInfo.busHouseTypeId;
                            jumpDetailBean.busBuildingId = floorInfo.busBuildingId;
                            jumpDetailBean.busBuildingFloorId = floorInfo.busBuildingFloorId;
                            jumpDetailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                            jumpDetailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                            getPresenter().clickParatDeal(getContext(), jumpDetailBean);

                        }
                    });
                    roomRV.setAdapter(floorAdapter);

                } else if (itemBuildingDepth == MeasureCheckTypeEnum.FDY_ZC.getCode()) {
                    // The unit row is refilled from this building, and roomRV starts on the first
                    // unit's floors.
                    unitRV.setVisibility(View.VISIBLE);
                    unitList.clear();
                    if (buildingInfo.unitInfos != null) {
                        unitList.addAll(buildingInfo.unitInfos);

                    }
                    unitAdapter.refreshData();
                    if (ListUtils.isNotEmpty(buildingInfo.unitInfos)) {
                        roomRV.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        // Index 0 is safe here because the isNotEmpty check above guarantees at
                        // least one unit.
                        MearsureFloorAdapter floorAdapter = new MearsureFloorAdapter(getContext(), buildingInfo.unitInfos.get(0).busBuildingUnitId,
                                buildingInfo.unitInfos.get(0).buildingUnitName, buildingInfo.unitInfos.get(0).floorInfos);
                        floorAdapter.setOnFloorItemClick(new MearsureFloorAdapter.OnFloorClick<MeasureFloorInfo>() {
                            @Override
                            public void click(View view, int position, int busBuildingUnitId, String buildingUnitName, MeasureFloorInfo floorInfo) {

                                //楼层点,去測量詳情
                                //1栋级以下的名称统一是地址
                                MeasureJumpDetailBean jumpDetailBean = new MeasureJumpDetailBean();
                                // The name joins building, unit and floor names, each passed
                                // through StringUtils.nullToBar, e.g. building "1", unit "2",
                                // floor "3" give "123".
                                jumpDetailBean.measurePositionName = StringUtils.nullToBar(buildingInfo.buildingName)
                                        + StringUtils.nullToBar(buildingUnitName)
                                        + StringUtils.nullToBar(floorInfo.buildingFloorName);
                                jumpDetailBean.busHouseTypeId = floorInfo.busHouseTypeId;
                                jumpDetailBean.busBuildingId = floorInfo.busBuildingId;
                                jumpDetailBean.busBuildingUnitId = busBuildingUnitId;
                                jumpDetailBean.busBuildingFloorId = floorInfo.busBuildingFloorId;
                                jumpDetailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                                jumpDetailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                                getPresenter().clickParatDeal(getContext(), jumpDetailBean);

                            }
                        });
                        roomRV.setAdapter(floorAdapter);
                    } else {
                        // A building without units gets a message, and roomRV keeps whatever
                        // adapter it had before.
                        roomRV.showEmpty("空空如也");
                    }


                } else if (itemBuildingDepth == MeasureCheckTypeEnum.FHYS.getCode()) {
                    // Rooms use a full-width vertical list; the adapter receives floors and
                    // reports taps on nested rooms through setOnSonItemClick.
                    LinearLayoutManager sxLinearLayoutManager = new LinearLayoutManager(getContext()) {
                        @Override
                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                            return new RecyclerView.LayoutParams(
                                    RecyclerView.LayoutParams.MATCH_PARENT,
                                    RecyclerView.LayoutParams.WRAP_CONTENT);
                        }
                    };
                    sxLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    roomRV.setLayoutManager(sxLinearLayoutManager);

                    MearsureRoomAdapter roomAdapter = new MearsureRoomAdapter(getContext(), buildingInfo.floorInfos);
                    roomAdapter.setOnSonItemClick(new BaseRVAdapter.OnItemClickListner2<MeasureRoomInfo>() {
                        @Override
                        public void onItemClickListner(View view, int position, MeasureRoomInfo info) {
                            //楼层点,去測量詳情
                            MeasureJumpDetailBean jumpDetailBean = new MeasureJumpDetailBean();
                            // A room tap sends the full chain of ids, from building down to room.
                            jumpDetailBean.measurePositionName = info.buildingRoomFullName;
                            jumpDetailBean.busHouseTypeId = info.busHouseTypeId;
                            jumpDetailBean.busBuildingId = info.busBuildingId;
                            jumpDetailBean.busBuildingUnitId = info.busBuildingUnitId;
                            jumpDetailBean.busBuildingFloorId = info.busBuildingFloorId;
                            jumpDetailBean.busBuildingRoomId = info.busBuildingRoomId;
                            jumpDetailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                            jumpDetailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                            getPresenter().clickParatDeal(getContext(), jumpDetailBean);
                        }
                    });
                    roomRV.setAdapter(roomAdapter);

                } else {
                    // Reached when the check item's depth matches none of the known codes.
                    roomRV.showEmpty("该检查项没有配置检查方式~");
                }


            }
        });
        partRV.setAdapter(paraAdapter);

        // Tapping a unit rebuilds roomRV with that unit's floors and passes the unit id and name
        // to the floor click.
        unitRV.setLayoutManager(new GridLayoutManager(getContext(), 4));
        unitAdapter = new MeasureUnitAdapter(getContext(), unitList);
        unitAdapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<MeasureUnitInfo>() {
            @Override
            public void onItemClickListner(View view, int position, MeasureUnitInfo info) {
                MearsureFloorAdapter floorAdapter = new MearsureFloorAdapter(getContext(), info.busBuildingUnitId, info.buildingUnitName, info.floorInfos);
                floorAdapter.setOnFloorItemClick(new MearsureFloorAdapter.OnFloorClick<MeasureFloorInfo>() {
                    @Override
                    public void click(View view, int position, int busBuildingUnitId, String buildingUnitName, MeasureFloorInfo floorInfo) {

                        //楼层点,去測量詳情
                        MeasureJumpDetailBean jumpDetailBean = new MeasureJumpDetailBean();
                        // Here the position name is the floor full name.
                        jumpDetailBean.measurePositionName = StringUtils.nullToBar(floorInfo.buildingFloorFullName);
                        jumpDetailBean.busHouseTypeId = floorInfo.busHouseTypeId;
                        jumpDetailBean.busBuildingId = floorInfo.busBuildingId;
                        jumpDetailBean.busBuildingUnitId = busBuildingUnitId;
                        jumpDetailBean.busBuildingFloorId = floorInfo.busBuildingFloorId;
                        jumpDetailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                        jumpDetailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                        getPresenter().clickParatDeal(getContext(), jumpDetailBean);

                    }
                });
                roomRV.setAdapter(floorAdapter);
            }
        });
        unitRV.setAdapter(unitAdapter);


        // The spinner is stopped at once, and requestData then reloads without waiting on it.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshLayout.finishRefresh();
                //刷新
                requestData();
            }
        });

        // One dialog reused for every sync.
        mCommonLoading = new CommonLoading(getContext(), "数据同步中...");

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Fetches device info, takes the stored check item from MeasureMgr and sets the network flag
     * before requestCheckUpdata, so the isNeedUpdata result is judged against the current network;
     * then loads parts.
     */
    @Override
    protected void requestData() {

        getPresenter().getDeviceInfo();
        selectCheckItemInfo = MeasureMgr.getInstance().getSelectCheckItemInfo();

        isAutoUpdata = NetworkUtil.getNetWorkStates(getContext()) == 1;

        getPresenter().requestCheckUpdata(true);
        getPresenter().loadPartInfo(getContext(), true);

    }

    /**
     * Re-checks pending sync state each time the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().requestCheckUpdata(true);
    }

    /**
     * On success it logs the event and posts REFRESH_MEASURE, which this fragment also receives
     * and answers by reloading parts. Type 3004 or 3006 is handled as an expired token; any other
     * failure shows msg.
     */
    @Override
    public void downSuccess(boolean isSuccess, int type, String msg) {
        mCommonLoading.closeLoading();
        if (isSuccess) {
            EventUtils.setEvent(getContext(), "实测实量:上传");
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_MEASURE));
        } else {

            if (type == 3004 || type == 3006) {
                EventUtils.setError(getContext(), "实测实量:上传", "token失效");
                //token失效
                ActivityStackManager.getActivityStackManager().popAllActivity();
                UserMgr.getInstance().setIsLogin(false);
                startActivity(new Intent(getContext(), LoginActivity.class));
                ToastUtils.showShort("登陆失效，请重新登陆~");
            } else {
                EventUtils.setError(getContext(), "实测实量:上传", msg);
                ToastUtils.showShort(msg);
            }
        }
    }

    @OnClick({R.id.ll_project, R.id.tv_updata, R.id.tv_checkItem})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_project:
                //项目选择和搜索
                MainJumpUtils.jumpMyProject(getContext());
                break;
            case R.id.tv_updata:
                sysEGData();
                break;
            case R.id.tv_checkItem:
                // Passes the adapter's selected para id with 0 as the last argument.
                if (paraAdapter != null) {
                    MeasureJumpUtils.jumpToMeasureSelectCheckItemActivity(getContext(), paraAdapter.getSelectParaId(), 0);

                }
                break;
        }
    }

    /**
     * Sends the pending state from the last isNeedUpdata result, so isNeedUpdata has to have run
     * before this; the loading dialog stays until downSuccess.
     */
    private void sysEGData() {
        mCommonLoading.showLoading();
        getPresenter().sysData(isNeedUploadOrUpdata.measureIsUpData);
    }


    /**
     * Every failed request ends up as a message in roomRV, whatever the request code.
     */
    @Override
    public void errorMsg(int requestCode, Throwable e) {
        roomRV.showEmpty("查询失败:" + e.getMessage());
    }

    /**
     * A check item in the result replaces the current one; otherwise the hint is shown. The part
     * list is replaced only when the result has parts, so an empty result keeps the old list on
     * screen.
     */
    @Override
    public void loadPartInfoResult(int type, MeasureListInfo measureListInfo) {

        if (measureListInfo.selectCheckItemInfo != null) {
            selectCheckItemInfo = measureListInfo.selectCheckItemInfo;
            checkItemTV.setText(StringUtils.nullToBar(selectCheckItemInfo.busCheckItemFullName));
        } else {
            checkItemTV.setHint("请选择检查项");
            roomRV.showEmpty("请选择检查项");
        }

        unitRV.setVisibility(View.GONE);
        if (ListUtils.isNotEmpty(measureListInfo.paraInfoList)) {
            paraInfoList.clear();
            paraInfoList.addAll(measureListInfo.paraInfoList);
            MeasureBuildingTab measureBuildingInfo = MeasureMgr.getInstance().getSelectBuildingInfo();
            // Restores the building stored in MeasureMgr as the selection before the list is
            // redrawn.
            paraAdapter.refreshSelect(measureBuildingInfo);
            paraAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A value of 0 hides the banner. Any other value starts a sync if both isAuto and the network
     * flag are true, or if the Wi-Fi auto setting is on. Otherwise 3 shows the upload banner and 2
     * the update banner, and any other value leaves the banner unchanged.
     */
    @Override
    public void isNeedUpdata(boolean isAuto, OutLineIsUpdataBean updataBean) {
        isNeedUploadOrUpdata = updataBean;
        if (isNeedUploadOrUpdata.measureIsUpData != 0) {
            if ((isAuto && isAutoUpdata) || UserMgr.getInstance().getIsWifiAuto()) {
                sysEGData();
            } else {
                if (isNeedUploadOrUpdata.measureIsUpData == 3) {
                    updataTV.setVisibility(View.VISIBLE);
                    updataTV.setText("您有新的本地数据更新，点击上传");
                } else if (isNeedUploadOrUpdata.measureIsUpData == 2) {
                    updataTV.setVisibility(View.VISIBLE);
                    updataTV.setText("有新的数据需要更新，点击更新");
                }
            }

        } else {
            updataTV.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because every branch touches views or starts presenter loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {

        // A new check item is shown and the parts are reloaded. A null item shows the hint and
        // keeps the old selection.
        if (message.code == EventBusTag.MEASURE_SELECT_CHECK_ITEM) {
            //检查项或设置改变
            MeasureCheckItemTab model = (MeasureCheckItemTab) message.data;
            if (model != null) {
                selectCheckItemInfo = model;
                checkItemTV.setText(StringUtils.nullToBar(selectCheckItemInfo.busCheckItemFullName));
                getPresenter().loadPartInfo(getContext(), true);
                //计算方式不匹配
                // 拔掉蓝牙
                if (MyApplication.BTDevice != null
                        && (MyApplication.BTDevice.bleType == BleType.HTY.getCode()
                        || MyApplication.BTDevice.bleType == BleType.GJSMY.getCode())) {
                    // With an HTY or GJSMY device connected, these four calculation methods cause
                    // a toast and disconnect all Bluetooth devices.
                    if (model.goodRateType == MeasureMethodEnum.WID_HEI.getCode()
                            || model.goodRateType == MeasureMethodEnum.KJJS.getCode()
                            || model.goodRateType == MeasureMethodEnum.FZX.getCode()
                            || model.goodRateType == MeasureMethodEnum.WID_HEI_THIN.getCode()) {
                        ToastUtils.showShort("计算方式与测量设备不匹配，设备即将断开");
                        BleConnectUtils.getInstance().disconnectAll();
                    }

                }

            } else {
                checkItemTV.setHint("请选择检查项");
                roomRV.showEmpty("请选择检查项");
            }

        } else if (message.code == EventBusTag.Measure.REFRESH_MEASURE) {
            //刷新下载好本地表，刷新列表

            getPresenter().loadPartInfo(getContext(), true);
        } else if (message.code == EventBusTag.Measure.REFRESH_Short_Time) {
            // Handled the same way as REFRESH_MEASURE: parts are reloaded from local data.
            getPresenter().loadPartInfo(getContext(), true);
        } else if (message.code == EventBusTag.CHANGE_PROJECT) {
            //选了项目
            tvProject.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName())
                    + "（"
                    + StringUtils.nullToBar(UserMgr.getInstance().getProjectCompanyName())
                    + "）");
            // The project change updates the header and then reloads; REFRESH_USER_INFO reloads
            // first and then sets the same header text.
            requestData();
        } else if (message.code == EventBusTag.REFRESH_USER_INFO) {
            requestData();
            tvProject.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName())
                    + "（"
                    + StringUtils.nullToBar(UserMgr.getInstance().getProjectCompanyName())
                    + "）");
        } else if (message.code == EventBusTag.CLEAR_CACHE) {
            //刷新首页
            getPresenter().requestCheckUpdata(true);
        }
    }


}
