/*
 * Edits height measurements in a list where each row is one measured area: its name, a design
 * value, a point count and a five-column grid of value cells built by the inner CeQuItemAdapter.
 * Typing in a row's fields writes straight into that row's AmAreaInfo. Changing the count trims or
 * pads the value list and rebuilds the grid. Editing the design value or a cell re-checks the
 * filled values against the goodMix and goodMax limits set by initData. Bluetooth readings enter
 * through updateBleInput, which picks a write path by device type; the paths write into cells
 * through the grids kept in adapterMap, and focus moves cell by cell, then to the next area via
 * moveToNext, while the multi-value paths may first raise the point count through countETMap and
 * wait for the rebuilt grid to bind its cells.
 */
package com.solvitec.hs.yzc.app.measure.apply.height;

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
import com.cg.baseproject.utils.Logger;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.common.view.MeasureValueView;
import com.solvitec.hs.yzc.app.measure.connect.BleType;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeightAdapter extends BaseRVAdapter<AmAreaInfo> {

    /**
     * Handed to every cell's MeasureValueView in CeQuItemAdapter.bindData; set only by initData.
     */
    private String houseTypeUrl;

    /**
     * Largest allowed deviation from the design value; if any filled point deviates by more, every
     * point of that area gets valueUnqualifiedFlag 1.
     */
    private double goodMax; //合格范围
    /**
     * Per-point limit: a deviation above it but not above goodMax flags only that point 1, and one
     * at or below it sets 0. Both limits stay 0.0 until initData parses them.
     */
    private double goodMix;

    /**
     * Area position to the grid adapter now shown for it. Every rebuild replaces the entry, and
     * the Bluetooth paths search these values for focused or empty cells.
     */
    private Map<Integer, CeQuItemAdapter> adapterMap = new HashMap<>();
    private Map<Integer, EditText> countETMap = new HashMap<>();


    public HeightAdapter(Context context, List<AmAreaInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cequ_height_item;
    }

    /**
     * Binds one area row: fills the three fields, attaches watchers that write edits back into the
     * area at this position, and builds its value grid. The count watcher is attached before the
     * count text is set, so setting that text sizes the value list first.
     */
    @Override
    protected void bindData(BaseViewHolder holder, AmAreaInfo amAreaInfo, final int position) {
        final EditText etName = (EditText) holder.getView(R.id.et_cequ_name);
        final EditText etSJZ = (EditText) holder.getView(R.id.et_sjz);//设计值
        // Limits typing to digits, minus and dot; text such as "-" or "1.2.3" still fails
        // Double.parseDouble in the watcher below and is skipped there.
        etSJZ.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
        dropWatcher(etName);
        dropWatcher(etSJZ);
        etName.setText(StringUtils.nullToEmpty(amAreaInfo.measureAreaName));
        etSJZ.setText(StringUtils.nullToEmpty(amAreaInfo.designValue));
        EditText etCEQUCount = holder.getView(R.id.et_cequ_count);
        // Read and rewritten by updateMoreData and updateHTYData to grow the point count. A row
        // view bound before to another area leaves that area's entries, so no reading goes there.
        dropOldRow(countETMap, adapterMap, etCEQUCount, position);
        countETMap.put(position, etCEQUCount);
        RecyclerView rvListView = holder.getView(R.id.rv_normal_count);
        keepWatcher(etCEQUCount, new TextWatcher() {
            int currentP = position;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An emptied count field leaves the list and grid as they are; non-numeric
                    // text throws and is swallowed by the catch.
                    if (StringUtils.isEmpty(s.toString())) {
                        return;
                    }
                    int inputCount = Integer.parseInt(s.toString());

                    datas.get(currentP).measureNum = inputCount;
                    // Shrinking removes values from the end: 6 values and a new count of 4 remove
                    // index 5 then index 4, keeping the first four.
                    if (ListUtils.getListSize(datas.get(currentP).measureAreaValues) > inputCount) {   //如果点数量的数量改变后数量变小，则删除已输入的测点
                        for (long i = datas.get(currentP).measureAreaValues.size() - 1; i >= inputCount; i--) {
                            datas.get(currentP).measureAreaValues.remove(new Long(i).intValue());
                        }
                    } else {
                        if (datas.get(currentP).measureAreaValues == null) {
                            datas.get(currentP).measureAreaValues = new ArrayList<>();
                        }
                        // Growing appends blank AmAreaValueInfo entries: 2 values and a count of 5
                        // add three blanks.
                        for (long i = ListUtils.getListSize(datas.get(currentP).measureAreaValues); i < inputCount; i++) {
                            AmAreaValueInfo info = new AmAreaValueInfo();
                            datas.get(currentP).measureAreaValues.add(info);
                        }
                    }

                    // The grid is rebuilt rather than notified, so the new adapter's editTextMap
                    // stays empty until its cells bind.
                    CeQuItemAdapter countAdapter = new CeQuItemAdapter(mContext, position, datas.get(currentP).designValue, datas.get(currentP).measureAreaValues);
                    rvListView.setAdapter(countAdapter);
                    adapterMap.put(position, countAdapter);
                } catch (Exception e) {
                }
            }
        });
        // Setting the text fires the watcher just attached, so a stored count of 4 with 2 saved
        // values pads the list to 4 before the grid below is built; a count of 0 shows an empty
        // field and leaves the list untouched.
        if (amAreaInfo.measureNum != 0) {
            etCEQUCount.setText(String.valueOf(amAreaInfo.measureNum));
        } else {
            etCEQUCount.setText("");
        }

        keepWatcher(etName, new TextWatcher() {
            int currentP = position;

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
        // Five value cells per grid row.
        rvListView.setLayoutManager(new GridLayoutManager(mContext, 5));

        // This grid replaces the one the count watcher may have just built. The design watcher
        // below holds this instance as adapter; grids built later take the design value from the
        // area data instead.
        CeQuItemAdapter adapter = new CeQuItemAdapter(mContext, position, amAreaInfo.designValue, amAreaInfo.measureAreaValues);
        rvListView.setAdapter(adapter);
        adapterMap.put(position, adapter);
        keepWatcher(etSJZ, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, final int before, int count) {
                //设计值改变后重新判定各测值是否合格，超出最大偏差时所有测点判为不合格
                try {
                    // The text is stored before parsing, so a partial entry like "-" is saved even
                    // though parsing then throws and the flags stay as they were.
                    datas.get(position).designValue = s.toString();
                    adapter.refreshStandard(s.toString());
                    double dSJZ = Double.parseDouble(datas.get(position).designValue);//设计值

                    // Same rule as the cells' own check: with design 100, goodMix 5 and goodMax
                    // 10, a value of 103 gets flag 0, 107 gets flag 1, and 112 stops the scan and
                    // flags every point 1.
                    if (ListUtils.isNotEmpty(datas.get(position).measureAreaValues)) {
                        boolean has = false;
                        for (int i = 0; i < datas.get(position).measureAreaValues.size(); i++) {
                            if (StringUtils.isNotEmpty(datas.get(position).measureAreaValues.get(i).measureValue)) {
                                double dResult = Math.abs(Double.parseDouble(datas.get(position).measureAreaValues.get(i).measureValue) - dSJZ);
                                if (dResult > goodMax) {
                                    has = true;
                                    break;
                                } else if (dResult > goodMix) {
                                    datas.get(position).measureAreaValues.get(i).valueUnqualifiedFlag = 1;
                                } else {
                                    datas.get(position).measureAreaValues.get(i).valueUnqualifiedFlag = 0;
                                }
                            }
                        }
                        if (has) {
                            for (int i = 0; i < datas.get(position).measureAreaValues.size(); i++) {
                                datas.get(position).measureAreaValues.get(i).valueUnqualifiedFlag = 1;
                            }
                        }
                        // A new adapter is set so every cell redraws with its updated flag.
                        CeQuItemAdapter flagAdapter = new CeQuItemAdapter(mContext, position, datas.get(position).designValue, datas.get(position).measureAreaValues);
                        rvListView.setAdapter(flagAdapter);
                        adapterMap.put(position, flagAdapter);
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
     * Both parses share one try: if goodMax fails neither limit changes, and if only goodMix
     * fails, goodMax is still updated. houseTypeUrl is set either way.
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
     * Routes by MyApplication.BTDevice.bleType. GJSMY sends comma lists to updateMoreData and
     * single values to updateSingleData. HTY input is cut at each "]" and each piece goes to
     * updateHTYData. Other non-zero types use updateSingleData, and type 0 or no device drops the
     * input.
     */
    public void updateBleInput(String input) {  //数据上来后，获取焦点
        if (MyApplication.BTDevice != null) {
            if (MyApplication.BTDevice.bleType == BleType.GJSMY.getCode()) {
                if (input.contains(",")) { //多条数据
                    updateMoreData(input);
                } else { //单条数据
                    updateSingleData(input);
                }
            } else if (MyApplication.BTDevice.bleType == BleType.HTY.getCode()) {
                // Example: "1.2,3.4]5.6]" yields "1.2,3.4" and "5.6"; split drops the trailing
                // empty piece.
                String[] datas = input.split("]");
                for (int i = 0; i < datas.length; i++) {
                    updateHTYData(datas[i]);
                }
            } else if (MyApplication.BTDevice.bleType != 0) {
                updateSingleData(input);
            }
        }
    }

    /**
     * Writes into the focused cell of whichever grid holds focus, then advances focus; with no
     * focused cell it shows a toast and vibrates for 200 ms instead of writing.
     */
    public void updateSingleData(String input) {  //数据上来后，获取焦点
        boolean hasVH = false;
        for (Map.Entry<Integer, CeQuItemAdapter> ceQuItemAdapterEntry : adapterMap.entrySet()) {
            if (ceQuItemAdapterEntry.getValue().isHasFocus()) {
                hasVH = true;
                ceQuItemAdapterEntry.getValue().updateInput(input);
                break;
            }
        }
        if (!hasVH) {
            ToastUtils.showShort("请将光标移动到正确的位置上");
            Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE); //震动时长200ms
            vibrator.vibrate(200);
        }
    }

    /**
     * When there are fewer empty cells than values, the point count grows to fit them all.
     * Example: count 5, 2 empty cells, 4 values gives count 7, and the values fill the empty cells
     * in order.
     */
    public void updateMoreData(String input) {  //数据上来后，获取焦点
        // Splitting "1,2,3" gives three values; a trailing comma adds no empty value, since split
        // drops trailing empty strings.
        final String[] currentData = input.split(",");
        boolean hasVH = false;
        loop:
        for (Map.Entry<Integer, CeQuItemAdapter> ceQuItemAdapterEntry : adapterMap.entrySet()) {
            if (ceQuItemAdapterEntry.getValue().isHasFocus()) {
                hasVH = true;
                final int emptyETCount = ceQuItemAdapterEntry.getValue().emptyETCount();
                // When there are more empty cells than values, the values go one by one into the
                // focused cell and the cells after it.
                if (emptyETCount > currentData.length) { //空的数量大于蓝牙传输来的数量，则填写空值
                    for (int i = 0; i < currentData.length; i++) {
                        ceQuItemAdapterEntry.getValue().updateInput(currentData[i]);
                    }
                } else {

                    // The current count is the grid's cell count, so an emptied count field does
                    // not matter.
                    int currentCount = ceQuItemAdapterEntry.getValue().getItemCount();

                    //更新点数
                    countETMap.get(ceQuItemAdapterEntry.getKey()).setText((currentData.length + currentCount - emptyETCount) + "");
                    countETMap.get(ceQuItemAdapterEntry.getKey()).requestFocus();  //根据currentData的数量，加countET的点数，焦点切换到countET

                    //更新到对应的值
                    new Handler().postDelayed(new Runnable() {
                        // Setting the count text ran the count watcher, which put the rebuilt grid
                        // into adapterMap under the same key. HashMap replaces the value inside
                        // the existing entry, so getValue() here returns the new grid, not the one
                        // that had focus.
                        @Override
                        public void run() {
                            // Waits until the rebuilt grid has bound at least one cell, checking
                            // again later while none is.
                            if (ceQuItemAdapterEntry.getValue().editTextMap.isEmpty()) {
                                new Handler().postDelayed(this, 300);
                                return;
                            }
                            for (int i = 0; i < currentData.length; i++) { //将buffer中所有值刷入对应现有点位
                                // Each value requests focus at the first empty cell, so gaps are
                                // filled before the trailing cells.
                                ceQuItemAdapterEntry.getValue().updateInput(currentData[i], ceQuItemAdapterEntry.getValue().firstEmptyIndex(), true);
                            }
                        }
                    }, 300);

                }
                break loop;
            }
        }
        if (!hasVH) {
            ToastUtils.showShort("请将光标移动到正确的位置上");
            Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE); //震动时长200ms
            vibrator.vibrate(200);
        }
    }

    /**
     * Unlike updateMoreData it ignores focus and takes the first grid in adapterMap's iteration
     * order that has an empty bound cell. With more empty cells than values, each value goes to
     * the lowest empty cell. Otherwise the count grows as in updateMoreData and the values are
     * written from one start index on.
     */
    public void updateHTYData(String input) {  //数据上来后，获取焦点
        final String[] tmp = input.split(",");
        boolean hasVH = false;
        loop:
        for (Map.Entry<Integer, CeQuItemAdapter> ceQuItemAdapterEntry : adapterMap.entrySet()) {
            final int emptyETCount = ceQuItemAdapterEntry.getValue().emptyETCount();
            if (emptyETCount > 0) {//寻找有空点位的Item，根据空的数量对比，更新点位
                hasVH = true;
                if (emptyETCount > tmp.length) { //空的数量大于蓝牙传输来的数量，则填写空值
                    for (int i = 0; i < tmp.length; i++) {
                        ceQuItemAdapterEntry.getValue().updateInput(tmp[i], ceQuItemAdapterEntry.getValue().firstEmptyIndex(), true);
                    }
                } else {

                    // The current count comes from the count field's text here, while
                    // updateMoreData uses the grid's cell count.
                    int currentCount = Integer.parseInt(countETMap.get(ceQuItemAdapterEntry.getKey()).getText().toString());

                    //更新点数
                    countETMap.get(ceQuItemAdapterEntry.getKey()).setText((tmp.length + currentCount - emptyETCount) + "");
                    countETMap.get(ceQuItemAdapterEntry.getKey()).requestFocus();  //根据currentData的数量，加countET的点数，焦点切换到countET

                    //更新到对应的值
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ceQuItemAdapterEntry.getValue().editTextMap.isEmpty()) {
                                new Handler().postDelayed(this, 300);
                                return;
                            }
                            for (int i = 0; i < tmp.length; i++) { //将buffer中所有值刷入对应现有点位
                                // Writing starts at index currentCount - emptyETCount, and only
                                // the first value forces focus there; later values follow the
                                // focus advance. Example: count 5 with 2 empty cells and 4 values
                                // gives count 7 and fills cells 3 to 6, which are the empty ones
                                // when the empty cells are the last ones.
                                ceQuItemAdapterEntry.getValue().updateInput(tmp[i], currentCount - emptyETCount, i == 0);
                            }
                        }
                    }, 300);


                }
                break loop;
            }
        }

        // Reached when no grid has an empty bound cell.
        if (!hasVH) {
            ToastUtils.showShort("请将光标移动到正确的位置上");
            Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE); //震动时长200ms
            vibrator.vibrate(200);
        }
    }


    /**
     * Focuses cell 0 of the next area's grid when that grid and its first cell are bound;
     * otherwise nothing moves focus and it stays on the cell just written.
     */
    public void moveToNext(int currentP) {
        if (adapterMap.get(currentP + 1) != null) {
            if (adapterMap.get(currentP + 1).editTextMap.get(0) != null) {
                adapterMap.get(currentP + 1).editTextMap.get(0).requestFocus();
            }
        }
    }


    /**
     * Grid of one area's point values. editTextMap maps each bound cell position to its value
     * EditText and is what the focus and empty-cell queries read; parentsId is the area's position
     * in the outer list and standard holds its design value text.
     */
    public class CeQuItemAdapter extends BaseRVAdapter<AmAreaValueInfo> {
        private Map<Integer, EditText> editTextMap = new HashMap<>();
        private int parentsId;
        private String standard;

        public CeQuItemAdapter(Context context, int parentsId, String standard, List<AmAreaValueInfo> datas) {
            super(context, datas);
            this.parentsId = parentsId;
            this.standard = standard;
        }

        public void refreshStandard(String newStandard) {
            this.standard = newStandard;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_cequ_height_item_item;
        }

        /**
         * Each bind registers the cell's EditText under its position, so the map grows as cells
         * appear and an entry stays after binding.
         */
        @Override
        protected void bindData(BaseViewHolder holder, final AmAreaValueInfo measureData, final int posi) {
            MeasureValueView measureView = holder.getView(R.id.measureView);

            measureView.setListener(new MeasureValueView.MeasureValueChangeListener() {
                // Runs on each edit of a cell; the listener's own posi argument picks the value to
                // update.
                @Override
                public void textChange(Editable s, int type, int parentPosi, int posi, EditText editText, TextView picVerify) {
                    try {
                        if (StringUtils.isEmpty(s.toString())) {
                            // Clearing a cell stores null, hides its plan mark and leaves all
                            // flags unchanged.
                            datas.get(posi).measureValue = null;
                            picVerify.setVisibility(View.GONE);
                            return;
                        }
                        datas.get(posi).measureValue = s.toString();

                        // With no design value, only the value is stored and no flag changes.
                        if (StringUtils.isNotEmpty(standard)) {
                            double dSJZ = Double.parseDouble(standard);//设计值
                            boolean has = false;
                            for (int i = 0; i < datas.size(); i++) {
                                if (StringUtils.isNotEmpty(datas.get(i).measureValue)) {
                                    double dResult = Math.abs(Double.parseDouble(datas.get(i).measureValue) - dSJZ);
                                    if (dResult > goodMax) {
                                        has = true;
                                        break;
                                    } else if (dResult > goodMix) {
                                        datas.get(i).valueUnqualifiedFlag = 1;
                                    } else {
                                        datas.get(i).valueUnqualifiedFlag = 0;
                                    }
                                }
                            }
                            if (has) { //有超过最大偏差的测值时，所有的点判定为不合格
                                for (int i = 0; i < datas.size(); i++) {
                                    datas.get(i).valueUnqualifiedFlag = 1;
                                }
                                // Both branches redraw all cells so changed flags show; the rebind
                                // also re-registers each cell in editTextMap.
                                notifyItemRangeChanged(0,datas.size());
                            }else {
                                notifyItemRangeChanged(0,datas.size());
                            }
                        }
                    } catch (Exception e) {
                        // A value or design value that Double.parseDouble rejects ends the check
                        // here; the new text is already stored, and flags set before the failure
                        // stay.
                        Logger.e("");
                    }
                }
            });
            measureView.setData(houseTypeUrl, 2, parentsId, posi, measureData);

            editTextMap.put(posi, measureView.getValueET());
        }

        /**
         * Writes into whichever bound cell has focus, then focuses the next position or, past the
         * last bound cell, the next area; with no focused cell nothing is written.
         */
        public void updateInput(String input) {
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if (editTextEntry.getValue().hasFocus()) {
                    editTextEntry.getValue().setText(input);

                    if (editTextMap.get(editTextEntry.getKey() + 1) != null) { //如果下一个点位不为空，则切换焦点
                        editTextMap.get(editTextEntry.getKey() + 1).requestFocus();
                    } else {
                        moveToNext(parentsId);
                    }
                    break;
                }
            }
        }

        /**
         * Same as updateInput(String) but may first move focus to cell recentlyRK; a key with no
         * bound cell, such as -1 from firstEmptyIndex, leaves focus where it is.
         */
        public void updateInput(String input, int recentlyRK, boolean requestFocus) {
            if (requestFocus && editTextMap.get(recentlyRK) != null) {
                editTextMap.get(recentlyRK).requestFocus();
            }
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if (editTextEntry.getValue().hasFocus()) {
                    editTextEntry.getValue().setText(input);

                    if (editTextMap.get(editTextEntry.getKey() + 1) != null) { //如果下一个点位不为空，则切换焦点
                        editTextMap.get(editTextEntry.getKey() + 1).requestFocus();
                    } else {
                        moveToNext(parentsId);
                    }
                    break;
                }
            }
        }

        /**
         * Lowest bound position whose text is empty, or -1 when every bound cell holds text.
         * Example: cells 0 to 4 with 1 and 3 empty give 1.
         */
        private int firstEmptyIndex() {
            int first = -1;
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if (StringUtils.isEmpty(editTextEntry.getValue().getText().toString()) && (first < 0 || editTextEntry.getKey() < first)) {
                    first = editTextEntry.getKey();
                }
            }
            return first;
        }

        /**
         * Counts only bound cells, so cells never bound are not included.
         */
        public int emptyETCount() {
            int count = 0;
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if (StringUtils.isEmpty(editTextEntry.getValue().getText().toString())) {
                    count++;
                }
            }
            return count;
        }

        /**
         * True when any bound cell holds focus; the Bluetooth paths use it to find the target
         * grid.
         */
        public boolean isHasFocus() {
            boolean has = false;
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if (editTextEntry.getValue().hasFocus()) {
                    has = true;
                }
            }
            return has;
        }
    }
}
