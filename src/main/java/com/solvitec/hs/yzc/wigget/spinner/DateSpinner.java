/*
 * A compact view that shows a period label and, when tapped, drops down a popup for choosing a
 * preset period (this month, this quarter, this year) or a custom start and end date. The
 * constructor reads the hint and the default index from XML attributes. init then builds the four
 * presets and a shared date picker, and initView inflates the label and wires up the tap handler.
 * The popup content is built on the first tap, and the same PopupWindow is reused after that,
 * shown or hidden according to isPopShow. Confirming copies both date texts into one shared
 * DateSearchBean and passes it to OnSpinnerDateListener.
 */
package com.solvitec.hs.yzc.wigget.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.ScreenUtils;
import com.cg.baseproject.view.HorizontalChooseView;
import com.cg.baseproject.view.pickerview.TimePickerView;
import com.cg.baseproject.view.pickerview.builder.TimePickerBuilder;
import com.cg.baseproject.view.pickerview.listener.OnTimeSelectListener;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 自定义spinner(自定义下拉列表)
 */
public class DateSpinner extends LinearLayout {
    private TextView tv_name;
    private ImageView ib;
    private PopupWindow pop;
    private LayoutInflater mInflater;
    private View view;
    private OnSpinnerDateListener onSpinnerDateListener;
    private DateSearchBean dateSearchBean;
    /**
     * Index into keyValues that is shown at start; -1, or any index outside the list, leaves the
     * hint text in place.
     */
    private int defaultSelect = -1;// 默认选择
    /**
     * True while the popup is hidden, so the next tap shows it; every dismissal sets it back to
     * true.
     */
    private boolean isPopShow = true;// 控制popupwindow的显示和隐藏
    /**
     * Popup height in pixels; when it is 0 the height is measured from the content instead.
     */
    private int heiht;// 控制下拉菜单的高度
    private boolean isFirst = true;
    private String hintStr;
    /**
     * Preset periods in display order; refreshDate matches on their names, and this class never
     * reads the "1" to "4" value strings.
     */
    List<KeyValue> keyValues = new ArrayList<>();
    /**
     * Optional view from the caller, made visible while the popup is open and set to GONE when it
     * closes; it may stay null.
     */
    private View viewP;// 最外层父视图

    public DateSpinner(Context context) {
        this(context, null);
    }

    /**
     * Reads the hint from styleable index 1 and the default index from index 0 (-1 when absent),
     * then recycles the TypedArray. init must run before initView, because initView needs the
     * inflater, the preset list and the picker.
     */
    public DateSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateSpinner);
        hintStr = typedArray.getString(1);
        defaultSelect = typedArray.getInteger(0, -1);
        typedArray.recycle();
        init();
        initView();
    }

    /**
     * Builds the four presets and the date picker shared by both date fields. The picker shows
     * only the year, month and day columns, runs as a dialog and is not cancelled by outside taps.
     */
    public void init() {
        dateSearchBean = new DateSearchBean();
        keyValues.add(new KeyValue("本月", "1"));
        keyValues.add(new KeyValue("本季", "2"));
        keyValues.add(new KeyValue("本年", "3"));
        keyValues.add(new KeyValue("自定义", "4"));

        mInflater = LayoutInflater.from(getContext());

        // 选中日期后写入当前点击的时间文本框
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // timeTV is set only when a start or end field is tapped, so a selection made with
                // no target field is dropped.
                if (timeTV == null) {
                    return;
                }
                timeTV.setText(DateUtils.format(date, "yyyy-MM-dd"));
            }
        }).setBackgroundId(getResources().getColor(R.color.transparent1)).isDialog(true).setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    private void initView() {
        view = mInflater.inflate(R.layout.layout_customspinner, null);
        tv_name = (TextView) view.findViewById(R.id.tvName);
        // 设置hint
        if (StringUtils.isNotEmpty(hintStr)) {
            tv_name.setText(hintStr);
        }
        ib = (ImageView) view.findViewById(R.id.ivDrop);
        // 设置默认选择项
        if (defaultSelect < keyValues.size()) {
            if (defaultSelect >= 0) {
                tv_name.setText(keyValues.get(defaultSelect).name);
            }
        }

        view.findViewById(R.id.ll_all_spinner).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View anchor) {
                // The first tap builds the popup; every later tap only shows or hides the existing
                // one.
                if (pop == null) {
                    // 此处做自定义下拉列表布局的嵌套
                    View contentView = mInflater.inflate(
                            R.layout.layout_date_spinner, null);
                    final HorizontalChooseView chooseView = (HorizontalChooseView) contentView.findViewById(R.id.chooseView);
                    final TextView tvEndTime = (TextView) contentView.findViewById(R.id.tv_end_time);
                    final TextView tvStartTime = (TextView) contentView.findViewById(R.id.tv_start_time);
                    TextView tvSure = (TextView) contentView.findViewById(R.id.spinner_date_sure);
                    chooseView.setList(keyValues);
                    // Fills both date fields for whichever item chooseView reports as chosen at
                    // this point.
                    refreshDate(chooseView.getChooseData(), tvStartTime, tvEndTime);
                    chooseView.setOnItemClick(new HorizontalChooseView.OnItemClick<KeyValue>() {
                        @Override
                        public void onClickItem(View view, Integer position, KeyValue keyValue) {
                            // Picking any preset closes an open picker, locks the date fields and
                            // greys their text. refreshDate unlocks them and restores the normal
                            // colour only for the custom item.
                            timePickerView.dismiss();
                            isCanChangeTime = false;
                            tvStartTime.setTextColor(getContext().getResources().getColor(R.color.textHintColor));
                            tvEndTime.setTextColor(getContext().getResources().getColor(R.color.textHintColor));
                            refreshDate(chooseView.getChooseData(), tvStartTime, tvEndTime);
                        }
                    });
                    chooseView.setChooseItemId(defaultSelect);

                    tvSure.setOnClickListener(new OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      // Both fields must hold text; for a custom range
                                                      // they stay empty until the user picks dates.
                                                      if (StringUtils.isEmpty(tvStartTime.getText().toString()) || StringUtils.isEmpty(tvEndTime.getText().toString())) {
                                                          ToastUtils.showShort("请选择时间");
                                                      } else {
                                                          // When isDateOneBigger reports the start after the
                                                          // end, the popup stays open and only a message is
                                                          // shown.
                                                          if (DateUtils.isDateOneBigger(tvStartTime.getText().toString(), tvEndTime.getText().toString())) {
                                                              ToastUtils.showShort("开始时间不能大于结束时间");
                                                          } else {
                                                              timePickerView.dismiss();
                                                              if (pop != null) {
                                                                  pop.dismiss();
                                                              }
                                                              // This local list shadows the keyValues field; its
                                                              // first element, the chosen item, supplies the new
                                                              // label.
                                                              List<KeyValue> keyValues = chooseView.getChooseData();
                                                              if (ListUtils.isNotEmpty(keyValues)) {
                                                                  tv_name.setText(keyValues.get(0).name);
                                                              }
                                                              // The same DateSearchBean instance is filled and
                                                              // passed on every confirm, so a listener that keeps
                                                              // a reference will see later selections.
                                                              dateSearchBean.startTime = tvStartTime.getText().toString();
                                                              dateSearchBean.endTime = tvEndTime.getText().toString();
                                                              if (onSpinnerDateListener != null) {
                                                                  onSpinnerDateListener.getDate(dateSearchBean);
                                                              }

                                                          }

                                                      }
                                                  }
                                              }
                    );

                    // 仅自定义时允许手动选择日期
                    tvEndTime.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Editing is allowed only after the custom item has unlocked the
                            // fields. resetDate then moves the open picker to the date already in
                            // the tapped field, if it has one.
                            if (isCanChangeTime) {
                                timeTV = (TextView) v;
                                timePickerView.show();
                                resetDate(timeTV);
                            }
                        }
                    });
                    tvStartTime.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isCanChangeTime) {
                                timeTV = (TextView) v;
                                timePickerView.show();
                                resetDate(timeTV);
                            }
                        }
                    });

                    // With no fixed height, the content is measured unconstrained, 20 px is added,
                    // and the result is capped at 4/7 of the screen. For a 1400 px screen the cap
                    // is 800: content measuring 500 gives a 520 px popup, and content measuring
                    // 900 gives 920, which is capped to 800.
                    if (heiht == 0) {
                        int height = ScreenUtils.getScreenHeight();
                        // 获取下拉菜单的高度
                        contentView.measure(0, 0);
                        int popHeight = contentView.getMeasuredHeight() + 20;

                        // 最多占屏幕高度的4/7
                        int standr = height * 4 / 7;
                        if (popHeight >= standr) {
                            pop = new PopupWindow(contentView,
                                    ViewGroup.LayoutParams.MATCH_PARENT, standr,
                                    true);
                        } else {
                            pop = new PopupWindow(contentView,
                                    ViewGroup.LayoutParams.MATCH_PARENT, popHeight,
                                    true);
                        }
                    } else {
                        pop = new PopupWindow(contentView,
                                ViewGroup.LayoutParams.MATCH_PARENT, heiht, true);
                    }
                    // A transparent background drawable; together with the focusable flag set
                    // below, the popup takes focus while it is shown.
                    pop.setBackgroundDrawable(new ColorDrawable(0));
                    pop.setFocusable(true);
                    // Runs however the popup closes (confirm, the toggle branch below, or the
                    // destroyDrawingCache override). It restores the down arrow, marks the popup
                    // hidden and hides viewP.
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isPopShow = true;
                            ib.setImageResource(R.mipmap.arror_down);
                            if (viewP != null) {
                                viewP.setVisibility(View.GONE);
                            }
                        }
                    });
                    // 显示
                    ib.setImageResource(R.mipmap.arror_up);
                    pop.showAsDropDown(anchor, 0, 0);
                    isPopShow = false;
                    if (viewP != null) {
                        viewP.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Toggles the reused popup. The date fields keep whatever they held when it
                    // last closed.
                    if (isPopShow) {
                        ib.setImageResource(R.mipmap.arror_up);
                        pop.showAsDropDown(anchor, 0, 0);
                        if (viewP != null) {
                            viewP.setVisibility(View.VISIBLE);
                        }
                        isPopShow = false;
                    } else {
                        ib.setImageResource(R.mipmap.arror_down);
                        // The dismiss listener also runs here; it repeats the arrow and flag reset
                        // and additionally hides viewP.
                        pop.dismiss();
                        isPopShow = true;
                    }
                }

            }
        });

        // Only the inflated label row is added to this layout; the popup content lives in the
        // PopupWindow, outside this view's hierarchy.
        this.addView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TimePickerView timePickerView;
    private boolean isCanChangeTime = true;

    /**
     * Parses text of the form yyyy-MM-dd from the field and moves the picker to that date. The
     * month is lowered by 1 because Calendar months start at 0, so "03" becomes 2. Empty text, a
     * split into anything other than 3 parts, or a part that is not a number leaves the picker
     * where it was; the parse exception is caught and ignored.
     */
    private void resetDate(TextView view) {
        String str = view.getText().toString();
        if (StringUtils.isNotEmpty(str)) {
            String[] strs = str.split("-");

            if (strs != null && strs.length == 3) {
                try {
                    Integer year = Integer.valueOf(strs[0]);
                    Integer month = Integer.valueOf(strs[1]) - 1;
                    Integer day = Integer.valueOf(strs[2]);

                    Calendar calendar = Calendar.getInstance();

                    calendar.set(year, month, day);
                    timePickerView.setDate(calendar);
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * The field, start or end, that the next picker selection writes into.
     */
    private TextView timeTV;

    /**
     * Sets both fields from the first element of the chosen-items list. For the month, quarter and
     * year presets, DateUtils computes the start and end bounds around the current time. For the
     * custom item, it clears the fields and the bean's dates and unlocks editing. Any other name
     * resets the label to a generic period text. An empty list changes nothing.
     */
    private void refreshDate(List<KeyValue> keyValues, TextView tvStartTime, TextView tvEndTime) {
        if (ListUtils.isNotEmpty(keyValues)) {
            if (StringUtils.equalsStr(keyValues.get(0).name, "本月")) {
                tvStartTime.setText(DateUtils.getTime(DateUtils.getFirstDayOfMonth(System.currentTimeMillis())));
                tvEndTime.setText(DateUtils.getTime(DateUtils.getLastDayOfMonth(System.currentTimeMillis())));
            } else if (StringUtils.equalsStr(keyValues.get(0).name, "本季")) {
                tvStartTime.setText(DateUtils.getTime(DateUtils.getFirstDayOfQuarter(System.currentTimeMillis())));
                tvEndTime.setText(DateUtils.getTime(DateUtils.getLastDayOfQuarter(System.currentTimeMillis())));
            } else if (StringUtils.equalsStr(keyValues.get(0).name, "本年")) {
                tvStartTime.setText(DateUtils.getTime(DateUtils.getTimeOfYearStart()));
                tvEndTime.setText(DateUtils.getTime(DateUtils.getTimeOfYearEnd()));
            } else if (StringUtils.equalsStr(keyValues.get(0).name, "自定义")) {
                isCanChangeTime = true;
                tvStartTime.setText("");
                tvEndTime.setText("");
                dateSearchBean.startTime = "";
                dateSearchBean.endTime = "";
                tvStartTime.setTextColor(getContext().getResources().getColor(R.color.textColor));
                tvEndTime.setTextColor(getContext().getResources().getColor(R.color.textColor));

            } else {
                tv_name.setText("周期");
                tvStartTime.setText("");
                tvEndTime.setText("");
            }
        }
    }

    private void chooseItem(String name, String id) {
        tv_name.setTextColor(getContext().getResources().getColor(R.color.blue));
        ib.setImageResource(R.mipmap.arror_down);
        pop.dismiss();
        isPopShow = true;
        view.setTag(getId());

    }

    /**
     * 指定默认选择
     */
    public void setDefaultSelect(int position) {
        // Only the label is updated here. The chosen item in the popup is set from defaultSelect
        // only when the popup is first built, so later calls do not change an existing popup.
        defaultSelect = position;
        if (defaultSelect >= 0 && defaultSelect < keyValues.size()) {
            tv_name.setText(keyValues.get(defaultSelect).name);
        }
    }

    /**
     * 设置选择监听
     */
    public void setOnItemSelectedListener(View viewP,
                                          OnSpinnerDateListener onSpinnerDateListener) {
        // The listener must be registered before the user confirms, or the result is not
        // delivered; either argument may be null.
        this.viewP = viewP;
        this.onSpinnerDateListener = onSpinnerDateListener;
    }

    @Override
    public void destroyDrawingCache() {
        // Closes a popup that is still showing before the usual cache teardown.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        super.destroyDrawingCache();
    }

    public TextView getTvContent() {
        // Exposes the label so callers can read the chosen period's name or restyle it.
        return tv_name;
    }


}
