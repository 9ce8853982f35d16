/*
 * Binds a list of picture paths to grid cells that load thumbnails with Glide, each cell with a
 * delete badge. The list is held by reference, so the delete confirmation edits the caller's own
 * list. A thumbnail tap forwards its path to the OnViewClickListener. A delete tap shows a confirm
 * dialog, and only its position-0 choice removes the path, refreshes the grid and reports the path
 * through INotify.
 */
package com.solvitec.hs.yzc.wigget.picgridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.common.INotify;
import com.solvitec.hs.yzc.common.listener.OnClickListener;
import com.solvitec.hs.yzc.common.listener.OnViewClickListener;

import java.util.List;

public class RecyclerViewImageAdapter extends RecyclerView.Adapter<RecyclerViewImageAdapter.UriViewHolder> {

    private Context context;
    /**
     * The same list object the owner passes in; removals here change the owner's data directly.
     */
    private List<String> list;
    private LayoutInflater inflater;
    private OnViewClickListener<String> onViewClickListener;
    private INotify iNotify;
    /**
     * Only sets whether the delete badge is visible. It is read at bind time and its setter does
     * not notify, so a change shows after the next notifyDataSetChanged.
     */
    private boolean canDelete = true;

    public RecyclerViewImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public UriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        return new UriViewHolder(root);
    }
    
    @Override
    public void onBindViewHolder(UriViewHolder holder, int position) {
        // Captured as final so the click handlers below act on this exact path even if positions
        // shift before the tap.
        final String pictureUrl = list.get(position);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.app_loading);
        // The placeholder image shows until Glide finishes loading the path into the cell.
        Glide.with(context).load(pictureUrl).apply(requestOptions).into(holder.img);
        RequestOptions options = new RequestOptions()
                .override(400, 400);
        Glide.with(context)
                .asBitmap()
                .load(pictureUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    }
                });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onClick(v, pictureUrl);
                }
            }
        });
        if (canDelete) {
            holder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            holder.imgDelete.setVisibility(View.GONE);
        }
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(new OnClickListener() {
                    @Override
                    public void onClick(Object o, int position) {
                        if (position == 0) {
                            // remove(Object) drops the first entry equal to the path, so with
                            // duplicate paths only one goes. The full notifyDataSetChanged then
                            // rebinds every cell with fresh positions.
                            list.remove(pictureUrl);
                            notifyDataSetChanged();
                            if (iNotify != null) {
                                // The path is reported after removal, so listeners already see the
                                // shrunk list.
                                iNotify.notify(pictureUrl);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void setiNotify(INotify iNotify) {
        this.iNotify = iNotify;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    static class UriViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        ImageView imgDelete;

        UriViewHolder(View view) {
            super(view);
            // The two fields are filled by the findViewById calls that follow the ButterKnife
            // bind.
            ButterKnife.bind(this, view);
            img = view.findViewById(R.id.img);
            imgDelete = view.findViewById(R.id.img_delete);
        }
    }

    /**
     * Only position 0 of the dialog's choices reaches the listener; any other position does
     * nothing.
     */
    protected void showAlert(final OnClickListener listener) {
        new AlertView("提示", "确定删除？",
                "取消", new String[]{"确定"},
                null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    if (listener != null) {
                        listener.onClick(o, position);
                    }
                }
            }
        }).show();
    }
}
