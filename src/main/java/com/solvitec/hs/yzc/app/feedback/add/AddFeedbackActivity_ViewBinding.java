/*
 * Connects the tvType and tvSubmit views of an AddFeedbackActivity to its onViewClick, and keeps
 * those views so unbind can later remove the listeners and drop every reference to the activity
 * and its views. Binding happens once in the constructor; unbind may run only once afterwards.
 */
package com.solvitec.hs.yzc.app.feedback.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public final class AddFeedbackActivity_ViewBinding implements Unbinder {
  private AddFeedbackActivity target;

  private View viewTvType;

  private View viewTvSubmit;

  public AddFeedbackActivity_ViewBinding( final AddFeedbackActivity target, View source ) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the given view tree; the text names the bound
    // method for that error message.
    view = Utils.findRequiredView( source, R.id.tvType, "method 'onViewClick'" );
    viewTvType = view;
    // The debouncing listener ignores further taps that follow the first one in quick succession,
    // so a double tap calls onViewClick once.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0 ) {
        target.onViewClick( p0 );
      }
    } );
    view = Utils.findRequiredView( source, R.id.tvSubmit, "method 'onViewClick'" );
    viewTvSubmit = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0 ) {
        target.onViewClick( p0 );
      }
    } );
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently repeating the cleanup.
    if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    target = null;

    // Clearing the listeners matters because each one holds the target, which would keep the
    // activity reachable from its views.
    viewTvType.setOnClickListener( null );
    viewTvType = null;
    viewTvSubmit.setOnClickListener( null );
    viewTvSubmit = null;
  }
}
