/*
 * Runs the contractor search off the main thread and delivers the matching rows to the view.
 * loadCompany builds a LIKE condition on contractorFullName and reads the matching
 * MeasureContractorTab rows through MeasureMgr on an IO thread. It then emits the list once and
 * completes. The result is observed on the main thread through a ProgressSubscriber, and it is
 * passed on only while a view is still attached.
 */
package com.solvitec.hs.yzc.app.measure.selectcompany;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;
import com.solvitec.hs.yzc.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MeasureSelectCompanyPresenter extends BasePresenter<IMeasureCompanyItemView> {

    public void loadCompany(Context context, String keyword) {
        // The keyword is wrapped in % wildcards so it matches anywhere in the full name. For
        // keyword ab the argument becomes %ab%, and for an empty keyword %% matches every row.
        // Only contractorFullName is searched, not contractorName.
        final String[] where = {"(contractorFullName like ?)", "%" + keyword + "%"};
        Observable.create(new ObservableOnSubscribe<List<MeasureContractorTab>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MeasureContractorTab>> e) throws Exception {
                List<MeasureContractorTab> list = MeasureMgr.getInstance().getList(MeasureContractorTab.class, -1, where);
                e.onNext(list);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<List<MeasureContractorTab>>() {
                    @Override
                    public void onNext(List<MeasureContractorTab> mProjectTabs) {
                        // Skips delivery when the screen has gone away while the query was
                        // running.
                        if (hasView()) {
                            getView().loadResult(mProjectTabs);
                        }
                    }
                }, context));
    }
}
