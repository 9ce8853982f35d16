/*
 * Custom row view for one measured value: it inflates a layout with an editable number field and a
 * small marker label, fills them from the AmAreaValueInfo given to setData, and reports every edit
 * to the registered MeasureValueChangeListener along with the row indices from setData. Clicking
 * the marker opens the house-type marking screen through MeasureJumpUtils, but only once setData
 * has supplied a non-empty URL and data. The listener, indices and data are plain fields, so a
 * list adapter should call setListener and setData again each time it reuses the view for another
 * row.
 */
package com.solvitec.hs.yzc.app.measure.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;

public class MeasureValueView extends RelativeLayout {

    /**
     * Callers can pass these as isWid to setData. The view only stores isWid and hands it back to
     * the listener; it never compares it with these constants.
     */
    public static final int Defult = 0;//默认
    public static final int WID = 1;//宽
    public static final int HEI = 2;
    public static final int THIN = 3;//细

    private TextView biaoTV;

    private AmAreaValueInfo data;
    private EditText valueET;
    private MeasureValueChangeListener changeListener;

    /**
     * Row indices and kind code stored by setData. They pass unchanged to the jump helper and to
     * the change listener, so the receiver knows which cell was edited.
     */
    private int parentsPostion;
    private int position;
    private int isWid;
    private String houseTypeUrl;
    Context mContext;

    public MeasureValueView(Context context) {
        this(context, null);
    }

    public MeasureValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typed array is recycled without reading any attribute, so XML attributes have no
        // effect on this view.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DetailInformationCardView);
        ta.recycle();
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        View view = inflater.inflate(R.layout.view_measure_value, this);
        valueET = (EditText) view.findViewById(R.id.et_view_value);
        biaoTV = (TextView) view.findViewById(R.id.tv_value_biao);
        // Limits typed characters to digits, '-' and '.', in any order.
        valueET.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));

        biaoTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setData has stored both a non-empty URL and a data object.
                if (StringUtils.isNotEmpty(houseTypeUrl) && data != null) {
                    MeasureJumpUtils.jumpToMeasureHouseTypeActivity(mContext, 1980, houseTypeUrl, parentsPostion, position, data);
                }
            }
        });

        valueET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also fires when setData calls setText, so a listener set before setData
                // receives the bound value as an edit.
                if (changeListener != null) {
                    changeListener.textChange(editable, isWid, parentsPostion, position, valueET, biaoTV);
                }
            }
        });

        ButterKnife.bind(this, view);
    }

    public void setData(String houseTypeUrl, int isWid, int parentsPostion, int position, AmAreaValueInfo data) {
        this.isWid = isWid;
        this.parentsPostion = parentsPostion;
        this.position = position;
        this.houseTypeUrl = houseTypeUrl;
        this.data = data;

        // A null data leaves the text, color and marker as they were from the previous binding.
        if (data != null) {
            if (StringUtils.isNotEmpty(data.measureValue)) {
                biaoTV.setVisibility(VISIBLE);
                valueET.setText(data.measureValue);
                // Puts the cursor after the last character of the filled value.
                valueET.setSelection(data.measureValue.length());
            } else {
                valueET.setText("");
            }

            // A flag of 1 paints the value red. Any other value restores the normal text color,
            // which matters when a reused view was red before.
            if (data.valueUnqualifiedFlag == 1) { //不合格
                valueET.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                valueET.setTextColor(mContext.getResources().getColor(R.color.textColor));
            }


            // This block decides the marker's final visibility: it shows only when both a value
            // and a URL exist. A nonzero houseTypeX shows the blue "图" badge; zero shows the red
            // "标" badge.
            if (StringUtils.isEmpty(data.measureValue) || StringUtils.isEmpty(houseTypeUrl)) { //是否标注
                biaoTV.setVisibility(GONE);
            } else {
                biaoTV.setVisibility(VISIBLE);
                if (data.houseTypeX != 0) {
                    biaoTV.setText("图");
                    biaoTV.setBackgroundResource(R.drawable.cicle_change_blue);
                } else {
                    biaoTV.setText("标");
                    biaoTV.setBackgroundResource(R.drawable.cicle_change_red);
                }
            }
        }
    }

    public String getString() {
        return valueET.getText().toString();
    }

    public void setListener(MeasureValueChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Restores the default text color, for example after setEditTextColor has highlighted the
     * field.
     */
    public void reSet() {
        valueET.setTextColor(getResources().getColor(R.color.textColor));
    }

    public void setEditTextColor(int color) {
        valueET.setTextColor(color);
    }

    public EditText getValueET() {
        return valueET;
    }


    public interface MeasureValueChangeListener {
        void textChange(Editable editable, int isWid, int parentsPostion, int position, EditText et, TextView tv);
    }


}
