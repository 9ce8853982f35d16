/*
 * Butter Knife binding that finds the required WebView in the source view and assigns it to the
 * activity's field. unbind clears that field, and a second unbind throws.
 */
package com.solvitec.hs.yzc.app.main.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvitec.hs.yzc.R;

public class SplashWebView_ViewBinding implements Unbinder {
  private SplashWebView target;

  public SplashWebView_ViewBinding(SplashWebView target) {
    // Uses the window's decor view as the search root, so the whole content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SplashWebView_ViewBinding(SplashWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SplashWebView target = this.target;
    // The target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
