/*
 * Drives the field-measurement screen: a list of project parts and their buildings on top, and
 * below it a grid or list of buildings, floors, units or rooms whose shape depends on the selected
 * check item's building depth. execute reads the stored check item, records the network state, and
 * asks the presenter for both the sync status and the part data. The presenter answers through
 * isNeedUpdata and loadPartInfoResult. Tapping a building rebuilds the lower area, and tapping a
 * cell there fills a MeasureJumpDetailBean and passes it to the presenter's clickParatDeal. A
 * sync, started by the user or automatically, ends in downSuccess, which posts a refresh event
 * that onReceiveEvent turns back into a fresh part load.
 */
package com.solvitec.hs.yzc.app.measure.list;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureBuildingTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureBuildingInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureCheckTypeEnum;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureFloorInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureParaInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureRoomInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureUnitInfo;
import com.solvitec.hs.yzc.base.BaseActivity;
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
 * View side of the presenter pair: the presenter comes from createPresenter, and it reports back
 * through the IMeasureListView callbacks implemented below.
 */
public class MeasureListActivity extends BaseActivity<MeasureListPresenter> implements IMeasureListView {

    @BindView(R.id.rv_part) RecyclerView partRV;
    @BindView(R.id.tv_checkItem) TextView checkItemTV;
    private MeasureParaAdapter paraAdapter;
    /**
     * Handed to paraAdapter at construction and refilled in place by loadPartInfoResult, never
     * reassigned.
     */
    private List<MeasureParaInfo> paraInfoList = new ArrayList<>();
    @BindView(R.id.rv_unit) RecyclerView unitRV;
    /**
     * Backing list for unitAdapter, cleared and refilled in place when a unit-split building is
     * tapped, then pushed to the adapter with refreshData.
     */
    private List<MeasureUnitInfo> unitList = new ArrayList<>();
    private MeasureUnitAdapter unitAdapter;
    /**
     * Index of the unit last tapped in the unit grid.
     */
    private int currentUnitPosition;

    @BindView(R.id.rv_room) RecyclerEmptyView roomRV;
    @BindView(R.id.refresh) MaterialRefreshLayout refreshLayout;

    @BindView(R.id.tv_updata) TextView updataTV;
    /**
     * Last sync status from isNeedUpdata; sysEGData reads its measureIsUpData when a sync starts.
     */
    private OutLineIsUpdataBean isNeedUploadOrUpdata;
    /**
     * Building that last passed the check-item match in the part click handler; the whole-building
     * click handler reads its name and house type.
     */
    private MeasureBuildingInfo buildingInfo;

    @BindView(R.id.tv_jsdw) TextView jsdwTV;
    @BindView(R.id.tv_jldw) TextView jldwTV;
    @BindView(R.id.tv_qtdw) TextView qtdwTV;
    @BindView(R.id.tv_zc) TextView zcTV;

    /**
     * 当前网络状态下是否自动同步
     */
    private boolean isAutoUpdata;
    /**
     * Current check item. It is set from MeasureMgr in execute, from loadPartInfoResult, or from a
     * selection event, and reset to null on a project mismatch. Every cell click handler reads its
     * ids at tap time.
     */
    private MeasureCheckItemTab selectCheckItemInfo;
    private String checkHitStr = "请选择检查项";

    @Override
    protected MeasureListPresenter createPresenter() {
        return new MeasureListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_list;
    }

    @Override
    protected void initView() {
        setTitleString("实测实量");

        // Overrides the default item params so each part row spans the full width and wraps its
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        partRV.setLayoutManager(layoutManager);
        paraAdapter = new MeasureParaAdapter(this, paraInfoList);
        paraAdapter.setChildItemClick(new MeasureParaAdapter.OnChildItemClick() {
            @Override
            public void click(View rootView, MeasureBuildingInfo buildingInfo) {
                // The unit row is hidden on every building tap; only the unit-split branch shows
                // it again.
                unitRV.setVisibility(View.GONE);
                // The lower area is built only when a check item exists and belongs to the same
                // project para as the tapped building. For example, a check item with para 5 and a
                // building with para 7 clears the selection locally and in MeasureMgr, and shows
                // the prompt instead.
                if (selectCheckItemInfo == null || buildingInfo == null || selectCheckItemInfo.busProjectParaId != buildingInfo.busProjectParaId) {
                    selectCheckItemInfo = null;
                    checkItemTV.setText(checkHitStr);

                    roomRV.showEmpty(checkHitStr);
                    MeasureMgr.getInstance().setSelectCheckItemId(null);
                    return;
                }

                // Progress lines are taken from the tapped building here through nullToEmpty,
                // whereas loadPartInfoResult substitutes "0" for a null value.
                jsdwTV.setText("建设单位已测" + StringUtils.nullToEmpty(buildingInfo.buildMeasurePoint) + "%");
                jldwTV.setText("监理单位已测" + StringUtils.nullToEmpty(buildingInfo.superviseMeasurePoint) + "%");
                qtdwTV.setText("其他单位已测" + StringUtils.nullToEmpty(buildingInfo.constructionMeasurePoint) + "%");
                zcTV.setText("暂存" + StringUtils.nullToEmpty(buildingInfo.shortTimePoint) + "%");

                roomRV.showContentView();
                // Stored so the whole-building click handler below can read this building's full
                // name and house type.
                MeasureListActivity.this.buildingInfo = buildingInfo;

                // The depth picks one of four layouts. Any other value shows a not-configured
                // message.
                int showDepth = selectCheckItemInfo.itemBuildingDepth;
                //按楼栋显示
                if (showDepth == MeasureCheckTypeEnum.ZD.getCode() || buildingInfo.buildingType == 2) {
                    roomRV.setLayoutManager(new GridLayoutManager(MeasureListActivity.this, 4));
                    List<MeasureBuildingInfo> buildingInfos = new ArrayList<>();
                    buildingInfos.add(buildingInfo);
                    MearsureBuildingAdapter adapter = new MearsureBuildingAdapter(MeasureListActivity.this, buildingInfos);
                    adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<MeasureBuildingInfo>() {
                        @Override
                        public void onItemClickListner(View view, int position, MeasureBuildingInfo buildingInfo) {
                            MeasureJumpDetailBean detailBean = new MeasureJumpDetailBean();
                            detailBean.measurePositionName = MeasureListActivity.this.buildingInfo.buildingFullName;
                            detailBean.busHouseTypeId = MeasureListActivity.this.buildingInfo.busHouseTypeId;
                            detailBean.busBuildingId = buildingInfo.busBuildingId;
                            detailBean.buildingType = buildingInfo.buildingType;
                            // For type 2 buildings the building id is also passed as
                            // busPartPublicId.
                            if (buildingInfo.buildingType == 2) {
                                detailBean.busPartPublicId = MeasureListActivity.this.buildingInfo.busBuildingId;
                            }
                            detailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                            detailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                            // Each cell handler ends the same way: the presenter decides what to
                            // do with the filled bean.
                            getPresenter().clickParatDeal(MeasureListActivity.this, detailBean);
                        }
                    });
                    roomRV.setAdapter(adapter);
                } else if (showDepth == MeasureCheckTypeEnum.BFDY_ZC.getCode()) {//不分单元
                    roomRV.setLayoutManager(new GridLayoutManager(MeasureListActivity.this, 4));
                    MearsureFloorAdapter adapter = new MearsureFloorAdapter(MeasureListActivity.this, 0, "", buildingInfo.floorInfos);
                    adapter.setOnFloorItemClick(new MearsureFloorAdapter.OnFloorClick<MeasureFloorInfo>() {
                        @Override
                        public void click(View rootView, int position, int busBuildingUnitId, String buildingUnitName, MeasureFloorInfo floorInfo) {
                            MeasureJumpDetailBean detailBean = new MeasureJumpDetailBean();
                            detailBean.measurePositionName = floorInfo.buildingFloorFullName;
                            detailBean.busHouseTypeId = floorInfo.busHouseTypeId;
                            detailBean.busBuildingId = floorInfo.busBuildingId;
                            detailBean.busBuildingFloorId = floorInfo.busBuildingFloorId;
                            detailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                            detailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                            getPresenter().clickParatDeal(MeasureListActivity.this, detailBean);
                        }
                    });
                    roomRV.setAdapter(adapter);
                } else if (showDepth == MeasureCheckTypeEnum.FDY_ZC.getCode()) {//分单元
                    // Unit-split layout: the unit row lists the building's units, and the grid
                    // starts on the first unit's floors. A null or empty unit list shows an empty
                    // message instead of a grid.
                    unitRV.setVisibility(View.VISIBLE);
                    unitList.clear();
                    if (buildingInfo.unitInfos != null) unitList.addAll(buildingInfo.unitInfos);
                    unitAdapter.refreshData();

                    if (ListUtils.isNotEmpty(buildingInfo.unitInfos)) {
                        roomRV.setLayoutManager(new GridLayoutManager(MeasureListActivity.this, 4));
                        MearsureFloorAdapter adapter = new MearsureFloorAdapter(MeasureListActivity.this,
                                buildingInfo.unitInfos.get(0).busBuildingUnitId, buildingInfo.unitInfos.get(0).buildingUnitName, buildingInfo.unitInfos.get(0).floorInfos);
                        adapter.setOnFloorItemClick(new MearsureFloorAdapter.OnFloorClick<MeasureFloorInfo>() {
                            @Override
                            public void click(View rootView, int position, int busBuildingUnitId, String buildingUnitName, MeasureFloorInfo floorInfo) {
                                MeasureJumpDetailBean detailBean = new MeasureJumpDetailBean();
                                // The position name is built from the building, unit and floor
                                // names, each passed through nullToBar.
                                detailBean.measurePositionName = StringUtils.nullToBar(buildingInfo.buildingName)
                                        + StringUtils.nullToBar(buildingUnitName) + StringUtils.nullToBar(floorInfo.buildingFloorName);
                                detailBean.busHouseTypeId = floorInfo.busHouseTypeId;
                                detailBean.busBuildingId = floorInfo.busBuildingId;
                                detailBean.busBuildingUnitId = busBuildingUnitId;
                                detailBean.busBuildingFloorId = floorInfo.busBuildingFloorId;
                                detailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                                detailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                                getPresenter().clickParatDeal(MeasureListActivity.this, detailBean);
                            }
                        });
                        roomRV.setAdapter(adapter);
                    } else {
                        roomRV.showEmpty("空空如也");
                    }
                } else if (showDepth == MeasureCheckTypeEnum.FHYS.getCode()) {//分户验收
                    // Room layout is a vertical full-width list over the building's floors. The
                    // click reports a room, and all location ids in the bean come from that room.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(MeasureListActivity.this) {
                        @Override
                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    };
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    roomRV.setLayoutManager(layoutManager);
                    MearsureRoomAdapter adapter = new MearsureRoomAdapter(MeasureListActivity.this, buildingInfo.floorInfos);
                    adapter.setOnSonItemClick(new BaseRVAdapter.OnItemClickListner2<MeasureRoomInfo>() {
                        @Override
                        public void onItemClickListner(View rootView, int position, MeasureRoomInfo roomInfo) {
                            MeasureJumpDetailBean detailBean = new MeasureJumpDetailBean();
                            detailBean.measurePositionName = roomInfo.buildingRoomFullName;
                            detailBean.busHouseTypeId = roomInfo.busHouseTypeId;
                            detailBean.busBuildingId = roomInfo.busBuildingId;
                            detailBean.busBuildingUnitId = roomInfo.busBuildingUnitId;
                            detailBean.busBuildingFloorId = roomInfo.busBuildingFloorId;
                            detailBean.busBuildingRoomId = roomInfo.busBuildingRoomId;
                            detailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                            detailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                            getPresenter().clickParatDeal(MeasureListActivity.this, detailBean);
                        }
                    });
                    roomRV.setAdapter(adapter);
                } else {
                    roomRV.showEmpty("该检查项没有配置检查方式~");
                }
            }
        });
        partRV.setAdapter(paraAdapter);

        // Tapping a unit replaces the lower grid's adapter with one showing that unit's floors,
        // keeping the unit id and name for the floor click.
        unitRV.setLayoutManager(new GridLayoutManager(this, 4));
        unitAdapter = new MeasureUnitAdapter(this, unitList);
        unitAdapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<MeasureUnitInfo>() {
            @Override
            public void onItemClickListner(View view, int position, MeasureUnitInfo unitInfo) {
                currentUnitPosition = position;
                MearsureFloorAdapter adapter = new MearsureFloorAdapter(MeasureListActivity.this, unitInfo.busBuildingUnitId,
                        unitInfo.buildingUnitName, unitInfo.floorInfos);
                adapter.setOnFloorItemClick(new MearsureFloorAdapter.OnFloorClick<MeasureFloorInfo>() {
                    @Override
                    public void click(View rootView, int position, int busBuildingUnitId, String buildingUnitName, MeasureFloorInfo floorInfo) {
                        MeasureJumpDetailBean detailBean = new MeasureJumpDetailBean();
                        // The position name here is the floor full name, passed through nullToBar.
                        detailBean.measurePositionName = StringUtils.nullToBar(floorInfo.buildingFloorFullName);
                        detailBean.busHouseTypeId = floorInfo.busHouseTypeId;
                        detailBean.busBuildingId = floorInfo.busBuildingId;
                        detailBean.busBuildingUnitId = busBuildingUnitId;
                        detailBean.busBuildingFloorId = floorInfo.busBuildingFloorId;
                        // Check item ids are read when the floor is tapped, so a selection change
                        // after the grid was built still applies.
                        detailBean.busCheckItemId = selectCheckItemInfo.busCheckItemId;
                        detailBean.busProjectParaId = selectCheckItemInfo.busProjectParaId;
                        getPresenter().clickParatDeal(MeasureListActivity.this, detailBean);
                    }
                });
                roomRV.setAdapter(adapter);
            }
        });
        unitRV.setAdapter(unitAdapter);

        // The spinner is stopped at once, and execute then re-reads the check item and network
        // state and reloads everything.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshLayout.finishRefresh();
                execute();
            }
        });
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void execute() {
        selectCheckItemInfo = MeasureMgr.getInstance().getSelectCheckItemInfo();

        // Auto-sync is allowed for this load only when getNetWorkStates returns 1; isNeedUpdata
        // combines this flag with its isLoadPara argument.
        isAutoUpdata = NetworkUtil.getNetWorkStates(this) == 1;
        getPresenter().requestCheckUpdata(true);
        getPresenter().loadPartInfo(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is requested again on every resume, so the sync banner follows changes made while
        // another screen was in front.
        getPresenter().requestCheckUpdata(true);
    }

    @Override
    public void downSuccess(boolean isSuccess, int code, String message) {
        // The dialog opened by sysEGData is closed whatever the outcome.
        dismissProgressDialog();
        if (isSuccess) {
            EventUtils.setEvent(this, "实测实量:上传");
            // On success a REFRESH_MEASURE event is posted, and this activity's own subscriber
            // reacts by reloading part info.
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_MEASURE));
        } else {
            // For codes 3004 or 3006 the whole activity stack is popped and the login flag cleared
            // before LoginActivity starts, so the login screen is left alone on the stack.
            if (code == 3004 || code == 3006) {
                EventUtils.setError(this, "实测实量:上传", "token失效");
                ActivityStackManager.getActivityStackManager().popAllActivity();
                UserMgr.getInstance().setIsLogin(false);
                startActivity(new Intent(this, LoginActivity.class));
                ToastUtils.showShort("登陆失效，请重新登陆~");
            } else {
                // Any other failure is logged with the server message and shown as a toast.
                EventUtils.setError(this, "实测实量:上传", message);
                ToastUtils.showShort(message);
            }
        }
    }

    @OnClick({R.id.tv_checkItem, R.id.tv_updata})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_updata://同步数据
                sysEGData();
                break;
            case R.id.tv_checkItem://跳转实测实量选择检查项界面
                // Guards against a click arriving before initView has built the adapter.
                if (paraAdapter == null) return;
                // Opens check-item selection for the currently selected para; the choice comes
                // back as a MEASURE_SELECT_CHECK_ITEM event.
                MeasureJumpUtils.jumpToMeasureSelectCheckItemActivity(MeasureListActivity.this, paraAdapter.getSelectParaId(), 0);
                break;
        }
    }

    /**
     * 同步方法
     */
    private void sysEGData() {
        // Shows the progress dialog that downSuccess dismisses, then passes the last reported
        // status code to the presenter.
        showProgressDialog();
        getPresenter().sysData(isNeedUploadOrUpdata.measureIsUpData);
    }

    @Override
    public void errorMsg(int code, Throwable throwable) {
        // Load failures replace the lower area with the throwable's message.
        roomRV.showEmpty("查询失败:" + throwable.getMessage());
    }

    @Override
    public void loadPartInfoResult(int code, MeasureListInfo listInfo) {
        if (listInfo.selectCheckItemInfo != null) {
            selectCheckItemInfo = listInfo.selectCheckItemInfo;
            checkItemTV.setText(StringUtils.nullToBar(selectCheckItemInfo.busCheckItemFullName));
        } else {
            checkItemTV.setHint("请选择检查项");
            roomRV.showEmpty("请选择检查项");
        }
        // After each load the unit row stays hidden until a unit-split building is tapped again.
        unitRV.setVisibility(View.GONE);

        // A null or empty para list leaves the current list, selection and progress texts as they
        // were.
        if (ListUtils.isNotEmpty(listInfo.paraInfoList)) {
            paraInfoList.clear();
            paraInfoList.addAll(listInfo.paraInfoList);
            // The selected building is taken from MeasureMgr and applied to the adapter before the
            // list is redrawn.
            MeasureBuildingTab buildingInfo = MeasureMgr.getInstance().getSelectBuildingInfo();
            paraAdapter.refreshSelect(buildingInfo);
            paraAdapter.notifyDataSetChanged();
            // Searches every para's buildings for the one whose busBuildingId matches the selected
            // building. The first match fills the four progress lines, with "0" in place of null,
            // and ends the method. With no match, the old texts remain.
            for (int i = 0; i < listInfo.paraInfoList.size(); i++) {
                List<MeasureBuildingInfo> paraList = listInfo.paraInfoList.get(i).buildingInfos;
                if (ListUtils.isNotEmpty(paraList)) {
                    for (int j = 0; j < paraList.size(); j++) {
                        if (StringUtils.equalsStr(paraList.get(j).busBuildingId, buildingInfo.busBuildingId)) {
                            jsdwTV.setText("建设单位已测" + (paraList.get(j).buildMeasurePoint == null ? "0":paraList.get(j).buildMeasurePoint) + "%");
                            jldwTV.setText("监理单位已测" + (paraList.get(j).superviseMeasurePoint == null ? "0":paraList.get(j).superviseMeasurePoint) + "%");
                            qtdwTV.setText("其他单位已测" + (paraList.get(j).constructionMeasurePoint == null ? "0":paraList.get(j).constructionMeasurePoint) + "%");
                            zcTV.setText("暂存" + (paraList.get(j).shortTimePoint == null ? "0":paraList.get(j).shortTimePoint) + "%");
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void isNeedUpdata(boolean isLoadPara, OutLineIsUpdataBean isNeedUploadOrUpdata) {
        this.isNeedUploadOrUpdata = isNeedUploadOrUpdata;
        if (isNeedUploadOrUpdata.measureIsUpData == 0) {
            updataTV.setVisibility(View.GONE);
            return;
        }
        if ((isLoadPara && isAutoUpdata) || UserMgr.getInstance().getIsWifiAuto()) {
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        if (eventMessage.code == EventBusTag.MEASURE_SELECT_CHECK_ITEM) {//选中检查项回调
            // A non-null check item becomes the selection and triggers a reload. A null one only
            // shows the prompt, keeping the old selection.
            MeasureCheckItemTab checkItemInfo = (MeasureCheckItemTab) eventMessage.data;
            if (checkItemInfo != null) {

                selectCheckItemInfo = checkItemInfo;
                checkItemTV.setText(StringUtils.nullToBar(selectCheckItemInfo.busCheckItemFullName));
                getPresenter().loadPartInfo(this, true);
            } else {
                checkItemTV.setHint("请选择检查项");
                roomRV.showEmpty("请选择检查项");
            }
        } else if (eventMessage.code == EventBusTag.Measure.REFRESH_MEASURE) {//数据上传成功后刷新数据
            getPresenter().loadPartInfo(this, true);
        } else if (eventMessage.code == EventBusTag.Measure.REFRESH_Short_Time) {
            getPresenter().loadPartInfo(this, true);
        }
    }
}
