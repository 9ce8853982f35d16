package com.cg.baseproject.view.recyclerview;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of the list adapters: one item layout ({@link #getLayoutId()}), rows bound by
 * {@link #bindData}. A tap on a row reports to the listeners set with setOnItemClickListner;
 * subclasses may set their own click handlers in bindData instead.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The rows; never null (a null list given to the constructor becomes an empty one).
     */
    public List<T> datas;
    protected Context mContext;
    protected OnItemClickListner onItemClickListner;
    protected OnItemClickListner2 onItemClickListner2;

    public BaseRVAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(BaseViewHolder holder, T data, int position);

    /**
     * True keeps every row's holder to its row (holders are not recycled), for rows whose inputs
     * are tracked by position.
     */
    public boolean getAdapterTypeIsParent() {
        return false;
    }

    /**
     * Without change animations, notifyItemChanged rebinds the row's own holder, so the inputs and
     * watchers that bindData sets up never end up on another row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemClickListner2 != null) {
                    onItemClickListner2.onItemClickListner(v, position, datas.get(position));
                }
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClickListner(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getAdapterTypeIsParent()) {
            holder.setIsRecyclable(false);
        }
        bindData(holder, datas.get(position), position);
    }

    /**
     * Removes the watcher that an earlier bind left on a reused input, so that setting the text
     * of this row does not write into the earlier row.
     */
    protected static void dropWatcher(EditText editText) {
        Object old = editText.getTag(R.id.text_watcher);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Adds watcher in place of the one an earlier bind left, and keeps it for the next bind.
     */
    protected static void keepWatcher(EditText editText, TextWatcher watcher) {
        dropWatcher(editText);
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.text_watcher, watcher);
    }

    /**
     * A row view bound before at another position leaves that position's entries in rowViews and
     * rowAdapters, so that nothing is routed to a row that is no longer shown.
     */
    protected static <V> void dropOldRow(Map<Integer, V> rowViews, Map<Integer, ?> rowAdapters, V rowView, int position) {
        Iterator<Map.Entry<Integer, V>> oldRows = rowViews.entrySet().iterator();
        while (oldRows.hasNext()) {
            Map.Entry<Integer, V> oldRow = oldRows.next();
            if (oldRow.getValue() == rowView && oldRow.getKey() != position) {
                rowAdapters.remove(oldRow.getKey());
                oldRows.remove();
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setOnItemClickListner(OnItemClickListner2 onItemClickListner2) {
        this.onItemClickListner2 = onItemClickListner2;
    }

    public interface OnItemClickListner {
        void onItemClickListner(View v, int position);
    }

    public interface OnItemClickListner2<T> {
        void onItemClickListner(View v, int position, T t);
    }
}
