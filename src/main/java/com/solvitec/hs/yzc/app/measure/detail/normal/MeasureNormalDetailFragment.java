/*
 * Shows one measurement record: a header tab, the measurement card, the notify-rectify card, the
 * rectification card, an area section with totals, and action buttons gated by status and user
 * role. initView reads the record and role values from the arguments. requestData, also run on
 * pull-to-refresh, asks the presenter to reload by the record's actualMeasureId. loadResult then
 * replaces measureRecordTab with the first result and rebuilds every section. Clicks open other
 * screens through MeasureJumpUtils using the current record.
 */
package com.solvitec.hs.yzc.app.measure.detail.normal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureMethodEnum;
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

public class MeasureNormalDetailFragment extends BaseFragment<MeasureNormalDetailPresenter> implements IMeasureNormalDetaillView {

    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.card_detail_tab)
    DetailTabView detailTabView;
    @BindView(R.id.tv_jsds)
    TextView jsdsTV;
    @BindView(R.id.tv_hgbz)
    TextView hgbzTV;
    @BindView(R.id.tv_cqs)
    TextView cqsTV;
    @BindView(R.id.tv_hgl)
    TextView hglTV;
    @BindView(R.id.card_clxx)
    DetailCardView clxxCard;
    @BindView(R.id.card_tzzgrxx)
    DetailCardView tzzgrCard;
    @BindView(R.id.card_zgxx)
    DetailCardView zgCard;
    @BindView(R.id.rv_cqxx)
    RecyclerView cqxxRV;
    @BindView(R.id.ll_cqxx)
    LinearLayout cqxxLL;
    @BindView(R.id.ll_normal)
    LinearLayout normalLL;

    @BindView(R.id.tv_agin)
    TextView aginTV;
    @BindView(R.id.tv_notify)
    TextView notifyTV;
    @BindView(R.id.tv_rectify)
    TextView rectifyTV;
    @BindView(R.id.tv_detail_look)
    TextView detailLookTV;
    @BindView(R.id.rv_fragment_empty)
    RelativeLayout emptyRV;

    /**
     * Non-empty value makes the floor-plan button visible. It is also passed to the re-measure and
     * floor-plan screens.
     */
    private String houseTypeUrl;
    /**
     * Set from the arguments and replaced on every non-empty load. It stays null when the argument
     * is missing, which makes requestData do nothing.
     */
    private MeasureRecordsTab measureRecordTab;

    /**
     * Defaults to -1 when absent. Only 0 and 1 are tested by the button rules, so any other value
     * shows no re-measure or notify button.
     */
    private int userNature;
    private int contractorType;//参建单位类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_fz_detail;
    }

    @Override
    protected MeasureNormalDetailPresenter createPresenter() {
        return new MeasureNormalDetailPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; every read here uses it directly.
        houseTypeUrl = getArguments().getString("houseTypeUrl");
        userNature = getArguments().getInt("userNature", -1);
        contractorType = getArguments().getInt("contractorType", -1);
        Serializable serializable = getArguments().getSerializable("record_info");
        // Without a record the method returns early, so the layout manager and the refresh
        // listener are never installed.
        if (serializable == null) {
            showEmpty("暂无测量记录");
            return;
        }
        emptyRV.setVisibility(View.GONE);
        measureRecordTab = (MeasureRecordsTab) serializable;
        detailLookTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);
        // Default row params are overridden so each row fills the width and wraps its height.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cqxxRV.setLayoutManager(manager);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The refresh indicator is closed at once, before the reload starts, rather than
                // when the data arrives.
                refreshLayout.finishRefresh();
                requestData();
            }
        });
    }

    @Override
    protected void requestData() {
        if (measureRecordTab != null) {
            getPresenter().loadTask(measureRecordTab);
        }
    }

    @Override
    public void showEmpty(String... text) {
        emptyRV.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_agin, R.id.tv_detail_look, R.id.tv_notify, R.id.tv_rectify})
    public void onViewClick(View v) {
        // Every branch uses measureRecordTab. The floor-plan button is shown only after initView
        // has set the record, and the other three only after loadResult has.
        switch (v.getId()) {
            case R.id.tv_agin:
                //跳转重新测量
                MeasureJumpUtils.jumpToMeasureOnceActivity(getContext(), measureRecordTab, houseTypeUrl);
                break;
            case R.id.tv_detail_look:
                //查看户型
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl, measureRecordTab.getMeasureAreaInfo());
                break;
            case R.id.tv_notify:
                //跳转发起整改
                MeasureJumpUtils.jumpToNotifyRectifyActivity(getContext(), measureRecordTab);
                break;
            case R.id.tv_rectify:
                //跳转整改提交
                MeasureJumpUtils.jumpToMeasureRectifyActivity(getContext(), measureRecordTab);
                break;
        }
    }

    @Override
    public void loadResult(List<MeasureRecordsTab> result) {
        // A null or empty result leaves every view as it was. Only the first record is used.
        if (ListUtils.isNotEmpty(result)) {
            measureRecordTab = result.get(0);
            if (measureRecordTab != null) {
                DetailTabBean detailTabBean = new DetailTabBean();
                detailTabBean.name = measureRecordTab.busCheckItemName;
                detailTabBean.desc = measureRecordTab.measurePositionName;
                // A status other than these three leaves the tab's state label and background
                // unset.
                if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YCL.getCode()) {
                    detailTabBean.stateIconName = MeasureRecordEnum.YCL.getName();
                    detailTabBean.stateBackground = R.drawable.shape_change_green_10;
                } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.DZG.getCode()) {
                    detailTabBean.stateIconName = MeasureRecordEnum.DZG.getName();
                    detailTabBean.stateBackground = R.drawable.shape_change_blue_10;
                } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YZG.getCode()) {
                    detailTabBean.stateIconName = MeasureRecordEnum.YZG.getName();
                    detailTabBean.stateBackground = R.drawable.shape_change_green_10;
                }
                detailTabView.setData(detailTabBean);
                DetailCardBean clxxDc = new DetailCardBean();
                clxxDc.dataList.add(new DetailCardItemBean("测量人", StringUtils.nullToBar(measureRecordTab.measureUserName) + "(" + StringUtils.nullToBar(measureRecordTab.measureUserDesc) + ")"));
                clxxDc.dataList.add(new DetailCardItemBean("测量时间", DateUtils.getDetailTime(measureRecordTab.measureTime)));
                clxxDc.dataList.add(new DetailCardItemBean("责任单位", measureRecordTab.busContractorName));
                clxxDc.dataList.add(new DetailCardItemBean("测量说明", measureRecordTab.measureRemark));
                clxxDc.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.pictureList));
                clxxCard.setData(clxxDc);

                // The >= test admits any status whose code is at least DZG's, not only DZG itself,
                // and the card also needs a rectifier name.
                if (measureRecordTab.measureStatusCode >= MeasureRecordEnum.DZG.getCode() && StringUtils.isNotEmpty(measureRecordTab.rectifyUserName)) {
                    tzzgrCard.setVisibility(View.VISIBLE);
                    DetailCardBean tzzgrDc = new DetailCardBean();
                    tzzgrDc.dataList.add(new DetailCardItemBean("发起人", StringUtils.nullToBar(measureRecordTab.notifyUserName) + "(" + StringUtils.nullToBar(measureRecordTab.notifyUserDesc) + ")"));
                    tzzgrDc.dataList.add(new DetailCardItemBean("发起时间", DateUtils.getDetailTime(measureRecordTab.notifyTime)));
                    tzzgrDc.dataList.add(new DetailCardItemBean("整改人", StringUtils.nullToBar(measureRecordTab.rectifyUserName) + "(" + StringUtils.nullToBar(measureRecordTab.rectifyUserDesc) + ")"));
                    tzzgrDc.dataList.add(new DetailCardItemBean("发起说明", measureRecordTab.notifyRemark));
                    tzzgrDc.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.notifyRectifyAttachList));
                    tzzgrCard.setData(tzzgrDc);
                } else {
                    tzzgrCard.setVisibility(View.GONE);
                }

                // The rectification card needs a status code at least YZG's and a non-zero
                // rectifyTime. A record with status but no time keeps the card hidden.
                if (measureRecordTab.measureStatusCode >= MeasureRecordEnum.YZG.getCode() && measureRecordTab.rectifyTime != 0) {
                    zgCard.setVisibility(View.VISIBLE);
                    DetailCardBean zgDc = new DetailCardBean();
                    zgDc.dataList.add(new DetailCardItemBean("整改时间", DateUtils.getDetailTime(measureRecordTab.rectifyTime)));
                    zgDc.dataList.add(new DetailCardItemBean("整改说明", measureRecordTab.rectifyRemark));
                    zgDc.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.rectifyAttachList));
                    zgCard.setData(zgDc);
                } else {
                    zgCard.setVisibility(View.GONE);
                }

                // The area section is filled only for the NORMAL measure type. Other types hide
                // the area list.
                if (measureRecordTab.measureTypeCode == MeasureTypeEnum.NORMAL.getCode()) {
                    normalLL.setVisibility(View.VISIBLE);
                    //测区信息
                    //计算点数：FZX 时为测区数，否则为各测区点数之和
                    int listSize = 0;
                    // Example: three areas holding 4, 5 and 0 values give 9 computed points and 3
                    // areas. Under FZX both show 3. With no areas both stay 0.
                    int cqCount = 0;
                    List<AmAreaInfo> areaList = measureRecordTab.getMeasureAreaInfo();
                    if (ListUtils.isNotEmpty(areaList)) {
                        cqxxLL.setVisibility(View.VISIBLE);
                        // goodRateType is the method code the adapter uses to choose each row's
                        // summary text.
                        CeQuItemAdapter cqAdapter = new CeQuItemAdapter(getContext(), measureRecordTab.goodRateType, areaList);
                        cqxxRV.setAdapter(cqAdapter);
                        listSize = ListUtils.getListSize(areaList);
                        if (measureRecordTab.goodRateType == MeasureMethodEnum.FZX.getCode()) {
                            cqCount = listSize;
                        } else {
                            for (int i = 0; i < areaList.size(); i++) {
                                cqCount = cqCount + ListUtils.getListSize(areaList.get(i).measureAreaValues);
                            }
                        }
                    }
                    jsdsTV.setText("" + cqCount);
                    cqsTV.setText("" + listSize);
                    // The pass standard is shown as【min,max】, with nullToBar substituting for a
                    // missing bound.
                    hgbzTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodMin) + "," + StringUtils.nullToBar(measureRecordTab.goodMax) + "】");
                    // The ratio is a fraction scaled by 100, so 0.9 becomes 90.0 before
                    // doubleKeepPoint is called with 2.
                    hglTV.setText(StringUtils.doubleKeepPoint("" + measureRecordTab.measureGoodRatio * 100, 2) + "%");
                } else {
                    cqxxLL.setVisibility(View.GONE);
                }

                // All three buttons are hidden first, so a reload whose status changed never
                // leaves a button from the previous state.
                notifyTV.setVisibility(View.GONE);
                aginTV.setVisibility(View.GONE);
                rectifyTV.setVisibility(View.GONE);
                // For YCL, re-measure and notify both appear when the role's flag is 1. userNature
                // 0 checks buildMeasureFlag. userNature 1 checks superviseMeasureFlag when
                // contractorType is 4031, and constructionMeasureFlag otherwise.
                if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YCL.getCode()) {
                    //【重新测量】、【发起整改】
                    if ((userNature == 0 && measureRecordTab.buildMeasureFlag == 1) ||
                            (userNature == 1 && contractorType == 4031 && measureRecordTab.superviseMeasureFlag == 1) ||//4031:监理
                            (userNature == 1 && contractorType != 4031 && measureRecordTab.constructionMeasureFlag == 1)) {
                        aginTV.setVisibility(View.VISIBLE);
                        notifyTV.setVisibility(View.VISIBLE);
                    }
                } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.DZG.getCode()) {
                    //整改人
                    if (measureRecordTab.rectifyUserId == UserMgr.getInstance().getUserId()) {
                        rectifyTV.setVisibility(View.VISIBLE);
                    }
                } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YZG.getCode()) {
                    //【重新测量】
                    if ((userNature == 0 && measureRecordTab.buildMeasureFlag == 1) ||
                            (userNature == 1 && contractorType == 4031 && measureRecordTab.superviseMeasureFlag == 1) ||//4031:监理
                            (userNature == 1 && contractorType != 4031 && measureRecordTab.constructionMeasureFlag == 1)) {
                        aginTV.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }
}
