/*
 * Gives typed access to the local database and to load timestamps kept in SharedPreferences. The
 * query methods branch on whether conditions are given and whether page is negative, then call the
 * LitePal facade with a fixed page size of 10. Load timestamps are keyed per to-do type, user and
 * project, all read from UserMgr at call time. clearCache wipes the preference files and the
 * measurement tables off the main thread and reports to the given subscriber on the main thread.
 */
package com.solvitec.hs.yzc.common.controler;

import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.android.SharedPreferencesUtils;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureBuildingTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRoomTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureTypeTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUnitTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;
import com.solvitec.hs.yzc.common.model.constant.DaiBanType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseCacheMgr
{

    /* 通用内容的 SP 存储 */
    private static final String cachePath = "yzccaheInfo";
    private static final String loadStatePath = "yzcloadState";   // 用于保存页面的加载时间，根据项目区分

    public BaseCacheMgr()
    {
    }

    /**
     * 多条查询
     *
     * @param page       页码，小于 0 时查询全部，每页 10 条
     * @param conditions 查询条件，
     * @param <T>        返回查询类型
     */
    public <T> List<T> queryList(Class<T> clazz, int page, String... conditions)
    {
        // Pages are 1-based: page 1 reads rows 0–9, and page 3 skips (3-1)*10 = 20 rows and reads
        // rows 20–29. Any negative page returns every matching row, and a null or empty conditions
        // array means no filter.
        List<T> list;
        if (conditions == null || conditions.length < 1)
        {
            if (page < 0)
            {
                list = LitePal.findAll(clazz);
            } else
            {
                list = LitePal.offset((page - 1) * 10).limit(10).find(clazz);
            }
        } else
        {
            if (page < 0)
            {
                list = LitePal.where(conditions).find(clazz);
            } else
            {
                list = LitePal.where(conditions).offset((page - 1) * 10).limit(10).find(clazz);
            }
        }
        return list;
    }

    /**
     * 多条查询
     *
     * @param isEager    是否查询关联关系
     * @param page       页码，小于 0 时查询全部，每页 10 条
     * @param conditions 查询条件，
     * @param <T>        返回查询类型
     */
    public <T> List<T> queryList(Class<T> clazz, boolean isEager, int page, String... conditions)
    {
        // Same branching as the overload above, with isEager forwarded to each of the four find
        // calls.
        List<T> list;
        if (conditions == null || conditions.length < 1)
        {
            if (page < 0)
            {
                list = LitePal.findAll(clazz, isEager);
            } else
            {
                list = LitePal.offset((page - 1) * 10).limit(10).find(clazz, isEager);
            }
        } else
        {
            if (page < 0)
            {
                list = LitePal.where(conditions).find(clazz, isEager);
            } else
            {
                list = LitePal.where(conditions).offset((page - 1) * 10).limit(10).find(clazz, isEager);
            }
        }
        return list;
    }


    /**
     * 单个模型，根据查询条件
     */
    public <T> T queryFirstList(Class<T> clazz, String... conditions)
    {
        // Returns the first matching row, or the first row of the table when no conditions are
        // given; t starts as null and takes whatever findFirst returns.
        T t = null;
        if (conditions != null && conditions.length >= 1)
        {
            t = LitePal.where(conditions).findFirst(clazz);
        } else
        {
            t = LitePal.findFirst(clazz);
        }
        return t;

    }

    /**
     * 查询条数
     */
    public <T> int querySize(Class<T> clazz, String... conditions)
    {
        // Counts the matching rows, or every row of the table when conditions is null or empty.
        int count;
        if (conditions == null || conditions.length < 1)
        {
            count = LitePal.count(clazz);
        } else
        {
            count = LitePal.where(conditions).count(clazz);
        }
        return count;
    }


    /**
     * 设置数据加载页面和项目信息的时间
     */
    public void setDataLoadTime(DaiBanType daiBanType, long time)
    {
        // The key joins the to-do type id, user id and project id with the suffix by plain
        // concatenation. The same type under another user or project therefore gets its own
        // timestamp.
        SharedPreferencesUtils.setParam(loadStatePath, daiBanType.getId() + UserMgr.getInstance().getUserIdStr() + UserMgr.getInstance().getProjectIdStr() + "_dataUpdateTime", time);
    }

    /**
     * 获取数据加载页面和项目信息的时间
     */
    public long getDataLoadTime(DaiBanType daiBanType)
    {
        // Returns 0L when nothing was stored for the current user and project. The cast unboxes
        // the stored value, so it must have been written as a long.
        return (long) SharedPreferencesUtils.getParam(loadStatePath, daiBanType.getId() + UserMgr.getInstance().getUserIdStr() + UserMgr.getInstance().getProjectIdStr() + "_dataUpdateTime", 0L);
    }


    /**
     * 清除缓存
     */
    public void clearCache(ProgressSubscriber progressSubscriber)
    {
        // The work runs on the io scheduler and its result comes back on the main thread. An
        // exception thrown inside subscribe reaches progressSubscriber through onError instead of
        // onNext.
        Observable.create(new ObservableOnSubscribe<Boolean>()
        {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception
            {
                SharedPreferencesUtils.clear(loadStatePath);
                SharedPreferencesUtils.clear(cachePath);
                // A third preference file, named only here, is cleared as well.
                SharedPreferencesUtils.clear("yzcshare_date");

                // Deletes every row from each of the ten measurement tables. The preference files
                // are already cleared at this point, so a failure here leaves them empty while
                // some tables still hold rows.
                LitePal.deleteAll(MeasureRecordsTab.class);
                LitePal.deleteAll(MeasureBuildingTab.class);
                LitePal.deleteAll(MeasureCheckItemTab.class);
                LitePal.deleteAll(MeasureContractorTab.class);
                LitePal.deleteAll(MeasureParaTab.class);
                LitePal.deleteAll(MeasureRoomTab.class);
                LitePal.deleteAll(MeasureTypeTab.class);
                LitePal.deleteAll(MeasureUnitTab.class);
                LitePal.deleteAll(MeasureUserTab.class);
                LitePal.deleteAll(MeasureDeviceTab.class);


                // Emits a single true followed by completion, so on success the subscriber sees
                // exactly one item.
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressSubscriber);
    }
}
