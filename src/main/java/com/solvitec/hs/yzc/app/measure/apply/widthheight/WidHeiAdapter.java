/*
 * Binds each measured-area row of a list to a name field, two height design-value inputs and four
 * measurement views (two heights, two widths), and writes every edit back into the row's
 * AmAreaInfo. When a design value or a measurement changes, the two deviations of a pair from its
 * design value are compared and only the larger one is range-checked against the check item's good
 * limits. That value is then painted red and given an unqualified flag of 1. bindData also records
 * each row's four value fields by position, so updateBleInput can drop an externally received
 * reading into the focused field and move focus on through the rows. initData must supply the
 * check item before edits can be range-checked; without it the check throws and is silently
 * skipped.
 */
package com.solvitec.hs.yzc.app.measure.apply.widthheight;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.view.MeasureValueView;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 尺寸测量
 */

public class WidHeiAdapter extends BaseRVAdapter<AmAreaInfo> {
    //（key = position,list<edittext>）
    private Map<Integer, List<EditText>> editTextMap = new HashMap<>();
    /**
     * Supplies the good-range limits (goodHeightMin/Max, goodWidthMin/Max) as strings that are
     * parsed on every check. While it is null, each range check throws inside its try block and no
     * flags or colours change.
     */
    private MeasureCheckItemTab checkItemTab;
    /**
     * Passed into every MeasureValueView.setData. When it is empty, the measurement marker next to
     * a value is always hidden.
     */
    private String houseTypeUrl;

    public WidHeiAdapter(Context context, List<AmAreaInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cequ_wid_hei_item_item;
    }

    /**
     * Must be called before rows are edited, because both the range checks and the marker logic
     * read these two fields at edit time, not at bind time.
     */
    public void initData(MeasureCheckItemTab checkItemTab, String houseTypeUrl) {
        this.checkItemTab = checkItemTab;
        this.houseTypeUrl = houseTypeUrl;
    }

    /**
     * Runs for each row shown. Every listener created here closes over this holder's views and
     * position, so a recycled holder gets fresh listeners on each bind. The four value fields of
     * the row are then registered in editTextMap under the new position.
     */
    @Override
    protected void bindData(BaseViewHolder holder, AmAreaInfo item, int position) {
        EditText etName = holder.getView(R.id.et_wh_name);
        MeasureValueView mvhei2 = holder.getView(R.id.measure_hei_1);
        MeasureValueView mvhei3 = holder.getView(R.id.measure_hei_2);
        MeasureValueView mvwidth2 = holder.getView(R.id.measure_wid_1);
        MeasureValueView mvwidth3 = holder.getView(R.id.measure_wid_2);

        EditText etCqbzheight = holder.getView(R.id.et_hei_sjz);
        EditText etCqbzwidth = holder.getView(R.id.et_wid_sjz);
        // Limits typing to digits, minus and dot. Text such as "-" or "1.2.3" can still be
        // entered; Double.parseDouble then throws, and the check is skipped with the old flags
        // left in place.
        etCqbzwidth.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
        etCqbzheight.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));

        // The order is drop, set text, keep. The stored values are written into the fields before
        // keepWatcher attaches this row's watchers.
        dropWatcher(etName);
        dropWatcher(etCqbzheight);
        dropWatcher(etCqbzwidth);
        etName.setText(StringUtils.nullToEmpty(item.measureAreaName));
        etCqbzheight.setText(StringUtils.nullToEmpty(item.heightDesignValue));
        etCqbzwidth.setText(StringUtils.nullToEmpty(item.widthDesignValue));

        keepWatcher(etName, new TextWatcher() {
            // Copies the bound position into the watcher so the name is written back to the row
            // this holder was bound to.
            private int currentPosition = position;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Any exception, for example a position no longer in datas, is swallowed and
                    // the name is simply not stored.
                    datas.get(currentPosition).measureAreaName = s.toString();
                } catch (Exception e) {
                }
            }
        });
        //实测实量尺寸 高度 textwather
        keepWatcher(etCqbzheight, new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The design value is stored before any parsing, so it is kept even when the
                    // later range check fails on an empty field or unparsable text.
                    datas.get(position).heightDesignValue = s.toString();
                    // A null or non-numeric limit throws here, leaving both height flags and
                    // colours as they were.
                    double bordermin = Double.parseDouble(checkItemTab.goodHeightMin);
                    double bordermax = Double.parseDouble(checkItemTab.goodHeightMax);
                    // Height measurements are always at indices 0 and 1 of measureAreaValues;
                    // widths are at 2 and 3. A missing or empty measurement aborts the check
                    // through the catch.
                    double datavalue02 = Double.parseDouble(datas.get(position).measureAreaValues.get(0).measureValue);
                    double datavalue03 = Double.parseDouble(datas.get(position).measureAreaValues.get(1).measureValue);
                    double bzvalue = Double.parseDouble(etCqbzheight.getText().toString());
                    // signed deviation of the value that is farther from the design value
                    double cvalue02 = datavalue02 - bzvalue;
                    double cvalue03 = datavalue03 - bzvalue;
                    boolean falg = false;
                    double cvalue;
                    // Ties go to the first value: with design 2800 and readings 2805 and 2795,
                    // both deviations have magnitude 5, so the first value's +5 is checked and
                    // only the first value can turn red.
                    if (Math.abs(cvalue02) - Math.abs(cvalue03) >= 0) {
                        falg = true;
                        cvalue = cvalue02;
                    } else {
                        cvalue = cvalue03;
                    }
                    // The signed deviation must lie within [min, max]. Example: design 2800,
                    // readings 2805 and 2790 give deviations +5 and -10; the larger magnitude,
                    // -10, is checked. With limits -8 and 8 it fails, so the second height turns
                    // red with flag 1 and the first is reset to flag 0.
                    if (bordermin > cvalue || cvalue > bordermax) {
                        if (falg) {
                            mvhei2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            mvhei3.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                        } else {
                            mvhei2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            mvhei3.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                            datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 1;
                        }
                    } else {
                        // An in-range result clears both flags and colours, even if the closer
                        // reading would fail on its own.
                        datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                        datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                        mvhei2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                        mvhei3.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //实测实量尺寸 宽度 textwather
        keepWatcher(etCqbzwidth, new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Mirrors the height watcher for the width pair at indices 2 and 3, using the
                    // width limits and the width design field.
                    datas.get(position).widthDesignValue = s.toString();
                    double min = Double.parseDouble(checkItemTab.goodWidthMin);
                    double max = Double.parseDouble(checkItemTab.goodWidthMax);
                    double datavalue04 = Double.parseDouble(datas.get(position).measureAreaValues.get(2).measureValue);
                    double datavalue05 = Double.parseDouble(datas.get(position).measureAreaValues.get(3).measureValue);
                    double bzuser = Double.parseDouble(etCqbzwidth.getText().toString());
                    double cvalue04 = datavalue04 - bzuser;
                    double cvalue05 = datavalue05 - bzuser;
                    boolean falg = false;
                    double cvalue;
                    // As with heights, equal magnitudes select the first width value (index 2).
                    if (Math.abs(cvalue04) - Math.abs(cvalue05) >= 0) {
                        cvalue = cvalue04;
                        falg = true;
                    } else {
                        cvalue = cvalue05;
                    }
                    if (min > cvalue || cvalue > max) {
                        if (falg) {
                            mvwidth2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            mvwidth3.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 0;
                        } else {
                            mvwidth2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            mvwidth3.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                            datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 1;
                        }
                    } else {
                        datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                        datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 0;
                        mvwidth2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                        mvwidth3.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        List<AmAreaValueInfo> amAreaValueInfos = item.measureAreaValues;
        // Views are filled only when the row has at least four values. The second argument is the
        // measure type (2 for heights, 1 for widths) and the fourth is the index into
        // measureAreaValues, both passed back through textChange.
        if (ListUtils.getListSize(amAreaValueInfos) >= 4) {
            mvhei2.setData(houseTypeUrl, 2, position, 0, amAreaValueInfos.get(0));
            mvhei3.setData(houseTypeUrl, 2, position, 1, amAreaValueInfos.get(1));
            mvwidth2.setData(houseTypeUrl, 1, position, 2, amAreaValueInfos.get(2));
            mvwidth3.setData(houseTypeUrl, 1, position, 3, amAreaValueInfos.get(3));
        }
        // One listener instance serves all four measurement views. It uses pos and index from the
        // callback to find the data, but re-colours the views of this binding.
        MeasureValueView.MeasureValueChangeListener measureValueChangeListener = new MeasureValueView.MeasureValueChangeListener() {

            @Override
            public void textChange(Editable s, int measureType, int pos, int index, EditText et, TextView flagImg) {
                try {
                    String text = et.getText().toString();
                    // Clearing a field nulls its value, clears that value's flag and colour, hides
                    // its marker and returns before the range check.
                    if (StringUtils.isEmpty(text)) {
                        datas.get(pos).measureAreaValues.get(index).measureValue = null;
                        datas.get(pos).measureAreaValues.get(index).valueUnqualifiedFlag = 0;
                        et.setTextColor(mContext.getResources().getColor(R.color.textColor));
                        flagImg.setVisibility(View.GONE);
                        return;
                    } else {
                        // The new measurement is stored first. The whole pair (both heights or
                        // both widths) is then re-evaluated, so editing one reading can clear or
                        // move the red mark on its partner.
                        datas.get(pos).measureAreaValues.get(index).measureValue = s.toString();
                        // Any measureType other than 1 falls through to the height branch.
                        if (measureType == 1) {//宽
                            double min = Double.parseDouble(checkItemTab.goodWidthMin);
                            double max = Double.parseDouble(checkItemTab.goodWidthMax);
                            double datavalue04 = Double.parseDouble(datas.get(pos).measureAreaValues.get(2).measureValue);
                            double datavalue05 = Double.parseDouble(datas.get(pos).measureAreaValues.get(3).measureValue);
                            // The design value is read from the width input of this binding, not
                            // from the stored widthDesignValue.
                            double bzuser = Double.parseDouble(etCqbzwidth.getText().toString());
                            double cvalue04 = datavalue04 - bzuser;
                            double cvalue05 = datavalue05 - bzuser;
                            boolean falg = false;
                            double cvalue;
                            if (Math.abs(cvalue04) - Math.abs(cvalue05) >= 0) {
                                cvalue = cvalue04;
                                falg = true;
                            } else {
                                cvalue = cvalue05;
                            }
                            if (min > cvalue || cvalue > max) {
                                if (falg) {
                                    mvwidth2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    mvwidth3.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    datas.get(pos).measureAreaValues.get(2).valueUnqualifiedFlag = 1;
                                    datas.get(pos).measureAreaValues.get(3).valueUnqualifiedFlag = 0;
                                } else {
                                    mvwidth2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    mvwidth3.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    datas.get(pos).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                                    datas.get(pos).measureAreaValues.get(3).valueUnqualifiedFlag = 1;
                                }
                            } else {
                                mvwidth2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                mvwidth3.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                datas.get(pos).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                                datas.get(pos).measureAreaValues.get(3).valueUnqualifiedFlag = 0;
                            }
                        } else {
                            double bordermin = Double.parseDouble(checkItemTab.goodHeightMin);
                            double bordermax = Double.parseDouble(checkItemTab.goodHeightMax);
                            double datavalue02 = Double.parseDouble(datas.get(pos).measureAreaValues.get(0).measureValue);
                            double datavalue03 = Double.parseDouble(datas.get(pos).measureAreaValues.get(1).measureValue);
                            // Reads the height design input of this binding. If that field is
                            // empty, parsing throws and the height flags stay as they were.
                            double bzvalue = Double.parseDouble(etCqbzheight.getText().toString());
                            double cvalue02 = datavalue02 - bzvalue;
                            double cvalue03 = datavalue03 - bzvalue;
                            boolean falg = false;
                            double cvalue;
                            if (Math.abs(cvalue02) - Math.abs(cvalue03) >= 0) {
                                falg = true;
                                cvalue = cvalue02;
                            } else {
                                cvalue = cvalue03;
                            }
                            if (bordermin > cvalue || cvalue > bordermax) {
                                if (falg) {
                                    mvhei2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    mvhei3.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    datas.get(pos).measureAreaValues.get(0).valueUnqualifiedFlag = 1;
                                    datas.get(pos).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                                } else {
                                    mvhei2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    mvhei3.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    datas.get(pos).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                                    datas.get(pos).measureAreaValues.get(1).valueUnqualifiedFlag = 1;
                                }
                            } else {
                                mvhei2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                mvhei3.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                datas.get(pos).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                                datas.get(pos).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Runs after the try block even when the check threw, but not after the early
                // return for empty text. The marker is shown only when a value is stored and
                // houseTypeUrl is set.
                if (!StringUtils.isEmpty(datas.get(pos).measureAreaValues.get(index).measureValue) && !StringUtils.isEmpty(houseTypeUrl)) {
                    flagImg.setVisibility(View.VISIBLE);
                    // A non-zero houseTypeX selects the blue "图" marker. A value of exactly 0.0f
                    // selects the red "标" marker.
                    if (datas.get(pos).measureAreaValues.get(index).houseTypeX != 0.0f) {
                        flagImg.setText("图");
                        flagImg.setBackgroundResource(R.drawable.cicle_change_blue);
                    } else {
                        flagImg.setText("标");
                        flagImg.setBackgroundResource(R.drawable.cicle_change_red);
                    }
                } else {
                    flagImg.setVisibility(View.GONE);
                }
            }
        };
        mvhei2.setListener(measureValueChangeListener);
        mvhei3.setListener(measureValueChangeListener);
        mvwidth2.setListener(measureValueChangeListener);
        mvwidth3.setListener(measureValueChangeListener);
        // The list order (height 1, height 2, width 1, width 2) is the focus order that
        // updateBleInput follows within a row.
        List<EditText> ets = new ArrayList<>();
        ets.add(mvhei2.getValueET());
        ets.add(mvhei3.getValueET());
        ets.add(mvwidth2.getValueET());
        ets.add(mvwidth3.getValueET());
        // A recycled holder may still be registered under its previous position. Any list whose
        // first field belongs to this holder is removed, so each field appears under only one key.
        for (Iterator<List<EditText>> it = editTextMap.values().iterator(); it.hasNext(); ) {
            if (it.next().contains(ets.get(0))) {
                it.remove();
            }
        }
        // Put replaces any list already stored for this position.
        editTextMap.put(position, ets);
    }

    /**
     * Writes the text into whichever registered field has focus, then moves focus to the next
     * field in the row. From a row's last width, focus goes to the first height of row position+1,
     * but only if that row is currently registered. Scanning stops at the first focused field. If
     * none is found, a toast asks the user to place the cursor and the device vibrates for 200 ms.
     */
    public void updateBleInput(String text) {
        boolean isHad = false;
        for (Map.Entry<Integer, List<EditText>> entry : editTextMap.entrySet()) {
            List<EditText> ets = entry.getValue();
            if (ListUtils.isNotEmpty(ets)) {
                for (int i = 0; i < ets.size(); i++) {
                    if (ets.get(i).hasFocus()) {
                        ets.get(i).setText(text);
                        // Indices 0 to 2 hand focus to the next field in the same row; index 3
                        // falls through to the next row.
                        if (i != ets.size() - 1) {
                            ets.get(i + 1).requestFocus();
                        } else {
                            // If the next row has no entry in editTextMap, no field is asked to
                            // take focus.
                            if (ListUtils.isNotEmpty(editTextMap.get(entry.getKey() + 1))) {
                                editTextMap.get(entry.getKey() + 1).get(0).requestFocus();
                            }
                        }
                        isHad = true;
                        break;
                    }
                }
                if (isHad) break;
            }
        }
        // isHad stays false when the map is empty or no registered field has focus.
        if (!isHad) {
            ToastUtils.showShort("请将光标移动到正确的位置上");
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }
}
