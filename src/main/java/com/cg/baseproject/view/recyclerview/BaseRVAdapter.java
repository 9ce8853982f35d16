package com.cg.baseproject.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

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
