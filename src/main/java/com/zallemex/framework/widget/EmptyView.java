/*
 * A placeholder for a list's content that switches between a loading spinner and an empty-state
 * image with text. Every constructor inflates the layout into this frame and looks up the three
 * children, so the setters can use them right away.
 */
package com.zallemex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallemex.framework.R;

public class EmptyView extends FrameLayout {

	public EmptyView(Context context) {
		super(context);
		initView();
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public EmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private ImageView emptyImage;
	private TextView emptyText;
	private ProgressBar progressBar;

	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_recylerview_empty,
				this);
		emptyImage = (ImageView) findViewById(R.id.empty_image);
		emptyText = (TextView) findViewById(R.id.empty_text);
		progressBar = (ProgressBar)findViewById(R.id.progress);
	}
	public void showLoading(){
		progressBar.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
		emptyImage.setVisibility(View.GONE);
	}
	
	public void showEmpty(){
		// The spinner becomes INVISIBLE, not GONE, so it keeps its space while the image and text
		// show.
		progressBar.setVisibility(View.INVISIBLE);
		emptyText.setVisibility(View.VISIBLE);
		emptyImage.setVisibility(View.VISIBLE);
	}

	public void setTextColor(int color) {
		this.emptyText.setTextColor(color);
	}

	public void setEmptyText(int resId) {
		// The id is resolved to a string through the context.
		this.emptyText.setText(getContext().getString(resId));
	}

	public void setEmptyText(String s) {
		this.emptyText.setText(s);
	}

	public ImageView getEmptyImage() {
		return emptyImage;
	}

	public void setEmptyImage(int resId) {
		this.emptyImage.setImageResource(resId);
	}
}
