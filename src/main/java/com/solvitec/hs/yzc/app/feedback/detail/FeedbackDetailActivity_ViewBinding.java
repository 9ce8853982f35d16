/*
 * Connects the tvOperate view to the activity's onViewClick through a debounced click listener,
 * and unbind removes that link. The one-argument constructor binds against the window's decor
 * view, so it must run after the layout is set, and unbind may run only once.
 */
package com.solvitec.hs.yzc.app.feedback.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public final class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  private View view7f09040d;

  public FeedbackDetailActivity_ViewBinding( FeedbackDetailActivity target ) {
    this( target, target.getWindow().getDecorView() );
  }

  public FeedbackDetailActivity_ViewBinding( final FeedbackDetailActivity target, View source ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView( source, R.id.tvOperate, "method 'onViewClick'" );
    view7f09040d = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0 ) {
        target.onViewClick( p0 );
      }
    } );
  }

  @Override
  public void unbind() {
    if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    target = null;

    // Removing the listener drops the anonymous callback's reference to target, which it captured
    // as a final parameter.
    view7f09040d.setOnClickListener( null );
    view7f09040d = null;
  }
}
