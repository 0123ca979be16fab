/*
 * Hosts a BulletLayout that plays comments for one article over the screen, fading it in and out
 * in response to EventBus events. Arguments from newInstance give the article id and whether to
 * open at once and accept clicks. onViewCreated reads them after binding the view and building the
 * two animators. showBarrage either fades in data already loaded or asks the layout to load
 * comments, and the listener classes change visibility at the animation edges.
 */
package com.zallemex.apps.nightpoison.biz.article.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.event.CommentHolder;
import com.zallemex.apps.nightpoison.event.Dismiss;
import com.zallemex.apps.nightpoison.event.PositionHolder;
import com.zallemex.apps.nightpoison.widget.BulletLayout;
import com.zallemex.framework.dialog.BaseFragment;

import de.greenrobot.event.EventBus;

public class BarrageFragment extends BaseFragment {

    @InjectView(R.id.bullet_layout)
    BulletLayout bulletLayout;

    /**
     * Article whose comments are loaded when the layout has no data yet.
     */
    int articleId;

    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    private boolean autoOpen = false;
    private boolean clickable = true;

    public static BarrageFragment newInstance(int aid) {
        BarrageFragment f = new BarrageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("aid", aid);
        f.setArguments(bundle);
        return f;
    }

    /**
     * The one-argument factory leaves both flags unset, and onViewCreated reads that as autoOpen
     * false and clickable true.
     */
    public static BarrageFragment newInstance(int aid, boolean autoOpen, boolean clickable) {
        BarrageFragment f = new BarrageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("aid", aid);
        bundle.putBoolean("autoOpen", autoOpen);
        bundle.putBoolean("isClickable", clickable);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bullet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation to destruction, so the onEvent methods receive posts for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        // Both fades take 500 ms. The listeners show the layout when the fade-in starts and hide
        // it with GONE after the fade-out ends; a fade-in cancels a running fade-out first.
        showAnimator = ObjectAnimator.ofFloat(bulletLayout, "alpha", 0f, 1f);
        showAnimator.setDuration(500);
        showAnimator.addListener(new ShowBulletListener(this));
        hideAnimator = ObjectAnimator.ofFloat(bulletLayout, "alpha", 1f, 0f);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new HideBulletListener(this));

        articleId = getArguments().getInt("aid");
        autoOpen = getArguments().getBoolean("autoOpen");
        clickable = getArguments().getBoolean("isClickable", true);
        bulletLayout.setIsClickable(clickable);
        if (autoOpen) {
            showBarrage();
        }
    }

    /**
     * Position 2 hides the barrage; any other position shows it.
     */
    public void onEvent(PositionHolder holder) {
        if (holder.position == 2) {
            hideBarrage();
        } else {
            showBarrage();
        }
    }

    /**
     * While the layout is idle, a new comment shows the barrage, or loads comments if there are
     * none. While it runs, the comment is added and playback resumes.
     */
    public void onEvent(CommentHolder commentHolder) {
        if (commentHolder != null) {
            if (!bulletLayout.isRunning()) {
                showBarrage();
            } else {
                bulletLayout.addComment(commentHolder.comment);
                bulletLayout.resume();
            }
        }
    }

    public void onEvent(Dismiss dismiss) {
        bulletLayout.releaseSelected();
    }

    /**
     * With no data yet, only loadComments is called and no fade-in starts. With data, a running
     * fade-out is cancelled before fading in.
     */
    private void showBarrage() {
        if (bulletLayout.getData().size() > 0) {
            hideAnimator.cancel();
            showAnimator.start();
            if (!bulletLayout.isRunning()) {
                bulletLayout.resumeAnimations();
            }
        } else {
            bulletLayout.loadComments(articleId);
        }
    }

    private void hideBarrage() {
        hideAnimator.start();
    }

    /**
     * No-op base, so the show and hide listeners override only the callback they need.
     */
    class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
