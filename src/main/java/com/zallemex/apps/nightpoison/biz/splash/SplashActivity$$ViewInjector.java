/*
 * Binds SplashActivity's single view field: inject finds the flipper by its id through
 * ButterKnife's finder, naming the field for the missing-view error, and reset sets it back to
 * null.
 */
package com.zallemex.apps.nightpoison.biz.splash;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final  com.zallemex.apps.nightpoison.biz.splash.SplashActivity target, Object source) {
    target.viewFlipper = (android.widget.ViewFlipper) finder.findRequiredView(source, R.id.flipper, "field 'viewFlipper'");
  }

  public static void reset(com.zallemex.apps.nightpoison.biz.splash.SplashActivity target) {
    target.viewFlipper = null;
  }
}
