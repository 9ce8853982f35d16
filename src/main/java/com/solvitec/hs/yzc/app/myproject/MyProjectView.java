/*
 * Collapsible card for one organization: a header row with the organization name and an arrow, and
 * below it a RecyclerView of that organization's projects, hidden at first. Tapping the header
 * toggles isShow, which shows or hides the list, rotates the arrow to 90 or 0 degrees and switches
 * the header background. Each row shows a check icon when its busProjectId equals the user's
 * stored project id. Tapping a row passes the organization name and that project to the
 * OnItemClick set by the owner. setList fills the rows and title; until it succeeds the card is
 * empty.
 */
package com.solvitec.hs.yzc.app.myproject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.RecycleViewDivider;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.myproject.modle.MyProejctEnt;

import java.util.ArrayList;
import java.util.List;

public class MyProjectView extends LinearLayout {

    /**
     * Rows are drawn from this list, not from the caller's list; setList copies into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<MyProejctEnt.OrganListBean.ProjectListBean> projectList = new ArrayList<>();

    public MyProjectView(Context context) {
        // Delegates to the two-argument constructor so init runs once for either form.
        this(context, null);
    }


    Context mContext;
    RecyclerView projectRV;
    private TextView titleTV;
    private LinearLayout llTitle;
    private ImageView arrorIV;
    private MyAdapter adapter;
    private MyProejctEnt.OrganListBean companyInfo;

    public MyProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        init();
    }


    public void setList(MyProejctEnt.OrganListBean companyInfo, List<MyProejctEnt.OrganListBean.ProjectListBean> projectInfoList) {
        // On a null or empty list, or a null organization, the call is skipped: title, rows and
        // companyInfo stay as they were.
        if (null == projectInfoList || ListUtils.isEmpty(projectInfoList) || null == companyInfo) {
            return;
        }
        this.companyInfo = companyInfo;
        titleTV.setText(StringUtils.nullToEmpty(companyInfo.organName));
        this.projectList.clear();
        this.projectList.addAll(projectInfoList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Expanded state shared by the header click and setDefaultExpandItem, so a tap after a default
     * expansion collapses the card.
     */
    private boolean isShow = false;

    private void init() {
        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myproject, this);

        llTitle = view.findViewById(R.id.ll_project_title);
        titleTV = view.findViewById(R.id.tv_title);
        projectRV = view.findViewById(R.id.rv_project);
        arrorIV = view.findViewById(R.id.iv_arrow);

        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShow = !isShow;
                projectRV.setVisibility(isShow ? VISIBLE : GONE);
                arrorIV.animate().rotation(isShow ? 90 : 0);
                llTitle.setBackgroundColor(isShow ? getResources().getColor(R.color.background) : getResources().getColor(R.color.white));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        projectRV.setLayoutManager(layoutManager);
        projectRV.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        adapter = new MyAdapter();
        projectRV.setAdapter(adapter);
        ButterKnife.bind(this, view);

        // Start collapsed, with the arrow unrotated and a white header.
        projectRV.setVisibility(GONE);
        arrorIV.animate().rotation(0);
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
    }


    /**
     * Only true has an effect; false leaves the current state untouched. Setting isShow keeps the
     * next header tap in step.
     */
    public void setDefaultExpandItem(boolean isDefault) {
        if (isDefault) {
            isShow = isDefault;
            projectRV.setVisibility(VISIBLE);
            arrorIV.animate().rotation(90);
            llTitle.setBackgroundColor(getResources().getColor(R.color.background));
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHodler> {

        @Override
        public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with no parent drops the layout params of the item's root, which is why
            // onBindViewHolder sets MATCH_PARENT by WRAP_CONTENT on rootLL.
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_myproject_item, null);
            // viewType is the row position (see getItemViewType), so the tag records which row
            // this view belongs to. Example: row 2 is created with type 2, gets tag 2, and a tap
            // reads projectList.get(2).
            view.setTag(viewType);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer position = (Integer) view.getTag();

                    if (null != onItemClick) {
                        // companyInfo is set whenever rows exist, because setList only fills
                        // projectList after assigning it.
                        onItemClick.onClickItem(view, companyInfo.organName, projectList.get(position));
                    }

                }
            });
            return new MyHodler(view);
        }

        @Override
        public void onBindViewHolder(MyHodler holder, int position) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rootLL.setLayoutParams(params);
            // The check icon marks the project the user currently has stored, not the row last
            // tapped.
            if (projectList.get(position).busProjectId == UserMgr.getInstance().getProjectId()) {
                holder.rightIV.setVisibility(View.VISIBLE);
            } else {
                holder.rightIV.setVisibility(View.GONE);
            }
            holder.textView.setText(StringUtils.nullToEmpty(projectList.get(position).projectName));


        }

        @Override
        public int getItemCount() {
            return projectList == null ? 0 : projectList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Giving each position its own view type keeps RecyclerView from reusing a view at
            // another position, so the click tag set at creation stays correct.
            return position;
        }

        class MyHodler extends RecyclerView.ViewHolder {

            TextView textView;
            LinearLayout rootLL;
            ImageView rightIV;

            public MyHodler(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_project_item);
                rootLL = itemView.findViewById(R.id.ll_root);
                rightIV = itemView.findViewById(R.id.iv_right);
            }
        }
    }

    /**
     * With no listener set, row taps do nothing.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * item点击回调
     */
    interface OnItemClick {
        /**
         * companyName is the card's organName at the time of the tap; projectInfo is the row's
         * entry in projectList.
         */
        void onClickItem(View view, String companyName, MyProejctEnt.OrganListBean.ProjectListBean projectInfo);
    }
}
