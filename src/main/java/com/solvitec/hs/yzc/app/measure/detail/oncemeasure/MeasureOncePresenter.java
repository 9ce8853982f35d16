/*
 * Builds a fresh measurement record from a saved one and chooses the fragment that will run it. On
 * an IO thread it loads the current measure type and the matching check item, copies limits,
 * contractor and rectifier from the check item and location fields from the old record, then
 * selects a fragment from the type and the check item's goodRateType. Record, house type URL and
 * check item travel to the fragment through its arguments bundle. The fragment is emitted on the
 * main thread and handed to the view's loadResult only if a view is still attached.
 */
package com.solvitec.hs.yzc.app.measure.detail.oncemeasure;

import android.content.Context;
import android.os.Bundle;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.solvitec.hs.yzc.app.measure.apply.fangzheng.MeasureApplyFangZhengFragment;
import com.solvitec.hs.yzc.app.measure.apply.height.MeasureApplyHeightFragment;
import com.solvitec.hs.yzc.app.measure.apply.maxoffset.MeasureApplyMaxOffsetFragment;
import com.solvitec.hs.yzc.app.measure.apply.normalanddesign.MeasureApplyNormalAndDesignFragment;
import com.solvitec.hs.yzc.app.measure.apply.normalfragment.MeasureApplyNormalFragment;
import com.solvitec.hs.yzc.app.measure.apply.topfragment.MeasureTopApplyFragment;
import com.solvitec.hs.yzc.app.measure.apply.weiheithin.MeasureApplyWidthHeightThinFragment;
import com.solvitec.hs.yzc.app.measure.apply.widthheight.MeasureApplyWidthHeightFragment;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureMethodEnum;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureTypeEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureTypeTab;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MeasureOncePresenter extends BasePresenter<IMeasureOnceView> {
    /**
     * @param recordsTab 测量
     */
    public void initCondition(Context context, final MeasureRecordsTab recordsTab, final String houseTypeUrl) {
        Observable.create(new ObservableOnSubscribe<BaseFragment>() {

            @Override
            public void subscribe(ObservableEmitter<BaseFragment> e) throws Exception {
                // 当前测量类型
                MeasureTypeTab measureTypeTab = MeasureMgr.getInstance().queryFirstList(MeasureTypeTab.class);

                // 检查项
                List<MeasureCheckItemTab> checkItemTabList = MeasureMgr.getInstance()
                        .getList(MeasureCheckItemTab.class, -1, "busProjectParaId = ? and busCheckItemId = ?", recordsTab.busProjectParaId + "", recordsTab.busCheckItemId + "");
                MeasureCheckItemTab checkItemTab = null;
                if (ListUtils.isNotEmpty(checkItemTabList))
                    checkItemTab = checkItemTabList.get(0);

                MeasureRecordsTab recordTab = new MeasureRecordsTab();
                // A fresh id from the current time in milliseconds, so the re-measurement never
                // reuses the old record's id.
                recordTab.actualMeasureId = DateUtils.getCurrentTimeMillis();
                if (checkItemTab != null) {
                    recordTab.busCheckItemId = checkItemTab.busCheckItemId;
                    recordTab.busCheckItemName = checkItemTab.busCheckItemFullName;
                    recordTab.busProjectParaId = checkItemTab.busProjectParaId;
                    recordTab.goodMin = checkItemTab.goodMix;
                    recordTab.goodMax = checkItemTab.goodMax;
                    recordTab.measureAreaNum = checkItemTab.measureAreaNum;
                    // 指定施工单位
                    if (checkItemTab.resContractorId != 0) {
                        recordTab.busContractorId = checkItemTab.resContractorId;
                        recordTab.busContractorName = checkItemTab.resContractorName;
                    }
                    // 指定整改负责人
                    if (checkItemTab.rectifierUserId != 0) {
                        recordTab.rectifyUserId = checkItemTab.rectifierUserId;
                        recordTab.rectifyUserName = checkItemTab.rectifierUserName;
                        recordTab.rectifyUserDesc = checkItemTab.rectifierUserDesc;
                    }
                }
                // Without a type row, measureTypeCode stays at its default until the branch below
                // may set it.
                if (measureTypeTab != null) {
                    recordTab.measureTypeCode = measureTypeTab.measureTypeCode;
                }
                // The location is copied from the old record so the new measurement targets the
                // same building, unit, floor, room and public part.
                recordTab.measurePositionName = recordsTab.measurePositionName;
                recordTab.busBuildingId = recordsTab.busBuildingId;
                recordTab.busBuildingUnitId = recordsTab.busBuildingUnitId;
                recordTab.busBuildingFloorId = recordsTab.busBuildingFloorId;
                recordTab.busBuildingRoomId = recordsTab.busBuildingRoomId;
                recordTab.busPartPublicId = recordsTab.busPartPublicId;
                MeasureTypeTab typeTab = MeasureMgr.getInstance().getFirstList(MeasureTypeTab.class);
                BaseFragment fragment = null;
                // Only the NORMAL type selects by goodRateType; any other type, or no type row at
                // all, takes the top-slab branch.
                if (typeTab != null && typeTab.measureTypeCode == MeasureTypeEnum.NORMAL.getCode()) {
                    // Every apply fragment reads the check item; without one the error toast asks
                    // to clear the cache instead.
                    if (checkItemTab == null) { // 无检查项
                        throw new IllegalStateException("请清除缓存后重新打开~");
                    }
                    // WID_HEI and KJJS share the width-height fragment, and any code not listed
                    // falls back to the normal fragment; for example, a goodRateType equal to the
                    // MAX_OFFSET code yields MeasureApplyMaxOffsetFragment.
                    recordTab.goodRateType = checkItemTab.goodRateType;
                    if (checkItemTab.goodRateType == MeasureMethodEnum.NORMAL.getCode()) { // 普通
                        fragment = new MeasureApplyNormalFragment();
                    } else if (checkItemTab.goodRateType == MeasureMethodEnum.WID_HEI.getCode() ||
                            checkItemTab.goodRateType == MeasureMethodEnum.KJJS.getCode()) { // 宽高
                        fragment = new MeasureApplyWidthHeightFragment();
                    } else if (checkItemTab.goodRateType == MeasureMethodEnum.HEI.getCode()) { // 高
                        fragment = new MeasureApplyHeightFragment();
                    } else if (checkItemTab.goodRateType == MeasureMethodEnum.FZX.getCode()) { // 方正
                        fragment = new MeasureApplyFangZhengFragment();
                    } else if (checkItemTab.goodRateType == MeasureMethodEnum.NORMAL_AND_DESIGN.getCode()) { // 普通测量及实测实量-设计值对比
                        fragment = new MeasureApplyNormalAndDesignFragment();
                    } else if (checkItemTab.goodRateType == MeasureMethodEnum.WID_HEI_THIN.getCode()) { // 宽高-薄抹灰
                        fragment = new MeasureApplyWidthHeightThinFragment();
                    } else if (checkItemTab.goodRateType == MeasureMethodEnum.MAX_OFFSET.getCode()) { // 最大偏差
                        fragment = new MeasureApplyMaxOffsetFragment();
                    } else {
                        fragment = new MeasureApplyNormalFragment();
                    }
                } else {
                    // This overwrites any code copied from the first type query.
                    recordTab.measureTypeCode = MeasureTypeEnum.TOP.getCode(); // 顶板
                    fragment = new MeasureTopApplyFragment();
                }
                // "record_info" is the same key the activity reads from its intent; in the top
                // branch checkItemTab may still be null here.
                Bundle bundle = new Bundle();
                bundle.putSerializable("record_info", recordTab);
                bundle.putSerializable("houseTypeUrl", houseTypeUrl);
                bundle.putSerializable("checkitem_info", checkItemTab);
                // Every branch above assigns a fragment, so it is non-null at this point.
                fragment.setArguments(bundle);
                e.onNext(fragment);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseFragment>(new SubscriberOnNextListener<BaseFragment>() {
                    @Override
                    public void onNext(BaseFragment fragment) {
                        // Protects against the view detaching while the queries ran; in that case
                        // the built fragment is simply dropped.
                        if (hasView()) {
                            getView().loadResult(fragment);
                        }
                    }
                }, context));
    }

}
