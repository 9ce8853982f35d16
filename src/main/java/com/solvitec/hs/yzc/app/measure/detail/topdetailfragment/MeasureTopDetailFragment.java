/*
 * Shows the detail of one measurement record. initView reads the house-type URL, user nature,
 * contractor type and the serialized record from the arguments. requestData and pull-to-refresh
 * ask the presenter to reload that record by its id, and loadResult rebuilds the screen from the
 * first row returned. measureRecordTab is the shared state: it starts as the argument record, is
 * replaced on each reload, and is what every button passes to the next screen. Which action
 * buttons appear depends on the record's status, the user's nature and contractor type, and the
 * record's per-role measure flags.
 */
package com.solvitec.hs.yzc.app.measure.detail.topdetailfragment;

import android.os.Bundle;
import android.text.Html;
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
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardBean;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardItemBean;
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardView;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabBean;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeasureTopDetailFragment extends BaseFragment<MeasureTopDetailPresenter> implements
    IMeasureTopDetaillView {

  @BindView(R.id.card_detail_tab)
  DetailTabView detailTabView;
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
  @BindView(R.id.tv_detail_look2)
  TextView detailLook2TV;
  @BindView(R.id.tv_scds)
  TextView scdsTV;
  @BindView(R.id.tv_top_hgl)
  TextView hglTopTV;
  @BindView(R.id.tv_bdsz)
  TextView bdszTV;

  /**
   * Holds the record on display. It stays null when the arguments carried none, and then
   * requestData does nothing.
   */
  private MeasureRecordsTab measureRecordTab;
  private String houseTypeUrl;
  /**
   * Read with -1 as the default. Only 0 and 1 are tested when the bottom buttons are chosen, so
   * any other value never shows the re-measure button.
   */
  private int userNature;
  /**
   * Compared only against 4031, which decides whether userNature 1 is checked against the
   * supervise flag or the construction flag.
   */
  private int contractorType;


  @Override
  protected MeasureTopDetailPresenter createPresenter() {
    return new MeasureTopDetailPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_measure_detail;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {

    // getArguments() must be non-null here, so the fragment has to be created with a Bundle
    // holding these keys.
    houseTypeUrl = getArguments().getString("houseTypeUrl");
    userNature = getArguments().getInt("userNature", -1);
    contractorType = getArguments().getInt("contractorType", -1);

    Serializable serializable = getArguments().getSerializable("record_info");

    // Without a record the empty view is shown and the refresh listener is never set, so pulling
    // to refresh cannot reach requestData.
    if (serializable == null) {
      showEmpty("暂无测量记录");
      return;
    }
    emptyRV.setVisibility(View.GONE);
    measureRecordTab = (MeasureRecordsTab) serializable;
    // The house-type button appears only when a URL was passed, since its click hands that URL on.
    detailLook2TV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    cqxxRV.setLayoutManager(linearLayoutManager);

    refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // The spinner stops at once instead of when data arrives; the reload finishes later, when
        // the presenter calls loadResult.
        refreshLayout.finishRefresh();
        requestData();
      }
    });

  }


  @Override
  protected void requestData() {
    // A null record means initView found no argument, so there is no id to query.
    if (measureRecordTab != null) {
      getPresenter().loadTask(measureRecordTab);
    }

  }

  @Override
  public void showEmpty(String... message) {
    // The message text is not displayed; only the empty view is made visible.
    emptyRV.setVisibility(View.VISIBLE);
  }

  /**
   * Each button passes the current measureRecordTab, so after a reload it sends the refreshed
   * record rather than the one from the arguments.
   */
  @OnClick({R.id.tv_agin,R.id.tv_notify, R.id.tv_rectify, R.id.tv_detail_look2})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.tv_agin:
        //再次测量
        MeasureJumpUtils.jumpToMeasureOnceActivity(getContext(), measureRecordTab, houseTypeUrl);
        break;
      case R.id.tv_notify:
        //通知整改
        MeasureJumpUtils.jumpToNotifyRectifyActivity(getContext(), measureRecordTab);
        break;
      case R.id.tv_rectify:
        //整改
        MeasureJumpUtils.jumpToMeasureRectifyActivity(getContext(), measureRecordTab);
        break;
      case R.id.tv_detail_look2:
        //查看户型图
        List<AmAreaInfo> amAreaInfoList = new ArrayList<>();
        // The house-type screen gets a single area named 爆点数值 with id 0. Its values are the
        // record's unqualified values, the same list that is shown in bdszTV.
        List<AmAreaValueInfo> areaValueInfoList = measureRecordTab.getMeasureUnqualifiedValues();
        AmAreaInfo amAreaInfo = new AmAreaInfo();
        amAreaInfo.measureAreaId = 0L;
        amAreaInfo.measureAreaName = "爆点数值";
        amAreaInfo.measureAreaValues = new ArrayList<>();
        amAreaInfo.measureAreaValues.addAll(areaValueInfoList);
        amAreaInfoList.add(amAreaInfo);
        MeasureJumpUtils
            .jumpToMeasureHouseTypeActivity(getContext(), 1981,
                houseTypeUrl, amAreaInfoList);
        break;
    }
  }


  /**
   * Only the first row is used. A null or empty list, or a null first row, returns before any view
   * is touched.
   */
  @Override
  public void loadResult(List<MeasureRecordsTab> list) {
    if (ListUtils.isNotEmpty(list)) {
      measureRecordTab = list.get(0);
      if (measureRecordTab == null) {
        return;
      }
    } else {
      return;
    }

    //1.头部框
    DetailTabBean tabBean = new DetailTabBean();
    tabBean.name = measureRecordTab.busCheckItemName;
    tabBean.desc = measureRecordTab.measurePositionName;
    // A status other than these three leaves the bean's state label and background unset.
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

    //2.测量信息
    DetailCardBean clxxBean = new DetailCardBean();
    clxxBean.dataList
        .add(new DetailCardItemBean("测量人",
            StringUtils.nullToBar(measureRecordTab.measureUserName)
                + "(" + StringUtils.nullToBar(measureRecordTab.measureUserDesc) + ")"));
    // Only the two times are formatted, through DateUtils.getDetailTime; the unit, remark and
    // picture list are passed on as they are.
    clxxBean.dataList.add(new DetailCardItemBean("测量时间",
        DateUtils.getDetailTime(measureRecordTab.measureTime)));
    clxxBean.dataList.add(new DetailCardItemBean("责任单位", measureRecordTab.busContractorName));
    clxxBean.dataList.add(new DetailCardItemBean("测量说明", measureRecordTab.measureRemark));
    clxxBean.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.pictureList));
    clxxCard.setData(clxxBean);

    //3.发起整改
    if (measureRecordTab.measureStatusCode >= MeasureRecordEnum.DZG.getCode() &&
        StringUtils.isNotEmpty(measureRecordTab.rectifyUserName)) {
      // The notify card appears only when the status code is at least DZG's code and a rectifier
      // name is set. Otherwise it is hidden, so a card from an earlier result does not stay
      // visible.
      tzzgrCard.setVisibility(View.VISIBLE);
      DetailCardBean tzzgrBean = new DetailCardBean();
      tzzgrBean.dataList.add(new DetailCardItemBean("发起人",
          StringUtils.nullToBar(measureRecordTab.notifyUserName)
              + "(" + StringUtils.nullToBar(measureRecordTab.notifyUserDesc) + ")"));
      tzzgrBean.dataList.add(new DetailCardItemBean("发起时间",
          DateUtils.getDetailTime(measureRecordTab.notifyTime)));
      tzzgrBean.dataList.add(new DetailCardItemBean("整改人",
          StringUtils.nullToBar(measureRecordTab.rectifyUserName)
              + "(" + StringUtils.nullToBar(measureRecordTab.rectifyUserDesc) + ")"));
      tzzgrBean.dataList.add(new DetailCardItemBean("发起说明", measureRecordTab.notifyRemark));
      tzzgrBean
          .dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.notifyRectifyAttachList));
      tzzgrCard.setData(tzzgrBean);
    } else {
      tzzgrCard.setVisibility(View.GONE);
    }

    //4.整改信息
    if (measureRecordTab.measureStatusCode >= MeasureRecordEnum.YZG.getCode() &&
        measureRecordTab.rectifyTime != 0) {
      // The rectify card follows the same pattern: the status code must be at least YZG's code and
      // rectifyTime must be non-zero, and a rectifyTime of 0 hides the card.
      zgCard.setVisibility(View.VISIBLE);
      DetailCardBean zgBean = new DetailCardBean();
      zgBean.dataList.add(new DetailCardItemBean("整改时间",
          DateUtils.getDetailTime(measureRecordTab.rectifyTime)));
      zgBean.dataList.add(new DetailCardItemBean("整改说明", measureRecordTab.rectifyRemark));
      zgBean.dataList.add(new DetailCardItemBean("相关图片", measureRecordTab.rectifyAttachList));
      zgCard.setData(zgBean);
    } else {
      zgCard.setVisibility(View.GONE);
    }

    //5.测区信息
    cqxxLL.setVisibility(View.GONE);
    // Unlike CeQuItemAdapter, every value is printed here, including empty ones, and the
    // full-width comma follows each entry except the last; for example, three values give two
    // separators.
    List<AmAreaValueInfo> unqualifiedValues = measureRecordTab.getMeasureUnqualifiedValues();
    StringBuilder builder = new StringBuilder();
    if (ListUtils.isNotEmpty(unqualifiedValues)) {
      for (int i = 0; i < unqualifiedValues.size(); i++) {
        // Flag 1 is red (#F45C5C) and anything else is dark gray (#333333), the same colors the
        // adapter uses.
        if (unqualifiedValues.get(i).valueUnqualifiedFlag == 1) {
          builder.append("<font color='#F45C5C'>" + unqualifiedValues.get(i).measureValue + "</font>");
        } else {
          builder.append("<font color='#333333'>" + unqualifiedValues.get(i).measureValue + "</font>");
        }

        if (unqualifiedValues.size() - 1 != i) {
          builder.append("，");
        }
      }
    }
    //总测试点数
    scdsTV.setText(measureRecordTab.measureFigure +"");
    //总合格率
    hglTopTV.setText(StringUtils.doubleKeepPoint("" + measureRecordTab.measureGoodRatio * 100, 2) + "%");
    //爆点数值
    bdszTV.setText(Html.fromHtml(StringUtils.nullToBar(builder.toString())));

          //6.底部按钮
          notifyTV.setVisibility(View.GONE); //通知整改
          // All three buttons are hidden first, so a reload into another status, or a user who no
          // longer qualifies, never keeps a button from the previous result.
          aginTV.setVisibility(View.GONE);   //再次测量
          rectifyTV.setVisibility(View.GONE);    //整改
          // For YCL, re-measure and notify-rectify appear together when the flag matching the user
          // is 1: userNature 0 checks buildMeasureFlag, userNature 1 with contractorType 4031
          // checks superviseMeasureFlag, and userNature 1 with any other contractorType checks
          // constructionMeasureFlag. For example, userNature 1 and contractorType 4031 with
          // superviseMeasureFlag 1 shows both buttons, while the same user with only
          // constructionMeasureFlag 1 shows neither.
          if (measureRecordTab.measureStatusCode == MeasureRecordEnum.YCL.getCode()) {
            //已测量
            //再次测量：用户性质与单位类型对应的测量标记为1
            if ((userNature == 0 && measureRecordTab.buildMeasureFlag == 1)
                || (userNature == 1 && contractorType == 4031
                && measureRecordTab.superviseMeasureFlag == 1)
                || (userNature == 1 && contractorType != 4031
                && measureRecordTab.constructionMeasureFlag == 1)) {
              aginTV.setVisibility(View.VISIBLE);
              notifyTV.setVisibility(View.VISIBLE);
            }
          }else if(measureRecordTab.measureStatusCode == MeasureRecordEnum.DZG.getCode()) {
            //待整改
            //整改 :当前用户==整改人
            if(measureRecordTab.rectifyUserId == UserMgr.getInstance().getUserId()){
              // Rectify appears only for the user whose id from UserMgr equals the record's
              // rectifyUserId.
              rectifyTV.setVisibility(View.VISIBLE);
            }
          }else if(measureRecordTab.measureStatusCode == MeasureRecordEnum.YZG.getCode()){
            //已整改
            //再次测量:
            if ((userNature == 0 && measureRecordTab.buildMeasureFlag == 1) || (userNature == 1
                && contractorType == 4031 && measureRecordTab.superviseMeasureFlag == 1)
                || (userNature == 1 && contractorType != 4031
                && measureRecordTab.constructionMeasureFlag == 1)) {
              // For YZG the same flag rule applies, but only re-measure is offered and
              // notify-rectify stays hidden.
              aginTV.setVisibility(View.VISIBLE);
            }
          }

  }

}
