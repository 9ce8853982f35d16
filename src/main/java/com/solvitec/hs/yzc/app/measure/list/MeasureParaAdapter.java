/*
 * Lists para groups, each showing its buildings in a nested vertical RecyclerView, and tracks one
 * selected building across all groups as the index pair selectParaP and selectBuildingP. Tapping a
 * building updates that pair, pushes a MeasureBuildingTab copy of it into MeasureMgr, redraws the
 * whole outer list so only one row is highlighted, and notifies the optional child-click callback.
 * refreshSelect restores a selection from a saved tab. The getters read ids at the current pair
 * and fall back to 0 or an empty string when an index is out of range.
 */
package com.solvitec.hs.yzc.app.measure.list;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureBuildingTab;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureBuildingInfo;
import com.solvitec.hs.yzc.app.measure.list.info.MeasureParaInfo;
import com.solvitec.hs.yzc.utils.CopyUtil;

import java.util.List;

public class MeasureParaAdapter extends BaseRVAdapter<MeasureParaInfo> {

    /**
     * Index of the selected group in datas; together with selectBuildingP it names one building,
     * and every nested BuildingAdapter reads the pair when it binds.
     */
    public int selectParaP = 0;
    public int selectBuildingP = 0;

    private OnChildItemClick onChildItemClick;

    public MeasureParaAdapter(Context context, List<MeasureParaInfo> datas) {
        super(context, datas);
    }

    public interface OnChildItemClick {
        void click(View v, MeasureBuildingInfo buildingInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_egpara_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final MeasureParaInfo paraInfo, int p) {
        holder.setText(R.id.tv_para, paraInfo.projectParaName);
        RecyclerView poiRV = (RecyclerView) holder.getView(R.id.rv_building);
        // The nested list is made non-focusable so it does not take focus when a group row is
        // bound.
        poiRV.setFocusableInTouchMode(false);
        poiRV.setFocusable(false);
        // Default layout params are full width and wrap content, so each building row spans the
        // nested list's width.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        poiRV.setLayoutManager(manager);

        // A new nested adapter is created on each bind with this row's position p as its
        // parentsId, which is how a tap inside it is mapped back to its group.
        final BuildingAdapter adapter = new BuildingAdapter(mContext, p, paraInfo.buildingInfos);
        adapter.setOnItemClickListner(new OnItemClickListner2<MeasureBuildingInfo>() {
            @Override
            public void onItemClickListner(View v, int p, MeasureBuildingInfo inspeBuildingInfo) {
                selectParaP = adapter.parentsId;
                selectBuildingP = p;

                // MeasureMgr receives a MeasureBuildingTab copy built from the tapped building,
                // not the list item itself.
                MeasureBuildingTab copyObject = CopyUtil.copyObject(inspeBuildingInfo, MeasureBuildingTab.class);
                MeasureMgr.getInstance().setSelectPartId(copyObject);
                // The whole outer list is redrawn, not just this nested list, because the
                // previously highlighted building may sit in another group.
                MeasureParaAdapter.this.notifyDataSetChanged();
                if (onChildItemClick != null) {
                    onChildItemClick.click(v, inspeBuildingInfo);
                }
            }
        });
        poiRV.setAdapter(adapter);
    }

    public void setChildItemClick(OnChildItemClick onChildItemClick) {
        this.onChildItemClick = onChildItemClick;
    }

    /**
     * With no saved tab or an empty building id, falls back to the first building of the first
     * group and reports it, but leaves the selection indices unchanged. Otherwise it finds the
     * group with the tab's busProjectParaId and, inside it, the building with the same
     * busBuildingId. On the first match it sets both indices and reports the building. If nothing
     * matches, nothing changes.
     */
    public void refreshSelect(MeasureBuildingTab selectPartTab) {
        if (selectPartTab == null || StringUtils.isEmpty(selectPartTab.busBuildingId)) {
            if (ListUtils.isNotEmpty(datas) && ListUtils.isNotEmpty(datas.get(0).buildingInfos)) {
                MeasureBuildingTab copyObject = CopyUtil.copyObject(datas.get(0).buildingInfos.get(0), MeasureBuildingTab.class);
                MeasureMgr.getInstance().setSelectPartId(copyObject);
                if (onChildItemClick != null) {
                    // The view argument is null because no tap happened, so callbacks must accept
                    // a null view.
                    onChildItemClick.click(null, datas.get(0).buildingInfos.get(0));
                }
            }
            return;
        }

        if (ListUtils.isEmpty(datas)) {
            return;
        }

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).busProjectParaId != selectPartTab.busProjectParaId) {
                continue;
            }
            List<MeasureBuildingInfo> buildingInfoList = datas.get(i).buildingInfos;
            if (ListUtils.isEmpty(buildingInfoList)) {
                continue;
            }
            for (int n = 0; n < buildingInfoList.size(); n++) {
                if (StringUtils.equalsStr(buildingInfoList.get(n).busBuildingId, selectPartTab.busBuildingId)) {
                    selectParaP = i;
                    selectBuildingP = n;
                    if (onChildItemClick != null) {
                        onChildItemClick.click(null, buildingInfoList.get(n));
                    }
                    return;
                }
            }
        }
    }

    public int getSelectParaId() {
        // Example: with 3 groups and selectParaP at 3, this returns 0 instead of throwing.
        if (ListUtils.isEmpty(datas) || selectParaP >= datas.size()) {
            return 0;
        }
        return datas.get(selectParaP).busProjectParaId;
    }

    public String getSelectBuildingId() {
        if (ListUtils.isEmpty(datas) || selectParaP >= datas.size()) {
            return "";
        }
        MeasureParaInfo paraInfo = datas.get(selectParaP);
        // The building index is bounds-checked too; for example, selectBuildingP at 2 in a group
        // of two buildings yields "".
        if (paraInfo == null || ListUtils.isEmpty(paraInfo.buildingInfos) || selectBuildingP >= paraInfo.buildingInfos.size()) {
            return "";
        }
        return paraInfo.buildingInfos.get(selectBuildingP).busBuildingId;
    }

    public class BuildingAdapter extends BaseRVAdapter<MeasureBuildingInfo> {
        /**
         * Position of the owning group row in the outer list, compared with selectParaP when
         * deciding the highlight.
         */
        public int parentsId = 0;

        public BuildingAdapter(Context context, int parentP, List<MeasureBuildingInfo> datas) {
            super(context, datas);
            this.parentsId = parentP;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_building_item;
        }

        @Override
        protected void bindData(BaseViewHolder holder, MeasureBuildingInfo item, int p) {
            TextView selectTV = (TextView) holder.getView(R.id.tv_select_tab);
            TextView infoTV = (TextView) holder.getView(R.id.tv_buidingName);

            // A row is highlighted only when both its group position and its own position match
            // the stored pair, so at most one building across all groups shows the selection mark.
            if (parentsId == MeasureParaAdapter.this.selectParaP && p == MeasureParaAdapter.this.selectBuildingP) {
                selectTV.setVisibility(View.VISIBLE);
                infoTV.setTextColor(mContext.getResources().getColor(R.color.blue));
                infoTV.setBackgroundColor(Color.parseColor("#fff1f5fb"));
            } else {
                infoTV.setTextColor(mContext.getResources().getColor(R.color.textHintColor));
                infoTV.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                selectTV.setVisibility(View.GONE);
            }
            infoTV.setText(StringUtils.nullToBar(item.buildingName));
        }
    }
}
