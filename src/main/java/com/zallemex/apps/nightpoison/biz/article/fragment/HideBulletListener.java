/*
 * Sets the barrage's BulletLayout to GONE once the fade-out ends, so the transparent layout takes
 * no space. The qualified super call supplies the enclosing fragment that the inner base class
 * needs.
 */
package com.zallemex.apps.nightpoison.biz.article.fragment;

import android.animation.Animator;
import android.view.View;

class HideBulletListener extends BarrageFragment.EmptyAnimatorListener {
    final BarrageFragment barrage;

    HideBulletListener(BarrageFragment barrage) {
        barrage.super();
        this.barrage = barrage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        barrage.bulletLayout.setVisibility(View.GONE);
    }
}
