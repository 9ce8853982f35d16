/*
 * Binds LoginActivity's thirteen view fields from a root view and sends clicks on seven views to
 * its single onViewClick, which tells them apart by view id. A view that is both a field and a
 * click target is looked up once, cast, and kept in a view7f field. ivPwd, llRemember and bt_login
 * are kept only for their listeners. unbind reverses all of this once: it nulls the activity's
 * fields and removes every listener it set.
 */
package com.solvitec.hs.yzc.app.main.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.wigget.RoundImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of the seven view7f fields keeps one clicked view so unbind can remove its listener; they
   * are assigned only in the two-argument constructor.
   */
  private View view7f0901e9;

  private View view7f090408;

  private View view7f09008c;

  private View view7f09040b;

  private View view7f0903fb;

  private View view7f0901ef;

  private View view7f090245;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set before
   * this runs or the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails if the id is absent under source or the view is not of the stated
   * type; the description string names the field or method in that error.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etQiye = Utils.findRequiredViewAsType(source, R.id.etQiye, "field 'etQiye'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.llAccountLogin = Utils.findRequiredViewAsType(source, R.id.llAccountLogin, "field 'llAccountLogin'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // findRequiredView followed by castView is used where one view is both a field and a click
    // target, so it is looked up once and shared.
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onViewClick'");
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", RoundImageView.class);
    view7f0901e9 = view;
    // Debounced: clicks that follow the first in quick succession are ignored before onViewClick
    // is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.etSms = Utils.findRequiredViewAsType(source, R.id.etSms, "field 'etSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetSms, "field 'tvGetSms' and method 'onViewClick'");
    target.tvGetSms = Utils.castView(view, R.id.tvGetSms, "field 'tvGetSms'", TextView.class);
    view7f090408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.llMobileLogin = Utils.findRequiredViewAsType(source, R.id.llMobileLogin, "field 'llMobileLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMobileLogin, "field 'tvMobileLogin' and method 'onViewClick'");
    target.tvMobileLogin = Utils.castView(view, R.id.tvMobileLogin, "field 'tvMobileLogin'", TextView.class);
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onViewClick'");
    target.tvAccountLogin = Utils.castView(view, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // ivPwd, llRemember and bt_login have no fields on the activity; they are looked up only to
    // attach onViewClick.
    view = Utils.findRequiredView(source, R.id.ivPwd, "method 'onViewClick'");
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRemember, "method 'onViewClick'");
    view7f090245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClick'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQiye = null;
    target.etUsername = null;
    target.etPwd = null;
    target.ivSelect = null;
    target.llAccountLogin = null;
    target.etPhone = null;
    target.etCode = null;
    target.ivCode = null;
    target.etSms = null;
    target.tvGetSms = null;
    target.llMobileLogin = null;
    target.tvMobileLogin = null;
    target.tvAccountLogin = null;

    // Removing each listener drops that anonymous listener's reference to the activity held by the
    // view.
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f090408.setOnClickListener(null);
    view7f090408 = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f090245.setOnClickListener(null);
    view7f090245 = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
  }
}
