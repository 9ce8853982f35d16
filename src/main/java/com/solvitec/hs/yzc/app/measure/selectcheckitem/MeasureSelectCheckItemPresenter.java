/*
 * Loads one level of the check-item tree for a project parameter, filtered by a name keyword and
 * ordered by itemSort. The query runs on an IO thread. Matching MeasureCheckItemTab rows are
 * copied into MeasureSelectCheckInfo, each row gets a child count, and the list reaches loadResult
 * on the main thread. Callers that pass a context get a ProgressSubscriber; the others get a
 * CustomSubscriber.
 */
package com.solvitec.hs.yzc.app.measure.selectcheckitem;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.utils.CopyUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MeasureSelectCheckItemPresenter extends BasePresenter<IMeasureSelectCheckItemView> {

    /**
     * Context-free overload used for breadcrumb and drill-down navigation; it leads to a
     * CustomSubscriber instead of a ProgressSubscriber.
     */
    public void loadCheckItem(int busProjectParaId, int checkItemId, String keyword) {
        loadCheckItem(null, busProjectParaId, checkItemId, keyword);
    }

    public void loadCheckItem(Context context, final int busProjectParaId, int checkItemId, String keyword) {
        // Wraps the keyword for LIKE: "a" becomes "%a%", and an empty keyword becomes "%%", which
        // matches any non-null name.
        keyword = "%" + keyword + "%";
        String sql = "busProjectParaId = ? and parentCheckItemId = ? and busCheckItemName like ? order by itemSort asc";
        // The first element is the where clause. The rest are its arguments in placeholder order:
        // project parameter id, parent id, then the LIKE pattern.
        final String[] selection = {sql, "" + busProjectParaId, StringUtils.isEmpty(checkItemId) ? "0" : ("" + checkItemId), keyword};
        Observer observer;
        if (context == null) {
            observer = new CustomSubscriber<>(new SubscriberOnNextListener<List<MeasureSelectCheckInfo>>() {
                @Override
                public void onNext(List<MeasureSelectCheckInfo> list) {
                    if (hasView()) {
                        getView().loadResult(list);
                    }
                }
            });
        } else {
            observer = new ProgressSubscriber<>(new SubscriberOnNextListener<List<MeasureSelectCheckInfo>>() {
                @Override
                public void onNext(List<MeasureSelectCheckInfo> list) {
                    if (hasView()) {
                        getView().loadResult(list);
                    }
                }
            }, context);
        }

        Observable.create(new ObservableOnSubscribe<List<MeasureSelectCheckInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MeasureSelectCheckInfo>> emitter) throws Exception {
                List<MeasureCheckItemTab> data = MeasureMgr.getInstance().getList(MeasureCheckItemTab.class, true, -1, selection);
                List<MeasureSelectCheckInfo> list = CopyUtil.copyList(data, MeasureSelectCheckInfo.class);
                if (ListUtils.isNotEmpty(list)) {
                    // count the children of each item so leaf items can be told apart
                    for (int i = 0; i < list.size(); i++) {
                        // One count query runs per row, so a level of n items costs n+1 queries;
                        // sonCount 0 later marks a leaf in the adapter and the activity.
                        list.get(i).sonCount = MeasureMgr.getInstance().getCount(MeasureCheckItemTab.class, "parentCheckItemId = ? and busProjectParaId = ?", "" + list.get(i).busCheckItemId, "" + busProjectParaId);
                    }
                }
                // Emitted even when empty, so the view is also told about levels with no matches.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
