/*
 * Moves the selected look of a CircleIndicator from the previous page's dot to the newly selected
 * one, using the indicator's shared in and out animators and its lastPosition.
 */
package com.zallemex.framework.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {

	final CircleIndicator indicator;

	IndicatorPageListener(CircleIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if(indicator.viewPager.getAdapter() != null && indicator.viewPager.getAdapter().getCount() > 0) {

			// Both animators are shared, so a run still in progress is cancelled before being
			// pointed at another dot.
			if(indicator.animatorOut.isRunning()) {
				indicator.animatorOut.cancel();
			}
			if(indicator.animatorIn.isRunning()) {
				indicator.animatorIn.cancel();
			}

			// Skipped when lastPosition is -1, as on the first selection after setViewPager.
			if(indicator.lastPosition >= 0) {
				View currentDot = indicator.getChildAt(indicator.lastPosition);
				currentDot.setBackgroundResource(indicator.drawableUnselected);
				indicator.animatorOut.setTarget(currentDot);
				indicator.animatorOut.start();
			}

			View selectedDot = indicator.getChildAt(position);
			if( selectedDot != null && indicator.drawableSelected != 0) {
				selectedDot.setBackgroundResource(indicator.drawableSelected);
			}
			indicator.animatorIn.setTarget(selectedDot);
			indicator.animatorIn.start();

			// Stored so the next selection knows which dot to animate out.
			indicator.lastPosition = position;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
