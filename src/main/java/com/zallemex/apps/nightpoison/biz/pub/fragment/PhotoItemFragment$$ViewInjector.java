/*
 * ButterKnife binding that looks up photo_view into PhotoItemFragment.photoView, with reset
 * nulling the field again.
 */
package com.zallemex.apps.nightpoison.biz.pub.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.zoom.ZoomableDraweeView;

public class PhotoItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhotoItemFragment target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = (ZoomableDraweeView) view;
  }

  public static void reset(PhotoItemFragment target) {
    target.photoView = null;
  }
}
