/*
 * Stores the user's permission data as JSON in SharedPreferences and answers permission questions
 * from it. setData saves the server's UserPermisionInfo under a key built from the user and
 * project ids, then refreshSaveKey reads it back off the main thread and refills the static
 * functionList on the main thread. The module and child-module lookups reparse the stored JSON on
 * each call, while getItemPermision reads only functionList. dealClick bumps the click count on
 * the cached tab row, logs an analytics event and routes the tap.
 */
package com.solvitec.hs.yzc.common.controler;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.SharedPreferencesUtils;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.common.model.EventTagBean;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;
import com.solvitec.hs.yzc.common.model.tab.UserPermisionTab;
import com.solvitec.hs.yzc.utils.EventUtils;
import com.solvitec.hs.yzc.utils.JsonHelper;
import com.solvitec.hs.yzc.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用户功能权限管理
 */
public class UserPermisionMgr extends BaseCacheMgr {
    private static UserPermisionMgr userMgr;

    /**
     * Starts as a fixed key and becomes the per-user-and-project key only once setData or
     * refreshSaveKey runs, so reads before that use this initial key.
     */
    private static String Permision_Key = "ywg_permision";

    /**
     * Codes from moduleCodeList, kept as strings; static, so every caller shares it, and
     * refreshSaveKey fills it asynchronously.
     */
    private static List<String> functionList = new ArrayList<>();

    private UserPermisionMgr() {

    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public synchronized static UserPermisionMgr getInstance() {
        if (userMgr == null) {
            userMgr = new UserPermisionMgr();
        }
        return userMgr;
    }

    public static void dealClick(Context context, UserPermisionTab item) {
        long moduleCode = item.moduleCode;
        UserPermisionMgr.getInstance().saveClickCount(moduleCode);
        EventUtils.setEvent(context, EventTagBean.Click_Service,item.moduleName);

        // Only module code 200108 opens a screen; any other code shows the no-authorization toast,
        // although the click was still counted and logged above.
        if (moduleCode == 200108L) {//实测实量
            MeasureJumpUtils.jumpToMeasureListActivity(context);
        } else {
            ToastUtils.showShort("抱歉，暂无授权，请联系管理员~");
        }
    }

    public void setData(UserPermisionInfo data) {
        // Rebuilds the key before writing so the data lands under the current user and project;
        // refreshSaveKey then repopulates functionList from what was just saved.
        Permision_Key = "yzc_permision" + UserMgr.getInstance().getUIdAndProjectId();
        SharedPreferencesUtils.setParam(Permision_Key, JsonHelper.toJson(data));
        refreshSaveKey();
    }

    public UserPermisionInfo getData() {
        String json = (String) SharedPreferencesUtils.getParam(Permision_Key, "");
        if (StringUtils.isNotEmpty(json)) {
            return JsonHelper.fromJson(json, UserPermisionInfo.class);
        }
        return null;
    }

    public List<UserPermisionInfo.UserModuleListBean> getMainPermision() {
        String json = (String) SharedPreferencesUtils.getParam(Permision_Key, "");
        if (StringUtils.isNotEmpty(json)) {
            return JsonHelper.fromJson(json, UserPermisionInfo.class).userModuleList;
        }
        return null;
    }


    /**
     * 查询二级权限权限
     * @param linkItemCode 权限点标识
     * @return
     */
    public boolean getChildItemPermision(long linkItemCode) {
        // Reparses the stored JSON on every call and walks each top-level module's children; the
        // first child whose moduleCode matches returns true, while no stored data, no modules or
        // no match give false.
        String json = (String) SharedPreferencesUtils.getParam(Permision_Key, "");
        if (StringUtils.isNotEmpty(json)) {
            List<UserPermisionInfo.UserModuleListBean> userModuleList = JsonHelper.fromJson(json, UserPermisionInfo.class).userModuleList;
            if (ListUtils.isNotEmpty(userModuleList)) {
                for (int i = 0; i < userModuleList.size(); i++) {
                    List<UserPermisionTab> children = userModuleList.get(i).children;
                    if (ListUtils.isNotEmpty(children)) {
                        for (int j = 0; j < children.size(); j++) {
                            if (children.get(j).moduleCode == linkItemCode) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 查询二级权限链接
     * @param linkItemCode 权限点标识
     * @return
     */
    public String getChildItemModuleUrl(long linkItemCode) {
        // Same two-level walk as getChildItemPermision, returning the first match's moduleHttpUrl;
        // an empty string means nothing matched or nothing is stored.
        String json = (String) SharedPreferencesUtils.getParam(Permision_Key, "");
        if (StringUtils.isNotEmpty(json)) {
            List<UserPermisionInfo.UserModuleListBean> userModuleList = JsonHelper.fromJson(json, UserPermisionInfo.class).userModuleList;
            if (ListUtils.isNotEmpty(userModuleList)) {
                for (int i = 0; i < userModuleList.size(); i++) {
                    List<UserPermisionTab> children = userModuleList.get(i).children;
                    if (ListUtils.isNotEmpty(children)) {
                        for (int j = 0; j < children.size(); j++) {
                            if (children.get(j).moduleCode == linkItemCode) {
                                return children.get(j).moduleHttpUrl;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 查询权限点权限
     * @param itemCode 权限点标识
     * @return
     */
    public boolean getItemPermision(long itemCode) {
        // Compares as strings: itemCode 200108 becomes "200108" and is checked against each entry.
        // The answer depends on refreshSaveKey having delivered on the main thread; before that
        // the list may be empty and this returns false.
        if (ListUtils.isNotEmpty(functionList)) {
            for (int i = 0; i < functionList.size(); i++) {
                if (StringUtils.equalsStr(functionList.get(i), itemCode + "")) {
                    return true;
                }
            }
        }

        return false;
    }

    public void saveClickCount(final long moduleCode) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Runs on the io scheduler: increments clickCount on the first cached row with
                // this moduleCode and writes it back by its id; with no match the cache is left
                // unchanged.
                List<UserPermisionTab> tabs = UserPermisionMgr.getInstance().queryList(UserPermisionTab.class, -1);
                if (ListUtils.isNotEmpty(tabs)) {
                    for (int i = 0; i < tabs.size(); i++) {
                        if (tabs.get(i).moduleCode == moduleCode) {
                            tabs.get(i).clickCount++;
                            tabs.get(i).update(tabs.get(i).id);
                            break;
                        }
                    }
                }

                // The emitted value only completes the chain; the subscriber ignores it.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                }));
    }

    public void refreshSaveKey() {
        Permision_Key = "yzc_permision" + UserMgr.getInstance().getUIdAndProjectId();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The preferences read happens on the io scheduler; the list itself is changed
                // only in onNext on the main thread.
                String result = (String) SharedPreferencesUtils.getParam(Permision_Key, "");
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<String>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String json) {
                // Cleared before refilling so codes from a previous user or project do not linger;
                // empty JSON leaves the list empty.
                functionList.clear();
                if (StringUtils.isNotEmpty(json)) {
                    UserPermisionInfo data = JsonHelper.fromJson(json, UserPermisionInfo.class);
                    if (ListUtils.isNotEmpty(data.moduleCodeList)) {
                        functionList.addAll(data.moduleCodeList);
                    }
                }
            }
        }));
    }

}
