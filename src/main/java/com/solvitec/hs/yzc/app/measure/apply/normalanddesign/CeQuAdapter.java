/*
 * Binds a list of measurement areas to editable rows, each with a name, a design value, a count
 * and a nested five-column grid of measured values, and writes every edit straight back into the
 * AmAreaInfo and AmAreaValueInfo objects. The count field resizes a row's value list and replaces
 * that row's inner CeQuItemAdapter. adapterMap and countETMap, keyed by row position, let later
 * calls find the current grid and count field of a row. A measured value is flagged unqualified
 * when its difference from the design value falls outside the bounds set by initData; until
 * initData runs, both bounds are 0. Bluetooth readings enter through updateBleInput, which routes
 * them by device type to a focused or empty cell, and each write moves focus on to the next cell
 * and then to the next row.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalanddesign;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Outer adapter over AmAreaInfo rows; every edit is written into the shared datas list, so that
 * list is the saved result.
 */
public class CeQuAdapter extends BaseRVAdapter<AmAreaInfo> {

    /**
     * Row position to that row's current inner grid adapter. Each count or design-value change
     * puts a new adapter here, and the Bluetooth methods search this map for the grid that holds
     * focus.
     */
    private Map<Integer, CeQuItemAdapter> adapterMap = new HashMap<>();
    /**
     * Row position to the row's count field; the multi-value Bluetooth paths grow a grid by
     * calling setText on this field, which triggers the count watcher.
     */
    private Map<Integer, EditText> countETMap = new HashMap<>();
    /**
     * Allowed range for (measured - design): above goodMax or below goodMix is unqualified. If
     * parsing fails in initData, the old values stay.
     */
    private double goodMax, goodMix;
    /**
     * When this is empty, the per-cell marker badge is hidden.
     */
    private String houseTypeUrl;

    public CeQuAdapter(Context mContext, List<AmAreaInfo> datas) {
        super(mContext, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_measure_normal_design_item;
    }

    @Override
    protected void bindData(BaseViewHolder vh, AmAreaInfo bean, final int position) {
        final EditText etCequName = vh.getView(R.id.et_cequ_name);
        final EditText etSjz = vh.getView(R.id.et_sjz);
        dropWatcher(etSjz);
        dropWatcher(etCequName);
        // Only digits, minus and dot can be typed, but text such as "-" or "1.2" still fails to
        // parse. The exceptions are caught, and then the design value is stored without any
        // re-flagging.
        etSjz.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
        etSjz.setText(StringUtils.nullToEmpty(bean.designValue));
        etCequName.setText(StringUtils.nullToEmpty(bean.measureAreaName));
        EditText etCequCount = vh.getView(R.id.et_cequ_count);
        dropOldRow(countETMap, adapterMap, etCequCount, position);
        countETMap.put(position, etCequCount);
        final RecyclerView countRV = vh.getView(R.id.rv_normal_count);
        keepWatcher(etCequCount, new TextWatcher() {
            // Captures the row index this watcher writes to, independent of later rebinds.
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
                    // An emptied count field returns early, so measureNum and the value list keep
                    // their previous size.
                    if(StringUtils.isEmpty(s.toString()))
                        return;
                    int a = Integer.parseInt(s.toString());
                    datas.get(currentP).measureNum = a;
                    // Shrinks from the tail. Example: 5 values and a count of 3 removes index 4
                    // and then index 3, keeping the first three measurements.
                    if (ListUtils.getListSize(datas.get(currentP).measureAreaValues) > a) {
                        for (long j = datas.get(currentP).measureAreaValues.size() - 1; j >= a; j--) {
                            datas.get(currentP).measureAreaValues.remove((new Long(j)).intValue());
                        }
                    } else {
                        if (datas.get(currentP).measureAreaValues == null) {
                            datas.get(currentP).measureAreaValues = new ArrayList<>();
                        }
                        // Grows by appending blank AmAreaValueInfo entries. Example: 2 values and
                        // a count of 5 adds three blanks at indices 2, 3 and 4.
                        for (long i = ListUtils.getListSize(datas.get(currentP).measureAreaValues); i < a; i++) {
                            AmAreaValueInfo amAreaValueInfo = new AmAreaValueInfo();
                            datas.get(currentP).measureAreaValues.add(amAreaValueInfo);
                        }
                    }
                    // A fresh adapter has an empty editTextMap until its cells bind; the delayed
                    // Bluetooth runnables wait for this.
                    CeQuItemAdapter adapter = new CeQuItemAdapter(mContext, position, datas.get(position).designValue, datas.get(currentP).measureAreaValues);
                    countRV.setAdapter(adapter);
                    adapterMap.put(position, adapter);
                } catch (Exception e) {
                }
            }
        });
        // The count watcher is already registered, so this setText resizes bean.measureAreaValues
        // before the grid below is built. A count of 0 clears the field and is not written back.
        if ((bean.measureNum != 0)) {
            etCequCount.setText(String.valueOf(bean.measureNum));
        } else {
            etCequCount.setText("");
        }
        keepWatcher(etCequName, new TextWatcher() {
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
        });
        // Replaces the adapter the count watcher may have installed just above, using the same
        // list, so both show the same entries.
        final CeQuItemAdapter adapter = new CeQuItemAdapter(mContext, position, datas.get(position).designValue, bean.measureAreaValues);
        // Five cells per grid row.
        countRV.setLayoutManager(new GridLayoutManager(mContext, 5));
        countRV.setAdapter(adapter);
        adapterMap.put(position, adapter);
        keepWatcher(etSjz, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The text is stored before parsing, so a partial entry like "-" is kept even
                    // though the parse below throws.
                    datas.get(position).designValue = s.toString();
                    ((CeQuItemAdapter) countRV.getAdapter()).refreshStandard(s.toString());
                    // Re-flags every non-empty value against the new design value. Example: design
                    // 10, goodMax 3, goodMix -3, value 14 gives a deviation of 4 > 3, so the flag
                    // is 1 and the cell shows red.
                    double sjz = Double.parseDouble(datas.get(position).designValue);
                    if (ListUtils.isNotEmpty(datas.get(position).measureAreaValues)) {
                        for (int p = 0; p < datas.get(position).measureAreaValues.size(); p++) {
                            if (StringUtils.isNotEmpty(datas.get(position).measureAreaValues.get(p).measureValue)) {
                                double a = Double.parseDouble(datas.get(position).measureAreaValues.get(p).measureValue) - sjz;
                                if (a > goodMax || a < goodMix) {
                                    datas.get(position).measureAreaValues.get(p).valueUnqualifiedFlag = 1;
                                } else {
                                    datas.get(position).measureAreaValues.get(p).valueUnqualifiedFlag = 0;
                                }
                            }
                        }
                        // A new adapter is set so that every cell rebinds with its updated colour;
                        // empty value lists skip this.
                        CeQuItemAdapter flagged = new CeQuItemAdapter(mContext, position, datas.get(position).designValue, datas.get(position).measureAreaValues);
                        countRV.setAdapter(flagged);
                        adapterMap.put(position, flagged);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initData(String max, String mix, String houseTypeUrl) {
        // If max fails to parse, mix is not parsed either; houseTypeUrl is set in every case.
        try {
            this.goodMax = Double.parseDouble(max);
            this.goodMix = Double.parseDouble(mix);
        } catch (Exception e) {
        }
        this.houseTypeUrl = houseTypeUrl;
    }

    public void updateBleInput(String as) {
        // Readings are ignored when no device is connected.
        if (MyApplication.BTDevice == null) {
            return;
        }
        if (MyApplication.BTDevice.bleType == BleType.GJSMY.getCode()) {
            // For this device type, a comma-separated reading holds several values at once.
            if (as.contains(",")) {
                updateMoreData(as);
            } else {
                updateSingleData(as);
            }
        } else if (MyApplication.BTDevice.bleType == BleType.HTY.getCode()) {
            // For this device type, the input can carry several "]"-terminated packets, and each
            // packet is handled separately.
            String[] data = as.split("]");
            for (int i = 0; i < data.length; i++) {
                updateHTYData(data[i]);
            }
        } else if (MyApplication.BTDevice.bleType != 0) {
            updateSingleData(as);
        }
    }

    /**
     * 更新蓝牙-单条数据（需要先找光标）
     */
    public void updateSingleData(String as) {
        boolean success = false;
        // HashMap order decides which grid is checked first, but normally at most one cell has
        // focus.
        Iterator<Map.Entry<Integer, CeQuItemAdapter>> iterator = adapterMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, CeQuItemAdapter> entry = iterator.next();
            if (entry.getValue().isHasFocus()) {
                success = true;
                entry.getValue().updateInput(as);
                break;
            }
        }
        if (!success) {
            // With no focused cell, the value is dropped; the user gets a toast and a 200 ms
            // vibration.
            ToastUtils.showShort("请将光标移动到正确的位置上");
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    /**
     * 更新蓝牙-高精密版 多条数据
     */
    public void updateMoreData(String as) {
        // If the focused grid has more empty cells than incoming values, the values go one by one
        // into the focused cell and the cells after it. Otherwise the count grows by values minus
        // empty cells. Example: count 5, 2 empty, 4 values gives a count of 7, and the values fill
        // the empty cells in order.
        boolean has = false;
        final String[] strings = as.split(",");
        for (final Map.Entry<Integer, CeQuItemAdapter> ceQuItemAdapterEntry : adapterMap.entrySet()) {
            if (ceQuItemAdapterEntry.getValue().isHasFocus()) {
                has = true;
                final int first = ceQuItemAdapterEntry.getValue().emptyETCount();
                // Strictly greater: when the empty cells equal the value count, the grow branch
                // runs with zero growth and the count text is reset to its current value.
                if (first > strings.length) {
                    for (String value : strings) {
                        ceQuItemAdapterEntry.getValue().updateInput(value);
                    }
                } else {
                    // This is the size of the row's value list, not the number of bound cells.
                    final int currentCount = ceQuItemAdapterEntry.getValue().getItemCount();
                    countETMap.get(ceQuItemAdapterEntry.getKey()).setText(currentCount + strings.length - first + "");
                    countETMap.get(ceQuItemAdapterEntry.getKey()).requestFocus();
                    // The delay lets the count watcher install the grown grid before writing. Each
                    // value first moves focus to the first empty cell, so filled cells are kept.
                    final Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The entry's value is read at run time. HashMap.put on an existing
                            // key updates the same entry, so this sees the adapter the count
                            // watcher installed, and polling goes on every 300 ms until its cells
                            // have bound.
                            if (ceQuItemAdapterEntry.getValue().editTextMap.isEmpty()) {
                                h.postDelayed(this, 300);
                                return;
                            }
                            for (int j = 0; j < strings.length; j++) {
                                // When no cell is empty, firstEmptyIndex returns -1. The focus
                                // jump is then skipped and the value goes to whatever cell has
                                // focus.
                                ceQuItemAdapterEntry.getValue().updateInput(strings[j], ceQuItemAdapterEntry.getValue().firstEmptyIndex(), true);
                            }
                        }
                    }, 300);

                }
                break;
            }
        }
        if (!has) {
            ToastUtils.showShort("请将光标移动到正确的位置上");
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    /**
     * 更新蓝牙-HTY
     */
    public void updateHTYData(String as) {
        // Unlike the other paths, focus is not needed here: the first grid in map order that has
        // any empty cell takes the values.
        boolean has = false;
        final String[] strings = as.split(",");
        for (final Map.Entry<Integer, CeQuItemAdapter> ceQuItemAdapterEntry : adapterMap.entrySet()) {
            final int first = ceQuItemAdapterEntry.getValue().emptyETCount();
            if (first > 0) {
                has = true;
                if (first > strings.length) {
                    for (String value : strings) {
                        ceQuItemAdapterEntry.getValue().updateInput(value, ceQuItemAdapterEntry.getValue().firstEmptyIndex(), true);
                    }
                } else {
                    // The current count is read from the count field's text, not from the list
                    // size.
                    final int currentCount = Integer.parseInt(countETMap.get(ceQuItemAdapterEntry.getKey()).getText().toString());
                    countETMap.get(ceQuItemAdapterEntry.getKey()).setText(currentCount + strings.length - first + "");
                    countETMap.get(ceQuItemAdapterEntry.getKey()).requestFocus();
                    final Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ceQuItemAdapterEntry.getValue().editTextMap.isEmpty()) {
                                h.postDelayed(this, 300);
                                return;
                            }
                            for (int j = 0; j < strings.length; j++) {
                                // Writing starts at index currentCount - first, which assumes the
                                // empty cells are at the end. Example: count 5, 2 empty, 3 values
                                // sets the count to 6, focuses index 3, and focus then advances to
                                // 4 and 5.
                                ceQuItemAdapterEntry.getValue().updateInput(strings[j], currentCount - first, j == 0);
                            }
                        }
                    }, 300);

                }
                break;
            }
        }
        if (!has) {
            ToastUtils.showShort("请将光标移动到正确的位置上");
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    /**
     * Sends focus to the first cell of the next row's grid; if that row or cell is not bound,
     * focus stays where it is.
     */
    public void moveToNext(int position) {
        if (adapterMap.get(position + 1) != null && adapterMap.get(position + 1).editTextMap.get(0) != null) {
            adapterMap.get(position + 1).editTextMap.get(0).requestFocus();
        }
    }

    /**
     * Grid for one row's measured values. parentsId is that row's position in the outer list, and
     * designStr is the design text that deviations are measured against.
     */
    public class CeQuItemAdapter extends BaseRVAdapter<AmAreaValueInfo> {

        /**
         * Only cells that have been bound are present, keyed by adapter position. The emptiness
         * and focus queries below see only these cells.
         */
        private Map<Integer, EditText> editTextMap = new HashMap<>();
        private int parentsId;
        private String designStr;

        public CeQuItemAdapter(Context mContext, int parents, String designStr, List<AmAreaValueInfo> datas) {
            super(mContext, datas);
            this.parentsId = parents;
            this.designStr = designStr;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_cequ_item_item;
        }

        @Override
        protected void bindData(BaseViewHolder vh, AmAreaValueInfo bean, final int position) {
            TextView tvBiao = vh.getView(R.id.tv_normal_biao);
            EditText etNormalCount = vh.getView(R.id.et_normal_count);
            dropWatcher(etNormalCount);
            editTextMap.put(position, etNormalCount);
            etNormalCount.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
            if (bean.measureValue != null) {
                etNormalCount.setText(bean.measureValue);
                // Puts the cursor at the end of the restored text.
                etNormalCount.setSelection(bean.measureValue.length());
            }
            if (bean.valueUnqualifiedFlag == 1) {
                etNormalCount.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                etNormalCount.setTextColor(mContext.getResources().getColor(R.color.textColor));
            }
            // The badge shows only when the cell has a value and a house-type URL exists. The blue
            // "图" badge means houseTypeX is set; otherwise it is the red "标" badge.
            if (StringUtils.isEmpty(bean.measureValue) || StringUtils.isEmpty(houseTypeUrl)) {
                tvBiao.setVisibility(View.GONE);
            } else {
                tvBiao.setVisibility(View.VISIBLE);
                if (bean.houseTypeX != 0) {
                    tvBiao.setText("图");
                    tvBiao.setBackgroundResource(R.drawable.cicle_change_blue);
                } else {
                    tvBiao.setText("标");
                    tvBiao.setBackgroundResource(R.drawable.cicle_change_red);
                }
            }
            // The position is read from the tag at click time and passed, together with parentsId
            // and the cell's data, to the house-type screen.
            tvBiao.setTag(position);
            tvBiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int ps = ((Integer) v.getTag()).intValue();
                    MeasureJumpUtils.jumpToMeasureHouseTypeActivity(mContext, 1980, houseTypeUrl, parentsId, ps, datas.get(ps));
                }
            });

            keepWatcher(etNormalCount, new TextWatcher() {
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
                        // Clearing a cell nulls its value but leaves the unqualified flag as it
                        // was.
                        if(StringUtils.isEmpty(s.toString())){
                            datas.get(p).measureValue = null;
                            return;
                        }
                        double a = Double.parseDouble(s.toString());
                        datas.get(p).measureValue = s.toString();
                        // If designStr is not numeric, this throws after the value is stored, and
                        // the flag is not updated.
                        double b = a - Double.parseDouble(designStr);
                        if (goodMix > b || goodMax < b) {
                            datas.get(p).valueUnqualifiedFlag = 1;
                        } else {
                            datas.get(p).valueUnqualifiedFlag = 0;
                        }
                        // Rebinds only this cell so its colour follows the new flag.
                        notifyItemChanged(p);
                    } catch (Exception e) {
                    }
                }
            });
        }

        /**
         * Only the comparison base changes; existing flags are recomputed by the outer design
         * watcher.
         */
        public void refreshStandard(String as) {
            this.designStr = as;
        }

        /**
         * Writes into the focused cell, then moves focus to the next cell, or at the grid's last
         * cell to the next row. If no cell has focus, nothing is written.
         */
        public void updateInput(String s) {
            for (Map.Entry<Integer, EditText> entry : editTextMap.entrySet()) {
                if (entry.getValue().hasFocus()) {
                    entry.getValue().setText(s);
                    if (editTextMap.get(entry.getKey() + 1) != null) {
                        editTextMap.get(entry.getKey() + 1).requestFocus();
                    } else {
                        moveToNext(parentsId);
                    }
                    break;
                }
            }
        }

        public void updateInput(String s, int starts, boolean focus) {
            // Optionally moves focus to index starts first, so the write lands there; a missing
            // index leaves focus unchanged.
            if (focus && editTextMap.get(starts) != null) {
                editTextMap.get(starts).requestFocus();
            }
            for (Map.Entry<Integer, EditText> entry : editTextMap.entrySet()) {
                if (entry.getValue().hasFocus()) {
                    entry.getValue().setText(s);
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
         * Counts empty bound cells, not blank list entries.
         */
        public int emptyETCount() {
            int count = 0;
            Iterator<Map.Entry<Integer, EditText>> iterator = editTextMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, EditText> entry = iterator.next();
                if (StringUtils.isEmpty(entry.getValue().getText().toString())) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Returns the lowest index below the item count whose bound cell is empty, or -1 if there
         * is none.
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
         * Scans all bound cells; true if any of them holds focus.
         */
        public boolean isHasFocus() {
            boolean isHas = false;
            Iterator<Map.Entry<Integer, EditText>> iterator = editTextMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, EditText> entry = iterator.next();
                if (entry.getValue().hasFocus()) {
                    isHas = true;
                }
            }
            return isHas;
        }

    }

}
