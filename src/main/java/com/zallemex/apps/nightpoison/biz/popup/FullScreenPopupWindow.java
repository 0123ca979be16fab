/*
 * Shows a layout resource as a focusable popup that fills the window and closes on a tap anywhere
 * on its content or outside it. The layout's views are injected into this object, so fields that
 * subclasses bind are filled before the popup is shown.
 */
package com.zallemex.apps.nightpoison.biz.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class FullScreenPopupWindow extends PopupWindow implements OnClickListener {

	public Context context;

	public int layoutId;
	
	public FullScreenPopupWindow(Context context,int layoutId) {
		super(context);
		this.context = context;

		this.layoutId = layoutId;

		// initView reads layoutId and context, so both must be assigned first.
		initView();
	}

	private void initView() {
		View rootView = View.inflate(context, layoutId, null);
		ButterKnife.inject(this, rootView);
		setContentView(rootView);

		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// PopupWindow needs a background drawable for outside touches to dismiss it on some
		// platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.PopWindowStyle);
		setFocusable(true);
		setOutsideTouchable(true);
		
		// A tap anywhere on the content closes the popup
		rootView.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		dismiss();
	}
}
