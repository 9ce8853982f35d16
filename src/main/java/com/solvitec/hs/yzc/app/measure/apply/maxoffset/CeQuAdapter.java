/*
 * Shows a list of measurement areas, each with a name, a design value, a point count and a nested
 * five-column grid of point-value cells. Editing the count grows or shrinks the area's value list
 * and rebuilds the nested CeQuItemAdapter, and editing the design value re-checks every value in
 * the area against it. adapterMap and countETMap, keyed by row position, hold the nested adapter
 * and count editor for each row, so Bluetooth input passed to updateBleInput can find the focused
 * cell or raise an area's point count. An area is checked by its value with the largest absolute
 * deviation from the design value. If that signed deviation lies outside goodMix..goodMax, every
 * cell in the area is flagged 1 and drawn red. initData must run before the check for the bounds
 * to be set.
 */
package com.solvitec.hs.yzc.app.measure.apply.maxoffset;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.connect.BleType;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CeQuAdapter extends BaseRVAdapter<AmAreaInfo> {

    /**
     * Row position to the nested adapter on that row's grid. The entry is replaced each time the
     * grid is rebuilt, so Bluetooth input always reaches the live adapter.
     */
    private Map<Integer, CeQuItemAdapter> adapterMap = new HashMap<>();
    /**
     * Row position to that row's count editor. The Bluetooth paths write into it to enlarge an
     * area.
     */
    private Map<Integer, EditText> countETMap = new HashMap<>();
    /**
     * Lower and upper bounds of the allowed signed deviation from the design value. They stay 0.0
     * until initData parses them.
     */
    private double goodMax, goodMix;
    /**
     * When empty, the marker next to every filled cell is hidden.
     */
    private String houseTypeUrl;

    public CeQuAdapter(Context mContext, List<AmAreaInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_measure_normal_design_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, AmAreaInfo bean, int position) {
        EditText et_cequ_name = (EditText) holder.getView(R.id.et_cequ_name);
        EditText et_sjz = (EditText) holder.getView(R.id.et_sjz);
        dropWatcher(et_cequ_name);
        dropWatcher(et_sjz);
        // Only digits, minus and dot can be typed, so negative and decimal design values are
        // allowed.
        et_sjz.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
        et_sjz.setText(StringUtils.nullToEmpty(bean.designValue));
        et_cequ_name.setText(StringUtils.nullToEmpty(bean.measureAreaName));

        EditText et_cequ_count = (EditText) holder.getView(R.id.et_cequ_count);
        dropWatcher(et_cequ_count);
        dropOldRow(countETMap, adapterMap, et_cequ_count, position);
        // Registers this row's count editor under its position for the Bluetooth code.
        countETMap.put(position, et_cequ_count);
        RecyclerView rv_normal_count = (RecyclerView) holder.getView(R.id.rv_normal_count);
        keepWatcher(et_cequ_count, new TextWatcher() {

            // Captures the row position for this watcher instance.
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
                    // An empty count is ignored and leaves the value list as it is.
                    if (StringUtils.isEmpty(s.toString())) {
                        return;
                    }
                    // A non-numeric or out-of-range count throws here, and the catch below leaves
                    // the list unchanged.
                    int count = Integer.parseInt(s.toString());
                    datas.get(currentP).measureNum = count;
                    long l;
                    // Shrinking removes items from the end down to index count, so the first count
                    // values are kept. Example: a size of 7 with a count of 5 removes indices 6
                    // and then 5.
                    if (ListUtils.getListSize(datas.get(currentP).measureAreaValues) > count) {
                        for (l = datas.get(currentP).measureAreaValues.size() - 1; l >= count; l--) {
                            // intValue() yields an int, so remove(int) deletes by index instead of
                            // looking for a matching object.
                            datas.get(currentP).measureAreaValues.remove(new Long(l).intValue());
                        }
                    } else {

                        // A newly created area can have no list yet.
                        if (datas.get(currentP).measureAreaValues == null) {
                            datas.get(currentP).measureAreaValues = new ArrayList<>();
                        }
                        // Growing appends empty value objects until the size equals count.
                        // Example: a size of 3 with a count of 5 appends two.
                        for (l = ListUtils.getListSize(datas.get(currentP).measureAreaValues); l < count; l++) {
                            AmAreaValueInfo amAreaValueInfo = new AmAreaValueInfo();
                            datas.get(currentP).measureAreaValues.add(amAreaValueInfo);
                        }
                    }

                    // A new nested adapter over the same list makes the grid show the new cell
                    // count. Storing it in adapterMap keeps Bluetooth input pointed at it.
                    CeQuItemAdapter ceQuAdapter = new CeQuItemAdapter(mContext, position, datas.get(position).designValue, datas.get(currentP).measureAreaValues);
                    rv_normal_count.setAdapter(ceQuAdapter);
                    adapterMap.put(position, ceQuAdapter);
                } catch (Exception e) {

                }

            }
        });

        keepWatcher(et_cequ_name, new TextWatcher() {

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
                    // The name goes straight into the model on every edit.
                    datas.get(currentP).measureAreaName = s.toString();
                } catch (Exception e) {

                }

            }
        });

        // A count of zero is shown as an empty field rather than "0".
        if (bean.measureNum != 0) {
            et_cequ_count.setText(String.valueOf(bean.measureNum));
        } else {
            et_cequ_count.setText("");
        }
        CeQuItemAdapter ceQuAdapter = new CeQuItemAdapter(mContext, position, datas.get(position).designValue, bean.measureAreaValues);
        // Five cells per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        rv_normal_count.setLayoutManager(gridLayoutManager);
        rv_normal_count.setAdapter(ceQuAdapter);
        adapterMap.put(position, ceQuAdapter);
        keepWatcher(et_sjz, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // The raw text is stored even when it is not yet a number, such as "-" or "".
                    datas.get(position).designValue = s.toString();
                    ((CeQuItemAdapter) rv_normal_count.getAdapter()).refreshStandard(s.toString());
                    // An empty or partial number throws here. The catch skips the re-check, so the
                    // flags stay as they were.
                    double design = Double.parseDouble(datas.get(position).designValue);
                    if (ListUtils.isNotEmpty(datas.get(position).measureAreaValues)) {
                        // Starting at -1 means the first filled value always wins, since an
                        // absolute difference is at least 0. Example: with a design of 100 and
                        // values 98, 103 and 101, the differences are 2, 3 and 1, so firstDiff
                        // becomes +3. Because the comparison is strict, a tie keeps the earlier
                        // value: 98 and 102 give -2.
                        double currDiff = -1;
                        double firstDiff = 0;
                        for (int i = 0; i < datas.get(position).measureAreaValues.size(); i++) {
                            if (StringUtils.isNotEmpty(datas.get(position).measureAreaValues.get(i).measureValue)) {
                                if (StringUtils.isNotEmpty(datas.get(position).measureAreaValues.get(i).measureValue)) {
                                    double value = Double.parseDouble(datas.get(position).measureAreaValues.get(i).measureValue);
                                    double diff = (value - design);

                                    diff = Math.abs(diff);
                                    if (diff > currDiff) {
                                        firstDiff = value - design;
                                        currDiff = Math.abs(firstDiff);
                                    }
                                }
                            }
                        }

                        // Still -1 means no cell had a value, so the flags are left untouched.
                        if (currDiff != -1) {
                            // Every cell in the area gets the same flag, not only the one that is
                            // out of range. With bounds of -2..2, the +3 example flags all cells
                            // 1.
                            if (firstDiff < goodMix || firstDiff > goodMax) {
                                for (int j = 0; j < datas.get(position).measureAreaValues.size(); j++) {
                                    datas.get(position).measureAreaValues.get(j).valueUnqualifiedFlag = 1;
                                }
                            } else {
                                for (int j = 0; j < datas.get(position).measureAreaValues.size(); j++) {
                                    datas.get(position).measureAreaValues.get(j).valueUnqualifiedFlag = 0;
                                }
                            }
                        }
                        // The grid is rebuilt so the new flag colours are drawn.
                        CeQuItemAdapter refreshed = new CeQuItemAdapter(mContext, position, datas.get(position).designValue, datas.get(position).measureAreaValues);
                        rv_normal_count.setAdapter(refreshed);
                        adapterMap.put(position, refreshed);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * If goodMax fails to parse, goodMix is not parsed either, and both keep their previous
     * values. houseTypeUrl is set in every case.
     */
    public void initData(String goodMax, String goodMix, String houseTypeUrl) {
        try {
            this.goodMax = Double.parseDouble(goodMax);
            this.goodMix = Double.parseDouble(goodMix);
        } catch (Exception e) {

        }
        this.houseTypeUrl = houseTypeUrl;
    }

    /**
     * Routing depends on the connected device's bleType. With no device, or a bleType of 0, the
     * input is dropped.
     */
    public void updateBleInput(String inputValue) {
        if (MyApplication.BTDevice != null) {
            if (MyApplication.BTDevice.bleType == BleType.GJSMY.getCode()) {
                if (inputValue.contains(",")) {
                    //多字段
                    updateMoreData(inputValue);
                } else {
                    updateSingleData(inputValue);
                }
            } else if (MyApplication.BTDevice.bleType == BleType.HTY.getCode()) {
                // HTY input can carry several groups separated by "]". String.split drops trailing
                // empty pieces, so a closing "]" does not produce an empty group.
                String[] split = inputValue.split("]");
                for (int i = 0; i < split.length; i++) {
                    updateHTYData(split[i]);
                }
            } else if (MyApplication.BTDevice.bleType != 0) {
                updateSingleData(inputValue);
            }
        }
    }

    /**
     * Goes to the first nested adapter that reports a focused cell, and stops there.
     */
    public void updateSingleData(String inputValue) {
        for (Map.Entry<Integer, CeQuItemAdapter> entry : adapterMap.entrySet()) {
            if (entry.getValue().isHasFocus()) {
                entry.getValue().updateInput(inputValue);
                return;
            }
        }

        // When no cell has focus, the user is prompted with a toast and a 200 ms vibration.
        ToastUtils.showShort("请将光标移动到正确的位置上");
        Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    public void updateMoreData(String inputValue) {

        // Comma-separated readings from a GJSMY device.
        String[] split = inputValue.split(",");
        for (Map.Entry<Integer, CeQuItemAdapter> entry : adapterMap.entrySet()) {
            if (entry.getValue().isHasFocus()) {
                int count = entry.getValue().emptyETCount();
                // If there are more empty cells than incoming values, the values are written one by
                // one from the focused cell. Otherwise the point count is raised to make room. Worked
                // example: a count of 5 with 2 empty cells and 4 values becomes 7, and the 4 values
                // fill the empty cells in order.
                if (count > split.length) {
                    for (int i = 0; i < split.length; i++) {
                        entry.getValue().updateInput(split[i]);
                    }
                } else {
                    // The current number of cells in the focused area.
                    int currentCount = entry.getValue().getItemCount();
                    // Writing the new count is meant to trigger that row's count watcher, which
                    // rebuilds the grid with the extra cells.
                    countETMap.get(entry.getKey()).setText("" + (currentCount + split.length - count));
                    countETMap.get(entry.getKey()).requestFocus();
                    // entry is a live HashMap entry. When the count watcher puts a new adapter
                    // under the same key, entry.getValue() returns the new adapter, so the delayed
                    // fill writes into the rebuilt grid.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // editTextMap fills only as the new grid binds its cells, so the task
                            // re-posts itself every 300 ms until at least one cell is bound.
                            if (entry.getValue().editTextMap.isEmpty()) {
                                new Handler().postDelayed(this, 300);
                                return;
                            }
                            for (int i = 0; i < split.length; i++) {
                                // Each value first moves focus to the first empty cell, so filled
                                // cells are kept.
                                entry.getValue().updateInput(split[i], entry.getValue().firstEmptyIndex(), true);
                            }
                        }
                    }, 300);
                }
                return;
            }
        }

        ToastUtils.showShort("请将光标移动到正确的位置上");
        Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Unlike the GJSMY paths, no focused cell is needed. Each group goes to the first area in map
     * order that still has an empty bound cell.
     */
    public void updateHTYData(String inputValue) {
        String[] split = inputValue.split(",");
        for (Map.Entry<Integer, CeQuItemAdapter> entry : adapterMap.entrySet()) {

            int count = entry.getValue().emptyETCount();
            if (count > 0) {
                if (count > split.length) {
                    for (int i = 0; i < split.length; i++) {
                        entry.getValue().updateInput(split[i], entry.getValue().firstEmptyIndex(), true);
                    }
                } else {
                    // Reads the area's current count from its count editor's text.
                    int currentCount = Integer.parseInt(countETMap.get(entry.getKey()).getText().toString());
                    countETMap.get(entry.getKey()).setText("" + (currentCount + split.length - count));
                    countETMap.get(entry.getKey()).requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (entry.getValue().editTextMap.isEmpty()) {
                                new Handler().postDelayed(this, 300);
                                return;
                            }
                            for (int i = 0; i < split.length; i++) {
                                // Focus is set only for the first value, at index currentCount -
                                // count. Later values follow the focus that updateInput advances.
                                // Example: a count of 5 with 2 empty cells and 3 values gives a
                                // new count of 6, starting at index 3.
                                entry.getValue().updateInput(split[i], currentCount - count, i == 0 ? true : false);
                            }
                        }
                    }, 300);
                }
                // Only one area receives the group.
                return;
            }
        }

        // Reached when no area has an empty bound cell.
        ToastUtils.showShort("请将光标移动到正确的位置上");
        Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * Moves focus to the first cell of the next area's grid. It does nothing after the last area,
     * or when that cell is not bound yet.
     */
    public void moveToNext(int currentItem) {
        if (adapterMap.get(currentItem + 1) != null) {
            if (adapterMap.get(currentItem + 1).editTextMap.get(0) != null) {
                adapterMap.get(currentItem + 1).editTextMap.get(0).requestFocus();
            }
        }
    }


    /**
     * Nested adapter for one area's point values. parentsId is the area's row position, used to
     * hop to the next area. editTextMap maps cell position to its bound EditText, so only cells
     * bound at least once can be found, counted or focused.
     */
    public class CeQuItemAdapter extends BaseRVAdapter<AmAreaValueInfo> {
        private int parentsId;
        private Map<Integer, EditText> editTextMap = new HashMap<>();
        private String designStr;

        public CeQuItemAdapter(Context mContext, int parentsId, String designStr, List<AmAreaValueInfo> mDatas) {
            super(mContext, mDatas);
            this.parentsId = parentsId;
            this.designStr = designStr;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_cequ_item_item;
        }

        @Override
        protected void bindData(BaseViewHolder holder, AmAreaValueInfo bean, final int position) {
            TextView tv_normal_biao = (TextView) holder.getView(R.id.tv_normal_biao);
            EditText et_normal_count = (EditText) holder.getView(R.id.et_normal_count);

            editTextMap.put(position, et_normal_count);
            dropWatcher(et_normal_count);

            //小键盘
            et_normal_count.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
            if (bean.measureValue != null) {
                et_normal_count.setText(bean.measureValue);
                et_normal_count.setSelection(bean.measureValue.length());
            }
            // Flag 1 draws the value in red, and anything else uses the normal text colour.
            if (bean.valueUnqualifiedFlag == 1) {
                et_normal_count.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                et_normal_count.setTextColor(mContext.getResources().getColor(R.color.textColor));
            }
            // The marker is shown only when the cell has a value and a plan URL is set. It shows
            // "图" on blue when houseTypeX is non-zero, otherwise "标" on red.
            if (StringUtils.isEmpty(bean.measureValue) || StringUtils.isEmpty(houseTypeUrl)) {
                tv_normal_biao.setVisibility(View.GONE);
            } else {
                tv_normal_biao.setVisibility(View.VISIBLE);
                if (bean.houseTypeX != 0) {
                    tv_normal_biao.setText("图");
                    tv_normal_biao.setBackgroundResource(R.drawable.cicle_change_blue);
                } else {
                    tv_normal_biao.setText("标");
                    tv_normal_biao.setBackgroundResource(R.drawable.cicle_change_red);
                }
            }
            // The cell position is kept in the tag and read back on click to pick that value
            // object.
            tv_normal_biao.setTag(position);
            tv_normal_biao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    // Opens the plan screen with the area position, the cell index and that cell's
                    // value object.
                    MeasureJumpUtils.jumpToMeasureHouseTypeActivity(mContext, 1980, houseTypeUrl, parentsId, tag, datas.get(tag));
                }
            });

            keepWatcher(et_normal_count, new TextWatcher() {
                int p = position;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        if (StringUtils.isEmpty(s.toString())) {
                            // An empty cell stores null so the checks treat it as missing. It
                            // returns before re-checking, so the existing flags stay.
                            datas.get(p).measureValue = null;
                            return;
                        }
                        datas.get(p).measureValue = s.toString();

                        // Uses the same largest-deviation rule as the area's design-value watcher,
                        // but only over this area's values and its design text.
                        if (StringUtils.isNotEmpty(designStr)) {

                            double design = Double.parseDouble(designStr);

                            if (ListUtils.isNotEmpty(datas)) {
                                double currDiff = -1;
                                double firstDiff = 0;
                                for (int i = 0; i < datas.size(); i++) {
                                    if (StringUtils.isNotEmpty(datas.get(i).measureValue)) {
                                        if (StringUtils.isNotEmpty(datas.get(i).measureValue)) {
                                            double value = Double.parseDouble(datas.get(i).measureValue);

                                            double diff = (value - design);

                                            diff = Math.abs(diff);
                                            if (diff > currDiff) {
                                                firstDiff = value - design;
                                                currDiff = Math.abs(firstDiff);
                                            }
                                        }
                                    }
                                }

                                if (currDiff != -1) {
                                    if (firstDiff < goodMix || firstDiff > goodMax) {
                                        for (int j = 0; j < datas.size(); j++) {
                                            datas.get(j).valueUnqualifiedFlag = 1;
                                        }
                                    } else {
                                        for (int j = 0; j < datas.size(); j++) {
                                            datas.get(j).valueUnqualifiedFlag = 0;
                                        }
                                    }
                                    // Rebinds all cells so the changed colours appear.
                                    notifyItemRangeChanged(0, datas.size());
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * Only stores the new text. The flags change on the next edit to a value or a design
         * value.
         */
        public void refreshStandard(String standard) {
            this.designStr = standard;
        }

        /**
         * Writes into the focused cell, then moves focus to the next cell. After the last bound
         * cell, focus moves to the next area's first cell, so repeated readings fill cells in
         * order.
         */
        public void updateInput(String value) {
            for (Map.Entry<Integer, EditText> entry : editTextMap.entrySet()) {
                if (entry.getValue().hasFocus()) {
                    entry.getValue().setText(value);
                    if (editTextMap.get(entry.getKey() + 1) != null) {
                        editTextMap.get(entry.getKey() + 1).requestFocus();
                    } else {
                        moveToNext(parentsId);
                    }
                    break;
                }
            }
        }

        /**
         * When isFirst is set and a cell exists at currentCount, focus moves there first.
         * Otherwise the value goes to whatever cell already has focus.
         */
        public void updateInput(String value, int currentCount, boolean isFirst) {
            if (isFirst) {
                if (editTextMap.get(currentCount) != null) {
                    editTextMap.get(currentCount).requestFocus();
                }
            }
            for (Map.Entry<Integer, EditText> entry : editTextMap.entrySet()) {
                if (entry.getValue().hasFocus()) {
                    entry.getValue().setText(value);
                    if (editTextMap.get(entry.getKey() + 1) != null) {
                        editTextMap.get(entry.getKey() + 1).requestFocus();
                    } else {
                        moveToNext(parentsId);
                    }
                    break;
                }
            }
        }


        /**
         * Counts only bound cells whose text is empty.
         */
        public int emptyETCount() {
            int count = 0;
            for (Map.Entry<Integer, EditText> entry : editTextMap.entrySet()) {
                if (StringUtils.isEmpty(entry.getValue().getText().toString())) {
                    count++;
                }
            }

            return count;
        }

        /**
         * Returns -1 when no bound cell is empty. updateInput then finds no cell at -1 and writes
         * to the currently focused cell.
         */
        private int firstEmptyIndex() {
            for (int i = 0; i < getItemCount(); i++) {
                if (editTextMap.get(i) != null && StringUtils.isEmpty(editTextMap.get(i).getText().toString())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * True if any bound cell in this area has focus.
         */
        public boolean isHasFocus() {
            boolean value = false;
            for (Map.Entry<Integer, EditText> entry : editTextMap.entrySet()) {
                if (entry.getValue().hasFocus()) {
                    value = true;
                }
            }

            return value;
        }
    }

}
