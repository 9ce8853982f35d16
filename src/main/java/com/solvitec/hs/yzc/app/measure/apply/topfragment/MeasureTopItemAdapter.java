/*
 * Shows one editable row per AmAreaValueInfo measurement, writing edits straight back into the
 * item in datas. Each row has a marker that opens the house-type screen and a delete action that
 * removes the row. editTextMap tracks which EditText is bound to each position, so updateBleInput
 * can fill the focused field and move focus to the next row.
 */
package com.solvitec.hs.yzc.app.measure.apply.topfragment;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasureTopItemAdapter extends BaseRVAdapter<AmAreaValueInfo> {
  
  /**
   * Maps an adapter position to the EditText currently bound for it, and holds entries only for
   * rows bound so far.
   */
  private Map<Integer, EditText> editTextMap = new HashMap<>();
  /**
   * When this is empty, showMarker hides every marker.
   */
  private String houseTypeUrl;
  
  public MeasureTopItemAdapter(Context context, List<AmAreaValueInfo> datas, String houseTypeUrl) {
    super(context, datas);
    this.houseTypeUrl = houseTypeUrl;
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.layout_measure_top_item;
  }
  
  @Override
  protected void bindData(BaseViewHolder holder, final AmAreaValueInfo data, final int position) {
    final TextView biaoTV = (TextView) holder.getView(R.id.tv_top_biao);
    final EditText countET = (EditText) holder.getView(R.id.et_measure_item_count);
    // A recycled EditText is first unmapped from its old position. For example, an EditText moved
    // from row 0 to row 12 loses key 0 before key 12 is added.
    editTextMap.values().removeAll(Collections.singleton(countET));
    editTextMap.put(position, countET);
    //只允许输入数字、负号和小数点
    countET.setKeyListener(DigitsKeyListener.getInstance("-.0123456789"));
    dropWatcher(countET);
    // The new watcher is created and passed to keepWatcher only after this setText, so loading the
    // stored value does not run its afterTextChanged.
    countET.setText(data.measureValue);
    TextWatcher watcher = new TextWatcher() {
      // The watcher keeps the position from bind time, and a rebind creates a fresh watcher with
      // the new position.
      private int pos = position;
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        // An exception, such as a position no longer present in datas, is caught and ignored, so
        // that edit is not stored.
        try {
          // Clearing the field nulls the stored value and hides the marker.
          if (StringUtils.isEmpty(s.toString())) {
            datas.get(pos).measureValue = null;
            biaoTV.setVisibility(View.GONE);
            return;
          }
          datas.get(pos).measureValue = s.toString();
          // Any non-empty edit sets the flag to 1, so the text turns red the next time this row is
          // bound.
          datas.get(pos).valueUnqualifiedFlag = 1;
          showMarker(biaoTV, data);
        }catch (Exception e){}
      }
    };
    keepWatcher(countET, watcher);
    if (data.valueUnqualifiedFlag == 1) {
      countET.setTextColor(mContext.getResources().getColor(R.color.red));
    } else {
      countET.setTextColor(mContext.getResources().getColor(R.color.textColor));
    }
    showMarker(biaoTV, data);
    // The position is stored on the view so the click listener reads the row at click time.
    biaoTV.setTag(position);
    biaoTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int pos = (int) v.getTag();
        MeasureJumpUtils.jumpToMeasureHouseTypeActivity(mContext, 1980, houseTypeUrl,
            0, pos, datas.get(pos));
      }
    });
    TextView deleteTV = (TextView) holder.getView(R.id.tv_top_delete);
    deleteTV.setTag(position);
    deleteTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int pos = (int) v.getTag();
        // The size check skips removal when a stale position is past the list end, and the full
        // refresh rebinds every row so tags match the shifted positions.
        if (datas.size() > pos) {
          datas.remove(pos);
        }
        notifyDataSetChanged();
        // The listener receives the position that was removed and null data.
        if (onItemClickListner2 != null) {
          onItemClickListner2.onItemClickListner(v, pos, null);
        }
      }
    });
  }

  /**
   * Shows the marker only when there is a value and a house-type URL. A nonzero houseTypeX shows
   * "图" on blue; otherwise "标" on red.
   */
  private void showMarker(TextView biaoTV, AmAreaValueInfo data) {
    if (StringUtils.isEmpty(data.measureValue) || StringUtils.isEmpty(houseTypeUrl)) {
      biaoTV.setVisibility(View.GONE);
    } else {
      biaoTV.setVisibility(View.VISIBLE);
      if (data.houseTypeX != 0) {
        //图
        biaoTV.setText("图");
        biaoTV.setBackgroundResource(R.drawable.cicle_change_blue);
      } else {
        //标
        biaoTV.setText("标");
        biaoTV.setBackgroundResource(R.drawable.cicle_change_red);
      }
    }
  }

  //蓝牙输入值
  public void updateBleInput(String s) {
    // Sets the text of the focused field, which runs its watcher and stores the value, then moves
    // focus to position key + 1 if that row is bound. For example, with row 3 focused, the value
    // lands in row 3 and focus moves to row 4, or stays on row 3 if row 4 has no EditText.
    for (Map.Entry<Integer, EditText> entry : editTextMap.entrySet()) {
      if (entry.getValue().hasFocus()) {
        entry.getValue().setText(s);
        if (editTextMap.get(entry.getKey() + 1) != null) {
          editTextMap.get(entry.getKey() + 1).requestFocus();
        }
        return;
      }
    }
    // When no field has focus, the value is discarded, a toast is shown, and the device vibrates
    // for 200 ms.
    ToastUtils.showShort("请将光标移动到正确的位置上");
    ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
  }
}
