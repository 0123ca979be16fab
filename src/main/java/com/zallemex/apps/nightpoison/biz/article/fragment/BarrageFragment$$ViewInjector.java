/*
 * Binds the fragment's bulletLayout field to the view with id bullet_layout, failing when that
 * view is absent; reset sets the field back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.BulletLayout;

public class BarrageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BarrageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bullet_layout, "field 'bulletLayout'");
    target.bulletLayout = (BulletLayout) view;
  }

  public static void reset(BarrageFragment target) {
    target.bulletLayout = null;
  }
}
