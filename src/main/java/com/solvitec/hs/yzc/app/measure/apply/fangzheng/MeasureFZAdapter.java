/*
 * Binds each measured area in the list to one row holding an editable area name and three
 * measurement fields, and writes every edit straight back into the shared datas list. After each
 * value edit, the three values of the row are compared in pairs against the qualified range of the
 * check item set by initData. The result colors all three fields and sets the unqualified flags on
 * all three values together. The editTextMap built during binding lets updateBleInput put incoming
 * text into whichever field has focus, then advance focus along the row and on into the next row.
 */
package com.solvitec.hs.yzc.app.measure.apply.fangzheng;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实测实量 新增 内容 Adapter
 */
public class MeasureFZAdapter extends BaseRVAdapter<AmAreaInfo> {

    /**
     * Supplies the goodMix and goodMax bounds as strings; if it is unset or not numeric, the range
     * check inside textChange throws and is skipped, although the typed value is still stored.
     */
    private MeasureCheckItemTab checkItemTab;
    /**
     * Passed to each value view on bind and checked after every edit; when it is empty, the mark
     * beside a value stays hidden.
     */
    private String houseTypeUrl;

    /**
     * Maps each bound adapter position to that row's three value EditTexts, in value order.
     * Rebinding a position replaces its entry and drops any other entry for the same fields. Bluetooth input uses
     * this map to find the focused field and move focus.
     */
    private Map<Integer, List<EditText>> editTextMap = new HashMap<>();

    public MeasureFZAdapter(Context context, List<AmAreaInfo> ds) {
        super(context, ds);
    }

    /**
     * Nothing is rebound here, so rows already on screen keep the url they were bound with until
     * they are rebound or edited.
     */
    public void initData(MeasureCheckItemTab checkItemTab, String houseTypeUrl) {
        this.checkItemTab = checkItemTab;
        this.houseTypeUrl = houseTypeUrl;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final AmAreaInfo data, final int position) {

        //房间/区域名称
        EditText amNameET = holder.getView(R.id.et_wh_name);

        //第一组数据
        final MeasureValueView item1ValueView = holder.getView(R.id.measure_fz_1);

        //第二组数据
        final MeasureValueView item2ValueView = holder.getView(R.id.measure_fz_2);

        //第三组数据
        final MeasureValueView item3ValueView = holder.getView(R.id.measure_fz_3);

        //显示区域名称
        dropWatcher(amNameET);
        amNameET.setText(StringUtils.nullToEmpty(data.measureAreaName));
        //区域名称输入事件
        TextWatcher nameWatcher = new TextWatcher() {

            // The position is fixed at bind time; the try below absorbs an out-of-range index if
            // the list has shrunk since binding.
            public int currentP = position;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    datas.get(currentP).measureAreaName = s.toString();
                } catch (Exception e) {
                }
            }
        };
        keepWatcher(amNameET, nameWatcher);

        //显示 测量项目 测量值
        final List<AmAreaValueInfo> amAreaValueInfoList = data.measureAreaValues;
        // Each row needs at least three values; with fewer, the three value views are given no
        // data on this bind.
        if (ListUtils.getListSize(amAreaValueInfoList) >= 3) {
            item1ValueView.setData(houseTypeUrl, 0, position, 0, amAreaValueInfoList.get(0));
            item2ValueView.setData(houseTypeUrl, 0, position, 1, amAreaValueInfoList.get(1));
            item3ValueView.setData(houseTypeUrl, 0, position, 2, amAreaValueInfoList.get(2));
        }

        // One listener serves all three value views; position and index come from the callback's
        // arguments rather than from bindData, and index picks which of the row's values the edit
        // is written to.
        MeasureValueView.MeasureValueChangeListener mvviewListener = new MeasureValueView.MeasureValueChangeListener() {
            @Override
            public void textChange(Editable editable, int mode, int position, int index, EditText editText, TextView markTV) {

                try {

                    // Clearing a value sets it to null, hides the mark for that field and
                    // returns at once.
                    if (StringUtils.isEmpty(editable.toString())) {

                        //如果输入数值为空
                        datas.get(position).measureAreaValues.get(index).measureValue = null;
                        markTV.setVisibility(View.GONE);
                        return;

                    } else {

                        //输入的总是覆盖
                        datas.get(position).measureAreaValues.get(index).measureValue = editable.toString();

                        //合格标准最小值
                        double goodMinValue = Double.parseDouble(checkItemTab.goodMix);

                        //合格标准最大值
                        double goodMaxVale = Double.parseDouble(checkItemTab.goodMax);

                        //输入的三个数值
                        double s1 = Double.parseDouble(datas.get(position).measureAreaValues.get(0).measureValue);
                        // Until all three values are entered, parsing an empty or null value
                        // throws and the catch swallows it, so the colors and flags stay as they
                        // were and only the typed value itself is stored.
                        double s2 = Double.parseDouble(datas.get(position).measureAreaValues.get(1).measureValue);
                        double s3 = Double.parseDouble(datas.get(position).measureAreaValues.get(2).measureValue);

                        //取差值
                        double subVale1 = Math.abs(s1 - s2);
                        double subVale2 = Math.abs(s1 - s3);
                        double subVale3 = Math.abs(s2 - s3);

                        // The three pairwise differences are tested in turn, and the first one
                        // outside the closed range goodMix to goodMax marks all three values
                        // unqualified and red; only when all three pass are the flags reset to 0.
                        // For example, with a range of 0 to 3 and values 10, 12 and 14, the
                        // differences are 2, 4 and 2: the first passes, the second exceeds 3, and
                        // the whole row turns red.
                        if (goodMinValue > subVale1 || subVale1 > goodMaxVale) {
                            item1ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            item2ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            item3ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));

                            datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 1;
                        } else if (goodMinValue > subVale2 || subVale2 > goodMaxVale) {
                            item1ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            item2ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            item3ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));

                            datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 1;
                        } else if (goodMinValue > subVale3 || subVale3 > goodMaxVale) {
                            item1ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            item2ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));
                            item3ValueView.setEditTextColor(mContext.getResources().getColor(R.color.red));

                            datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 1;
                            datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 1;
                        } else {
                            item1ValueView.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            item2ValueView.setEditTextColor(mContext.getResources().getColor(R.color.textColor));
                            item3ValueView.setEditTextColor(mContext.getResources().getColor(R.color.textColor));

                            datas.get(position).measureAreaValues.get(0).valueUnqualifiedFlag = 0;
                            datas.get(position).measureAreaValues.get(1).valueUnqualifiedFlag = 0;
                            datas.get(position).measureAreaValues.get(2).valueUnqualifiedFlag = 0;
                        }
                    }
                } catch (Exception e) {
                }

                //有测量值且有户型图时显示标记
                if (StringUtils.isEmpty(datas.get(position).measureAreaValues.get(index).measureValue) || StringUtils.isEmpty(houseTypeUrl)) {
                    // This point is reached after a stored value whether or not the range check
                    // succeeded, because the catch falls through; the empty-value case has already
                    // returned above.
                    markTV.setVisibility(View.GONE);
                } else {

                    markTV.setVisibility(View.VISIBLE);

                    // The label and background depend only on whether houseTypeX is nonzero, and
                    // they are refreshed on every edit of that field.
                    if (datas.get(position).measureAreaValues.get(index).houseTypeX != 0) {
                        markTV.setText("图");
                        markTV.setBackgroundResource(R.drawable.cicle_change_blue);
                    } else {
                        markTV.setText("标");
                        markTV.setBackgroundResource(R.drawable.cicle_change_red);
                    }
                }
            }
        };

        item1ValueView.setListener(mvviewListener);
        item2ValueView.setListener(mvviewListener);
        item3ValueView.setListener(mvviewListener);

        // The list is rebuilt on each bind from the holder's current fields, so after recycling a
        // position maps to the fields now on screen for it.
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(item1ValueView.getValueET());
        editTextList.add(item2ValueView.getValueET());
        editTextList.add(item3ValueView.getValueET());

        editTextMap.values().removeAll(Collections.singleton(editTextList));
        editTextMap.put(position, editTextList);
    }

    /**
     * 更新蓝牙输入法内容
     *
     * @param content
     */
    public void updateBleInput(String content) {
        // HashMap iteration order is unspecified, but only one field can hold focus at a time, so
        // the first focused field found is the one written.
        for (Map.Entry<Integer, List<EditText>> entry : editTextMap.entrySet()) {

            if (ListUtils.isNotEmpty(entry.getValue())) {

                for (int i = 0; i < entry.getValue().size(); i++) {

                    if (entry.getValue().get(i).hasFocus()) {

                        entry.getValue().get(i).setText(content);

                        //当前item的editText如果不是最后一个，则跳转到下一个
                        //末尾，则跳转到下一个item
                        if (i != entry.getValue().size() - 1) {
                            entry.getValue().get(i + 1).requestFocus();
                        } else {
                            if (ListUtils.isNotEmpty(editTextMap.get(entry.getKey() + 1))) {
                                editTextMap.get(entry.getKey() + 1).get(0).requestFocus();
                            }
                        }
                        // Returning here leaves the warning below only for the case where no
                        // mapped field had focus.
                        return;
                    }
                }
            }
        }

        // No mapped value field had focus, so the content is dropped and the user is warned with a
        // short toast and a 200 ms vibration.
        ToastUtils.showShort("请将光标移动到正确的位置上");
        ((Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE)).vibrate(200);
    }

    @Override
    protected int getLayoutId() {
        // The row layout must contain et_wh_name and measure_fz_1 to measure_fz_3, which bindData
        // looks up by id.
        return R.layout.layout_cequ_fangzheng_item_item;
    }
}
