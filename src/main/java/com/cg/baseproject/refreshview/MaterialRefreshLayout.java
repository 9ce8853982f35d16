/*
 * A FrameLayout that adds two spinners and watches vertical drags over its content child.
 * onInterceptTouchEvent takes over the gesture once startDrag accepts a pull. onTouchEvent then
 * moves the content by half the drag, and on release compares the distance with the trigger
 * distance to start a callback. The refreshing and loadingMore flags block new pulls until the
 * finish methods clear them.
 */
package com.cg.baseproject.refreshview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.solvitec.hs.yzc.R;

/**
 * Pull to refresh and pull up to load more around one scrolling child (a list or a scroll view).
 * Pulling down while the child is at its top, or up while it is at its end and load-more is on,
 * by at least 64 dp starts the matching callback and shows a spinner until finishRefresh /
 * finishRefreshLoadMore.
 */
public class MaterialRefreshLayout extends FrameLayout {

    /**
     * Movement below this is ignored, so taps and small jitters stay with the child.
     */
    private final int touchSlop;
    private final float triggerDistance;
    private final ProgressBar header;
    private final ProgressBar footer;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /**
     * 1 while pulling down, -1 while pulling up, 0 otherwise.
     */
    private int dragMode;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp in pixels, e.g. 192 px at density 3.
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialRefreshLayout);
        // Off unless the XML attribute or setLoadMore turns it on.
        loadMore = a.getBoolean(R.styleable.MaterialRefreshLayout_isLoadMore, false);
        a.recycle();
        // The spinners are added in the constructor, before any XML child, and content() skips
        // them.
        header = addSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = addSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        // Above the content child, which is added after it.
        bar.setTranslationZ(8 * getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        // With no listener, startDrag refuses every pull.
        this.listener = listener;
    }

    /**
     * Turns pulling up for more on or off.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        // Must be called after onRefresh, or every later pull is refused.
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    /**
     * The first child that is not a spinner, or null if there is none.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /**
     * Decides from the distance moved whether a pull starts here.
     */
    private boolean startDrag(float dy) {
        // No new pull starts while one is still being handled.
        if (listener == null || refreshing || loadingMore) {
            return false;
        }
        View content = content();
        // dy is positive when the finger moved down. canScrollVertically(-1) is false at the
        // content's top, and no content counts as being at both ends. With a touch slop of 24 px,
        // dy 30 at the top gives a pull down.
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            dragMode = 1;
        } else if (dy < -touchSlop && loadMore && (content == null || !content.canScrollVertically(1))) {
            dragMode = -1;
        }
        return dragMode != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is not intercepted, so the child still gets the gesture and can scroll or
                // click.
                downY = ev.getY();
                dragMode = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the rest of the gesture comes to onTouchEvent and the
                // child receives ACTION_CANCEL.
                return dragMode != 0 || startDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed DOWN; returning true keeps the rest of the
                // gesture coming here.
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Keeps consuming moves until the slop and edge checks pass.
                if (dragMode == 0 && !startDrag(dy)) {
                    return true;
                }
                if (content != null) {
                    // Clamped to the pull's direction, so moving back past the start point leaves
                    // the content at 0. The content moves half the finger: dy 200 gives 100 px.
                    float offset = dragMode > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    // The content snaps back on both release and cancel.
                    content.setTranslationY(0);
                }
                int mode = dragMode;
                dragMode = 0;
                // CANCEL only resets; only UP can start a callback.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // At density 3 the trigger is 192 px: dy 200 starts a refresh, dy 150 does
                    // nothing. A non-zero mode means startDrag saw a listener.
                    if (mode > 0 && dy >= triggerDistance) {
                        refreshing = true;
                        header.setVisibility(VISIBLE);
                        listener.onRefresh(this);
                    } else if (mode < 0 && -dy >= triggerDistance) {
                        loadingMore = true;
                        footer.setVisibility(VISIBLE);
                        listener.onRefreshLoadMore(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
