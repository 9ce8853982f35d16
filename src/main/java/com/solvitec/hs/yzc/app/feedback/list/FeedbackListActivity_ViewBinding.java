/*
 * Puts the refreshList view into the activity's listView field and sends clicks on
 * tv_commit_feedback to onViewClick through a debounced listener; unbind reverses both. The
 * required-view lookups throw if an id is missing from the source tree, so the activity layout
 * must be inflated before binding.
 */
package com.solvitec.hs.yzc.app.feedback.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.solvitec.hs.yzc.R;

public final class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  private View view7f09042a;

  public FeedbackListActivity_ViewBinding( FeedbackListActivity target ) {
    this( target, target.getWindow().getDecorView() );
  }

  public FeedbackListActivity_ViewBinding( final FeedbackListActivity target, View source ) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType( source, R.id.refreshList, "field 'listView'", RefreshListView.class );
    view = Utils.findRequiredView( source, R.id.tv_commit_feedback, "method 'onViewClick'" );
    view7f09042a = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0 ) {
        target.onViewClick( p0 );
      }
    } );
  }

  @Override
  public void unbind() {
    // Target is copied into a local before the field is nulled so the activity's listView can
    // still be cleared afterwards.
    FeedbackListActivity target = this.target;
    if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.listView = null;

    view7f09042a.setOnClickListener( null );
    view7f09042a = null;
  }
}
