/*
 * Shows image locations as a grid of four columns with 80dp-tall, center-cropped thumbnails loaded
 * by Glide. An anonymous adapter reads the shared images list, which setImageList refills before
 * notifying the adapter. A tap hands a copy of the list and the tapped position to
 * ImagePagerActivity. Nested scrolling is turned off so the grid scrolls with a scrolling parent.
 */
package com.cg.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cg.baseproject.view.pictureviewer.ImagePagerActivity;
import com.cg.baseproject.view.pictureviewer.PictureConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of images (urls or paths), four to a row; a tap opens the big-image pager there.
 */
public class ImageGridView extends RecyclerView {

    private static final int COLUMNS = 4;
    private final List<String> images = new ArrayList<>();

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setNestedScrollingEnabled(false);
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // 80dp is converted to pixels with the display density, so density 3 gives 240 px;
                // the width fills the grid cell.
                int size = (int) (80 * getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, size));
                int padding = (int) (4 * getResources().getDisplayMetrics().density);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                // A recycled ImageView gets a new load on each bind, and Glide clears the earlier
                // request for that view.
                Glide.with(ImageGridView.this).load(images.get(position)).into((ImageView) holder.itemView);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager gets its own copy of images, and the position is read when the
                        // tap happens rather than when the cell was bound.
                        ImagePagerActivity.startActivity(getContext(), new PictureConfig.Builder()
                                .setListData(new ArrayList<>(images))
                                .setPosition(holder.getAdapterPosition())
                                .setIsShowNumber(true)
                                .build());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    public void setImageList(List<String> list) {
        // images is final and shared with the adapter, so it is cleared and refilled rather than
        // replaced; a null list leaves the grid empty.
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
    }
}
