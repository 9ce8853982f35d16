/*
 * Compound row view that inflates view_detail_tab into itself and fills it from a DetailTabBean.
 * It shows name and description text, a state displayed either as an image or as labelled text,
 * and an optional second-line remark. Two further images are set separately through setIcon. The
 * description doubles as a link: setData stores the bean's guide URL in a field, and the click
 * listener registered once in init reads that field and opens WebViewActivity only while it is
 * non-empty.
 */
package com.solvitec.hs.yzc.wigget.detailtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.common.activity.WebViewActivity;

public class DetailTabView extends LinearLayout {
    Context mContext;
    private TextView nameTV;
    private TextView descTV;
    private ImageView stateTV;
    private TextView stateNameTV;
    private TextView tab2RemarkTV;
    private String itemGuideHTML;
    private ImageView ivTitle;
    private ImageView ivContent;


    public DetailTabView(Context context) {
        this(context, null);
    }


    public DetailTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_detail_tab, this);
        nameTV = v.findViewById(R.id.tv_name);
        descTV = v.findViewById(R.id.tv_time);
        descTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so the guide of the most recently bound bean is
                // used. setData clears it to null for beans without one, so a click then does
                // nothing.
                if (StringUtils.isNotEmpty(itemGuideHTML)) {
                    WebViewActivity.jumpToWebView(getContext(), itemGuideHTML, "检查指引");
                }
            }
        });
        stateTV = v.findViewById(R.id.tv_state);
        stateNameTV = v.findViewById(R.id.tv_state_name);
        tab2RemarkTV = v.findViewById(R.id.tv_tab2_remark);
        ivTitle = v.findViewById(R.id.ivTitle);
        ivContent = v.findViewById(R.id.ivContent);

        ButterKnife.bind(this, v);
    }


    public void setData(DetailTabBean bean) {
        if (bean != null) {
            nameTV.setText(StringUtils.nullToBar(bean.name));
            descTV.setText(StringUtils.nullToBar(bean.desc));

            // A non-zero icon resource takes precedence over stateIconName. With neither, both
            // state views are hidden.
            if (bean.stateIcon != 0) {
                stateTV.setVisibility(VISIBLE);
                stateNameTV.setVisibility(GONE);
                stateTV.setBackgroundResource(bean.stateIcon);
            } else if (StringUtils.isNotEmpty(bean.stateIconName)) {
                stateNameTV.setVisibility(VISIBLE);
                stateTV.setVisibility(GONE);
                stateNameTV.setText(bean.stateIconName);
                // A zero background leaves whatever background the state label already had.
                if (bean.stateBackground != 0) {
                    stateNameTV.setBackgroundResource(bean.stateBackground);
                }
            } else {
                stateNameTV.setVisibility(GONE);
                stateTV.setVisibility(GONE);
            }

            // Remark text and colour change only when the remark is non-empty. Otherwise the text
            // from an earlier setData stays, and this method never changes the remark's
            // visibility.
            if (StringUtils.isNotEmpty(bean.tab2RemarkStr)) {
                tab2RemarkTV.setText(bean.tab2RemarkStr);
                tab2RemarkTV.setTextColor(bean.tab2TextColor);
            }

            // Blue text marks the description as a clickable guide link. The else branch resets
            // the colour so a reused view does not keep the link colour.
            if (StringUtils.isNotEmpty(bean.itemGuideHTML)) {
                itemGuideHTML = bean.itemGuideHTML;
                descTV.setTextColor(getContext().getResources().getColor(R.color.blue));
            } else {
                descTV.setTextColor(getContext().getResources().getColor(R.color.textColor));
                itemGuideHTML = null;

            }
        }
    }

    public void setIcon(int positionBg, int categoryResId) {
        ivTitle.setBackgroundResource(positionBg);
        ivContent.setBackgroundResource(categoryResId);
    }


}
