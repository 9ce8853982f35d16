/*
 * Binds WebViewActivity's web view, video container and text view to its fields by resource id,
 * and clears those fields again on unbind.
 */
package com.solvitec.hs.yzc.common.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.webview.ProgressWebView;
import com.solvitec.hs.yzc.R;

public class WebViewActivity_ViewBinding implements Unbinder
{
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target)
  {
    // Without an explicit source view, every lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind()
  {
    WebViewActivity target = this.target;
    if (target == null)
    {
      // Unbinding may run only once: target is cleared before the fields, so a second call finds
      // null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webView = null;
    target.flVideoContainer = null;
    target.tvContent = null;
  }
}
