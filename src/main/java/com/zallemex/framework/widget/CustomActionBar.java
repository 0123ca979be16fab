/*
 * Wraps a title bar whose child views come from the inflated layout. onFinishInflate looks them up
 * by id and loads the slide animations, so the accessors and setters work only after inflation.
 * The bar can be shown or hidden directly or by sliding, and its middle area shows either a title
 * or a view passed in.
 */
package com.zallemex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallemex.framework.R;

public class CustomActionBar extends RelativeLayout {

	private static final String TAG = CustomActionBar.class.getSimpleName();
	private TextView titleView;
	private RelativeLayout middleLayout;
	private ImageButton leftButton;
	private Button rightButton;
	private ImageView imageView;
	private Animation showAnimation;
	private Animation hideAnimation;

	public interface ActionBarListener {
		Object getTitle();
		int getLayoutResId();
		void onLeftButtonClick(ImageButton btn);
		void onRightButtonClick(Button btn);
		void onBackPressed2();
		void onActionClick();
	}
	
	public CustomActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		leftButton = (ImageButton) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		titleView = (TextView) findViewById(R.id.tv_title);
		middleLayout =(RelativeLayout) findViewById(R.id.rl_middle);
		imageView = (ImageView) findViewById(R.id.image);
		showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top);
		// The bar becomes visible as the slide starts, so it can be seen sliding in even if it was
		// hidden before.
		showAnimation.setAnimationListener(new ShowAnimationListener());
		hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top);
		hideAnimation.setAnimationListener(new HideAnimationListener());
	}
	
	private class ShowAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation anim) {
			setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation anim) {}
		@Override
		public void onAnimationRepeat(Animation anim) {}
	}

	/**
	 * 隐藏动画监听器，在动画执行完毕后调用
	 */
	private class HideAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation anim) {}

		@Override
		public void onAnimationEnd(Animation anim) {
			// INVISIBLE rather than GONE keeps the bar's space in the layout, unlike
			// setBarVisible(false).
			setVisibility(View.INVISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation anim) {}
	}

	public void setBarVisible(boolean visible) {
		setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void setBarVisibleAnimated(boolean enable, boolean animated) {
		if(!animated) {
			setBarVisible(enable);
		} else {
			startAnimation(enable ? showAnimation : hideAnimation);
		}
	}
	
	public void setTitle(Object title) {
		// Null or the Integer 0 hides the whole bar. An Integer is read as a string resource id
		// and a String as text; any other type leaves the text unchanged but still shows the title
		// view.
		if(title == null || title.equals(0)) {
			setBarVisible(false);
		} else {
			if (title instanceof Integer) {
				titleView.setText((Integer) title);
			} else if (title instanceof String) {
				titleView.setText((String) title);
			}
			titleView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setMiddleLayout(View v){
		// Each call adds another child to the middle layout and hides the title.
		titleView.setVisibility(View.GONE);
		middleLayout.addView(v,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
		setBarVisible(true);
	}
	
	public ImageButton getLeftButton() {
		return leftButton;
	}
	
	public Button getRightButton() {
		return rightButton;
	}
	
	public TextView getTitleView() {
		return titleView;
	}
	
	public ImageView getImageView() {
		return imageView;
	}
}
