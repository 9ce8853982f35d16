/*
 * A compound header that inflates its title layout into itself and shows an icon and a title taken
 * from the titleIcon and titleString XML attributes. Setters change both afterwards. setView turns
 * the whole header into a toggle that shows or hides another view together with the divider line.
 */
package com.solvitec.hs.yzc.wigget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;

public class TitleView extends LinearLayout {

    private int titleIconId;
    private String titleString;
    private ImageView titleIV;
    private TextView titleTV;
    private View lineTV;

    public TitleView(Context context) {
        this(context,null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read and the array recycled before init runs, because init
        // applies titleString and titleIconId. The icon falls back to icon_error when the
        // attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.TitleView);
        titleIconId = ta.getResourceId(R.styleable.TitleView_titleIcon,R.mipmap.icon_error);
        titleString = ta.getString(R.styleable.TitleView_titleString);
        ta.recycle();
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_view, this);
        titleTV = view.findViewById(R.id.tv_base_title);
        titleIV = view.findViewById(R.id.iv_base_title);
        lineTV = view.findViewById(R.id.tv_title_line);

        titleTV.setText(StringUtils.nullToEmpty(titleString));
        // The icon is applied as the ImageView's background, not its image source, both here and
        // in setTitleIcon.
        titleIV.setBackgroundResource(titleIconId);

        // 批量绑定
        ButterKnife.bind(this, view);
    }
    // 标题
    public void setTitleString(String titleString){
        titleTV.setText(StringUtils.nullToEmpty(titleString));
    }

    public void setTitleIcon(int titleIconId){
        titleIV.setBackgroundResource(titleIconId);
    }

    /**
     * Each call replaces any earlier click listener on the header, and a null view makes clicks do
     * nothing.
     */
    public void setView(final View view){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(view!=null){
                    // isShown also checks ancestors, so if the target is VISIBLE but a parent is
                    // hidden, a click makes it VISIBLE again rather than hiding it. The divider
                    // always follows the target's new state.
                    if(view.isShown()){
                        lineTV.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }else{
                        lineTV.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
