/*
 * Shows one dot per page of a ViewPager in a centered horizontal row, animating the selected
 * page's dot in and the previous one out. setViewPager builds the dots with refreshIndicators,
 * then registers IndicatorPageListener for page changes and IndicatorDataObserver for adapter
 * changes. Both helpers read and write this view's package-private animators, drawables, viewPager
 * and lastPosition. Sizes, margins, animators and drawables come from XML attributes or
 * configureIndicator. initAnimators resolves them to defaults and must run before any dot is
 * added.
 */
package com.zallemex.framework.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.zallemex.framework.R;

public class CircleIndicator extends LinearLayout {

	private static final int DEFAULT_SIZE = 5;
	/**
	 * -1 means not set; initAnimators replaces it with 5dp.
	 */
	private int margin = -1;
	private int width = -1;
	private int height = -1;
	private int animatorRes = R.animator.scale_with_alpha;
	private int animatorReverseRes = 0;
	/**
	 * Shared with IndicatorPageListener, which points them at one dot at a time on page changes.
	 */
	Animator animatorOut;
	Animator animatorIn;
	/**
	 * Zero-duration copies used while building dots, so each dot appears in its end state at once.
	 */
	private Animator selectedInAnimator;
	private Animator selectedOutAnimator;
	int drawableSelected = R.drawable.white_radius;
	int drawableUnselected = R.drawable.white_radius;
	ViewPager viewPager;
	/**
	 * Index of the dot currently shown as selected, or -1 when none is; IndicatorPageListener
	 * animates this dot out on the next selection.
	 */
	int lastPosition = -1;
	private final ViewPager.OnPageChangeListener pageListener = new IndicatorPageListener(this);
	private DataSetObserver dataObserver = new IndicatorDataObserver(this);
	private PagerAdapter observedAdapter;

	public CircleIndicator(Context context) {
		super(context);
		init(context, null);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);

		readAttributes(context, attrs);

		initAnimators(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

			width = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
			height = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
			margin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);
			animatorRes = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator, R.animator.scale_with_alpha);
			animatorReverseRes = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);
			drawableSelected = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.white_radius);
			// The unselected drawable falls back to whatever the selected one resolved to.
			drawableUnselected = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, drawableSelected);

			typedArray.recycle();
		}
	}

	public void configureIndicator(int width , int height , int margin) {
		// Uses the defaults for every animator and drawable, replacing any set from XML.
		this.configureIndicator(width, height, margin, R.animator.scale_with_alpha, 0, R.drawable.white_radius, R.drawable.white_radius);
	}

	public void configureIndicator(int width, int height, int margin, @AnimatorRes int animatorId,
								   @AnimatorRes int animatorReverseId, @DrawableRes int drawableId ,
								   @DrawableRes int drawableUnOnSelectedId) {
		this.width = width;
		this.height = height;
		this.margin = margin;
		this.animatorRes = animatorId;
		this.animatorReverseRes = animatorReverseId;
		this.drawableSelected = drawableId;
		this.drawableUnselected = drawableUnOnSelectedId;

		// The animators are reloaded from the new ids; dots already shown keep their look until
		// refreshIndicators rebuilds them.
		initAnimators(getContext());
	}

	private void initAnimators(Context context) {
		// Example: at density 2, dpToPx(5) is (int) 10.5, which is 10 pixels.
		width = width < 0 ? dpToPx(DEFAULT_SIZE) : width;
		height = height < 0 ? dpToPx(DEFAULT_SIZE) : height;
		margin = margin < 0 ? dpToPx(DEFAULT_SIZE) : margin;
		// A zero resource id, as configureIndicator may pass, falls back to the default.
		animatorRes = animatorRes == 0 ? R.animator.scale_with_alpha : animatorRes;
		animatorIn = createInAnimator(context);
		selectedInAnimator = createInAnimator(context);
		selectedInAnimator.setDuration(0);
		animatorOut = createOutAnimator(context);
		selectedOutAnimator = createOutAnimator(context);
		selectedOutAnimator.setDuration(0);
		drawableSelected = drawableSelected == 0 ? R.drawable.white_radius : drawableSelected;
		drawableUnselected = drawableUnselected == 0 ? drawableSelected : drawableUnselected;
	}

	private Animator createInAnimator(Context context) {
		return AnimatorInflater.loadAnimator(context, animatorRes);
	}

	private Animator createOutAnimator(Context context) {
		Animator objectAnimator;
		// Without a reverse animator, the in-animator is loaded again and played backwards through
		// ReverseInterpolator.
		if(animatorReverseRes == 0) {
			objectAnimator = AnimatorInflater.loadAnimator(context, animatorRes);
			objectAnimator.setInterpolator(new ReverseInterpolator());
		}else {
			objectAnimator = AnimatorInflater.loadAnimator(context, animatorReverseRes);
		}
		return objectAnimator;
	}

	public void setViewPager(ViewPager viewPager) {
		// The earlier pager and adapter let go of this indicator first, so a repeated call does not
		// register the observer twice.
		if (this.viewPager != null) {
			this.viewPager.removeOnPageChangeListener(pageListener);
		}
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
			observedAdapter = null;
		}
		this.viewPager = viewPager;
		if (viewPager != null && viewPager.getAdapter() != null) {
			// The dots are rebuilt, so no earlier dot is left to fade out.
			lastPosition = -1;
			refreshIndicators();
			// Removing first keeps the listener from being added twice when the same pager is
			// passed again.
			viewPager.removeOnPageChangeListener(pageListener);
			viewPager.addOnPageChangeListener(pageListener);
			observedAdapter = viewPager.getAdapter();
			observedAdapter.registerDataSetObserver(dataObserver);
			// Marks the current page; with lastPosition at -1, no dot is animated out.
			pageListener.onPageSelected(viewPager.getCurrentItem());
		}
	}

	@Deprecated
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		if (viewPager == null) {
			throw new NullPointerException("can not find Viewpager , setViewPager first");
		}
		viewPager.removeOnPageChangeListener(listener);
		viewPager.addOnPageChangeListener(listener);
	}

	final void refreshIndicators() {
		removeAllViews();
		int count = viewPager.getAdapter().getCount();
		// A single page or an empty adapter gets no dots at all.
		if (count > 1) {
			int currentPosition = viewPager.getCurrentItem();
			for (int i = 0; i < count; i++) {
				if (currentPosition == i) {
					addDot(drawableSelected, selectedInAnimator);
				} else {
					addDot(drawableUnselected, selectedOutAnimator);
				}
			}
		}
	}

	private void addDot(@DrawableRes int drawableRes, Animator animator) {
		// Each call reuses the same animator, so a run on the previous dot is ended, jumping that
		// dot to its final state, before the animator moves to the new dot.
		if (animator.isRunning()) {
			animator.end();
		}

		View dot = new View(getContext());
		dot.setBackgroundResource(drawableRes);
		addView(dot, width, height);
		LayoutParams lp = (LayoutParams) dot.getLayoutParams();
		lp.leftMargin = margin;
		lp.rightMargin = margin;
		dot.setLayoutParams(lp);
		animator.setTarget(dot);
		animator.start();
	}

	public int dpToPx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 gives 8.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Plays an animation backwards: input 0 maps to 1 and 1 maps to 0, so 0.25 yields 0.75.
	 */
	private class ReverseInterpolator implements Interpolator {

		@Override
		public float getInterpolation(float value) {
			return Math.abs(1.0f - value);
		}

	}
}
