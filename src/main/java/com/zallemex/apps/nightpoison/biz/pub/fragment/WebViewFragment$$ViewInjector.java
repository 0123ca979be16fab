/*
 * ButterKnife binding for WebViewFragment. It casts the web view, the empty image and the top
 * progress bar into the fragment's fields and wires a click on the empty view to onClickEmpty
 * through EmptyClickListener; reset nulls the three fields.
 */
package com.zallemex.apps.nightpoison.biz.pub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.JuziWebView;

public class WebViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'juziWebView'");
    target.juziWebView = (JuziWebView) view;
    // The description names both the field and the click method, because this one view carries the
    // two bindings.
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView' and method 'onClickEmpty'");
    target.emptyView = (ImageView) view;
    // reset clears only the fields, so this listener stays on the view.
    view.setOnClickListener(new EmptyClickListener(target));
    view = finder.findRequiredView(source, R.id.pb, "field 'pbTop'");
    target.pbTop = (ProgressBar) view;
  }

  public static void reset(WebViewFragment target) {
    target.juziWebView = null;
    target.emptyView = null;
    target.pbTop = null;
  }
}
