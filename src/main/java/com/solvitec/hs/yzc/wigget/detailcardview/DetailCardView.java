/*
 * A compound card that inflates view_detail_card into itself: a title bar, a left icon shown as
 * either image or text, a state image, four count badges, an operation text and a
 * RecyclerEmptyView of DetailCardItemBean rows drawn by DetailCardAdapter. The constructor reads
 * the styled attributes before init because init uses them. setData then applies a DetailCardBean:
 * it toggles the title bar, icon and badges, and copies the bean's rows into dataList, the same
 * list object the adapter holds. Adapter row clicks are forwarded as positions to the optional
 * onItemClickListener.
 */
package com.solvitec.hs.yzc.wigget.detailcardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountView;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.List;

public class DetailCardView extends LinearLayout {

    private LinearLayout titleLL;
    private CountView chaoCountView;
    private CountView jiCountView;
    private CountView shenCountView;
    private CountView tuiCountView;
    private ImageView stateIV;
    private TextView titleTV;      //标题
    private TextView iconTV;
    private ImageView iconIV;
    private TextView oprateTV;
    private RecyclerEmptyView recyclerView;

    private DetailCardAdapter adapter;
    private String emptyStr = "暂无数据";
    private int defaultIcon_Id = R.mipmap.app_logo;
    private String defaultIconStr;
    Context mContext;
    private String titleStr;

    /**
     * Created once and shared with the adapter; it is only ever cleared and refilled, never
     * replaced.
     */
    private List<DetailCardItemBean> dataList = new ArrayList<>();

    public DetailCardView(Context context) {
        this(context, null);
    }

    public DetailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With null attrs, as from the one-argument constructor, every lookup returns its default,
        // so the field initial values stand.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailInformationCardView);
        //属性下标：0 空数据提示，1 默认图标，2 默认图标文字，3 标题
        defaultIcon_Id = typedArray.getResourceId(1, defaultIcon_Id);
        defaultIconStr = typedArray.getString(2);
        titleStr = typedArray.getString(3);
        // A missing attribute returns null, which keeps the built-in empty text.
        String emptyAttr = typedArray.getString(0);
        if (emptyAttr != null) {
            emptyStr = emptyAttr;
        }
        // Goes after all reads, because a recycled TypedArray can't be read again.
        typedArray.recycle();
        this.mContext = context;
        // Runs last because init reads titleStr, defaultIconStr and defaultIcon_Id.
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_detail_card, this);
        titleLL = (LinearLayout) rootView.findViewById(R.id.ll_card_title);
        chaoCountView = (CountView) rootView.findViewById(R.id.count_chao);
        jiCountView = (CountView) rootView.findViewById(R.id.count_detail_ji);
        tuiCountView = (CountView) rootView.findViewById(R.id.count_tui);
        shenCountView = (CountView) rootView.findViewById(R.id.count_shen);
        stateIV = (ImageView) rootView.findViewById(R.id.iv_card_state);
        titleTV = (TextView) rootView.findViewById(R.id.tv_card_title);
        iconTV = (TextView) rootView.findViewById(R.id.tv_card_icon);
        iconIV = (ImageView) rootView.findViewById(R.id.card_icon);
        recyclerView = (RecyclerEmptyView) rootView.findViewById(R.id.card_rv);
        oprateTV = (TextView) rootView.findViewById(R.id.tv_oprate);

        titleTV.setText(StringUtils.nullToEmpty(titleStr));

        // A text icon wins over an image. An icon id of 0 hides both the image and the title text.
        if (StringUtils.isNotEmpty(defaultIconStr)) {
            iconTV.setText(defaultIconStr);
            iconTV.setVisibility(View.VISIBLE);
            iconIV.setVisibility(View.GONE);
        } else if (defaultIcon_Id != 0) {
            iconIV.setVisibility(View.VISIBLE);
            iconTV.setVisibility(View.GONE);
            iconIV.setBackgroundResource(defaultIcon_Id);
        } else {
            iconIV.setVisibility(View.GONE);
            titleTV.setVisibility(View.GONE);
        }

        // Gives child views that lack layout params full width and wrapped height, instead of the
        // wrap-wrap default of LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds dataList itself, so refilling that list in setData is what gives the
        // adapter its new rows.
        adapter = new DetailCardAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        // clickListener is read at click time, so setClickListener can be called after
        // construction.
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2() {
            @Override
            public void onItemClickListner(View v, int position, Object data) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });

        ButterKnife.bind(this, rootView);
    }

    /**
     * 设置卡片内容
     *
     * @param bean 卡片数据
     */
    public void setData(DetailCardBean bean) {
        // A null bean is ignored and the card keeps what it showed before.
        if (bean != null) {
            //无标题时隐藏标题栏
            if (StringUtils.isEmpty(titleStr) && StringUtils.isEmpty(bean.titleStr)) {
                titleLL.setVisibility(GONE);
            } else {
                titleLL.setVisibility(VISIBLE);
            }

            //标题
            if (StringUtils.isNotEmpty(bean.titleStr)) {
                titleTV.setText(StringUtils.nullToBar(bean.titleStr));
            }

            //这里文字和图片可以转化，如果设置了左侧图片，则不显示文字
            if (bean.iconId != 0) {
                iconIV.setVisibility(VISIBLE);
                iconIV.setBackgroundResource(bean.iconId);
                iconTV.setVisibility(GONE);
            }

            if (bean.stateIcon != 0) {
                stateIV.setVisibility(VISIBLE);
                stateIV.setBackgroundResource(bean.stateIcon);
            } else {
                stateIV.setVisibility(GONE);
            }

            // The ji and shen badges only toggle visibility, while the chao and tui badges also
            // take their text from the bean.
            if (bean.isJi) {
                jiCountView.setVisibility(VISIBLE);
            } else {
                jiCountView.setVisibility(GONE);
            }

            if (StringUtils.isNotEmpty(bean.chaoStr)) {
                chaoCountView.setCountText(bean.chaoStr);
                chaoCountView.setVisibility(VISIBLE);
            } else {
                chaoCountView.setVisibility(GONE);
            }

            if (StringUtils.isNotEmpty(bean.tuiStr)) {
                tuiCountView.setCountText(bean.tuiStr);
                tuiCountView.setVisibility(VISIBLE);
            } else {
                tuiCountView.setVisibility(GONE);
            }

            if (bean.isShen) {
                shenCountView.setVisibility(VISIBLE);
            } else {
                shenCountView.setVisibility(GONE);
            }

            // Refilled in place rather than reassigned, which keeps the list the adapter holds.
            dataList.clear();
            dataList.addAll(bean.dataList);
            // An empty row list shows emptyStr in place of the rows.
            if (ListUtils.isNotEmpty(bean.dataList)) {
                recyclerView.setList(dataList);
            } else {
                recyclerView.showEmpty(emptyStr);
            }
        }
    }

    /**
     * 设置左边图片是否可见
     *
     * @param isVisable 是否可见
     */
    public void setIconVisibility(boolean isVisable) {
        // Only the image icon changes; the text icon keeps its visibility.
        if (isVisable) {
            iconIV.setVisibility(VISIBLE);
        } else {
            iconIV.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧icon为文字
     *
     * @param iconStr 图标文字
     */
    public void setTextIcon(String iconStr) {
        // Hides the image and sets the text, with null shown as the nullToBar placeholder. It
        // doesn't make the text view visible.
        iconIV.setVisibility(GONE);
        iconTV.setText(StringUtils.nullToBar(iconStr));
    }

    /**
     * Hands out the operation text view; this class never sets its text, visibility or click
     * handling.
     */
    public TextView getOprateTV() {
        return oprateTV;
    }

    /**
     * Null until setClickListener is called, and row clicks are dropped while it is null.
     */
    private onItemClickListener clickListener;

    public void setClickListener(onItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface onItemClickListener {
        /**
         * Receives the adapter position of the clicked row.
         */
        void itemClick(int position);
    }
}
