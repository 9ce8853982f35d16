/*
 * Lets the user pick people from an inside list and an outside list, which SelectUserPresenter
 * fetches using filters from the launching Intent and the search box. Each list adapter keeps its
 * own checked users in getChangeUser(). The click and delete callbacks copy those users into
 * insideSelectedList and outsideSelectedList, which back the two selected-user grids and the count
 * label. Results arrive through requestDataResult or loadMeasureUserInfo, and only a load flagged
 * as refresh reseeds the selection from the ids passed in. Confirming posts the combined selection
 * on EventBus under SELECT_USER and closes the screen.
 */
package com.solvitec.hs.yzc.app.selectuser;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.TagTextView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.CopyUtil;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every request sends the same filter fields (enum, keyword, selectZon, moudleCode, companyId,
 * checkContract, contractorTypeCode), so a change to one field affects the initial load, search
 * and pull-to-refresh alike.
 */
public class SelectUserActivity extends BaseActivity<SelectUserPresenter> implements ISelectUserView {

    @BindView(R.id.search)
    EditText searchET;
    @BindView(R.id.rv_inside)
    RecyclerView insideSelectedRV;
    @BindView(R.id.rv_outside)
    RecyclerView outsideSelectedRV;
    @BindView(R.id.rv_inside_list)
    RecyclerView insideRV;
    @BindView(R.id.rv_outside_list)
    RecyclerView outsideRV;
    @BindView(R.id.tv_count)
    TagTextView countTV;
    @BindView(R.id.ll_inside_select)
    LinearLayout selectInsideLL;
    @BindView(R.id.ll_inside)
    LinearLayout insideLL;
    @BindView(R.id.ll_outside_select)
    LinearLayout selectOutsideLL;
    @BindView(R.id.ll_outside)
    LinearLayout outsideLL;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;

    /**
     * Read from the Intent in getData; it decides which sections initView hides, and its code is
     * sent back with the confirmed selection.
     */
    private SelectUserEnum selectUserEnum;
    /**
     * Stays null unless initView sets it to 2 for VT_TZR or GCMA_JLYSR; it is passed unchanged to
     * every requestData call.
     */
    private Integer selectZon;
    private Integer moudleCode;
    /**
     * Starts empty and changes only when the IME search action fires, so a later pull-to-refresh
     * repeats the last searched keyword.
     */
    private String keyword = "";
    private String companyId;

    /**
     * Backing lists of the two selected-user grids; the adapters created in initView hold these
     * same instances, so the code mutates them in place and then calls notifyDataSetChanged.
     */
    private List<MeasureUserTab> insideSelectedList = new ArrayList<>();
    private List<MeasureUserTab> outsideSelectedList = new ArrayList<>();

    /**
     * Backing lists of the two selectable lists, cleared and refilled on every result.
     */
    private List<MeasureUserTab> insideList = new ArrayList<>();
    private List<MeasureUserTab> outsideList = new ArrayList<>();

    private SelectUserAdapter insideAdapter;
    private SelectUserAdapter outsideAdapter;

    private SelectedUserAdapter insideSelectAdapter;
    private SelectedUserAdapter outsideSelectedAdapter;

    private boolean isSingle;

    /**
     * User ids chosen before this screen opened; when a load is flagged as refresh, they preselect
     * users in both adapters and seed the selected grids.
     */
    private List<Integer> selectUserIdList;
    private String contractorTypeCode;
    private Integer checkContract;

    @Override
    protected SelectUserPresenter createPresenter() {
        return new SelectUserPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        isSingle = intent.getBooleanExtra("select_user_is_single", false);
        // Unchecked cast; the extra must hold a serializable List of Integer or be absent (null).
        selectUserIdList = (List<Integer>) intent.getSerializableExtra("select_user_list");
        selectUserEnum = (SelectUserEnum) intent.getSerializableExtra("select_user_code");
        // Defaults to 0 when the launcher did not pass a contract id.
        checkContract = intent.getIntExtra("contract_id", 0);
        companyId = intent.getStringExtra("select_user_company_id");
        // Returns true only when a SelectUserEnum extra was supplied.
        return selectUserEnum != null;
    }

    @Override
    protected void initView() {
        setTitleString("选择人员");
        // For these modes only outside users can be picked, so the inside selected-grid and inside
        // list are hidden.
        if (selectUserEnum == SelectUserEnum.EG_JSR || selectUserEnum == SelectUserEnum.MEASURE_ZGR
                || selectUserEnum == SelectUserEnum.SHOWPLAN_MODIFY_ZGR
                || selectUserEnum == SelectUserEnum.SHOWPLAN_ADD_ZGR || selectUserEnum == SelectUserEnum.VT_TZR) {
            selectInsideLL.setVisibility(View.GONE);
            insideLL.setVisibility(View.GONE);
        }

        // VT_TZR is already hidden above; this block adds the zone filter 2 for its requests.
        if (selectUserEnum == SelectUserEnum.VT_TZR) {
            selectZon = 2;
            selectInsideLL.setVisibility(View.GONE);
            insideLL.setVisibility(View.GONE);
        }

        if (selectUserEnum == SelectUserEnum.VT_SHR) {//验桩审核人不能选外部
            selectOutsideLL.setVisibility(View.GONE);
            outsideLL.setVisibility(View.GONE);
        }

        // GCMA_JLYSR shows only outside users and narrows requests with a contractor type code and
        // zone 2.
        if (selectUserEnum == SelectUserEnum.GCMA_JLYSR) {
            contractorTypeCode = "4031";
            selectZon = 2;
            selectInsideLL.setVisibility(View.GONE);
            insideLL.setVisibility(View.GONE);
        }
        // Selected users show in two-column grids; the boolean flag tells each adapter whether it
        // holds the inside or the outside grid.
        GridLayoutManager insideSelectedLayoutManager = new GridLayoutManager(this, 2);
        insideSelectedRV.setLayoutManager(insideSelectedLayoutManager);
        insideSelectAdapter = new SelectedUserAdapter(this, insideSelectedList, true);
        insideSelectedRV.setAdapter(insideSelectAdapter);

        GridLayoutManager outsideSelectedLayoutManager = new GridLayoutManager(this, 2);
        outsideSelectedRV.setLayoutManager(outsideSelectedLayoutManager);
        outsideSelectedAdapter = new SelectedUserAdapter(this, outsideSelectedList, false);
        outsideSelectedRV.setAdapter(outsideSelectedAdapter);

        // Default item params are overridden so rows fill the list width and wrap their height.
        LinearLayoutManager insideListLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        insideListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        insideRV.setLayoutManager(insideListLayoutManager);

        LinearLayoutManager outsideListLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        outsideListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        outsideRV.setLayoutManager(outsideListLayoutManager);

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The refresh spinner is closed at once rather than after the response; isRefresh
                // false makes the reload keep the current selection.
                refreshLayout.finishRefresh();
                getPresenter().requestData(SelectUserActivity.this,
                        false, selectUserEnum, keyword, selectZon, moudleCode, companyId, checkContract, contractorTypeCode);
            }
        });

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchET.getText().toString();
                    getPresenter().requestData(SelectUserActivity.this,
                            false, selectUserEnum, keyword, selectZon, moudleCode, companyId, checkContract, contractorTypeCode);
                    return true;
                }
                return false;
            }
        });

        // Both list adapters get the same isSingle flag; in single mode a click reports
        // isSingleClear, so the two sides stay mutually exclusive.
        insideAdapter = new SelectUserAdapter(this, isSingle, insideList);
        insideRV.setAdapter(insideAdapter);

        outsideAdapter = new SelectUserAdapter(this, isSingle, outsideList);
        outsideRV.setAdapter(outsideAdapter);

        insideAdapter.setOnItemClick(new SelectUserAdapter.OnUserItemCLick() {
            @Override
            public void click(View view, MeasureUserTab tab, boolean isSingleClear) {
                // In single-select mode, picking an inside user wipes both the outside grid and
                // the outside adapter's checked set, so at most one person is selected overall.
                if (isSingleClear) {
                    outsideSelectedList.clear();
                    outsideSelectedAdapter.notifyDataSetChanged();

                    outsideAdapter.getChangeUser().clear();
                    outsideAdapter.notifyDataSetChanged();
                }
                // The adapter's checked set is the source of truth; the grid list is rebuilt from
                // it instead of adding the single clicked tab.
                insideSelectedList.clear();
                insideSelectedList.addAll(insideAdapter.getChangeUser());
                insideSelectAdapter.notifyDataSetChanged();

                // The label shows the total of both grids and colours only the bracketed number,
                // e.g. 2 inside plus 1 outside gives "已选人员(3)".
                int count = insideSelectedList.size() + outsideSelectedList.size();
                countTV.setSpecifiedTextsColor("已选人员(" + count + ")", "(" + count + ")");
            }
        });

        outsideAdapter.setOnItemClick(new SelectUserAdapter.OnUserItemCLick() {
            @Override
            public void click(View view, MeasureUserTab tab, boolean isSingleClear) {
                // Mirror of the inside handler: an outside pick in single mode clears the inside
                // selection and inside checks.
                if (isSingleClear) {
                    insideSelectedList.clear();
                    insideSelectAdapter.notifyDataSetChanged();

                    insideAdapter.getChangeUser().clear();
                    insideAdapter.notifyDataSetChanged();
                }
                outsideSelectedList.clear();
                outsideSelectedList.addAll(outsideAdapter.getChangeUser());
                outsideSelectedAdapter.notifyDataSetChanged();

                int count = insideSelectedList.size() + outsideSelectedList.size();
                countTV.setSpecifiedTextsColor("已选人员(" + count + ")", "(" + count + ")");
            }
        });

        // Removing a chip must also uncheck the user in the list adapter, or the next click
        // callback would copy the user back into the grid.
        insideSelectAdapter.setOnDeleteClick(new BaseRVAdapter.OnItemClickListner2<MeasureUserTab>() {
            @Override
            public void onItemClickListner(View view, int position, MeasureUserTab item) {
                // Loops run backwards so that remove(i) does not shift unvisited indices, and
                // every entry with the matching userId is removed.
                for (int i = insideSelectedList.size() - 1; i >= 0; i--) {
                    if (insideSelectedList.get(i).userId == item.userId) {
                        insideSelectedList.remove(i);
                        insideSelectAdapter.notifyDataSetChanged();
                    }
                }
                for (int i = insideAdapter.getChangeUser().size() - 1; i >= 0; i--) {
                    if (insideAdapter.getChangeUser().get(i).userId == item.userId) {
                        insideAdapter.getChangeUser().remove(i);
                        insideAdapter.notifyDataSetChanged();
                    }
                }

                int count = insideSelectedList.size() + outsideSelectedList.size();
                countTV.setSpecifiedTextsColor("已选人员(" + count + ")", "(" + count + ")");
            }
        });

        // Same two-step removal for the outside grid and the outside list adapter.
        outsideSelectedAdapter.setOnDeleteClick(new BaseRVAdapter.OnItemClickListner2<MeasureUserTab>() {
            @Override
            public void onItemClickListner(View view, int position, MeasureUserTab item) {
                for (int i = outsideSelectedList.size() - 1; i >= 0; i--) {
                    if (outsideSelectedList.get(i).userId == item.userId) {
                        outsideSelectedList.remove(i);
                        outsideSelectedAdapter.notifyDataSetChanged();
                    }
                }
                for (int i = outsideAdapter.getChangeUser().size() - 1; i >= 0; i--) {
                    if (outsideAdapter.getChangeUser().get(i).userId == item.userId) {
                        outsideAdapter.getChangeUser().remove(i);
                        outsideAdapter.notifyDataSetChanged();
                    }
                }

                int count = insideSelectedList.size() + outsideSelectedList.size();
                countTV.setSpecifiedTextsColor("已选人员(" + count + ")", "(" + count + ")");
            }
        });
    }

    @Override
    protected void execute() {
        // The first load is flagged as refresh, so the Intent's preselected ids are applied to the
        // result.
        getPresenter().requestData(SelectUserActivity.this,
                true, selectUserEnum, keyword, selectZon, moudleCode, companyId, checkContract, contractorTypeCode);
    }

    /**
     * Despite its name in ISelectUserView, the first argument is used as the refresh flag; on a
     * null entity both lists end up empty.
     */
    @Override
    public void requestDataResult(boolean isRefresh, SelectUserEntity entity) {
        insideList.clear();
        outsideList.clear();
        if (entity != null) {
            // Items are tagged with userType before they are stored, because the selection code
            // and setData split users by this field.
            if (ListUtils.isNotEmpty(entity.insideUserList)) {
                for (int i = 0; i < entity.insideUserList.size(); i++) {
                    entity.insideUserList.get(i).userType = 1;//用户类型1：内部选人;2：外部选人
                }
                insideList.addAll(entity.insideUserList);
            }
            if (ListUtils.isNotEmpty(entity.outsideUserList)) {
                for (int i = 0; i < entity.outsideUserList.size(); i++) {
                    entity.outsideUserList.get(i).userType = 2;//用户类型1：内部选人;2：外部选人
                }
                outsideList.addAll(entity.outsideUserList);
            }

            // A non-refresh load (search or pull-to-refresh) leaves both selected grids untouched,
            // even if the selected users are no longer in the new lists.
            if (isRefresh) {
                insideSelectedList.clear();
                outsideSelectedList.clear();

                insideAdapter.refreshData(selectUserIdList);
                outsideAdapter.refreshData(selectUserIdList);
                // Selected grids follow the order of selectUserIdList. For example, ids [5, 9]
                // with user 9 inside and user 5 outside give insideSelected [9] and
                // outsideSelected [5]. An id found in neither list is dropped.
                if (ListUtils.isNotEmpty(selectUserIdList)) {
                    for (int i = 0; i < selectUserIdList.size(); i++) {
                        if (ListUtils.isNotEmpty(entity.insideUserList)) {
                            for (int j = 0; j < entity.insideUserList.size(); j++) {
                                if (selectUserIdList.get(i) == entity.insideUserList.get(j).userId) {
                                    insideSelectedList.add(entity.insideUserList.get(j));
                                }
                            }
                        }
                        if (ListUtils.isNotEmpty(entity.outsideUserList)) {
                            for (int j = 0; j < entity.outsideUserList.size(); j++) {
                                if (selectUserIdList.get(i) == entity.outsideUserList.get(j).userId) {
                                    outsideSelectedList.add(entity.outsideUserList.get(j));
                                }
                            }
                        }
                    }
                    outsideSelectedAdapter.notifyDataSetChanged();
                    insideSelectAdapter.notifyDataSetChanged();
                }
            }
        }
        // The list adapters are always notified, including when the entity was null and both lists
        // were cleared.
        insideAdapter.notifyDataSetChanged();
        outsideAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMeasureUserInfo(boolean isSuccess, List<MeasureUserTab> userList) {
        // The list is passed through CopyUtil.copyList before setData; the success flag is
        // forwarded as setData's refresh flag.
        setData(isSuccess, CopyUtil.copyList(userList, MeasureUserTab.class));
    }

    /**
     * Splits one flat list by userType: 1 goes inside and any other value goes outside. An empty
     * or null list leaves both lists cleared and the selection unchanged.
     */
    private void setData(boolean isRefresh, List<MeasureUserTab> mMeasureUserInfoList) {
        insideList.clear();
        outsideList.clear();
        if (ListUtils.isNotEmpty(mMeasureUserInfoList)) {
            for (int i = 0; i < mMeasureUserInfoList.size(); i++) {
                if (mMeasureUserInfoList.get(i).userType == 1) {
                    insideList.add(mMeasureUserInfoList.get(i));
                } else {
                    outsideList.add(mMeasureUserInfoList.get(i));
                }
            }
            if (isRefresh) {
                insideSelectedList.clear();
                outsideSelectedList.clear();

                insideAdapter.refreshData(selectUserIdList);
                outsideAdapter.refreshData(selectUserIdList);
                if (ListUtils.isNotEmpty(selectUserIdList)) {
                    // Here the count label uses the number of requested ids, not the number
                    // actually matched; e.g. 3 ids with only 2 found still shows 3.
                    countTV.setSpecifiedTextsColor("已选人员(" + selectUserIdList.size() + ")", "(" + selectUserIdList.size() + ")");
                    for (int i = 0; i < selectUserIdList.size(); i++) {
                        for (int j = 0; j < mMeasureUserInfoList.size(); j++) {
                            // A match with userType 1 goes to the inside grid; any other matching
                            // user falls to the else-if and lands in the outside grid.
                            if (mMeasureUserInfoList.get(j).userType == 1 && selectUserIdList.get(i) == mMeasureUserInfoList.get(j).userId) {
                                insideSelectedList.add(mMeasureUserInfoList.get(j));
                            } else if (selectUserIdList.get(i) == mMeasureUserInfoList.get(j).userId) {
                                outsideSelectedList.add(mMeasureUserInfoList.get(j));
                            }
                        }
                    }
                    outsideSelectedAdapter.notifyDataSetChanged();
                    insideSelectAdapter.notifyDataSetChanged();
                }
            }
        }
        insideAdapter.notifyDataSetChanged();
        outsideAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user;
    }

    /**
     * Confirm handler wired through the binding class with a debounced listener.
     */
    @OnClick({R.id.tv_sure})
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            SelectUserInfo selectUserInfoBean = new SelectUserInfo();
            selectUserInfoBean.moudleCode = selectUserEnum.getCode();
            // Inside users come first in the result list, then outside users, each in grid order.
            selectUserInfoBean.userList.addAll(insideSelectAdapter.datas);
            selectUserInfoBean.userList.addAll(outsideSelectedAdapter.datas);
            // An empty selection shows a toast and keeps the screen open instead of posting.
            if (ListUtils.isEmpty(selectUserInfoBean.userList)) {
                ToastUtils.showShort("请选择人员~");
                return;
            }
            // Subscribers receive the enum's code and the user list; the activity finishes only
            // after a non-empty selection has been posted.
            EventBus.getDefault().post(new EventMessage<>(EventBusTag.SELECT_USER, selectUserInfoBean));
            finish();
        }
    }
}
