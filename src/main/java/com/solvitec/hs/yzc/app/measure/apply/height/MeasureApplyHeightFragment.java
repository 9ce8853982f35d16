/*
 * Edits one acceptance record made of measurement areas, each holding a list of point values.
 * initView reads the record, check item and house-type drawing URL from the arguments, then builds
 * or restores the area list and hands it to HeightAdapter; after that, every edit of the count
 * field resizes the same list. That list is shared state: the adapter edits it, the house-type
 * screen receives it, EventBus handlers for point selection and Bluetooth readings change it, and
 * createTaskTab copies it with computed totals into the record before the presenter saves it.
 * Temporary save skips validation, submit validates first, and the presenter callbacks post
 * EventBus refreshes and close the host activity.
 */
package com.solvitec.hs.yzc.app.measure.apply.height;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.connect.BleType;
import com.solvitec.hs.yzc.app.measure.housetype.ClickPointInfo;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabBean;
import com.solvitec.hs.yzc.wigget.detailtab.DetailTabView;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureApplyHeightFragment extends BaseFragment<MeasureApplyHeightPresenter>
		implements IMeasureApplyHeightView {


	@BindView(R.id.tv_normal_houseType)
	TextView houseTypeTV;
	@BindView(R.id.card_tab)
	DetailTabView applytabCardView;
	@BindView(R.id.rv_cqxx)
	RecyclerView cqxxRV;
	@BindView(R.id.et_count)
	EditText cqCountET;
	@BindView(R.id.tv_zrdw)
	TextView zrdwTV;
	@BindView(R.id.et_remark)
	CountEditView remarkET;
	@BindView(R.id.picGridView)
	PicGridView picGridView;
	@BindView(R.id.tv_hgbz)
	TextView hgbzTV;
	@BindView(R.id.ll_measure_zon)
	LinearLayout measureZonLL;
	@BindView(R.id.tv_save)
	TextView saveTV;
	@BindView(R.id.tv_delete)
	TextView deleteTV;

	private HeightAdapter measureAdapter;
	private MeasureCheckItemTab measureCheckItemTab;
	private String houseTypeUrl; //户型图
	private MeasureRecordsTab measureRecordTab = new MeasureRecordsTab();//验收数据
	/**
	 * Starts as true and changes only when loadParaInfoResult receives a parameter list; it only
	 * matters once a contractor name is already shown.
	 */
	private boolean isAllowModify = true;//是否允许修改责任单位：true 允许，false 不允许，后台配置

	private DetailTabBean tabBean = new DetailTabBean();//检查项明细
	/**
	 * The adapter, the house-type screen and createTaskTab all use this same list object, so it is
	 * resized in place and never replaced.
	 */
	private List<AmAreaInfo> measureAreaList = new ArrayList<>();//清单子项
	/**
	 * Set to true only when the screen opens on a temporary (ZC) record; both save paths pass it
	 * to the presenter.
	 */
	private boolean isShortTime;//是否为暂存记录

	@Override
	protected MeasureApplyHeightPresenter createPresenter() {
		return new MeasureApplyHeightPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_measure_apply;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		// The argument keys "record_info", "houseTypeUrl" and "checkitem_info" must match whatever
		// the caller put in the bundle.
		measureRecordTab = (MeasureRecordsTab) getArguments().getSerializable("record_info");
		houseTypeUrl = getArguments().getString("houseTypeUrl");
		measureCheckItemTab = (MeasureCheckItemTab) getArguments().getSerializable("checkitem_info");
		tabBean.itemGuideHTML = measureCheckItemTab.itemGuideHTML;

		List<String> measureAreaName = measureCheckItemTab.measureAreaName;//测区名称集合
		// Without a record the screen gets no layout manager, listener or adapter; requestData and
		// the click handlers also check for a null record.
		if (measureRecordTab == null) return;

		houseTypeTV.setVisibility(StringUtils.isNotEmpty(houseTypeUrl) ? View.VISIBLE : View.GONE);
		// Makes each area row default to the full RecyclerView width and wrap its content height.
		LinearLayoutManager cqxxLayoutManager = new LinearLayoutManager(getContext()) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		};
		cqxxLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		cqxxRV.setLayoutManager(cqxxLayoutManager);
		cqCountET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A count that is not a number throws inside the try and is ignored, leaving the
				// list unchanged.
				try {
					if (StringUtils.isNotEmpty(s.toString())) {
						int count = Integer.parseInt(s.toString());
						// The typed count becomes the record's area count, and an empty-looking
						// section is hidden when the count is 0.
						if (measureRecordTab != null) measureRecordTab.measureAreaNum = count;
						measureZonLL.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
						// Resizes from the end: with 3 areas, typing 1 removes indexes 2 and 1;
						// typing 5 appends 2 new areas. Appended areas get an empty value list,
						// unlike the areas initView builds with measureFigure blank values.
						if (ListUtils.getListSize(measureAreaList) > count) {//已添加清单数量大于对话框新增
							for (int i = measureAreaList.size() - 1; i >= count; i--) {//去掉超出数量的测区
								measureAreaList.remove(i);
							}
						} else {
							for (long i = ListUtils.getListSize(measureAreaList); i < count; i++) {//添加不够的测区
								AmAreaInfo amAreaInfo = new AmAreaInfo();
								amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
								amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
								amAreaInfo.measureAreaValues = new ArrayList<>();
								amAreaInfo.measureNum = measureCheckItemTab.measureFigure;
								measureAreaList.add(amAreaInfo);
							}
						}
						// Runs for every numeric entry, even one that matches the current size, so
						// the adapter redraws each time.
						measureAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}
			}
		});

		tabBean.name = measureRecordTab.busCheckItemName;
		tabBean.desc = measureRecordTab.measurePositionName;
		applytabCardView.setData(tabBean);

		// A temporary record reloads its remark, pictures and saved areas. Any other record gets
		// measureAreaNum new areas, each named by index from measureAreaName when one exists. For
		// example, 3 areas with 2 names leaves the third area unnamed.
		if (measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode()) {//暂存时 数据回显
			remarkET.setContentText(measureRecordTab.measureRemark);
			picGridView.setList(measureRecordTab.pictureList);
			isShortTime = true;

			List<AmAreaInfo> measureAreaInfoList = measureRecordTab.getMeasureAreaInfo();
			if (ListUtils.isNotEmpty(measureAreaInfoList))
				measureAreaList.addAll(measureAreaInfoList);
		} else {
			for (int i = 0; i < measureRecordTab.measureAreaNum; i++) {
				AmAreaInfo amAreaInfo = new AmAreaInfo();
				amAreaInfo.actualMeasureId = measureRecordTab.actualMeasureId;
				if (ListUtils.getListSize(measureAreaName) > i)//测区名称
					amAreaInfo.measureAreaName = measureAreaName.get(i);
				amAreaInfo.measureAreaId = DateUtils.getCurrentTimeMillis();
				amAreaInfo.measureNum = measureCheckItemTab.measureFigure;//测量点数(固定)

				amAreaInfo.measureAreaValues = new ArrayList<>();
				for (int j = 0; j < measureCheckItemTab.measureFigure; j++) {//测量值集合(空集合)
					AmAreaValueInfo amAreaValueInfo = new AmAreaValueInfo();
					amAreaInfo.measureAreaValues.add(amAreaValueInfo);
				}

				measureAreaList.add(amAreaInfo);
			}
		}

		// The adapter is created only after the list is filled, and before the count text is set
		// below, so the watcher's notifyDataSetChanged has an adapter to call.
		measureAdapter = new HeightAdapter(getContext(), measureAreaList);
		measureAdapter.initData(measureRecordTab.goodMax, measureRecordTab.goodMin, houseTypeUrl);
		cqxxRV.setAdapter(measureAdapter);

		// Setting the text fires afterTextChanged. For a restored record whose saved area list
		// differs in size from measureAreaNum, this trims or pads the list to match. Setting the
		// selection puts the cursor after the digits.
		if (measureRecordTab.measureAreaNum != 0) {
			String clearMeasureAreaNum = String.valueOf(measureRecordTab.measureAreaNum);
			cqCountET.setText(clearMeasureAreaNum);
			cqCountET.setSelection(clearMeasureAreaNum.length());
		}

	}

	@Override
	protected void requestData() {
		//合格标准
		if (measureRecordTab != null) {
			// Delete is offered only for temporary records, which are the only ones the delete
			// path is meant to remove.
			deleteTV.setVisibility(measureRecordTab.measureStatusCode == MeasureRecordEnum.ZC.getCode() ? View.VISIBLE : View.GONE);
			hgbzTV.setText("【" + StringUtils.nullToBar(measureRecordTab.goodMin) + "," + StringUtils.nullToBar(measureRecordTab.goodMax) + "】");
			zrdwTV.setText(StringUtils.nullToEmpty(measureRecordTab.busContractorName));
			// The presenter answers through loadParaInfoResult, which may turn off changing the
			// contractor.
			getPresenter().loadPara(measureRecordTab.busProjectParaId);
		}
	}

	@OnClick({R.id.tv_normal_houseType, R.id.tv_save, R.id.tv_submit, R.id.ll_zrdw, R.id.tv_delete})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.tv_normal_houseType://户型图
				MeasureJumpUtils.jumpToMeasureHouseTypeActivity(getContext(), 1981, houseTypeUrl, measureAreaList);
				break;
			case R.id.tv_save://暂存
				if (measureRecordTab != null) {
					// Temporary save stamps the record as ZC with isAdd 0 and saves it without any
					// of the submit checks.
					createTaskTab(0, MeasureRecordEnum.ZC);
					getPresenter().saveTask(getContext(), true, isShortTime, measureRecordTab);
				} else {
					ToastUtils.showShort("请重新选择验收部位~");
				}
				break;
			case R.id.tv_submit://保存
				// Submit checks run in this order and stop at the first failure: areas exist, a
				// contractor is chosen (an ID of 0 means none), then for each area its name, its
				// values, its design value, each point value and the house-type marking.
				if (measureRecordTab != null) {
					if (ListUtils.isEmpty(measureAreaList)) {
						ToastUtils.showLong("请填写测区信息");
						return;
					}
					if (measureRecordTab.busContractorId == 0) {
						ToastUtils.showLong("请选择责任单位~");
						return;
					}
					for (int i = 0; i < measureAreaList.size(); i++) {
						List<AmAreaValueInfo> measureValues = measureAreaList.get(i).measureAreaValues;
						if (StringUtils.isEmpty(measureAreaList.get(i).measureAreaName)) {
							ToastUtils.showLong("请填写第" + (i + 1) + "个测区名称");
							return;
						}
						if (ListUtils.isEmpty(measureValues)) {
							ToastUtils.showLong("请填写\"" + measureAreaList.get(i).measureAreaName + "\"测量点数");
							return;
						}
						// With a house type drawing, an area fails when it has an unqualified
						// point but none of its unqualified points has a nonzero houseTypeX. A
						// houseTypeX of 0 counts as unmarked. One marked unqualified point is
						// enough for the area, and every point is still checked for a value.
						boolean needCheckPointInHouseType = false;
						boolean hasMarkedPoint = false;
						if (StringUtils.isEmpty(measureAreaList.get(i).designValue)) {
							ToastUtils.showLong("请填写第" + (i + 1) + "的设计值");
							return;
						}
						for (int j = 0; j < measureValues.size(); j++) {
							if (StringUtils.isEmpty(measureValues.get(j).measureValue)) {
								ToastUtils.showLong("请填写第" + (i + 1) + "个测区中第" + (j + 1) + "个测点数值~");
								return;
							}
							//如果有户型图，且本组测区为不合格的，则点验收必须标记爆点在户型图中的位置
							if (StringUtils.isNotEmpty(houseTypeUrl) && measureValues.get(j).valueUnqualifiedFlag == 1) {
								if (measureValues.get(j).houseTypeX != 0) {
									hasMarkedPoint = true;
								}
								needCheckPointInHouseType = true;
							}
						}
						if (needCheckPointInHouseType && !hasMarkedPoint) {
							ToastUtils.showLong("请标记第" + (i + 1) + "个测区中爆点在户型中的位置~");
							return;
						}
					}

					// Only a record that passes every check is stamped YCL with isAdd 1, which
					// also records the submitting user.
					createTaskTab(1, MeasureRecordEnum.YCL);
					getPresenter().saveTask(getContext(), false, isShortTime, measureRecordTab);
				} else {
					ToastUtils.showShort("请重新选择验收部位~");
				}
				break;
			case R.id.tv_delete://删除
				getPresenter().deleteRecords(getContext(), measureRecordTab);
				break;
			case R.id.ll_zrdw://责任单位面板
				// The selection screen is blocked only when a contractor name is already shown and
				// the parameters forbid changes; an empty field always lets the user pick.
				if (StringUtils.isNotEmpty(zrdwTV.getText().toString()) && !isAllowModify) {
					ToastUtils.showShort("PC端配置不可修改~");
					return;
				}
				MeasureJumpUtils.jumpToMeasureSelectCompanyActivity(getContext());
				break;
		}
	}

	/**
	 * Writes the list and computed totals into measureRecordTab, which is the object the presenter
	 * saves. Areas with no values are skipped. For example, areas with 3 of 4 and 5 of 6 points
	 * flagged 0 give area ratios 0.75 and about 0.83, and a record ratio of 8/10 = 0.8.
	 */
	private void createTaskTab(int isAdd, MeasureRecordEnum measureRecordEnum) {
		measureRecordTab.isADD = isAdd;//标识是否生成了新的验收记录
		measureRecordTab.isChange = isAdd;//标识是否修改了验收记录
		measureRecordTab.measureStatusCode = measureRecordEnum.getCode();
		measureRecordTab.measureStatusName = measureRecordEnum.getName();
		measureRecordTab.measureTime = DateUtils.getCurrentTimeMillis();
		measureRecordTab.busHouseTypeId = houseTypeUrl; //户型图地址

		// Exactly one role flag is set, and it is chosen from the user's nature first, then from
		// the contractor type.
		if (UserMgr.getInstance().getUserNature() == 0) {//建设单位属性
			measureRecordTab.buildMeasureFlag = 1;
		} else if (UserMgr.getInstance().getContractorType() == 4031) {//监理
			measureRecordTab.superviseMeasureFlag = 1;
		} else {//施工
			measureRecordTab.constructionMeasureFlag = 1;
		}
		if (isAdd == 1) {//生成了新的验收记录（用于记录该记录的实际录入者）
			measureRecordTab.measureUserId = UserMgr.getInstance().getUserId();
			measureRecordTab.measureUserName = UserMgr.getInstance().getUserName();
			measureRecordTab.measureUserDesc = UserMgr.getInstance().getUserDesc();
		}
		// Taken from the list size rather than the count field, so the two always agree in the
		// saved record.
		measureRecordTab.measureAreaNum = measureAreaList.size();//测区个数
		int measureFigure = 0;//部位测量点总数
		int goodNum = 0;//部位合格点总数
		double goodRatio = 0.00;//部位合格率
		for (int i = 0; i < measureAreaList.size(); i++) {
			if (ListUtils.isNotEmpty(measureAreaList.get(i).measureAreaValues)) {
				measureFigure += measureAreaList.get(i).measureAreaValues.size();
				//测区合格率
				int measureAreaGoodNum = 0;
				for (int j = 0; j < measureAreaList.get(i).measureAreaValues.size(); j++) {
					if (measureAreaList.get(i).measureAreaValues.get(j).valueUnqualifiedFlag == 0) {
						measureAreaGoodNum++;
					}
				}
				measureAreaList.get(i).measureGoodNum = measureAreaGoodNum;//测区合格点数
				// The value list is non-empty here, so the divisor is at least 1.
				double measureAreaGoodRatio = Double.parseDouble("" + measureAreaGoodNum) / Double.parseDouble("" + measureAreaList.get(i).measureAreaValues.size());
				measureAreaList.get(i).measureGoodRatio = StringUtils.doubleKeepPoint(String.valueOf(measureAreaGoodRatio), 2);//测区合格率

				goodNum += measureAreaGoodNum;
			}
		}

		// With no points at all, the ratio stays 0.0 and no division by zero happens.
		if (measureFigure != 0) {
			goodRatio = Double.parseDouble("" + goodNum) / Double.parseDouble("" + measureFigure);
			goodRatio = StringUtils.doubleKeepPoint(String.valueOf(goodRatio), 2);
		}
		measureRecordTab.measureFigure = measureFigure;
		measureRecordTab.measureGoodNum = goodNum;
		measureRecordTab.measureGoodRatio = goodRatio;

		measureRecordTab.measureRemark = remarkET.getText();
		measureRecordTab.pictureList = picGridView.getPicList();
		// The record keeps a reference to the live list, not a copy.
		measureRecordTab.measureAreaInfo = measureAreaList;
	}

	@Override
	public void loadParaInfoResult(List<MeasureParaTab> paraTabList) {//部位参数
		if (ListUtils.isNotEmpty(paraTabList))
			isAllowModify = paraTabList.get(0).isAllowModify;
	}

	@Override
	public void saveTaskResult(boolean isTim, Boolean isSave) {
		// A successful save posts REFRESH_Short_Time when isTim is true and REFRESH_MEASURE
		// otherwise, then closes the host activity. A failed save leaves the screen open.
		if (isSave) {
			if (isTim) {
				EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_Short_Time, isSave));
			} else {
				EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_MEASURE));
			}
			ToastUtils.showShort("保存成功~");
			((Activity) getContext()).finish();
		} else
			ToastUtils.showShort("保存失败~");
	}

	@Override
	public void deleteRecordsResult(Boolean isDelete, String msg) {
		// The presenter's message is shown whether or not the delete worked; only a successful
		// delete posts the refresh and closes the screen.
		ToastUtils.showLong(msg);
		if (isDelete) {
			EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.REFRESH_Short_Time, false));
			((Activity) getContext()).finish();
		}
	}

	@Override
	public void dealPic(int requestCode, Intent data) {
		picGridView.dealPhoto(requestCode, data);
	}

	@Override
	public boolean isUseEventBus() {
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveEvent(EventMessage event) {
		if (event.code == EventBusTag.MEASURE_SELECT_COMPANY) {//选择责任单位调用此流程
			MeasureContractorTab contractorTab = (MeasureContractorTab) event.data;
			if (contractorTab != null && measureRecordTab != null) {
				zrdwTV.setText(StringUtils.nullToBar(contractorTab.contractorFullName));
				measureRecordTab.busContractorId = contractorTab.busContractorId;//责任单位ID
				measureRecordTab.busContractorName = contractorTab.contractorFullName;//责任单位名字
			}
		} else if (event.code == EventBusTag.Measure.SELECT_POINT) {//户型图选择点后的事件
			ClickPointInfo clickPointInfo = (ClickPointInfo) event.data;
			if (clickPointInfo != null) {
				// Checks both indexes, because the list may have been resized after the house-type
				// screen received it. The returned point replaces the old one at the same index,
				// and only that area's row is redrawn.
				if (ListUtils.getListSize(measureAreaList) > clickPointInfo.parentsPosition
						&& ListUtils.getListSize(measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues) > clickPointInfo.position) {//防止越界
					measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues.remove(clickPointInfo.position);
					measureAreaList.get(clickPointInfo.parentsPosition).measureAreaValues.add(clickPointInfo.position, clickPointInfo.pointInfo);
					measureAdapter.notifyItemChanged(clickPointInfo.parentsPosition);
				}
			}

		} else if (event.code == EventBusTag.BLE.SEND_DATA) {//返回蓝牙测量返回地值
			if (MyApplication.BTDevice != null && measureAdapter != null) {
				if (MyApplication.BTDevice.bleType == BleType.HTY.getCode()) {//火天元需要处理字符串设置
					// Expects at least seven ';'-separated fields; a shorter record is ignored.
					// Field 0 is the area count and field 6 holds the readings, stripped of {, |,
					// } and [ before use.
					String[] values = ((String) event.data).split(";");
					if (values.length < 7) {
						return;
					}

					// Setting "0" first makes the watcher remove every area. Setting the count
					// then rebuilds fresh areas with empty value lists, so old values are cleared
					// even when the count is unchanged. If values[0] is not a number, the list
					// stays empty.
					cqCountET.setText("0");
					cqCountET.setText(values[0]);//设置测区数量
					String input = values[6].replace("{","").replace("|","").replace("}","").replace("[","");
					// The Handler runs on the main thread, because this subscriber uses
					// ThreadMode.MAIN. The readings are applied 300 ms later, after the rebuilt
					// list has gone through notifyDataSetChanged.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							measureAdapter.updateBleInput(input);
						}
					},300);

				} else {//通用直接处理数据
					// Other device types pass the raw event string to the adapter without
					// splitting it.
					measureAdapter.updateBleInput((String) event.data);
				}
			}
		}
	}

}
