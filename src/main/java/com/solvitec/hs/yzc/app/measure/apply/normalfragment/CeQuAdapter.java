/*
 * Shows a list of measurement areas, each row with an editable name, an editable reading count and
 * a five-column grid of reading fields run by the inner CeQuItemAdapter. Editing the count grows
 * or trims the row's measureAreaValues and rebuilds its grid. Editing a reading stores the text
 * and flags it red when it falls outside the goodMix to goodMax range set by initData. Bluetooth
 * readings enter through updateBleInput, which routes them by device type to the focused field, to
 * several fields, or to the first grid with empty fields. After each write, focus steps forward
 * and crosses into the next row through moveToNext.
 */
package com.solvitec.hs.yzc.app.measure.apply.normalfragment;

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
     * Maps a row position to its grid adapter; the entry is replaced on every bind and count
     * change, and Bluetooth input searches it for the grid to write into.
     */
    private Map<Integer, CeQuItemAdapter> adapterMap = new HashMap<>();
    /**
     * Lower bound of the qualified range; stays 0 when initData is never called or parsing fails.
     */
    private double goodMix;
    private double goodMax;
    /**
     * When empty, the marker next to each reading is hidden; it is also handed to the house-type
     * screen on click.
     */
    private String houseTypeUrl;
    /**
     * Maps a row position to its count field, so Bluetooth input can raise a row's count by
     * setting that field's text.
     */
    private Map<Integer, EditText> countETMap = new HashMap<>();

    public CeQuAdapter(Context context, List<AmAreaInfo> dates) {
        super(context, dates);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final AmAreaInfo amAreaInfo, final int position) {
        final EditText et_cequ_name = holder.getView(R.id.et_cequ_name);
        dropWatcher(et_cequ_name);
        et_cequ_name.setText(StringUtils.nullToEmpty(amAreaInfo.measureAreaName));
        final EditText et_cequ_count = holder.getView(R.id.et_cequ_count);
        dropWatcher(et_cequ_count);
        dropOldRow(countETMap, adapterMap, et_cequ_count, position);
        countETMap.put(position,et_cequ_count);
        // A count of 0 shows an empty field rather than "0".
        if(amAreaInfo.measureNum!=0){
            et_cequ_count.setText(String.valueOf(amAreaInfo.measureNum));
        }else{
            et_cequ_count.setText("");
        }
        final RecyclerView normalRV = holder.getView(R.id.rv_normal_count);
        keepWatcher(et_cequ_count, new TextWatcher() {
            // Captures the bound position so the watcher edits the matching entry in datas.
            private int currentP = position;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String etText = s.toString();
                    // Clearing the field leaves measureNum and the readings untouched until a
                    // number is typed.
                    if (StringUtils.isEmpty(etText)){
                        return;
                    }

                    // A non-numeric or oversized count throws here and is swallowed by the catch,
                    // leaving the row unchanged.
                    int count = Integer.parseInt(etText);
                    datas.get(currentP).measureNum = count;
                    // Trims from the end: 5 readings with a count of 3 removes indexes 4 then 3,
                    // keeping the first three values.
                    if(ListUtils.getListSize(datas.get(currentP).measureAreaValues) > count ){
                        for (long i = datas.get(currentP).measureAreaValues.size()-1; i >= count; i--) {
                            datas.get(currentP).measureAreaValues.remove(new Long(i).intValue());
                        }
                    }else {
                        if(datas.get(currentP).measureAreaValues==null){
                            datas.get(currentP).measureAreaValues = new ArrayList<>();
                        }
                        // Pads with blank entries: 2 readings with a count of 5 appends three new
                        // AmAreaValueInfo objects.
                        for (long i = ListUtils.getListSize(datas.get(currentP).measureAreaValues); i < count; i++) {
                            AmAreaValueInfo amAreaValueInfo = new AmAreaValueInfo();
                            datas.get(currentP).measureAreaValues.add(amAreaValueInfo);
                        }
                    }

                    // A fresh grid adapter replaces the old one on screen and in adapterMap; its
                    // editTextMap stays empty until the RecyclerView binds its items, which is why
                    // the delayed Bluetooth fill polls for it.
                    CeQuItemAdapter ceQuItemAdapter = new CeQuItemAdapter(mContext, position, datas.get(currentP).measureAreaValues);
                    normalRV.setAdapter(ceQuItemAdapter);
                    adapterMap.put(position,ceQuItemAdapter);
                }catch (Exception e){
                }
            }
        });

        keepWatcher(et_cequ_name, new TextWatcher() {
            private int currentP = position;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String etText = s.toString();
                    // Every change is stored, including empty text.
                    datas.get(currentP).measureAreaName = etText;
                }catch (Exception e){

                }
            }
        });

        final CeQuItemAdapter ceQuItemAdapter = new CeQuItemAdapter(mContext, position, amAreaInfo.measureAreaValues);
        // Readings are laid out five per grid row.
        normalRV.setLayoutManager(new GridLayoutManager(mContext, 5));
        normalRV.setAdapter(ceQuItemAdapter);
        adapterMap.put(position,ceQuItemAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cequ_item;
    }

    /**
     * goodMax is parsed before goodMix, so if only goodMix fails, goodMax keeps its new value
     * while goodMix keeps the old one; houseTypeUrl is set either way.
     */
    public void initData(String goodMax,String goodMix,String houseTypeUrl){
        try {
            this.goodMax = Double.parseDouble(goodMax);
            this.goodMix = Double.parseDouble(goodMix);
        }catch (Exception e){

        }
        this.houseTypeUrl = houseTypeUrl;
    }

    /**
     * Does nothing without a connected device or when bleType is 0. One device type sends
     * comma-joined batches, another sends chunks separated by "]", and any other nonzero type
     * sends single readings.
     */
    public void updateBleInput(String info){
        if(MyApplication.BTDevice != null) {
            if(MyApplication.BTDevice.bleType == BleType.GJSMY.getCode()){
                if (info.contains(",")) {
                    updateMoreData(info);
                } else {
                    updateSingleData(info);
                }
            }else if(MyApplication.BTDevice.bleType == BleType.HTY.getCode()){
                // For example "1,2]3" splits into "1,2" and "3", and each chunk is filled
                // separately.
                String[] split = info.split("]");
                for (int i = 0; i < split.length; i++) {
                    updateHTYData(split[i]);
                }
            }else if(MyApplication.BTDevice.bleType != 0){
                updateSingleData(info);
            }
        }
    }

    /**
     * Writes one reading into the grid holding focus; at most one field can hold focus, so map
     * order does not matter. With no focused grid, it shows a short prompt and vibrates for 200
     * ms.
     */
    public void updateSingleData(String dataStr){
        for (Map.Entry<Integer, CeQuItemAdapter> integerCeQuItemAdapterEntry : adapterMap.entrySet()) {
            if(integerCeQuItemAdapterEntry.getValue().isHasFocus()){
                integerCeQuItemAdapterEntry.getValue().updateInput(dataStr);
                return;
            }
        }
        ToastUtils.showShort("请将光标移动到正确的位置上");
        Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * If the focused grid has fewer empty fields than readings, it raises the row count so all
     * readings fit. For example, 5 fields with 2 empty and 4 readings gives a count of 7, and the
     * readings fill the empty fields in order.
     */
    public void updateMoreData(String dataStr){
        final String[] strings = dataStr.split(",");
        for (final Map.Entry<Integer, CeQuItemAdapter> ceQuItemAdapterEntry : adapterMap.entrySet()) {
            if(ceQuItemAdapterEntry.getValue().isHasFocus()){
                final int count = ceQuItemAdapterEntry.getValue().emptyETCount();
                // Strictly more empty fields than readings is required to fill in place; with 2
                // empty and 2 readings the else branch runs and sets the count to its current
                // value.
                if(count > strings.length){
                    for (int i=0;i<strings.length;i++) {
                        ceQuItemAdapterEntry.getValue().updateInput(strings[i]);
                    }
                }else{
                    // The grid's item count equals the row's list size.
                    final int currentCount = ceQuItemAdapterEntry.getValue().getItemCount();
                    // Setting the count text triggers the count field's resizing and grid rebuild,
                    // so the readings are written only after a delay.
                    countETMap.get(ceQuItemAdapterEntry.getKey()).setText(""+(currentCount+strings.length-count));
                    countETMap.get(ceQuItemAdapterEntry.getKey()).requestFocus();

                    // Retries every 300 ms until the grid's items are bound and editTextMap has
                    // entries; there is no retry limit.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ceQuItemAdapterEntry.getValue().editTextMap.isEmpty()){
                                new Handler().postDelayed(this, 300);
                                return;
                            }
                            for (int i=0;i<strings.length;i++) {
                                // Each reading first moves focus to the first empty field, so
                                // filled fields are kept.
                                ceQuItemAdapterEntry.getValue().updateInput(strings[i],ceQuItemAdapterEntry.getValue().firstEmptyIndex(),true);
                            }
                        }
                    },300);
                }
                return;
            }
        }
        ToastUtils.showShort("请将光标移动到正确的位置上");
        Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Unlike updateMoreData, this needs no focus: it takes the first grid in adapterMap iteration
     * order that has at least one empty field.
     */
    public void updateHTYData(String dataStr){
        final String[] strings = dataStr.split(",");
        for (final Map.Entry<Integer, CeQuItemAdapter> ceQuItemAdapterEntry : adapterMap.entrySet()) {
            final int count = ceQuItemAdapterEntry.getValue().emptyETCount();
            // Grids with no empty field are skipped; if every grid is full, the prompt and
            // vibration follow.
            if(count>0){
                if(count > strings.length){
                    for (int i=0;i<strings.length;i++) {
                        ceQuItemAdapterEntry.getValue().updateInput(strings[i],ceQuItemAdapterEntry.getValue().firstEmptyIndex(),true);
                    }
                }else{
                    // The current count is read from the count field's text rather than the grid's
                    // size.
                    final int currentCount = Integer.parseInt(countETMap.get(ceQuItemAdapterEntry.getKey()).getText().toString());
                    // For example, a count of 5 with 2 empty fields and 3 readings sets the count
                    // to 5 + 3 - 2 = 6.
                    countETMap.get(ceQuItemAdapterEntry.getKey()).setText(""+(currentCount+strings.length-count));
                    countETMap.get(ceQuItemAdapterEntry.getKey()).requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ceQuItemAdapterEntry.getValue().editTextMap.isEmpty()){
                                new Handler().postDelayed(this, 300);
                                return;
                            }
                            for (int i=0;i<strings.length;i++) {
                                // Only the first reading requests focus, at index currentCount -
                                // count (3 in the example); each later reading goes wherever focus
                                // moved after the previous write.
                                ceQuItemAdapterEntry.getValue().updateInput(strings[i],currentCount-count,i==0?true:false);
                            }
                        }
                    },300);
                }
                return;
            }
        }
        ToastUtils.showShort("请将光标移动到正确的位置上");
        Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Focuses the first field of the next row's grid only when that grid and its field 0 are
     * bound; otherwise focus stays where it is.
     */
    public void moveToNext(int currentP){
        if(adapterMap.get(currentP+1)!=null){
            if(adapterMap.get(currentP+1).editTextMap.get(0)!=null){
                adapterMap.get(currentP+1).editTextMap.get(0).requestFocus();
            }
        }
    }

    /**
     * Grid of reading fields for one area row; parentsId is that row's position in the outer list.
     */
    public class CeQuItemAdapter extends BaseRVAdapter<AmAreaValueInfo> {

        private int parentsId;

        /**
         * Maps an item position to its bound EditText; a new adapter starts empty, and rebinding
         * overwrites entries.
         */
        private Map<Integer,EditText> editTextMap = new HashMap<>();

        public CeQuItemAdapter(Context context, int parentsId, List<AmAreaValueInfo> dates) {
            super(context, dates);
            this.parentsId = parentsId;
        }


        @Override
        protected int getLayoutId() {
            return R.layout.layout_cequ_item_item;
        }

        @Override
        public boolean getAdapterTypeIsParent(){
            return true;
        }

        @Override
        protected void bindData(BaseViewHolder holder, final AmAreaValueInfo bean, final int position) {
            TextView textView = holder.getView(R.id.tv_normal_biao);

            final EditText editText = holder.getView(R.id.et_normal_count);
            // Registered before any text is set, so index lookups from Bluetooth input can find
            // this field.
            editTextMap.put(position,editText);
            dropWatcher(editText);
            // Limits typing to digits, minus and dot, but still allows text such as "-" or "1.2.3"
            // that the watcher cannot parse.
            editText.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
            if (bean.measureValue != null) {
                editText.setText(bean.measureValue);
                // Places the cursor after the existing value.
                editText.setSelection(bean.measureValue.length());
            }

            // A flag of 1, set by the watcher's range check, shows the value in red.
            if(bean.valueUnqualifiedFlag == 1){
                editText.setTextColor(mContext.getResources().getColor(R.color.red));
            }else{
                editText.setTextColor(mContext.getResources().getColor(R.color.textColor));
            }


            // The marker appears only when there is a value and a house-type image; a nonzero
            // houseTypeX shows one label on a blue circle, otherwise another on a red circle.
            if(StringUtils.isEmpty(bean.measureValue)||StringUtils.isEmpty(houseTypeUrl)){
                textView.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
                if(bean.houseTypeX != 0){
                    textView.setText("图");
                    textView.setBackgroundResource(R.drawable.cicle_change_blue);
                }else{
                    textView.setText("标");
                    textView.setBackgroundResource(R.drawable.cicle_change_red);
                }

            }
            // The position is stored on the view so the click handler reads the index of the item
            // it belongs to.
            textView.setTag(position);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int)v.getTag();
                    // Opens the house-type screen with the row position as parentsId, the item
                    // index and the item itself.
                    MeasureJumpUtils.jumpToMeasureHouseTypeActivity(mContext,
                            1980,houseTypeUrl, parentsId, tag,datas.get(tag));
                }
            });

            keepWatcher(editText, new TextWatcher() {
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
                        String etText = s.toString();
                        // An emptied field clears measureValue to null but leaves
                        // valueUnqualifiedFlag as it was.
                        if (StringUtils.isEmpty(etText)) {
                            datas.get(p).measureValue = null;
                            return;
                        }
                        // Parsing happens before storing, so unparsable text is swallowed by the
                        // catch and the previously stored value remains.
                        double measureValue = Double.parseDouble(etText);
                        datas.get(p).measureValue = etText;

                        // Bounds are inclusive: with goodMix 2 and goodMax 8, a reading of 9 is
                        // flagged 1 and 8 is flagged 0; with both left at 0, any nonzero reading
                        // is flagged.
                        if ((goodMix > measureValue) || (goodMax < measureValue)) {
                            datas.get(p).valueUnqualifiedFlag = 1;
                        } else {
                            datas.get(p).valueUnqualifiedFlag = 0;
                        }
                        // Rebinds the item so the text colour and marker reflect the new value and
                        // flag.
                        notifyItemChanged(p);
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * Writes into the focused field, then moves focus to the field at the next index, or to
         * the next row when this was the last bound field; with no focused field nothing happens.
         */
        public void updateInput(String dataStr){
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if(editTextEntry.getValue().hasFocus()){
                    editTextEntry.getValue().setText(dataStr);
                    if(editTextMap.get(editTextEntry.getKey()+1)!=null){
                        editTextMap.get(editTextEntry.getKey()+1).requestFocus();
                    }else{
                        CeQuAdapter.this.moveToNext(parentsId);
                    }
                    return;
                }
            }
        }

        /**
         * When needRequest is set, it first focuses the field at index currentCount; an index with
         * no entry, such as -1 from firstEmptyIndex, leaves focus unchanged.
         */
        public void updateInput(String dataStr,int currentCount,boolean needRequest){
            if(needRequest){
                if(editTextMap.get(currentCount) != null){
                    editTextMap.get(currentCount).requestFocus();
                }
            }
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if(editTextEntry.getValue().hasFocus()){
                    editTextEntry.getValue().setText(dataStr);
                    if(editTextMap.get(editTextEntry.getKey()+1)!=null){
                        editTextMap.get(editTextEntry.getKey()+1).requestFocus();
                    }else{
                        CeQuAdapter.this.moveToNext(parentsId);
                    }
                    return;
                }
            }
        }

        /**
         * Counts only fields that have been bound, so items not yet bound are not included.
         */
        public int emptyETCount(){
            int count = 0;
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if(StringUtils.isEmpty(editTextEntry.getValue().getText().toString())){
                    count += 1;
                }
            }
            return count;
        }

        /**
         * Returns the lowest index whose bound field is empty, or -1 when every bound field has
         * text.
         */
        private int firstEmptyIndex(){
            for (int i=0;i<getItemCount();i++) {
                if(editTextMap.get(i)!=null && StringUtils.isEmpty(editTextMap.get(i).getText().toString())){
                    return i;
                }
            }
            return -1;
        }

        /**
         * True when any bound field in this grid holds focus.
         */
        public boolean isHasFocus(){
            boolean isHasFocus = false;
            for (Map.Entry<Integer, EditText> editTextEntry : editTextMap.entrySet()) {
                if(editTextEntry.getValue().hasFocus()){
                    isHasFocus = true;
                }
            }
            return isHasFocus;
        }
    }


}
