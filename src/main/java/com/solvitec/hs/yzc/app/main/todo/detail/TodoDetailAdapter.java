package com.solvitec.hs.yzc.app.main.todo.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.loading.CommonLoading;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.todo.ToDoTypeEnum;
import com.solvitec.hs.yzc.app.main.todo.TodoModuleEnum;
import com.solvitec.hs.yzc.app.main.todo.adapter.DayViewHolder;
import com.solvitec.hs.yzc.app.main.todo.adapter.TodoViewHolder;
import com.solvitec.hs.yzc.app.main.todo.adapter.YearMonthViewHolder;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.utils.CopyUtil;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */

public class TodoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ToDoInfo> dataList;
    private static int YEAR = 1, MONTH = 2, DAY = 3;
    private CommonLoading mCommonLoading;
    private int todoTypeCode;

    public TodoDetailAdapter(Context context, int todoTypeCode,boolean isShowBatech,List<ToDoInfo> DaiBannedList) {
        mContext = context;
        // The caller's list is held, not copied, so the caller can change it and then notify this
        // adapter.
        dataList = DaiBannedList;
        this.todoTypeCode = todoTypeCode;
        this.isShowBatech = isShowBatech;
        // The loading dialog is built once here and reused for each measure-record lookup started
        // from a card tap.
        mCommonLoading = new CommonLoading(context, "数据同步中...");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // viewType comes from getItemViewType, so the layout choice follows moudleType.
        if (viewType == YEAR) {    //年月
            v = inflater.inflate(R.layout.layout_home_item, parent, false);
            holder = new YearMonthViewHolder(v);
        } else if (viewType == MONTH) {
            v = inflater.inflate(R.layout.layout_home_item_item, parent, false);    //日
            holder = new DayViewHolder(v);
        } else if (viewType == DAY) {
            v = inflater.inflate(R.layout.layout_home_item_item_item, parent, false);    //待办项
            holder = new TodoViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToDoInfo item = dataList.get(position);
        if (holder instanceof YearMonthViewHolder) {
            YearMonthViewHolder yearMonthViewHolder = (YearMonthViewHolder) holder;
            String moudleName = item.moudleName;
            // A name such as "A-B" becomes "A年B月"; only the first two parts of the split are used,
            // and a name without "-" is shown as is.
            if(moudleName.contains("-")){
                String[] split = moudleName.split("-");
                moudleName = split[0] + "年" + split[1] + "月";
            }
            yearMonthViewHolder.yearTV.setText(StringUtils.nullToBar(moudleName));
        } else if (holder instanceof DayViewHolder) {
            DayViewHolder dayViewHolder = (DayViewHolder) holder;
            dayViewHolder.dayTV.setText(StringUtils.nullToBar(item.moudleName) + "日");
            // Position 1 is the row just after the top entry, so the first day header under the
            // first year header gets no upward connector line.
            dayViewHolder.lineUpTV.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (holder instanceof TodoViewHolder) {
            TodoViewHolder todoViewHolder = (TodoViewHolder) holder;
            todoViewHolder.homeNameTV.setText(StringUtils.nullToBar(item.todoTitle));
            todoViewHolder.contentTV.setText(StringUtils.nullToBar(item.todoContent));
            todoViewHolder.timeTV.setText(StringUtils.nullToBar(item.busTypeName) + ": " + StringUtils.nullToBar(item.sendTime));
            // The same emptiness test on overTimeDetail both hides the overdue row and picks the
            // plain or red status line.
            todoViewHolder.timeLL.setVisibility(StringUtils.isEmpty(item.overTimeDetail) ? View.GONE : View.VISIBLE);
            todoViewHolder.outDayTV.setText("已逾期" + item.overTimeDetail);
            todoViewHolder.lineStateTV.setBackgroundResource(StringUtils.isEmpty(item.overTimeDetail) ? R.drawable.shape_feise : R.drawable.shape_red);
            // The item is put in the view's tag so the click handler reads the item currently
            // bound to this recycled view.
            todoViewHolder.allView.setTag(item);
            todoViewHolder.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if(tag != null){
                        ToDoInfo todo = (ToDoInfo) tag;
                        // linkType 1 only shows a toast, 2 may open a measure detail, and any
                        // other value does nothing.
                        if(todo.linkType == 1){
                            ToastUtils.showShort("请去PC端操作");
                        }else if(todo.linkType == 2){
                            if(StringUtils.equalsStr(todo.todoType,TodoModuleEnum.SHI_CE_SHI_LIANG.getBusinessType())){
                                showLoading();
                                MeasureMgr.getInstance().getList(MeasureRecordsTab.class, false, new CustomSubscriber<>(
                                        new SubscriberOnNextListener<List<MeasureRecordsTab>>() {
                                            @Override
                                            public void onNext(List<MeasureRecordsTab> measureRecordsTabList) {
                                                if (ListUtils.isNotEmpty(measureRecordsTabList)) {
                                                    dissMissLoading();
                                                    // Only the first matching record is copied into the
                                                    // jump bean for the detail screen.
                                                    MeasureJumpDetailBean detailBean = CopyUtil.copyObject(measureRecordsTabList.get(0), MeasureJumpDetailBean.class);
                                                    MeasureJumpUtils.jumpToMeasureDetailActivity(mContext, detailBean);
                                                } else {
                                                    dissMissLoading();
                                                    ToastUtils.showLong("数据加载中，请稍后...");
                                                }
                                            }
                                        }), "actualMeasureId = ?", todo.businessRecordId + "");
                            }else{
                                ToastUtils.showShort("请去PC端操作");
                            }
                        }
                    }
                }
            });
            if(todoTypeCode == ToDoTypeEnum.EG.getCode() && isShowBatech){
                todoViewHolder.checkLL.setVisibility(View.VISIBLE);
                // The unchecked image is reset first because holders are recycled, then switched
                // to checked if this item's id is already in chooseList.
                todoViewHolder.checkBoxIV.setBackgroundResource(R.drawable.checkbox);
                for(int i = 0;i<chooseList.size();i++){
                    if(item.businessRecordId == chooseList.get(i).businessRecordId){
                        todoViewHolder.checkBoxIV.setBackgroundResource(R.drawable.checkbox_true);
                        break;
                    }
                }
                // The adapter position is stored as the tag so the click handler can look the item
                // up in dataList.
                todoViewHolder.checkLL.setTag(position);
                todoViewHolder.checkLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles selection: if chooseList holds ids 5 and 8 and the tapped row
                        // has id 8, index becomes 1 and that entry is removed, leaving 5; tapping
                        // an id not present appends the item.
                        int tag = (int) v.getTag();
                        int index = -1;
                        for(int i = 0;i<chooseList.size();i++){
                            if(dataList.get(tag).businessRecordId == chooseList.get(i).businessRecordId){
                                index = i;
                                break;
                            }
                        }
                        if(index != -1){
                            chooseList.remove(index);
                        }else{
                            chooseList.add(dataList.get(tag));
                        }
                        // Rebinds every row so all checkbox images reflect the new selection.
                        notifyDataSetChanged();
                    }
                });
            }else{
                todoViewHolder.checkLL.setVisibility(View.GONE);
            }
        }
    }

    private void dissMissLoading() {
        if (mCommonLoading != null) {
            mCommonLoading.closeLoading();
        }
    }
    private void showLoading() {
        if (mCommonLoading != null) {
            mCommonLoading.showLoading();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // moudleType values other than 1, 2 or 3 fall through to -1.
        if (dataList.get(position).moudleType == 1) {    //年月
            return YEAR;
        } else if (dataList.get(position).moudleType == 2) {    //日
            return MONTH;
        } else if (dataList.get(position).moudleType == 3) {    //待办项
            return DAY;
        }
        return -1;
    }

    private boolean isShowBatech = false; //是否批量修改状态

    /**
     * Switching the mode rebinds all rows but leaves chooseList as it was.
     */
    public void refreshShowBatech(boolean isShowBatech) {
        this.isShowBatech = isShowBatech;
        notifyDataSetChanged();
    }
    private List<ToDoInfo> chooseList = new ArrayList<>();
    /**
     * Builds a new id list in selection order; it is empty when nothing is chosen.
     */
    public List<Integer> getChangeList() {
        List<Integer> chooseLists = new ArrayList<>();
        if(ListUtils.isNotEmpty(chooseList)){
            for(int i = 0;i<chooseList.size();i++){
                chooseLists.add(chooseList.get(i).businessRecordId);
            }
        }
        return chooseLists;
    }

    /**
     * Does not notify, so visible checkboxes keep their checked look until the next rebind.
     */
    public void clearChoose() {
        chooseList.clear();
    }
    public void setChooseList(List<ToDoInfo> data){
        // The caller's list itself is stored, so later toggles add to and remove from that list.
        this.chooseList = data;
        notifyDataSetChanged();
    }
}
