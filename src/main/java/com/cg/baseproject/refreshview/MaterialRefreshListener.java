package com.cg.baseproject.refreshview;

/**
 * Callbacks of {@link MaterialRefreshLayout}. Load-more is optional, so only onRefresh must be
 * written.
 */
public abstract class MaterialRefreshListener {

    /**
     * The user pulled the content down past the trigger distance; call finishRefresh when done.
     */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * The user pulled the content up at its end (load-more on); call finishRefreshLoadMore when
     * done.
     */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
