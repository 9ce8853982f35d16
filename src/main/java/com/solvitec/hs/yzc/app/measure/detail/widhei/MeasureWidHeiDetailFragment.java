/*
 * Shows the detail of one width/height measurement record. The record passed in the arguments is
 * queried again through the presenter, and loadResult builds a header tab, up to three info cards,
 * the measured-area list and the action buttons from the first record returned. initView must run
 * before requestData, because it stores the record and user role that requestData and loadResult
 * read. With no record argument, only the empty view is shown and no query is made.
 * Pull-to-refresh reloads the same record, and the four buttons open follow-up screens for it.
 */
package com.solvitec.hs.yzc.app.measure.detail.widhei;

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

public class MeasureWidHeiDetailFragment extends BaseFragment<MeasureeWidHeiDetailPresenter> implements IMeasureeWidHeiDetaillView {
    @BindView(R.id.card_detail_tab)
    DetailTabView detailTabView;
    @BindView(R.id.tv_jsds)
    TextView jsdsTV;
    @BindView(R.id.tv_hgbz)
    TextView hgbzTV;
    @BindView(R.id.tv_wid_hgbz)
    TextView hgbzWidTV;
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
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tv_agin)
    TextView aginTV;
    @BindView(R.id.tv_notify)
    TextView notifyTV;
    @BindView(R.id.tv_rectify)
    TextView rectifyTV;
    @BindView(R.id.rv_fragment_empty)
    RelativeLayout emptyRV;
    @BindView(R.id.tv_detail_look)
    TextView detailLookTV;
    @BindView(R.id.ll_normal)
    LinearLayout normalLL;

    /**
     * Floor-plan URL from the arguments. When it is empty the view-detail button is hidden;
     * otherwise it is passed to the re-measure and floor-plan screens.
     */
    private String houseTypeUrl;
    /**
     * userNature defaults to -1, which matches none of the role checks in loadResult, so
     * re-measure and notify stay hidden. The rectify button depends only on the user id.
     */
    private int userNature;
    private int contractorType;

    /**
     * Record being shown. It starts as the argument value and is replaced by the first result of
     * each load, and its actualMeasureId keys every reload.
     */
    private MeasureRecordsTab measureRecordTab;

    @Override
    protected MeasureeWidHeiDetailPresenter createPresenter() {
        return new MeasureeWidHeiDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_widhei_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments must be set before the view is created, since getArguments() is dereferenced
        // here without a null check.
        houseTypeUrl = getArguments().getString("houseTypeUrl");
        userNature = getArguments().getInt("userNature", -1);
        contractorType = getArguments().getInt("contractorType", -1);
        Serializable serializable = getArguments().getSerializable("record_info");
        // Without a record the method returns early. The list layout, refresh listener and detail
        // button are left unset and measureRecordTab stays null, so requestData does nothing.
        if (serializable == null) {
            showEmpty("暂无测量记录");
            return;
        }
        emptyRV.setVisibility(View.GONE);
        measureRecordTab = (MeasureRecordsTab) serializable;
        detailLookTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cqxxRV.setLayoutManager(linearLayoutManager);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The spinner is stopped at once rather than when data arrives. The reload then
                // runs through the presenter and lands in loadResult.
                refreshLayout.finishRefresh();
                requestData();
            }
        });
    }

    @Override
    protected void requestData() {
        // This guard stops a refresh or load from querying when no record argument was given.
        if (measureRecordTab != null)
            getPresenter().loadTask(measureRecordTab);
    }

    @Override
    public void showEmpty(String... msg) {
        // Only reveals the empty placeholder. The message arguments are not displayed, and the
        // other views keep their state.
        emptyRV.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_agin, R.id.tv_notify, R.id.tv_rectify, R.id.tv_detail_look})
    public void onViewClick(View view) {
        // Each button passes the current record, which after a load is the freshly queried one
        // rather than the argument.
        switch (view.getId()) {
            case R.id.tv_agin:
                MeasureJumpUtils.jumpToMeasureOnceActivity(getContext(), measureRecordTab, houseTypeUrl);
                break;
            case R.id.tv_notify:
                MeasureJumpUtils.jumpToNotifyRectifyActivity(getContext(), measureRecordTab);
                break;
            case R.id.tv_rectify:
                MeasureJumpUtils.jumpToMeasureRectifyActivity(getContext(), measureRecordTab);
                break;
            case R.id.tv_detail_look:
                // The view-detail button also hands over the record's measured-area list along
                // with the URL.
                MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl, measureRecordTab.getMeasureAreaInfo());
                break;
        }
    }

    @Override
    public void loadResult(List<MeasureRecordsTab> list) {
        // A null or empty result leaves the screen unchanged. Only the first record of the list is
        // used, and it replaces measureRecordTab for later clicks and reloads.
        if (!ListUtils.isNotEmpty(list)) {
            return;
        }
        measureRecordTab = list.get(0);
        if (measureRecordTab == null) {
            return;
        }
        DetailTabBean bean = new DetailTabBean();
        bean.name = measureRecordTab.busCheckItemName;
        bean.desc = measureRecordTab.measurePositionName;
        // Status chip: YCL and YZG get the green shape and DZG gets the blue one. Any other status
        // code leaves the icon name and background unset.
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YCL.getCode()) {
            bean.stateIconName = MeasureRecordEnum.YCL.getName();
            bean.stateBackground = R.drawable.shape_change_green_10;
        } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.DZG.getCode()) {
            bean.stateIconName = MeasureRecordEnum.DZG.getName();
            bean.stateBackground = R.drawable.shape_change_blue_10;
        } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YZG.getCode()) {
            bean.stateIconName = MeasureRecordEnum.YZG.getName();
            bean.stateBackground = R.drawable.shape_change_green_10;
        }
        detailTabView.setData(bean);

        DetailCardBean clxxBean = new DetailCardBean();
        // The name and the description each pass through nullToBar before being joined as
        // name(description).
        clxxBean.dataList.add(new DetailCardItemBean("测量人", StringUtils.nullToBar(measureRecordTab.measureUserName) + "("
                + StringUtils.nullToBar(measureRecordTab.measureUserDesc) + ")"));
        clxxBean.dataList.add(new DetailCardItemBean("测量时间", DateUtils.getDetailTime(measureRecordTab.measureTime)));
        clxxBean.dataList.add(new DetailCardItemBean("责任单位", measureRecordTab.busContractorName));
        clxxBean.dataList.add(new DetailCardItemBean("测量说明", measureRecordTab.measureRemark));
        clxxBean.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.pictureList));
        clxxCard.setData(clxxBean);
        // The notify/rectifier card needs a status code numerically at or above DZG's and a
        // non-empty rectifier name. If either check fails, the card is hidden.
        if (measureRecordTab.measureStatusCode < MeasureRecordEnum.DZG.getCode() || !StringUtils.isNotEmpty(measureRecordTab.rectifyUserName)) {
            tzzgrCard.setVisibility(View.GONE);
        } else {
            tzzgrCard.setVisibility(View.VISIBLE);
            DetailCardBean tzBean = new DetailCardBean();
            tzBean.dataList.add(new DetailCardItemBean("发起人", StringUtils.nullToBar(measureRecordTab.notifyUserName) + "("
                    + StringUtils.nullToBar(measureRecordTab.notifyUserDesc) + ")"));
            tzBean.dataList.add(new DetailCardItemBean("发起时间", DateUtils.getDetailTime(measureRecordTab.notifyTime)));
            tzBean.dataList.add(new DetailCardItemBean("整改人", StringUtils.nullToBar(measureRecordTab.rectifyUserName) + "("
                    + StringUtils.nullToBar(measureRecordTab.rectifyUserDesc) + ")"));
            tzBean.dataList.add(new DetailCardItemBean("发起说明", measureRecordTab.notifyRemark));
            tzBean.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.notifyRectifyAttachList));
            tzzgrCard.setData(tzBean);
        }
        // The rectification card needs a status code at or above YZG's and a non-zero rectifyTime.
        // A time of 0 hides it even at YZG.
        if (measureRecordTab.measureStatusCode < MeasureRecordEnum.YZG.getCode() || measureRecordTab.rectifyTime == 0) {
            zgCard.setVisibility(View.GONE);
        } else {
            zgCard.setVisibility(View.VISIBLE);
            DetailCardBean zgBean = new DetailCardBean();
            zgBean.dataList.add(new DetailCardItemBean("整改时间", DateUtils.getDetailTime(measureRecordTab.rectifyTime)));
            zgBean.dataList.add(new DetailCardItemBean("整改说明", measureRecordTab.rectifyRemark));
            zgBean.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.rectifyAttachList));
            zgCard.setData(zgBean);
        }
        // The area list, point count, qualified ranges and ratio are filled only for the NORMAL
        // measure type. Other types hide the area list, and normalLL keeps the visibility it
        // already had.
        if (measureRecordTab.measureTypeCode == MeasureTypeEnum.NORMAL.getCode()) {
            normalLL.setVisibility(View.VISIBLE);
            List<AmAreaInfo> cqList = measureRecordTab.getMeasureAreaInfo();
            if (ListUtils.isNotEmpty(cqList)) {
                cqxxLL.setVisibility(View.VISIBLE);
                CeQuItemAdapter adapter = new CeQuItemAdapter(getContext(), cqList);
                cqxxRV.setAdapter(adapter);
            }
            // The point count is two per area; for example, 3 areas show "6".
            jsdsTV.setText(cqList.size() * 2 + "");
            // Ranges are shown as 【min,max】, with nullToBar applied to each bound separately.
            hgbzTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodHeightMin) + "," + StringUtils.nullToBar(measureRecordTab.goodHeightMax) + "】");
            hgbzWidTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodWidthMin) + "," + StringUtils.nullToBar(measureRecordTab.goodWidthMax) + "】");
            // The ratio is scaled to a percent kept to two decimals, e.g. 0.25 shows "25.0%".
            hglTV.setText(StringUtils.doubleKeepPoint("" + measureRecordTab.measureGoodRatio * 100, 2) + "%");
        } else {
            cqxxLL.setVisibility(View.GONE);
        }
        //设置按钮
        notifyTV.setVisibility(View.GONE);
        // Together with notifyTV above, all three buttons are hidden first, so a reload with a
        // changed status cannot leave an earlier button showing. The branches below re-show only
        // what applies.
        aginTV.setVisibility(View.GONE);
        rectifyTV.setVisibility(View.GONE);
        if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YCL.getCode()) {
            // This role check is repeated in the YZG branch. userNature 0 needs buildMeasureFlag
            // 1, while userNature 1 splits on contractorType 4031 into the supervise or
            // construction flag. For example, userNature 1, contractorType 7 and
            // constructionMeasureFlag 1 show both buttons.
            if (userNature == 0 && measureRecordTab.buildMeasureFlag == 1//建设单位登录
                    || userNature == 1 && contractorType == 4031 && measureRecordTab.superviseMeasureFlag == 1//监理单位登录，且监理可测量
                    || userNature == 1 && contractorType != 4031 && measureRecordTab.constructionMeasureFlag == 1//施工单位登录，且施工可测量
                    ) {
                aginTV.setVisibility(View.VISIBLE);
                notifyTV.setVisibility(View.VISIBLE);
            }
        } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.DZG.getCode()
                && measureRecordTab.rectifyUserId == UserMgr.getInstance().getUserId()) {
            // Rectify is shown only to the user whose id equals the record's rectifyUserId,
            // whatever the role.
            rectifyTV.setVisibility(View.VISIBLE);
        } else if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YZG.getCode()) {
            if (userNature == 0 && measureRecordTab.buildMeasureFlag == 1//建设单位登录
                    || userNature == 1 && contractorType == 4031 && measureRecordTab.superviseMeasureFlag == 1//监理单位登录，且监理可测量
                    || userNature == 1 && contractorType != 4031 && measureRecordTab.constructionMeasureFlag == 1//施工单位登录，且施工可测量
                    ) {
                // After rectification only re-measuring is offered, and notify stays hidden.
                aginTV.setVisibility(View.VISIBLE);
            }
        }
    }
}
