/*
 * Shows a searchable list of contractor records and hands the one the user taps to whoever listens
 * on the event bus. execute and the keyboard search action both ask the presenter to query by the
 * current keyword. loadResult then pushes that keyword into the adapter for highlighting before
 * giving the rows to the list. Picking a row posts a MEASURE_SELECT_COMPANY event carrying that
 * row and closes the screen, and a MEASURE_SELECT_CHECK_ITEM event received from elsewhere also
 * closes it.
 */
package com.solvitec.hs.yzc.app.measure.selectcompany;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;
import com.solvitec.hs.yzc.app.measure.selectcheckitem.MeasureSelectCheckInfo;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureSelectCompanyActivity extends BaseActivity<MeasureSelectCompanyPresenter> implements IMeasureCompanyItemView {

    @BindView(R.id.listview)
    RecyclerEmptyView listView;
    @BindView(R.id.search)
    EditText searchET;

    /**
     * Starts empty, so the first load from execute matches every row with the pattern %%.
     * Afterwards it holds the last submitted search text, not whatever is currently typed in the
     * box.
     */
    private String keyword = "";

    private MeasureSelectCompanyAdapter adapter;

    @Override
    protected MeasureSelectCompanyPresenter createPresenter() {
        return new MeasureSelectCompanyPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        // Reads nothing from the intent and always reports it as usable.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_company_public;
    }

    @Override
    protected void initView() {
        setTitleString("选择责任单位");
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false for any
                // other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchET.getText().toString();
                    getPresenter().loadCompany(MeasureSelectCompanyActivity.this, keyword);
                    return true;
                }
                return false;
            }
        });

        // Created with no rows; the list is filled later through listView.setList once results
        // arrive.
        adapter = new MeasureSelectCompanyAdapter(this, null);
        MeasureSelectCheckInfo checkInfo = new MeasureSelectCheckInfo();
        checkInfo.name = "全部";
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<MeasureContractorTab>() {
            @Override
            public void onItemClickListner(View view, int position, MeasureContractorTab item) {
                // The tapped MeasureContractorTab itself travels as the event payload, so the
                // receiver gets the whole record.
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.MEASURE_SELECT_COMPANY, item));
                finish();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void execute() {
        getPresenter().loadCompany(this, keyword);
    }

    @Override
    public void loadResult(List<MeasureContractorTab> list) {
        // The keyword has to be set before the rows are handed over, because the adapter reads it
        // while binding to colour matching text.
        adapter.refreshKeyword(keyword);
        listView.setList(list);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        if (message.code == EventBusTag.MEASURE_SELECT_CHECK_ITEM) {
            finish();
        }
    }
}
