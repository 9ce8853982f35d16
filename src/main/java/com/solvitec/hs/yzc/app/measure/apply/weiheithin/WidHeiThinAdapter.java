/*
 * Binds each AmAreaInfo row of a recycler list to an editable name, three design values and six
 * measured values, and writes every edit straight back into the row objects in datas. Measured
 * values sit in measureAreaValues by fixed index: 0 and 1 height, 2 and 3 width, 4 and 5
 * thickness. When a design value or a measured value changes, its pair is checked against the
 * qualified range from the check-item tab, and the value with the larger deviation is flagged and
 * shown red when out of range. The adapter also keeps the measured fields of each bound row, so
 * updateBleInput can write an incoming reading into the focused field and move focus on.
 */
package com.solvitec.hs.yzc.app.measure.apply.weiheithin;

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
 * Evaluation reads checkItemTab at edit time, so initData should run before users edit; until then
 * the null range strings make Double.parseDouble throw inside the try blocks, and no pair is
 * flagged or recolored.
 */
public class WidHeiThinAdapter extends BaseRVAdapter<AmAreaInfo> {

    /** 检查项tab */
    private MeasureCheckItemTab checkItemTab;
    /** 户型图地址 */
    private String              houseTypeUrl;

    /**
     * Maps an adapter position to that row's six measured EditTexts in the order height 1, height
     * 2, width 1, width 2, thickness 1, thickness 2; updateBleInput walks this order to move
     * focus, and a position appears here only after a bind has put it in.
     */
    private Map<Integer, List<EditText>> editTextMap = new HashMap<>();

    public WidHeiThinAdapter(Context context, List<AmAreaInfo> list) {
        super(context, list);
    }

    /**
     * The check item's goodHeight, goodWidth and goodThick min and max strings give the qualified
     * ranges, and the URL goes to each measured value view; the watchers read the fields when they
     * run, so a later call applies from the next edit, while views get the URL only on the next
     * bind.
     */
    public void initData(MeasureCheckItemTab checkItemTab, String houseTypeUrl) {
        this.checkItemTab = checkItemTab;
        this.houseTypeUrl = houseTypeUrl;
    }

    /**
     * Each call rebuilds every watcher and listener for the views in holder, since those views may
     * have shown another row before; all callbacks write into datas, either at the position
     * captured here or at the position the value view passes back.
     */
    @Override
    protected void bindData(final BaseViewHolder holder, AmAreaInfo info, final int position) {
        // 构件名称
        EditText etName = (EditText) holder.getView(R.id.et_wh_name);
        // 高度1
        final MeasureValueView valueViewHei1 = (MeasureValueView) holder.getView(R.id.measure_hei_1);
        // 高度2
        final MeasureValueView valueViewHei2 = (MeasureValueView) holder.getView(R.id.measure_hei_2);
        // 宽度1
        final MeasureValueView valueViewWid1 = (MeasureValueView) holder.getView(R.id.measure_wid_1);
        // 宽度2
        final MeasureValueView valueViewWid2 = (MeasureValueView) holder.getView(R.id.measure_wid_2);
        // 厚度1
        final MeasureValueView valueViewThin1 = (MeasureValueView) holder.getView(R.id.measure_thin_1);
        // 厚度2
        final MeasureValueView valueViewThin2 = (MeasureValueView) holder.getView(R.id.measure_thin_2);

        // Design value fields for height, width and thickness; each change reevaluates the
        // measured pair of the same dimension.
        final EditText etSjzH = (EditText) holder.getView(R.id.et_hei_sjz);
        final EditText etSjzW = (EditText) holder.getView(R.id.et_wid_sjz);
        final EditText etSjzT = (EditText) holder.getView(R.id.et_thin_sjz);
        // Only minus, dot and digits can be typed, yet text such as "-", "." or "1-2" still fails
        // Double.parseDouble; the watchers swallow that exception, so such a design value is
        // stored but the pair's flags and colors stay as they were.
        etSjzW.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
        etSjzH.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
        etSjzT.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));

        // 构件名称
        dropWatcher(etName);
        // Each field goes through dropWatcher before its text is restored and keepWatcher only
        // after the new watcher is built, so the setText calls below run before this bind's
        // watchers are handed over; keep that order when adding fields.
        dropWatcher(etSjzH);
        dropWatcher(etSjzW);
        dropWatcher(etSjzT);
        etName.setText(StringUtils.nullToEmpty(info.measureAreaName));
        // 设计值
        etSjzH.setText(StringUtils.nullToEmpty(info.heightDesignValue));
        etSjzW.setText(StringUtils.nullToEmpty(info.widthDesignValue));
        etSjzT.setText(StringUtils.nullToEmpty(info.thickDesignValue));

        // 构件名称编辑框监听
        TextWatcher nameWatcher = new TextWatcher() {

            // 绑定时的position
            public int currentPosition = position;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The name is saved after each change into the row at currentPosition, the position
            // captured when this watcher was built.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An index outside datas throws here and is ignored, so the edit is then
                    // simply not stored.
                    datas.get(currentPosition).measureAreaName = s.toString();
                } catch (Exception e) {
                }
            }
        };
        keepWatcher(etName, nameWatcher);

        // 设计值编辑监听
        TextWatcher hetWatcher = new TextWatcher() {

            // Runs on every keystroke in the height design field, and the design text is saved to
            // the row before any parsing, so it is kept even when the evaluation below fails.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // 保存设计值
                    datas.get(position).heightDesignValue = s.toString();
                    // 合格最小值、最大值
                    double min = Double.parseDouble(checkItemTab.goodHeightMin);
                    double max = Double.parseDouble(checkItemTab.goodHeightMax);
                    // 实测值1、实测值2（计算是正负值）
                    double v1 = Double.parseDouble(datas.get(position).measureAreaValues.get(0).measureValue);
                    double v2 = Double.parseDouble(datas.get(position).measureAreaValues.get(1).measureValue);
                    // 设计值
                    double cV = Double.parseDouble(etSjzH.getText().toString());
                    // 规则：取偏差绝对值较大的一个判断是否在合格区间内，超出则将其标红
                    v1 = v1 - cV;
                    // Worked example: design 100, measured 103 and 98 give deviations 3 and -2;
                    // |3| - |2| = 1 ≥ 0, so v = 3 and the first value is the one judged. On a tie
                    // such as -2 and 2 the first value is picked too.
                    v2 = v2 - cV;
                    double v = Math.abs(v1) - Math.abs(v2) >= 0 ? v1 : v2;
                    // The negated comparisons mean min ≤ v ≤ max; with a range of -2 to 2 the
                    // example's v = 3 exceeds max, so the else branch runs. A NaN deviation makes
                    // both comparisons false and counts as in range.
                    if (!(min > v) && !(v > max)) {// 正常
                        // In range, both values of the pair lose the unqualified flag and return
                        // to the normal text color, which undoes an earlier red mark on either of
                        // them.
                        datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                        datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                        valueViewHei1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                        valueViewHei2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                    } else {
                        // Out of range, only the value with the larger deviation (the first on a
                        // tie) gets flag 1 and red text; the other is reset to 0 and the normal
                        // color, so this check marks at most one value of the pair.
                        if (Math.abs(v1) - Math.abs(v2) >= 0) {// 实测值1偏差较大
                            valueViewHei1.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            valueViewHei2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                        } else {
                            valueViewHei1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            valueViewHei2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                            datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 1;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        keepWatcher(etSjzH, hetWatcher);

        // The same evaluation as the height watcher, for the width design field, against the width
        // range and measured indices 2 and 3.
        TextWatcher wetWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // 保存设计值
                    datas.get(position).widthDesignValue = s.toString();
                    // 合格最小值、最大值
                    double min = Double.parseDouble(checkItemTab.goodWidthMin);
                    double max = Double.parseDouble(checkItemTab.goodWidthMax);
                    // 实测值1、实测值2（计算是正负值）
                    double v1 = Double.parseDouble(datas.get(position).measureAreaValues.get(2).measureValue);
                    double v2 = Double.parseDouble(datas.get(position).measureAreaValues.get(3).measureValue);
                    // 设计值
                    double cV = Double.parseDouble(etSjzW.getText().toString());
                    // 规则：取偏差绝对值较大的一个判断是否在合格区间内，超出则将其标红
                    v1 = v1 - cV;
                    v2 = v2 - cV;
                    double v = Math.abs(v1) - Math.abs(v2) >= 0 ? v1 : v2;
                    if (!(min > v) && !(v > max)) {// 正常
                        datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                        datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 0;
                        valueViewWid1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                        valueViewWid2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                    } else {
                        if (Math.abs(v1) - Math.abs(v2) >= 0) {// 实测值1偏差较大
                            valueViewWid1.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            valueViewWid2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 0;
                        } else {
                            valueViewWid1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            valueViewWid2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                            datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 1;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        keepWatcher(etSjzW, wetWatcher);

        // The same evaluation again for the thickness design field, against the thickness range
        // and measured indices 4 and 5.
        TextWatcher tetWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // 保存设计值
                    datas.get(position).thickDesignValue = s.toString();
                    // 合格最小值、最大值
                    double min = Double.parseDouble(checkItemTab.goodThickMin);
                    double max = Double.parseDouble(checkItemTab.goodThickMax);
                    // 实测值1、实测值2（计算是正负值）
                    double v1 = Double.parseDouble(datas.get(position).measureAreaValues.get(4).measureValue);
                    double v2 = Double.parseDouble(datas.get(position).measureAreaValues.get(5).measureValue);
                    // 设计值
                    double cV = Double.parseDouble(etSjzT.getText().toString());
                    // 规则：取偏差绝对值较大的一个判断是否在合格区间内，超出则将其标红
                    v1 = v1 - cV;
                    v2 = v2 - cV;
                    double v = Math.abs(v1) - Math.abs(v2) >= 0 ? v1 : v2;
                    if (!(min > v) && !(v > max)) {// 正常
                        datas.get(position).measureAreaValues.get(4).valueUnqualifiedFlag = 0;
                        datas.get(position).measureAreaValues.get(5).valueUnqualifiedFlag = 0;
                        valueViewThin1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                        valueViewThin2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                    } else {
                        if (Math.abs(v1) - Math.abs(v2) >= 0) {// 实测值1偏差较大
                            valueViewThin1.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            valueViewThin2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            datas.get(position).measureAreaValues.get(4).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(5).valueUnqualifiedFlag = 0;
                        } else {
                            valueViewThin1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            valueViewThin2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            datas.get(position).measureAreaValues.get(4).valueUnqualifiedFlag = 0;
                            datas.get(position).measureAreaValues.get(5).valueUnqualifiedFlag = 1;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        keepWatcher(etSjzT, tetWatcher);

        List<AmAreaValueInfo> bakMeasureAreaValues = info.measureAreaValues;
        if (ListUtils.getListSize(bakMeasureAreaValues) >= 4) {
            // This local copy only lives inside the if block; the marker update in textChange
            // reads the field, so it sees a URL set by a later initData.
            String houseTypeUrl = this.houseTypeUrl;

            AmAreaValueInfo bak = bakMeasureAreaValues.get(0);
            // Each view gets the URL, a type code (2 height, 1 width, 3 thickness), the row
            // position and its index into measureAreaValues; the type codes match the ones
            // textChange branches on, and the index is where a change is written.
            valueViewHei1.setData(houseTypeUrl, 2, position, 0, bak);
            valueViewHei2.setData(houseTypeUrl, 2, position, 1, bakMeasureAreaValues.get(1));
            valueViewWid1.setData(houseTypeUrl, 1, position, 2, bakMeasureAreaValues.get(2));
            valueViewWid2.setData(houseTypeUrl, 1, position, 3, bakMeasureAreaValues.get(3));
            valueViewThin1.setData(houseTypeUrl, 3, position, 4, bakMeasureAreaValues.get(4));
            valueViewThin2.setData(houseTypeUrl, 3, position, 5, bakMeasureAreaValues.get(5));
        }

        // One listener serves all six measured views and tells them apart by its type, position
        // and valueIndex arguments, so inside it position is the callback's parameter, which
        // shadows the position of this bind.
        MeasureValueView.MeasureValueChangeListener longListener = new MeasureValueView.MeasureValueChangeListener() {

            @Override
            public void textChange(Editable s, final int type, int position, final int valueIndex, EditText et, TextView tv) {

                try {
                    // Clearing a value stores null, clears that value's flag and color, hides
                    // its area marker and returns before the area-marker update below.
                    if (StringUtils.isEmpty(et.getText().toString())) {// 空
                        datas.get(position).measureAreaValues.get(valueIndex).measureValue = null;
                        datas.get(position).measureAreaValues.get(valueIndex).valueUnqualifiedFlag = 0;
                        et.setTextColor(mContext.getResources().getColor(R.color.textColor));
                        tv.setVisibility(View.GONE);
                        return;
                    } else {// 非空
                        // 保存实测值
                        datas.get(position).measureAreaValues.get(valueIndex).measureValue = s.toString();
                        // 高度、宽度、厚度
                        if (type == 1) {// 宽度
                            // 合格最小值、最大值
                            double min = Double.parseDouble(checkItemTab.goodWidthMin);
                            // Width branch: the value just typed is already stored in the row, so
                            // pair 2 and 3 is judged with it, against the current text of the
                            // width design field.
                            double max = Double.parseDouble(checkItemTab.goodWidthMax);
                            // 实测值1、实测值2（计算是正负值）
                            double v1 = Double.parseDouble(datas.get(position).measureAreaValues.get(2).measureValue);
                            // If the other value of the pair is still empty, its null measureValue
                            // makes parseDouble throw, so typing the first of two values sets no
                            // flag; the pair is judged once both are present.
                            double v2 = Double.parseDouble(datas.get(position).measureAreaValues.get(3).measureValue);
                            // 设计值
                            double cV = Double.parseDouble(etSjzW.getText().toString());
                            // 规则：取偏差绝对值较大的一个判断是否在合格区间内，超出则将其标红
                            v1 = v1 - cV;
                            v2 = v2 - cV;
                            double v = Math.abs(v1) - Math.abs(v2) >= 0 ? v1 : v2;
                            if (!(min > v) && !(v > max)) {// 正常
                                valueViewWid1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                valueViewWid2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                                datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 0;
                            } else {
                                if (Math.abs(v1) - Math.abs(v2) >= 0) {// 实测值1偏差较大
                                    valueViewWid1.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    valueViewWid2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 1;
                                    datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 0;
                                } else {
                                    valueViewWid1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    valueViewWid2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                                    datas.get(position).measureAreaValues.get(3).valueUnqualifiedFlag = 1;
                                }
                            }
                        } else if (type == 2) {// 高度
                            // 合格最小值、最大值
                            double min = Double.parseDouble(checkItemTab.goodHeightMin);
                            // Height branch: judges indices 0 and 1 against the height range and
                            // the height design field.
                            double max = Double.parseDouble(checkItemTab.goodHeightMax);
                            // 实测值1、实测值2（计算是正负值）
                            double v1 = Double.parseDouble(datas.get(position).measureAreaValues.get(0).measureValue);
                            double v2 = Double.parseDouble(datas.get(position).measureAreaValues.get(1).measureValue);
                            // 设计值
                            double cV = Double.parseDouble(etSjzH.getText().toString());
                            // 规则：取偏差绝对值较大的一个判断是否在合格区间内，超出则将其标红
                            v1 = v1 - cV;
                            v2 = v2 - cV;
                            double v = Math.abs(v1) - Math.abs(v2) >= 0 ? v1 : v2;
                            if (!(min > v) && !(v > max)) {// 正常
                                valueViewHei1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                valueViewHei2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                                datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                            } else {
                                if (Math.abs(v1) - Math.abs(v2) >= 0) {// 实测值1偏差较大
                                    valueViewHei1.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    valueViewHei2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 1;
                                    datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                                } else {
                                    valueViewHei1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    valueViewHei2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                                    datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 1;
                                }
                            }
                        } else {// 厚度
                            // 合格最小值、最大值
                            double min = Double.parseDouble(checkItemTab.goodThickMin);
                            // Any type other than 1 or 2 lands in this branch and judges indices 4
                            // and 5 against the thickness range.
                            double max = Double.parseDouble(checkItemTab.goodThickMax);
                            // 实测值1、实测值2（计算是正负值）
                            double v1 = Double.parseDouble(datas.get(position).measureAreaValues.get(4).measureValue);
                            double v2 = Double.parseDouble(datas.get(position).measureAreaValues.get(5).measureValue);
                            // 设计值
                            double cV = Double.parseDouble(etSjzT.getText().toString());
                            // 规则：取偏差绝对值较大的一个判断是否在合格区间内，超出则将其标红
                            v1 = v1 - cV;
                            v2 = v2 - cV;
                            double v = Math.abs(v1) - Math.abs(v2) >= 0 ? v1 : v2;
                            if (!(min > v) && !(v > max)) {// 正常
                                valueViewThin1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                valueViewThin2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                datas.get(position).measureAreaValues.get(4).valueUnqualifiedFlag = 0;
                                datas.get(position).measureAreaValues.get(5).valueUnqualifiedFlag = 0;
                            } else {
                                if (Math.abs(v1) - Math.abs(v2) >= 0) {// 实测值1偏差较大
                                    valueViewThin1.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    valueViewThin2.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    datas.get(position).measureAreaValues.get(4).valueUnqualifiedFlag = 1;
                                    datas.get(position).measureAreaValues.get(5).valueUnqualifiedFlag = 0;
                                } else {
                                    valueViewThin1.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                                    valueViewThin2.setEditTextColor(mContext.getResources().getColor(R.color.red));
                                    datas.get(position).measureAreaValues.get(4).valueUnqualifiedFlag = 0;
                                    datas.get(position).measureAreaValues.get(5).valueUnqualifiedFlag = 1;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // 更新区位
                if (StringUtils.isEmpty(datas.get(position).measureAreaValues.get(valueIndex).measureValue) || StringUtils.isEmpty(houseTypeUrl)) {
                    // This step also runs after a failed evaluation, because the catch above falls
                    // through to it. Without a stored value or a URL the marker stays hidden.
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    // A nonzero houseTypeX gives a blue 图 marker and zero a red 标 marker, so a
                    // point stored at x = 0 shows as unplaced.
                    if (datas.get(position).measureAreaValues.get(valueIndex).houseTypeX != 0) {// 有坐标
                        tv.setText("图");
                        tv.setBackgroundResource(R.drawable.cicle_change_blue);
                    } else {
                        tv.setText("标");
                        tv.setBackgroundResource(R.drawable.cicle_change_red);
                    }
                }
            }
        };
        // The same listener goes to all six views, so a change to the branch logic affects every
        // measured field.
        valueViewHei1.setListener(longListener);
        valueViewHei2.setListener(longListener);
        valueViewWid1.setListener(longListener);
        valueViewWid2.setListener(longListener);
        valueViewThin1.setListener(longListener);
        valueViewThin2.setListener(longListener);

        // The order of this list is the focus order used by updateBleInput: heights, then widths,
        // then thicknesses.
        List<EditText> lis = new ArrayList<>();
        lis.add(valueViewHei1.getValueET());
        lis.add(valueViewHei2.getValueET());
        lis.add(valueViewWid1.getValueET());
        lis.add(valueViewWid2.getValueET());
        lis.add(valueViewThin1.getValueET());
        lis.add(valueViewThin2.getValueET());
        // Replaces any list stored earlier for this position and drops other positions holding
        // these same fields, so the map holds the fields of the latest bind.
        Iterator<Map.Entry<Integer, List<EditText>>> it = editTextMap.entrySet().iterator();
        while (it.hasNext()) {
            List<EditText> old = it.next().getValue();
            // The fields are compared by identity, and only the first is checked, since all six
            // come from the same row views; a match means the entry was stored from these same
            // views, bound earlier to another position.
            if (ListUtils.isNotEmpty(old) && old.get(0) == lis.get(0)) {
                it.remove();
            }
        }
        editTextMap.put(position, lis);
    }

    /**
     * 更新实测值
     *
     * @param value
     */
    public void updateBleInput(String value) {
        // Searches every stored row for the measured field holding focus and writes the reading
        // there; HashMap order does not follow position, which matters only if more than one
        // stored field reports focus.
        for (Map.Entry<Integer, List<EditText>> entry : editTextMap.entrySet()) {
            if (ListUtils.isNotEmpty(entry.getValue())) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (entry.getValue().get(i).hasFocus()) {
                        entry.getValue().get(i).setText(value);
                        // Within a row focus steps from height 1 through thickness 2; after
                        // thickness 2 it jumps to height 1 of position + 1, but only when that row
                        // is in editTextMap, otherwise focus stays where it is.
                        if (i != entry.getValue().size() - 1) {
                            entry.getValue().get(i + 1).requestFocus();
                        } else {
                            if (ListUtils.isNotEmpty(editTextMap.get(entry.getKey() + 1))) {
                                editTextMap.get(entry.getKey() + 1).get(0).requestFocus();
                            }
                        }
                        // Returning here puts each reading into exactly one field, even if another
                        // stored field also reports focus.
                        return;
                    }
                }
            }
        }
        // No stored measured field has focus: the reading is dropped, a toast asks the user to
        // move the cursor to the right place, and the device vibrates for 200 ms.
        ToastUtils.showShort("请将光标移动到正确的位置上");
        ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the name field, the three design fields and the six measured value views
        // that bindData looks up by id.
        return R.layout.layout_cequ_wid_hei_thin_item_item;
    }
}
