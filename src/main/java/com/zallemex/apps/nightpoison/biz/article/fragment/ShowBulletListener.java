/*
 * Makes the barrage's BulletLayout visible as the fade-in starts, so the alpha rise from 0 can be
 * seen; the end callback does nothing. The qualified super call supplies the enclosing fragment.
 */
package com.zallemex.apps.nightpoison.biz.article.fragment;

import android.animation.Animator;
import android.view.View;

class ShowBulletListener extends BarrageFragment.EmptyAnimatorListener {
    final BarrageFragment barrage;

    ShowBulletListener(BarrageFragment barrage) {
        barrage.super();
        this.barrage = barrage;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        barrage.bulletLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }
}
