/*
 * Shows the detail of one width/height/thickness measurement record passed in the fragment
 * arguments, and offers follow-up actions on it. initView reads the arguments and sets up the area
 * list and pull-to-refresh. requestData hands the stored record to the presenter. loadResult takes
 * the list given to it, replaces the stored record with the first entry and fills the status tab,
 * info cards, area summary and action buttons. onViewClick forwards whichever record is stored at
 * that moment to the MeasureJumpUtils screens, so after a reload the buttons act on the latest
 * record.
 */
package com.solvitec.hs.yzc.app.measure.detail.widheithin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureTypeEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardBean;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardItemBean;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardView;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabBean;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabView;

import java.io.Serializable;
import java.util.List;

/**
 * 宽高厚 测量详情
 */

public class MeasureWidHeiThinDetailFragment extends BaseFragment<MeasureeWidHeiThinDetailPresenter>
        implements IMeasureeWidHeiThinDetaillView {
    @BindView(R.id.card_detail_tab)
    DetailTabView detailTabView; //测量详情

    @BindView(R.id.tv_jsds)
    TextView jsdsTV;
    @BindView(R.id.tv_hgbz)
    TextView hgbzTV;
    @BindView(R.id.tv_wid_hgbz)
    TextView hgbzWidTV;
    @BindView(R.id.tv_thin_hgbz)
    TextView hgbzThinTV;
    @BindView(R.id.tv_hgl)
    TextView hglTV;
    @BindView(R.id.card_clxx)
    DetailCardView clxxCard; //测量记录
    @BindView(R.id.card_tzzgrxx)
    DetailCardView tzzgrCard; //通知整改人
    @BindView(R.id.card_zgxx)
    DetailCardView zgCard; //整改记录
    @BindView(R.id.rv_cqxx)
    RecyclerView cqxxRV; //测区
    @BindView(R.id.ll_cqxx)
    LinearLayout cqxxLL;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tv_agin)
    TextView aginTV; //重新测量
    @BindView(R.id.tv_notify)
    TextView notifyTV; //发起通知
    @BindView(R.id.tv_rectify)
    TextView rectifyTV;  //去整改
    @BindView(R.id.rv_fragment_empty)
    RelativeLayout emptyRV;
    @BindView(R.id.tv_detail_look)
    TextView detailLookTV; //户型图
    @BindView(R.id.ll_normal)
    LinearLayout normalLL;

    /**
     * Set from the arguments in initView and overwritten by each non-empty loadResult. It stays
     * null when no record was passed.
     */
    private MeasureRecordsTab measureRecordTab; //其他页传过来的测量记录
    /**
     * Read with a default of -1. loadResult compares it with 0 and 1 to decide who may measure
     * again, so -1 never grants that action.
     */
    private int userNature;
    /**
     * Read with a default of -1, and only compared with 4031 when userNature is 1.
     */
    private int contractorType;
    /**
     * Decides whether the floor-plan link is visible, and is forwarded to the remeasure and
     * floor-plan screens.
     */
    private String houseTypeUrl; //户型图地址

    @Override
    protected MeasureeWidHeiThinDetailPresenter createPresenter() {
        return new MeasureeWidHeiThinDetailPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        houseTypeUrl = getArguments().getString("houseTypeUrl");
        userNature = getArguments().getInt("userNature", -1);
        contractorType = getArguments().getInt("contractorType", -1);

        // With no record, the empty view is shown and the method returns before the list and
        // refresh listener are set up. requestData then has no record to load.
        Serializable serializable = getArguments().getSerializable("record_info");
        if (serializable == null) {
            showEmpty("暂无测量记录");
            return;
        }
        emptyRV.setVisibility(View.GONE);
        measureRecordTab = (MeasureRecordsTab) serializable;
        detailLookTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);

        // The area list scrolls vertically. Its adapter is attached only when loadResult receives
        // normal-type areas.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cqxxRV.setLayoutManager(layoutManager);


        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The spinner is stopped at once rather than when data arrives, then the same
                // record is requested again.
                refreshLayout.finishRefresh();
                requestData();
            }
        });
    }

    @Override
    protected void requestData() {
        // Guards the case where initView returned early without a record.
        if (measureRecordTab != null) {
            getPresenter().loadTask(measureRecordTab);
        }
    }

    @Override
    public void showEmpty(String... msg) {
        // The message arguments are ignored; only the empty layout is made visible.
        emptyRV.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_agin, R.id.tv_rectify, R.id.tv_notify, R.id.tv_detail_look})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agin://重新测量
                MeasureJumpUtils.jumpToMeasureOnceActivity(getContext(), measureRecordTab, houseTypeUrl);
                break;
            case R.id.tv_notify:
                MeasureJumpUtils.jumpToNotifyRectifyActivity(getContext(), measureRecordTab);
                break;
            case R.id.tv_rectify:
                MeasureJumpUtils.jumpToMeasureRectifyActivity(getContext(), measureRecordTab);
                break;
            case R.id.tv_detail_look://户型图
                // 1981 is passed as given, and the floor-plan screen also receives the record's
                // area list.
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl, measureRecordTab.getMeasureAreaInfo());
                break;

        }
    }

    @Override
    public void loadResult(List<MeasureRecordsTab> result) {
        // An empty result leaves every view as it was.
        if (!ListUtils.isNotEmpty(result)) return;

        // Only the first record is used. It replaces the record from the arguments, so later
        // button clicks act on it.
        measureRecordTab = result.get(0);
        if (measureRecordTab == null) return;

        //测量详情
        DetailTabBean tabBean = new DetailTabBean();
        tabBean.name = measureRecordTab.busCheckItemName;
        tabBean.desc = measureRecordTab.measurePositionName;
        // Each of the three status codes gets its own label and background. Any other code leaves
        // those bean fields as DetailTabBean created them.
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YCL.getCode()) {
            tabBean.stateIconName = MeasureRecordEnum.YCL.getName();
            tabBean.stateBackground = R.drawable.shape_change_green_10;
        } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.DZG.getCode()) {
            tabBean.stateIconName = MeasureRecordEnum.DZG.getName();
            tabBean.stateBackground = R.drawable.shape_change_blue_10;
        } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YZG.getCode()) {
            tabBean.stateIconName = MeasureRecordEnum.YZG.getName();
            tabBean.stateBackground = R.drawable.shape_change_green_10;
        }
        detailTabView.setData(tabBean);

        //测量记录
        DetailCardBean clxxCardBean = new DetailCardBean();
        // Each name and description part goes through nullToBar, so the text keeps the form
        // name(description) even when one part is missing.
        clxxCardBean.dataList.add(new DetailCardItemBean("测量人", StringUtils.nullToBar(measureRecordTab.measureUserName) + "(" + StringUtils.nullToBar(measureRecordTab.measureUserDesc) + ")"));
        clxxCardBean.dataList.add(new DetailCardItemBean("测量时间", DateUtils.getDetailTime(measureRecordTab.measureTime)));
        clxxCardBean.dataList.add(new DetailCardItemBean("责任单位", measureRecordTab.busContractorName));
        clxxCardBean.dataList.add(new DetailCardItemBean("测量说明", measureRecordTab.measureRemark));
        clxxCardBean.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.pictureList));
        clxxCard.setData(clxxCardBean);

        //通知整改
        if (measureRecordTab.measureStatusCode >= MeasureRecordEnum.DZG.getCode()
                && StringUtils.isNotEmpty(measureRecordTab.rectifyUserName)) {
            // This card depends on the numeric order of status codes. Any code at or above DZG
            // counts, but only when a rectifier name is present; otherwise the card is hidden.
            tzzgrCard.setVisibility(View.VISIBLE);
            DetailCardBean notifyCardBean = new DetailCardBean();
            notifyCardBean.dataList.add(new DetailCardItemBean("发起人", StringUtils.nullToBar(measureRecordTab.notifyUserName) + "(" + StringUtils.nullToBar(measureRecordTab.notifyUserDesc) + ")"));
            notifyCardBean.dataList.add(new DetailCardItemBean("发起时间", DateUtils.getDetailTime(measureRecordTab.notifyTime)));
            notifyCardBean.dataList.add(new DetailCardItemBean("整改人", StringUtils.nullToBar(measureRecordTab.rectifyUserName) + "(" + StringUtils.nullToBar(measureRecordTab.rectifyUserDesc) + ")"));
            notifyCardBean.dataList.add(new DetailCardItemBean("发起说明", measureRecordTab.notifyRemark));
            notifyCardBean.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.notifyRectifyAttachList));
            tzzgrCard.setData(notifyCardBean);
        } else {
            tzzgrCard.setVisibility(View.GONE);
        }

        //整改记录
        if (measureRecordTab.measureStatusCode >= MeasureRecordEnum.YZG.getCode() && measureRecordTab.rectifyTime != 0) {
            zgCard.setVisibility(View.VISIBLE);
            DetailCardBean zgCardBean = new DetailCardBean();
            zgCardBean.dataList.add(new DetailCardItemBean("整改时间", DateUtils.getDetailTime(measureRecordTab.rectifyTime)));
            zgCardBean.dataList.add(new DetailCardItemBean("整改说明", measureRecordTab.rectifyRemark));
            zgCardBean.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.rectifyAttachList));
            zgCard.setData(zgCardBean);
        } else {
            zgCard.setVisibility(View.GONE);
        }

        //普通测区情况
        if (measureRecordTab.measureTypeCode == MeasureTypeEnum.NORMAL.getCode()) {
            // Only the NORMAL measure type shows the area summary; other types hide the area list.
            normalLL.setVisibility(View.VISIBLE);
            List<AmAreaInfo> amAreaInfoList = measureRecordTab.getMeasureAreaInfo();
            // With no areas, no adapter is attached and cqxxLL keeps its current visibility.
            if (ListUtils.isNotEmpty(amAreaInfoList)) {
                cqxxLL.setVisibility(View.VISIBLE);
                CeQuItemAdapter itemAdapter = new CeQuItemAdapter(getContext(), amAreaInfoList);
                cqxxRV.setAdapter(itemAdapter);
            }

            // The count is three per area, so 4 areas show 12.
            jsdsTV.setText("" + ListUtils.getListSize(amAreaInfoList) * 3);
            // Each range prints as 【min,max】, with nullToBar filling a missing bound.
            hgbzTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodHeightMin) + "," + StringUtils.nullToBar(measureRecordTab.goodHeightMax) + "】");
            hgbzWidTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodWidthMin) + "," + StringUtils.nullToBar(measureRecordTab.goodWidthMax) + "】");
            hgbzThinTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodThickMin) + "," + StringUtils.nullToBar(measureRecordTab.goodThickMax) + "】");
            // The ratio is multiplied by 100 before being formatted to two decimals. A ratio of
            // 0.85 is formatted from 85.0 and then given a % sign.
            hglTV.setText(StringUtils.doubleKeepPoint("" + measureRecordTab.measureGoodRatio * 100, 2) + "%");
        } else {
            cqxxLL.setVisibility(View.GONE);
        }

        // All three buttons are hidden first, so a reload never keeps buttons from the previous
        // status.
        notifyTV.setVisibility(View.GONE); //发起通知
        aginTV.setVisibility(View.GONE); //重新测量
        rectifyTV.setVisibility(View.GONE); //去整改
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YCL.getCode()) {
            // && binds tighter than ||, so each line is one complete rule. userNature 0 checks
            // buildMeasureFlag. userNature 1 checks superviseMeasureFlag when contractorType is
            // 4031, and constructionMeasureFlag otherwise. A flag of 1 allows both remeasuring and
            // notifying.
            if (userNature == 0 && measureRecordTab.buildMeasureFlag == 1
                    ||
                    userNature == 1 && contractorType == 4031 && measureRecordTab.superviseMeasureFlag == 1
                    ||
                    userNature == 1 && contractorType != 4031 && measureRecordTab.constructionMeasureFlag == 1
            ) {
                aginTV.setVisibility(View.VISIBLE);
                notifyTV.setVisibility(View.VISIBLE);
            }
        } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.DZG.getCode()) {
            // Only the assigned rectifier, matched by comparing user IDs with the logged-in user,
            // sees the rectify button.
            if (measureRecordTab.rectifyUserId == UserMgr.getInstance().getUserId()) rectifyTV.setVisibility(View.VISIBLE);
        } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YZG.getCode()) {
            // Uses the same permission rule as the first status, but here only remeasuring is
            // offered, not a new notification.
            if (userNature == 0 && measureRecordTab.buildMeasureFlag == 1
                    ||
                    userNature == 1 && contractorType == 4031 && measureRecordTab.superviseMeasureFlag == 1
                    ||
                    userNature == 1 && contractorType != 4031 && measureRecordTab.constructionMeasureFlag == 1
            ) aginTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Every view the fragment's fields expect must exist in this layout for the required
        // lookups to succeed.
        return R.layout.activity_measure_widhei_detail;
    }
}
