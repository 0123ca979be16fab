/*
 * Rebuilds a CircleIndicator's dots when the adapter of its pager reports a change in page count.
 */
package com.zallemex.framework.widget;

import android.database.DataSetObserver;

class IndicatorDataObserver extends DataSetObserver{

	final CircleIndicator indicator;

	IndicatorDataObserver(CircleIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		int newCount = indicator.viewPager.getAdapter().getCount();
		int currentCount = indicator.getChildCount();
		// Comparing with the dot count skips the rebuild when only page contents changed. If the
		// earlier selection still fits, lastPosition follows the current page; for example, 5
		// pages shrinking to 3 with lastPosition 4 resets it to -1.
		if(newCount == currentCount) {
			//nothing to do
			return;
		}else if(indicator.lastPosition < newCount) {
			indicator.lastPosition = indicator.viewPager.getCurrentItem();
		} else {
			indicator.lastPosition = -1;
		}
		indicator.refreshIndicators();
	}
}
