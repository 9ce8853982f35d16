package com.solvitec.hs.yzc.app.main.todo.list;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.todo.ToDoTypeEnum;
import com.solvitec.hs.yzc.app.main.todo.detail.HomeToDoInfo;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;
import com.solvitec.hs.yzc.app.main.todo.detail.ToDoInfo;
import com.solvitec.hs.yzc.app.main.todo.detail.TodoDetailAdapter;
import com.solvitec.hs.yzc.app.main.todo.detail.TodoDetailParam;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.wigget.tabview.CustomTabView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办事项界面
 */
public class ToDoFragment extends BaseFragment<ToDoPresenter> implements IToDoView {
    /**
     * The only business type this screen uses, both as the request's busType filter and as the
     * adapter's type.
     */
    private int busCode = ToDoTypeEnum.Measure.getCode();
    @BindView(R.id.ctv_tab)
    CustomTabView ctvTab;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.search)
    EditText etSearch;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_updata)
    TextView updataTV;
    private TodoDetailAdapter adapter;
    /**
     * Single instance that every handler mutates and passes to the presenter, which also advances
     * its page number between calls.
     */
    private TodoDetailParam param = new TodoDetailParam();
    private List<KeyValue> keyValueList;
    /**
     * The adapter holds this same list object, so results are shown by clearing it, refilling it
     * and calling notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<ToDoInfo> dataList = new ArrayList<>();//根据时间展示的内容列表
    /**
     * Read only when the adapter is constructed; the boolean is passed by value, so changing it
     * later does not reach the adapter.
     */
    private boolean isShowBatech = false;//是否显示批驳的功能
    private OutLineIsUpdataBean isNeedUploadOrUpdata;//是否显示需要同步的数量

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        keyValueList = new ArrayList<>();
        keyValueList.add(new KeyValue("待办", ""));
        keyValueList.add(new KeyValue("已办", ""));
        keyValueList.add(new KeyValue("全部", ""));
        // The tabs start without counts, and requestListResult puts counts in the labels once a
        // response carries them.
        ctvTab.setList(keyValueList);
        ctvTab.setOnItemClick(new BaseRVAdapter.OnItemClickListner2() {
            @Override
            public void onItemClickListner(View view, int itemPosition, Object data) {
                // Tab positions follow the label order above: 0 (待办) asks for readState 0, 1 (已办)
                // asks for 1, and 2 (全部) sets the state to null.
                switch (itemPosition) {
                    case 0:
                        param.readState = 0;
                        break;
                    case 1:
                        param.readState = 1;
                        break;
                    case 2:
                        param.readState = null;
                        break;
                }
                requestData(true);
                // Switching tabs starts again at page 1, so load-more is turned back on in case
                // the previous tab had reached its last page.
                refreshView.setLoadMore(true);//是否开启加载更多功能
            }
        });
        // Every item laid out without explicit params gets params that match the parent in both
        // width and height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        adapter = new TodoDetailAdapter(getContext(), busCode, isShowBatech, dataList);
        rvContent.setAdapter(adapter);
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The pull indicator is dismissed straight away, not when the result arrives; the
                // request then restarts from page 1 with load-more enabled.
                refreshView.finishRefresh();
                refreshView.setLoadMore(true);
                requestData(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Passing false lets the presenter move to the next page and merge it with the
                // pages already loaded.
                requestData(false);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action commits the keyword; other actions return
                // false so their default handling goes on. The keyword stays in param through
                // later tab changes and refreshes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    param.keyword = v.getText().toString();
                    requestData(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void requestData() {
        // Read state 0 matches the first tab, 待办, which is where the tab view starts.
        param.readState = 0;
        param.busProjectId = UserMgr.getInstance().getProjectIdStr();
        // A new list is built on each call, so busType always holds exactly one entry, busCode.
        param.busType = new ArrayList<>();
        param.busType.add(busCode);
    }

    @Override
    public void onResume() {
        // Each resume reloads page 1, so the list and counts pick up changes made on other
        // screens.
        requestData(true);
        super.onResume();
    }

    private void requestData(boolean isRefresh) {
        getPresenter().requestList(getContext(), isRefresh, param);
    }

    @Override
    public ToDoPresenter createPresenter() {
        return new ToDoPresenter();
    }

    @Override
    public void requestListResult(boolean isRefresh, HomeToDoInfo homeToDoInfo) {
        if (refreshView != null) {
            refreshView.finishRefreshLoadMore();
        }
        if (homeToDoInfo != null) {
            // Clearing before adding is right for both refresh and load-more, because the
            // presenter returns every row merged so far, not only the new page.
            dataList.clear();
            if (ListUtils.isNotEmpty(homeToDoInfo.dataList)) {
                refreshView.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                dataList.addAll(homeToDoInfo.dataList);
            } else {
                refreshView.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
            // Load-more is first re-enabled and then turned off again when the presenter reports
            // that this page brought no year-month groups.
            refreshView.setLoadMore(true);
            if (!homeToDoInfo.isLoadMore) {
                if (refreshView != null) {
                    refreshView.setLoadMore(false);
                }
            }
            adapter.notifyDataSetChanged();
            // count is null when the response failed, and the tabs then keep their previous
            // labels; for example, unReadCount 5 gives the label 待办(5).
            if (homeToDoInfo.count != null) {
                keyValueList.clear();
                keyValueList.add(new KeyValue("待办(" + homeToDoInfo.count.unReadCount + ")", ""));
                keyValueList.add(new KeyValue("已办(" + homeToDoInfo.count.readCount + ")", ""));
                keyValueList.add(new KeyValue("全部(" + homeToDoInfo.count.totalCount + ")", ""));
                ctvTab.setList(keyValueList);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_todo;
    }

    /**
     * 重载是否需要EventBus机制
     *
     * @return false-不需要    反之则需要
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @OnClick({R.id.tv_updata})
    public void onViewClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * 接收EventBus过来的消息
     *
     * @param message 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // Each message is delivered on the main thread, the same thread the UI handlers use to
        // change param. A project change or a user-info refresh re-reads the project ID before
        // reloading page 1. The other two codes reload page 1 with the current filters.
        if (message.code == EventBusTag.CHANGE_PROJECT) {
            //切换项目
            param.busProjectId = UserMgr.getInstance().getProjectIdStr();
            requestData(true);
        } else if (message.code == EventBusTag.REFRESH_USER_INFO) {
            param.busProjectId = UserMgr.getInstance().getProjectIdStr();
            requestData(true);
        } else if (message.code == EventBusTag.CHANGE_BUSINESS_FRAGMENT) {
            requestData(true);
        } else if (message.code == EventBusTag.REFRESH_TODO) {
            requestData(true);
        }
    }
}
