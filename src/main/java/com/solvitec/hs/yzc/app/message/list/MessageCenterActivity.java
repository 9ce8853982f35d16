package com.solvitec.hs.yzc.app.message.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.google.android.material.tabs.TabLayout;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.main.message.MessageEntity;
import com.solvitec.hs.yzc.app.main.main.message.MessageParam;
import com.solvitec.hs.yzc.app.main.todo.detail.OutLineIsUpdataBean;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.NetworkUtil;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.wigget.tabview.CustomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message center screen. The category strip sets type and the read/unread tabs set readState. Each
 * change reloads the list.
 */
public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements IMessageCenterView {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshView;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ctv_tab)
    CustomTabView ctvTab;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.search)
    EditText etSearch;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    public MCParam param = new MCParam();
    private List<MCDetailInfo> dataList = new ArrayList<>();
    private MCAdapter adapter;
    private List<KeyValue> keyValueList;

    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("消息通知");
        tabLayout.addTab(tabLayout.newTab().setText("未读"));
        tabLayout.addTab(tabLayout.newTab().setText("已读"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as readState: 0 unread, 1 read.
                param.readState = tab.getPosition();
                requestData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        keyValueList = new ArrayList<KeyValue>();
        keyValueList.add(new KeyValue("业务提醒", ""));
        keyValueList.add(new KeyValue("系统通知", ""));
        keyValueList.add(new KeyValue("待阅事项", ""));
        ctvTab.setList(keyValueList);

        ctvTab.setOnItemClick(new BaseRVAdapter.OnItemClickListner2() {
            @Override
            public void onItemClickListner(View view, int position, Object obj) {
                // Positions map to server type codes 1, 4 and 2, not 1, 2, 3. The to-read category
                // also relabels the tabs.
                switch (position) {
                    case 0:
                        param.type = 1;
                        tabLayout.getTabAt(0).setText("未读");
                        tabLayout.getTabAt(1).setText("已读");
                        break;
                    case 1:
                        param.type = 4;
                        tabLayout.getTabAt(0).setText("未读");
                        tabLayout.getTabAt(1).setText("已读");
                        break;
                    case 2:
                        param.type = 2;
                        tabLayout.getTabAt(0).setText("未阅");
                        tabLayout.getTabAt(1).setText("已阅");
                        break;
                }
                // Keeps read requests tagged with the category currently shown.
                readParam.msgType = param.type;
                requestData(true);
            }
        });

        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Closes the pull indicator at once and turns load-more back on, because an
                // earlier short page may have turned it off.
                refreshView.finishRefresh();
                refreshView.setLoadMore(true);
                requestData(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                requestData(false);
            }
        });

        // Overridden so rows created without layout params fill the parent in both directions.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);

        // The adapter holds this same list, so results must change it in place rather than replace
        // it.
        adapter = new MCAdapter(this, dataList);
        rvContent.setAdapter(adapter);

        // readParam is created here and later used by execute(), row clicks and the menu. It is
        // null until initView has run.
        readParam = new ReadParam();
        readParam.readState = 1;  //1：已读
        adapter.setListener(new MCAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, String msgId) {
                // A fresh one-item list is built on every click, because mark-all sets the list to
                // null.
                readParam.messageIdList = new ArrayList<>();
                readParam.messageIdList.add(msgId);
                getPresenter().readAll(MessageCenterActivity.this, readParam);
                // The reload starts right after the read request is sent, without waiting for it
                // to finish.
                requestData(true);
            }

            @Override
            public void checkUpdate(MCDetailInfo dataListBean) {
                getPresenter().requestCheckUpdata(true, dataListBean);
            }

            @Override
            public void diffProject() {
                showDialog("温馨提示", "当前消息所属项目和您切换的项目不一致,请切换到消息所属项目", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Other editor actions return false and are
                // left to the system.
                if (i == 3) {
                    param.keyword = textView.getText().toString();
                    requestData(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void execute() {
        // Starts on business reminders, unread, which matches tab 0 being selected first.
        param.type = 1;
        param.readState = 0;
        readParam.msgType = param.type;
        requestData(true);
    }

    /**
     * Every reload also fetches the per-category counts shown in the category labels.
     */
    public void requestData(boolean isRefresh) {
        getPresenter().requestData(this, isRefresh, param);
        // This local shadows the param field. The counts request uses its own fresh parameters.
        MessageParam param = new MessageParam();
        getPresenter().getMessageData(this, param);
    }

    private ReadParam readParam;

    @Override
    public void onTvMenuClick() {
        showDialog("提示", "是否全部标记为已读？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //全部已读
                readParam.messageIdList = null;
                // The cleared id list is the only thing that sets this apart from a single-message
                // read.
                getPresenter().readAll(MessageCenterActivity.this, readParam);
            }
        });
    }

    @Override
    public void requestListResult(boolean isRefresh, MCInfo result) {
        // Ends the load-more spinner even when the result is null.
        if (refreshView != null) {
            refreshView.finishRefreshLoadMore();
        }

        if (result == null) {
            return;
        }

        // isRefresh is not used: the whole list is replaced with result.dataList on every call.
        dataList.clear();
        if (ListUtils.isNotEmpty(result.dataList)) {
            refreshView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            dataList.addAll(result.dataList);
            // The mark-all menu shows only while there are rows.
            setMenuString("全部已读");
        } else {
            refreshView.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            setMenuString("");
        }

        // Load-more is only turned off here. onRefresh turns it back on.
        if (!result.isLoadMore) {
            if (refreshView != null) {
                refreshView.setLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * @param isSuccess 成功失败
     */
    @Override
    public void submitSucess(boolean isSuccess, String msg) {
        // A successful read request triggers one more reload, on top of the reload started by the
        // click.
        if (isSuccess) {
            requestData(true);
        }
    }

    @Override
    public void getMessageDataResult(MessageEntity result) {
        if (result == null) {
            return;
        }
        // Labels must stay in this order, because the click handler maps positions 0, 1, 2 to type
        // codes.
        keyValueList.clear();
        keyValueList.add(new KeyValue("业务提醒" + "(" + result.remindCount + ")", ""));
        keyValueList.add(new KeyValue("系统通知" + "(" + result.noticeCount + ")", ""));
        keyValueList.add(new KeyValue("待阅事项" + "(" + result.toReadCount + ")", ""));
        ctvTab.setList(keyValueList);
    }

    private OutLineIsUpdataBean isNeedUploadOrUpdata;

    @Override
    public void isNeedUpdata(boolean isSuccess, OutLineIsUpdataBean isNeedUploadOrUpdata, MCDetailInfo info) {
        this.isNeedUploadOrUpdata = isNeedUploadOrUpdata;
        // A nonzero flag for any module means it has data to sync.
        if (isNeedUploadOrUpdata.measureIsUpData != 0 || isNeedUploadOrUpdata.EGIsUpData != 0 || isNeedUploadOrUpdata.TIIsUpData != 0 || isNeedUploadOrUpdata.GIIsUpData != 0) {
            //判断是否wifi状态，判断是否允许自动同步，要下载才真正去封装调用
            if (NetworkUtil.isWife(MessageCenterActivity.this) || UserMgr.getInstance().getIsWifiAuto()) {
                //正在下载不允许进入
                if (progressBar.isShown()) {
                    // A visible progress bar means a sync is running, so a second one is not
                    // started.
                    return;
                }
                // Reached only on wifi or when auto-sync is allowed. Otherwise nothing is synced.
                getPresenter().sysData(MessageCenterActivity.this, isNeedUploadOrUpdata, info);
            }
        }
    }

    @Override
    public void downSuccess(boolean isSuccess, int code, String msg, MCDetailInfo info) {
        if (isSuccess) {
            progressBar.setVisibility(View.GONE);
        } else {
            // Codes 3004 and 3006 are treated as an expired login: all screens close, the login
            // flag is cleared and the login screen opens.
            if (code == 3004 || code == 3006) {  //登陆失效
                ActivityStackManager.getActivityStackManager().popAllActivity();
                UserMgr.getInstance().setIsLogin(false);
                startActivity(new Intent(this, LoginActivity.class));
                ToastUtils.showShort("登陆失效，请重新登陆~");
            } else {
                ToastUtils.showShort(msg);
            }
        }
    }

    @Override
    public void onProgress(int allPercent) {
        // The percentage is passed straight to the bar, so it is read against the bar's max.
        progressBar.setProgress(allPercent);
    }
}
