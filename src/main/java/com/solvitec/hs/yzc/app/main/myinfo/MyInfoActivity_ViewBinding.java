/*
 * Attaches MyInfoActivity's annotated fields and click handler to views found under a given root.
 * The constructor looks up each view by id, assigns the six fields, and sets a
 * DebouncingOnClickListener on each of the five clickable views that forwards to onViewClick.
 * unbind reverses this: it nulls the fields and detaches the listeners, and it may run only once.
 */
package com.solvitec.hs.yzc.app.main.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.roundimageview.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewChangePw;

  private View viewHead;

  private View viewPhone;

  private View viewExit;
    private View viewYszc;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // The one-argument form binds against the activity's whole decor view, so every id must exist
    // somewhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent or the view has another type. The quoted string
    // names the field in that error.
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", SwitchCompat.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'iconIV'", CircleImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.zhTV = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'zhTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTV'", TextView.class);
    target.ssdwTV = Utils.findRequiredViewAsType(source, R.id.tv_ssdw, "field 'ssdwTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_pw, "method 'onViewClick'");
    viewChangePw = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClick'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

      view = Utils.findRequiredView(source, R.id.tvYszc, "method 'onViewClick'");
      viewYszc = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              target.onViewClick(clicked);
          }
      });

  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind call is rejected with an exception instead of being repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding cannot be reused even if a later line throws.
    this.target = null;

    target.switch1 = null;
    target.iconIV = null;
    target.nameTV = null;
    target.zhTV = null;
    target.phoneTV = null;
    target.ssdwTV = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    viewChangePw.setOnClickListener(null);
    viewChangePw = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewYszc.setOnClickListener(null);
    viewYszc = null;

  }
}
