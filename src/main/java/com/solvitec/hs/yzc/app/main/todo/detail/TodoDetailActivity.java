package com.solvitec.hs.yzc.app.main.todo.detail;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.todo.ToDoTypeEnum;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.NetworkUtil;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.wigget.tabview.CustomTabView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办明细
 */
public class TodoDetailActivity extends BaseActivity<TodoDetailPresenter> implements ITodoDetailView
{
    @BindView(R.id.ctv_tab)
    CustomTabView ctvTab;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshView;
    @BindView(R.id.tv_updata)
    TextView updataTV;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_ys)
    TextView ysTV;
    @BindView(R.id.search)
    EditText etSearch;

    /**
     * Tab labels; each list result rebuilds them with counts, so entries are replaced rather than
     * edited.
     */
    private List<KeyValue> keyValueList;
    /**
     * The one filter object that every request sends: tabs set readState, search sets keyword, and
     * execute sets the project and business type.
     */
    private TodoDetailParam param = new TodoDetailParam();
    private TodoDetailAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * notifyDataSetChanged is then enough.
     */
    private List<ToDoInfo> dataList = new ArrayList<>();

    private String name;
    private int busCode;
    private boolean isShowBatech = false;//是否显示批量验收

    /**
     * The last update flags from the presenter; the manual sync passes this same object back to
     * sysData.
     */
    private OutLineIsUpdataBean isNeedUploadOrUpdata;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todo_detail;
    }

    @Override
    protected TodoDetailPresenter createPresenter() {
        return new TodoDetailPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        name = intent.getStringExtra("name");
        busCode = intent.getIntExtra("buscode", 0);
        // Returns false when the "buscode" extra is missing or 0, because getIntExtra falls back
        // to 0.
        return busCode != 0;
    }

    @Override
    protected void initView() {
        if(StringUtils.isNotEmpty(name)) {
            setTitleString(name);
        }

        // Only the engineering acceptance code (20012) gets the batch acceptance menu.
        if(busCode == ToDoTypeEnum.EG.getCode()){
            setMenuString("批量验收");
        }

        // Labels start without counts; requestListResult replaces them with forms such as "待办(5)".
        keyValueList = new ArrayList<>();
        keyValueList.add(new KeyValue("待办",""));
        keyValueList.add(new KeyValue("已办",""));
        keyValueList.add(new KeyValue("全部",""));
        ctvTab.setList(keyValueList);
        ctvTab.setOnItemClick(new BaseRVAdapter.OnItemClickListner2() {
            @Override
            public void onItemClickListner(View view, int position, Object obj) {
                // readState 0 asks for pending items, 1 asks for done ones, and null drops the
                // filter so all items come back.
                switch (position) {
                    case 0://待办
                        param.readState = 0;
                        // Only the pending tab offers batch acceptance; the other two tabs hide
                        // the menu.
                        if(busCode == ToDoTypeEnum.EG.getCode()){
                            setMenuString("批量验收");
                            isShowBatech = false;
                            if(adapter != null)
                                adapter.refreshShowBatech(isShowBatech);
                        }
                        break;
                    case 1://已办
                        setMenuVisible(false);
                        param.readState = 1;
                        break;
                    case 2://全部
                        setMenuVisible(false);
                        param.readState = null;
                        break;
                }
                // A new tab starts with batch mode off and choices cleared, then reloads from the
                // first page. Load more is switched back on because the previous tab may have
                // reached its end.
                resetBatechAudit();
                requestData(true);
                refreshView.setLoadMore(true);
            }
        });

        LinearLayoutManager mgr = new LinearLayoutManager(this)
        {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows without their own layout params get MATCH_PARENT in both directions.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            }
        };
        mgr.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(mgr);
        adapter = new TodoDetailAdapter(this, busCode, isShowBatech, dataList);
        rvContent.setAdapter(adapter);

        //下拉刷新
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The spinner closes at once; the list result closes only the load-more state.
                refreshView.finishRefresh();
                refreshView.setLoadMore(true);
                // A pull refresh reloads page one and also rechecks whether the offline data needs
                // updating.
                requestData(true);
                //判断是否需要下载或更新
                getPresenter().requestCheckUpdata(true,busCode);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {//加载更多
                // Passing false asks the presenter for the next page with the same filter.
                requestData(false);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword stays in the filter, so later tab switches and refreshes keep
                    // searching with it.
                    param.keyword = textView.getText().toString();
                    requestData(true);
                    return true;
                }
                return false;
            }
        });
    }

    private void requestData(boolean isRefresh){
        getPresenter().requestList(this,isRefresh,param);//请求接口数据
    }

    @Override
    protected void onResume() {
        // Reloads page one each time the screen comes back, so changes made in screens opened from
        // here show up.
        requestData(true);
        super.onResume();
    }

    @Override
    protected void execute() {
        // Starts on the pending tab, scoped to the current project and to this one business code.
        param.readState = 0;
        param.busProjectId = UserMgr.getInstance().getProjectIdStr();
        param.busType = new ArrayList<>();
        param.busType.add(busCode);
        // Checks whether offline data for this code must be downloaded or uploaded; the answer
        // arrives in isNeedUpdata.
        getPresenter().requestCheckUpdata(true,busCode);
    }

    @Override
    public void onTvMenuClick() {
        // Leaving batch mode only hides the acceptance bar; entering it preselects every item with
        // moudleType 3 on the loaded list.
        if(isShowBatech){
            setMenuString("批量验收");
            ysTV.setVisibility(View.GONE);
        }else{
            setMenuString("取消");
            ysTV.setVisibility(View.VISIBLE);
            List<ToDoInfo> list = new ArrayList<>();//选择现场验收的
            for(int i=0 ; i<dataList.size() ; i++) {
                if(dataList.get(i).moudleType == 3) {
                    list.add(dataList.get(i));
                }
            }
            adapter.setChooseList(list);
        }
        // The flag flips after the UI change, so the branch above reads the old state.
        isShowBatech = !isShowBatech;
        if(adapter != null)
            adapter.refreshShowBatech(isShowBatech);
    }

    //判断是否需要更新基础数据
    @Override
    public void isNeedUpdata(boolean isSuccess, OutLineIsUpdataBean isNeedUploadOrUpdata) {
        this.isNeedUploadOrUpdata = isNeedUploadOrUpdata;
        // Sync is skipped only when all six module flags equal Not_Updata; baseDataIsDown is not
        // checked. For example, measureIsUpData 2 (Need_Updata) takes the else branch.
        if(isNeedUploadOrUpdata.measureIsUpData == OutLineIsUpdataBean.Not_Updata &&
                isNeedUploadOrUpdata.EGIsUpData == OutLineIsUpdataBean.Not_Updata &&
                isNeedUploadOrUpdata.qualityIsUpData == OutLineIsUpdataBean.Not_Updata &&
                isNeedUploadOrUpdata.SCIsUpData == OutLineIsUpdataBean.Not_Updata &&
                isNeedUploadOrUpdata.TIIsUpData == OutLineIsUpdataBean.Not_Updata &&
                isNeedUploadOrUpdata.GIIsUpData == OutLineIsUpdataBean.Not_Updata){
            updataTV.setVisibility(View.GONE);
        }else{
            // On Wi-Fi, or with auto update turned on, sync starts without asking. A visible
            // progress bar means a sync is already running, so a second one is not started.
            if(NetworkUtil.isWife(this) || UserMgr.getInstance().getIsWifiAuto()) {//wifi网路下自动更新
                updataTV.setVisibility(View.GONE);
                if(progressBar.isShown()) {
                    return;
                }
                getPresenter().sysData(this,isNeedUploadOrUpdata);//有更新直接下载
            }else{
                // Otherwise the user must tap tv_updata, which calls sysEGData.
                updataTV.setVisibility(View.VISIBLE);
            }
        }
    }

    //同步基础数据
    private void sysEGData() {
        if(progressBar.isShown()) {
            return;
        }
        getPresenter().sysData(this,isNeedUploadOrUpdata);
    }

    //基础信息下载成功
    @Override
    public void downSuccess(boolean isSuccess, int Code, String Msg) {
        // After a successful sync the list reloads from page one.
        if(isSuccess) {
            progressBar.setVisibility(View.GONE);
            updataTV.setVisibility(View.GONE);
            requestData(true);
            //数据更新后发一个信号出去
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.GroupInspection.REFRESH, true));
        }else if(Code == 3004 || Code == 3006){
            // Codes 3004 and 3006 are treated as an expired login: every activity is closed, the
            // login flag is cleared and the login screen opens.
            ActivityStackManager.getActivityStackManager().popAllActivity();
            UserMgr.getInstance().setIsLogin(false);
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtils.showShort("登陆失效，请重新登陆~");
        }else{
            // Any other failure just shows the returned message.
            ToastUtils.showShort(Msg);
        }
    }

    //进度回调
    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void requestListResult(boolean isSuccess, HomeToDoInfo homeToDoInfo) {
        // Load more is finished first, even when the result is null and nothing else changes.
        if(refreshView != null) {
            refreshView.finishRefreshLoadMore();
        }
        if(homeToDoInfo == null) return;
        // Each result replaces the whole list rather than appending to it, for the first page and
        // for load more alike.
        dataList.clear();
        if(ListUtils.isNotEmpty(homeToDoInfo.dataList)) {//有数据
            // An empty result hides the refresh layout and shows the empty view instead.
            refreshView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            dataList.addAll(homeToDoInfo.dataList);
        }else{//无数据
            refreshView.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
        // Load more is switched back on here and then turned off only when the result says no more
        // pages remain.
        refreshView.setLoadMore(true);

        if(!homeToDoInfo.isLoadMore) {
            if(refreshView != null) {
                refreshView.setLoadMore(false);//已经全部加载完了，关闭加载更多
            }
        }
        adapter.notifyDataSetChanged();
        // Tab counts change only when the result has them. For example, unReadCount 5, readCount 2
        // and totalCount 7 give 待办(5), 已办(2) and 全部(7).
        if(homeToDoInfo.count != null) {
            keyValueList.clear();
            keyValueList.add(new KeyValue("待办(" + homeToDoInfo.count.unReadCount + ")",""));
            keyValueList.add(new KeyValue("已办(" + homeToDoInfo.count.readCount + ")",""));
            keyValueList.add(new KeyValue("全部(" + homeToDoInfo.count.totalCount + ")",""));
            ctvTab.setList(keyValueList);
        }
    }

    @OnClick({R.id.tv_updata, R.id.tv_ys})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Tapping tv_updata starts the manual base data sync.
            case R.id.tv_updata:
                sysEGData();
                break;
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches views. An acceptance refresh also leaves batch
     * mode; refreshes from the other inspection modules only reload the list and recheck for
     * updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message){
        if(message.code == EventBusTag.REFRESH_EG){
            setMenuString("批量验收");
            resetBatechAudit();
            requestData(true);
            getPresenter().requestCheckUpdata(true,busCode);//判断是否需要更新
        } else if(message.code == EventBusTag.REFRESH_SC
                || message.code == EventBusTag.Measure.REFRESH_MEASURE
                || message.code == EventBusTag.Quality.REFRESH_QUALITY
                || message.code == EventBusTag.ThirdInspection.REFRESH
                || message.code == EventBusTag.GroupInspection.REFRESH){
            requestData(true);
            getPresenter().requestCheckUpdata(true,busCode);//判断是否需要更新
        }
    }

    //验收列重置
    private void resetBatechAudit()
    {
        // Turns batch acceptance off, hides the acceptance bar and clears any chosen items; the
        // null check covers calls made before the adapter exists.
        isShowBatech = false;
        ysTV.setVisibility(View.GONE);
        if(adapter != null) {
            adapter.refreshShowBatech(isShowBatech);
            adapter.clearChoose();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.REFRESH_TODO));
        super.onDestroy();
    }
}
