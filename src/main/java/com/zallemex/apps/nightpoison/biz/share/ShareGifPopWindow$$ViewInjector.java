/*
 * Binds a ShareGifPopWindow by running the base SharePopWindow binding first and then binding the
 * GIF view. The GIF layout must therefore hold every base ID as well as gif_view. reset undoes
 * both steps in the same order.
 */
package com.zallemex.apps.nightpoison.biz.share;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallemex.apps.nightpoison.R;

public class ShareGifPopWindow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ShareGifPopWindow target, Object source) {
    SharePopWindow$$ViewInjector.inject(finder, target, source);
    target.gifView = (SimpleDraweeView) finder.findRequiredView(source, R.id.gif_view, "field 'gifView'");
  }

  public static void reset(ShareGifPopWindow target) {
    SharePopWindow$$ViewInjector.reset(target);
    target.gifView = null;
  }
}
