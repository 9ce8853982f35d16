/*
 * Lets the user drill down a tree of check items for one project parameter and pick a leaf. Each
 * level is loaded by MeasureSelectCheckItemPresenter, filtered by the search keyword and shown in
 * the list. The step view keeps a breadcrumb that starts with a fixed "全部" entry. Tapping a row
 * with children pushes it onto the breadcrumb and loads its children; tapping a leaf stores it in
 * MeasureMgr, posts a selection event and closes. currentCheckItemId tracks the level on screen so
 * that searches reload that level.
 */
package com.solvitec.hs.yzc.app.measure.selectcheckitem;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.view.refreshview.RefreshListView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.CopyUtil;
import com.solvitec.hs.yzc.wigget.tabstepview.TabStepView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：选择检查项
 */
public class MeasureSelectCheckItemActivity extends BaseActivity<MeasureSelectCheckItemPresenter> implements IMeasureSelectCheckItemView {
    @BindView(R.id.listview)
    RefreshListView listView;
    @BindView(R.id.search)
    EditText searchET;
    @BindView(R.id.step_view)
    TabStepView stepView;

    private MeasureSelectCheckItemAdapter adapter;
    private int busProjectParaId;
    /**
     * Parent id taken from the intent; execute always loads this level, while navigation moves
     * currentCheckItemId instead.
     */
    private int checkItemId;
    /**
     * Level currently shown in the list and the step view.
     */
    private int currentCheckItemId;
    /**
     * Starts empty, so the first load matches every name through the presenter's LIKE pattern.
     */
    private String keyword = "";

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected MeasureSelectCheckItemPresenter createPresenter() {
        return new MeasureSelectCheckItemPresenter();
    }

    @Override
    protected void execute() {
        getPresenter().loadCheckItem(this, busProjectParaId, checkItemId, keyword);
    }

    @Override
    protected boolean getData(Intent intent) {
        busProjectParaId = intent.getIntExtra("busProjectParaId", 0);
        // A missing extra defaults to 0, which the presenter queries as parentCheckItemId 0, the
        // top level.
        checkItemId = intent.getIntExtra("checkitem_info", 0);
        currentCheckItemId = checkItemId;
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_checkitem;
    }

    @Override
    protected void initView() {
        setTitleString("选择检查项");
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reruns the query for the level now shown, through the overload
                // that takes a context; other editor actions fall through unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchET.getText().toString();
                    getPresenter().loadCheckItem(MeasureSelectCheckItemActivity.this, busProjectParaId, currentCheckItemId, keyword);
                    return true;
                }
                return false;
            }
        });
        adapter = new MeasureSelectCheckItemAdapter(this, null);
        MeasureSelectCheckInfo measureFullStepInfo = new MeasureSelectCheckInfo();
        measureFullStepInfo.name = "全部";
        stepView.addItem(measureFullStepInfo);
        stepView.setOnItemClick(new TabStepView.OnItemClick() {
            @Override
            public void onItemClick(int position, Object o) {
                MeasureSelectCheckInfo measureSelectCheckInfo = (MeasureSelectCheckInfo) o;
                // Position 0 is the root entry and returns to the top level. Any other position
                // reloads the children of that breadcrumb's item and keeps the current keyword.
                if (position == 0) {
                    currentCheckItemId = 0;
                    getPresenter().loadCheckItem(busProjectParaId, 0, keyword);
                } else {
                    if (null != measureSelectCheckInfo) {
                        currentCheckItemId = measureSelectCheckInfo.busCheckItemId;
                        getPresenter().loadCheckItem(busProjectParaId, measureSelectCheckInfo.busCheckItemId, keyword);
                    }
                }
            }
        });
        listView.setOnRefreshListenner(adapter, new RefreshListView.OnRefreshListViewListenner<MeasureSelectCheckInfo>() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the level from the intent, not currentCheckItemId.
                execute();
            }

            @Override
            public void onItemClick(int position, MeasureSelectCheckInfo item) {
                // Children of the tapped item are counted at tap time, filtered on the same
                // project parameter and parent id that the presenter uses for sonCount.
                MeasureMgr.getInstance().getCount(MeasureCheckItemTab.class, new CustomSubscriber<>(new SubscriberOnNextListener<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // With no children the item is a leaf. It is copied back into a
                        // MeasureCheckItemTab, stored as the selection, broadcast, and then the
                        // screen closes.
                        if (integer == 0) {
                            MeasureCheckItemTab measureCheckItemTab = CopyUtil.copyObject(item, MeasureCheckItemTab.class);
                            MeasureMgr.getInstance().setSelectCheckItemId(measureCheckItemTab);
                            EventBus.getDefault().post(new EventMessage<>(EventBusTag.MEASURE_SELECT_CHECK_ITEM, measureCheckItemTab));
                            finish();
                        } else {
                            // With children, the row's busCheckItemName becomes its breadcrumb
                            // label before it is pushed, and its children then load as the new
                            // level.
                            item.name = item.busCheckItemName;
                            stepView.addItem(item);
                            currentCheckItemId = item.busCheckItemId;
                            getPresenter().loadCheckItem(busProjectParaId, item.busCheckItemId, keyword);
                        }
                    }
                }), "busProjectParaId = ? and parentCheckItemId = ?", "" + busProjectParaId, "" + item.busCheckItemId);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void loadResult(List<MeasureSelectCheckInfo> checkInfos) {
        // The keyword reaches the adapter before the list is set, so rebound rows highlight the
        // search that produced them.
        adapter.refreshKeyword(keyword);
        listView.setList(checkInfos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        // Any selection event closes this screen, so an open instance of the picker also finishes
        // when a selection is posted.
        switch (event.code) {
            case EventBusTag.MEASURE_SELECT_CHECK_ITEM:
                finish();
                break;
        }
    }
}
