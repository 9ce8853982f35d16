/*
 * Fetches candidate users for a picker and hands them to the attached view. For MEASURE_ZGR it
 * runs a local LIKE query on userName or companyName and delivers a plain list through
 * loadMeasureUserInfo. Any other role builds a SelectUserParam and calls the selectUser API. That
 * result arrives as a SelectUserEntity through requestDataResult, and failures go to dealNetError.
 * Each callback checks hasView first, and isFisrt is passed back unchanged.
 */
package com.solvitec.hs.yzc.app.selectuser;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.network.RequestApiInterface;
import com.solvitec.hs.yzc.network.RequestBusiness;

import java.util.List;

public class SelectUserPresenter extends BasePresenter<ISelectUserView> {


    /**
     * @param context
     * @param isFisrt            是否是第一次请求
     * @param userEnum           选人类型，实测实量整改人走本地查询
     * @param searchWord         关键字
     * @param area               地域
     * @param moudleCode         模块code
     * @param companyId          单位ID
     * @param checkcontact       为0时不传
     * @param contractorTypeCode 承包单位类型
     */

    public void requestData(Context context, final boolean isFisrt, SelectUserEnum userEnum, String searchWord, Integer area, Integer moudleCode, String companyId, Integer checkcontact, String contractorTypeCode) {
        if (userEnum == SelectUserEnum.MEASURE_ZGR) {
            // The two placeholders are bound in order to the same pattern.
            String sql = "(userName like ? or companyName like ?)";
            // A searchWord of "ab" becomes "%ab%", matching names containing it. A null searchWord
            // becomes "%null%" by string concatenation.
            String param = "%" + searchWord + "%";
            MeasureMgr.getInstance().getList(
                    MeasureUserTab.class,
                    new ProgressSubscriber<List<MeasureUserTab>>(new SubscriberOnNextListener<List<MeasureUserTab>>() {
                        @Override
                        public void onNext(List<MeasureUserTab> tabs) {
                            if (hasView()) {
                                getView().loadMeasureUserInfo(isFisrt, tabs);
                            }
                        }
                    }, context), sql, param, param);
            // Returns so the local path never also makes the network request.
            return;
        }

        SelectUserParam param;

        // The current project id from UserMgr fills the checkProject slot. checkcontact is unboxed
        // for the == 0 test, so it must not be null; 0 is sent as null.
        param = new SelectUserParam(
                area,
                moudleCode,
                companyId,
                UserMgr.getInstance().getProjectId(),
                checkcontact == 0 ? null : checkcontact,
                searchWord,
               contractorTypeCode);

        RequestBusiness.getInstance().toSubscribe(
                RequestBusiness.getInstance().getAPI().selectUser(param),
                new ProgressSubscriber<>(new SubscriberOnNextListener<SelectUserEntity>() {
                    @Override
                    public void onNext(SelectUserEntity data) {
                        if (hasView()) {
                            getView().requestDataResult(isFisrt, data);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwable) {
                        // The base subscriber's handling runs first, then the view gets the error.
                        super.onError(code, throwable);
                        if (hasView()) {
                            getView().dealNetError(code, throwable);
                        }
                    }
                }, context));
    }

}
