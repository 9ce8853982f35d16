/*
 * Shows a flat list of MCDetailInfo rows as either year-month headers or message cards, and turns
 * a tap on a card into navigation. getItemViewType maps each row's moduleType to a view type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in and attaches
 * the click handler. The adapter keeps the caller's list by reference rather than copying it. Taps
 * report back through OnItemListener, which setListener supplies.
 */
package com.solvitec.hs.yzc.app.message.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.loading.CommonLoading;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.todo.TodoModuleEnum;
import com.solvitec.hs.yzc.app.main.todo.adapter.YearMonthViewHolder;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.app.message.MessageJumpUtils;
import com.solvitec.hs.yzc.common.activity.WebViewActivity;
import com.solvitec.hs.yzc.common.uploadmgr.DataLoadMgr;
import com.solvitec.hs.yzc.utils.CopyUtil;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.List;

public class MCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MCDetailInfo> dataList;
    private Context mContext;
    private OnItemListener listener;
    /**
     * One loading dialog per adapter. It is shown while measurement data syncs and closed when the
     * sync ends or a local record is found.
     */
    private CommonLoading mCommonLoading;
    /**
     * Never assigned, so it holds 0. Header rows use view type 0 and message rows use 1.
     */
    private static int TIME;
    private static int CONTENT = 1;

    public MCAdapter(Context context, List<MCDetailInfo> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        mCommonLoading = new CommonLoading(context, "数据同步中...");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        View inflate;
        // The type codes come from getItemViewType: moduleType 1 gives TIME (0) and the header
        // layout, and moduleType 2 gives CONTENT (1) and the message card.
        if (viewType == TIME) {
            inflate = layoutInflater.inflate(R.layout.layout_message_center_yearmonth, parent, false);
            holder = new YearMonthViewHolder(inflate);
        }
        if (viewType == CONTENT) {
            inflate = layoutInflater.inflate(R.layout.layout_message_center, parent, false);
            holder = new MCHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click handler below captures this row object, so a tap acts on the data bound at
        // bind time.
        MCDetailInfo dataListBean = dataList.get(position);
        if (holder instanceof YearMonthViewHolder) {
            ((YearMonthViewHolder) holder).yearTV.setText(StringUtils.nullToBar(dataListBean.yearMonth));
        } else if (holder instanceof MCHolder) {
            MCHolder holder1 = (MCHolder) holder;
            holder1.title.setText(StringUtils.nullToBar(dataListBean.title));
            holder1.content.setText(StringUtils.nullToBar(dataListBean.content));
            holder1.time.setText(StringUtils.nullToBar(dataListBean.sendTime));
            // readState is a string: "0" shows the red unread mark, "1" the grey circle, and any
            // other value leaves the background as it was.
            if (StringUtils.equalsStr("0", dataListBean.readState)) {
                holder1.readFlag.setBackgroundResource(R.drawable.shape_red);
            } else if (StringUtils.equalsStr("1", dataListBean.readState)) {
                holder1.readFlag.setBackgroundResource(R.drawable.shape_grey_circle);
            }
            holder1.allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否是这个项目下的消息
                    if (!StringUtils.equalsStr(dataListBean.projectId, UserMgr.getInstance().getProjectIdStr())) {
                        listener.diffProject();
                        return;
                    }
                    // Only unread rows are reported to the listener, with their msgId, and the
                    // navigation below runs either way.
                    if (StringUtils.equalsStr("0", dataListBean.readState)) {  //未读
                        listener.onItemClick(view, dataListBean.msgId);
                    }

                    // linkType picks the destination: 1 opens the message detail, 2 a business
                    // page, 3 a file shown through the web view, and 4 the web page at
                    // androidRedirect.
                    if (dataListBean.linkType == 1) {  //消息
                        MessageJumpUtils.jumpToMessageDetailActivity(mContext, dataListBean.msgId);
                    } else if (dataListBean.linkType == 2) {    //业务页面
                        if (StringUtils.equalsStr(dataListBean.todoType, TodoModuleEnum.SHI_CE_SHI_LIANG.getBusinessType())) {     //实测实量
                            // Looks up local measurement records whose actualMeasureId equals
                            // busId, turned into a string for the query arguments. The first match
                            // is copied into a MeasureJumpDetailBean and its detail page is
                            // opened.
                            MeasureMgr.getInstance().getList(MeasureRecordsTab.class, new CustomSubscriber(new SubscriberOnNextListener<List<MeasureRecordsTab>>() {
                                @Override
                                public void onNext(List<MeasureRecordsTab> list) {
                                    if (ListUtils.isNotEmpty(list)) {
                                        dissMissLoading();
                                        MeasureJumpDetailBean copy = CopyUtil.copyObject(list.get(0), MeasureJumpDetailBean.class);
                                        MeasureJumpUtils.jumpToMeasureDetailActivity(mContext, copy);
                                    } else {
                                        // With no local record, the loading dialog is shown and a
                                        // sync is started. On success or failure the dialog closes
                                        // and no detail page is opened.
                                        showLoading();
                                        MeasureMgr.getInstance().synData(2, new DataLoadMgr.OnUpLoadResultListenner() {
                                            @Override
                                            public void onSuccess() {
                                                dissMissLoading();
                                            }

                                            @Override
                                            public void onFail(int code, String error) {
                                                dissMissLoading();
                                            }

                                            @Override
                                            public void onProgress(int allPercent) {

                                            }
                                        });
                                    }
                                }
                            }), new String[]{"actualMeasureId = ?", dataListBean.busId + ""});
                        } else {
                            ToastUtils.showShort("请去PC端操作");
                        }
                    } else if (dataListBean.linkType == 3) {    //展示文件
                        WebViewActivity.jumpToWebViewLoadNativeOffice(mContext, dataListBean.androidRedirect, "详情");
                    } else if (dataListBean.linkType == 4) {   // 页面发起请求
                        WebViewActivity.jumpToWebView(mContext, dataListBean.androidRedirect, "详情");
                    }
                }
            });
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
        // A null list counts as empty and gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position).moduleType == 1) {
            return TIME;
        } else if (dataList.get(position).moduleType == 2) {
            return CONTENT;
        } else {
            return -1;
        }
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the hosting screen implements: onItemClick receives the message id for a tap on an
     * unread row, and diffProject is called for a tap on another project's message.
     */
    public interface OnItemListener {
        void onItemClick(View view, String msgId);

        void checkUpdate(MCDetailInfo dataListBean);

        void diffProject();
    }
}
