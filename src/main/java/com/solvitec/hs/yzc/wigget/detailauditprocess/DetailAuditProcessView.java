/*
 * Compound LinearLayout that inflates view_detail_audit_process into itself and shows a title, a
 * tag and a list of approval steps drawn by DetailAuditProcessAdapter. Title and tag come from XML
 * attributes at construction or from setTextStr later. Steps arrive through setData. A tap
 * anywhere on the outer block is forwarded to the registered AuditProcessClickListener, at most
 * once per second.
 */
package com.solvitec.hs.yzc.wigget.detailauditprocess;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.solvitec.hs.yzc.R;

import java.util.List;

public class DetailAuditProcessView extends LinearLayout {

    Context mContext;

    private AuditProcessClickListener listener;

    private LinearLayout processLL;//整个parent

    private TextView titleTV, tagTV;
    private RecyclerEmptyView recyclerView;//列表内容
    private DetailAuditProcessAdapter adapter;

    private String titleStr, tagStr;

    private static final int MIN_CLICK_DELAY_TIME = 1000; //快速点击间隔
    /**
     * Static, so the one-second window is shared by every instance of this view, not kept per
     * view.
     */
    private static long lastClickTime;

    public DetailAuditProcessView(Context context) {
        super(context, null);

        // mContext must be set before init, which inflates the layout with it.
        this.mContext = context;

        init();
    }

    public DetailAuditProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Title is read from styleable index 1 and tag from index 0, so this depends on the
        // attribute order in R.styleable.DetailAuditProcessView; both are read before init, which
        // applies them only when non-empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DetailAuditProcessView);
        titleStr = array.getString(1);
        tagStr = array.getString(0);

        array.recycle();

        this.mContext = context;

        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_detail_audit_process, this);
        processLL  = (LinearLayout) view.findViewById(R.id.ll_process);
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        tagTV = (TextView) view.findViewById(R.id.tv_tag_text);
        recyclerView = (RecyclerEmptyView) view.findViewById(R.id.rev_content);

        if (StringUtils.isNotEmpty(titleStr)) {
            titleTV.setText(titleStr);
        }
        if (StringUtils.isNotEmpty(tagStr)) {
            tagTV.setText(tagStr);
        }

        // Starts with a null list; rows appear only after setData supplies one.
        adapter = new DetailAuditProcessAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        processLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored and lastClickTime is not updated.
                if (listener != null) {
                    long currentClickTime = System.currentTimeMillis();
                    long elapsedTime = currentClickTime - lastClickTime;
                    // Example: last accepted tap at 4500 ms, a tap at 5000 ms gives 500 and is
                    // dropped without moving lastClickTime, so a tap at 5600 ms (elapsed 1100)
                    // goes through.
                    if (elapsedTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentClickTime;
                        listener.processLLClick();
                    }
                }
            }
        });

        ButterKnife.bind(this, view);
    }

    /**
     * Hands the list to the RecyclerEmptyView and then tells the adapter to rebind its rows.
     */
    public void setData(List<DetailAuditProcessEntity> detailAuditProcessEntities){
        recyclerView.setList(detailAuditProcessEntities);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the XML path, this sets both texts even when they are empty or null.
     */
    public void setTextStr(String title, String tag){
        titleTV.setText(title);
        tagTV.setText(tag);
    }

    public void setListener(AuditProcessClickListener listener) {
        this.listener = listener;
    }

    public interface AuditProcessClickListener{
        void processLLClick();
    }
}
