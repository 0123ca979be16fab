/*
 * Scrolls comments right to left across the view as bullets in horizontal rows. A pool of
 * maxChildren hidden item views is created on the first measure with a nonzero height. A Handler
 * loop then picks a child and a comment by currentIndex, animates the child over 8 s in a row from
 * getNextRow, and posts itself again. The running flag, the selected view and the comment list are
 * shared by the loop and the public controls, and each child's animator is kept in its tag so
 * later calls can test or cancel it.
 */
package com.zallemex.apps.nightpoison.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.comment.CommentListRequest;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.Logger;

import java.util.ArrayList;
import java.util.Random;

public class BulletLayout extends FrameLayout {
	public static final int MAX_ROWS = 50;
	public static final boolean DEFAULT_CLICKABLE = true;
	public static final int DEFAULT_ROW_COUNT = 5;

	/**
	 * Comments in play order. The loop wraps around this list by currentIndex modulo its size.
	 */
	ArrayList<Comment> comments = new ArrayList<Comment>();
	Handler handler = new BarrageHandler();
	int page = 1;
	long lastId = 0;
	boolean hasMore = true;
	private int viewHeight;
	private int articleId;
	private Random random = new Random();
	private int currentIndex;
	private boolean running = false;
	private boolean initialized = false;
	private int maxChildren = MAX_ROWS;
	/**
	 * Queue of row indices, least recently used first, which getNextRow rotates.
	 */
	private ArrayList<Integer> rowSlots;
	boolean clickable = DEFAULT_CLICKABLE;
	private int rowCount = DEFAULT_ROW_COUNT;
	private boolean autoRows;
	/**
	 * While this is set, the loop keeps this view on top and does not start another bullet for its
	 * comment.
	 */
	BulletItemView selectedView;
	private int rowHeight;

	public BulletLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BulletLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BulletLayout);
		clickable = a.getBoolean(R.styleable.BulletLayout_bulletClickable, DEFAULT_CLICKABLE);
		maxChildren = a.getInt(R.styleable.BulletLayout_bulletMaxChildren, MAX_ROWS);
		rowCount = a.getInt(R.styleable.BulletLayout_bulletRowCount, DEFAULT_ROW_COUNT);
		autoRows = a.getBoolean(R.styleable.BulletLayout_bulletAutoRows, false);
		a.recycle();
		rowHeight = DisplayUtil.dpToPx(context, 40);
	}

	public BulletLayout(Context context) {
		this(context, null);
	}

	private void initChildViews() {
		initialized = true;
		if (autoRows && viewHeight > 0) {
			// Rows are fitted to the height. For example, with 40 dp = 120 px rows, a 400 px
			// height gives 3 rows; a height under one row still gets one.
			rowCount = Math.max(1, viewHeight / rowHeight);
		}

		// getNextRow removes index 0 or 1, or index 0 when there is one slot.
		rowSlots = new ArrayList<Integer>();
		for (int i = 0; i < rowCount; i++) {
			rowSlots.add(i);
		}
		// Every pool view starts hidden and disabled. The loop shows, enables and reuses them in
		// turn.
		for (int i = 0; i < maxChildren; i++) {
			BulletItemView view = new BulletItemView(getContext());
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			addView(view, lp);
			view.setVisibility(GONE);
			view.setEnabled(false);
			view.setOnClickListener(new BulletClickListener(this));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		if (!initialized && viewHeight > 0) {
			initChildViews();
			// A start before this measure had no children to show; the loop begins now.
			if (running && !handler.hasMessages(0)) {
				handler.sendEmptyMessage(0);
			}
		}
	}

	public void setIsClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public void addComments(ArrayList<Comment> list) {
		if (list != null) {
			comments.addAll(list);
		}
	}

	public void addComment(Comment comment) {
		// An empty list simply gets the comment appended. Otherwise the comment is inserted at
		// currentIndex modulo the size, e.g. at index 3 for 10 comments and currentIndex 13.
		if (comments.size() == 0) {
			comments.add(comment);
		} else {
			int index = currentIndex % comments.size();
			Logger.logInfo("barrage", "index = " + index);
			comments.add(index, comment);
		}
	}

	public void clearData() {
		comments.clear();
	}

	public void releaseSelected() {
		if (selectedView != null) {
			selectedView.setSelected(false);
			scrollOut(selectedView);
			selectedView = null;
		}
	}

	public void resume() {
		// A held bullet is sent on from where it stands, and the loop is not restarted on that
		// path. Otherwise the loop restarts only when stopped or when exactly one comment is
		// loaded.
		if (selectedView != null) {
			scrollOut(selectedView);
		} else if (!running || comments.size() == 1) {
			resumeAnimations();
		}
	}

	public void start() {
		running = true;
		handler.sendEmptyMessage(0);
	}

	public void resumeAnimations() {
		running = true;
		for (int i = 0; i < getChildCount(); i++) {
			scrollOut((BulletItemView) getChildAt(i));
		}
		handler.sendEmptyMessage(0);
	}

	public void pause() {
		running = false;
		// Cancelling leaves each bullet where it stands, and resumeAnimations later continues from
		// there.
		handler.removeMessages(0);
		for (int i = 0; i < getChildCount(); i++) {
			cancelAnimation(getChildAt(i));
		}
	}

	public void reset() {
		// currentIndex, rowSlots and the child pool are kept. Only the data, the paging values and
		// the shown bullets are cleared.
		running = false;
		handler.removeMessages(0);
		clearData();
		hasMore = true;
		page = 1;
		lastId = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.setVisibility(GONE);
			cancelAnimation(v);
		}
	}

	private void scrollOut(View view) {
		// Only a visible view that is not yet fully past the left edge is animated.
		if (view.getVisibility() == VISIBLE && view.getTranslationX() > -view.getMeasuredWidth()) {
			ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(),
					-view.getMeasuredWidth());
			oa.setInterpolator(new LinearInterpolator());
			// Duration scales with the distance left, so the speed matches a full run. With a 1000
			// px container, a 200 px bullet at translationX 400 gets (400 + 200) / (1000 + 200) *
			// 8000 = 4000 ms.
			oa.setDuration(
					(int) ((view.getTranslationX() + view.getMeasuredWidth()) * 1.0f / (getMeasuredWidth() + view.getMeasuredWidth()) * 8000));
			view.setTag(oa);
			oa.start();
		}
	}

	final void cancelAnimation(View view) {
		ObjectAnimator oa = (ObjectAnimator) view.getTag();
		if (oa != null) {
			oa.cancel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		pause();
	}

	class BarrageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Returning without scheduling ends the loop until start or resumeAnimations posts
			// again, or the first measure creates the children.
			if (comments.size() == 0 || !running || !initialized) {
				return;
			}

			// Child and comment come from the same counter with different moduli: with 50 children
			// and 3 comments, currentIndex 4 uses child 4 and comment 1.
			final BulletItemView tv = (BulletItemView) getChildAt(currentIndex % maxChildren);
			ObjectAnimator oa = ((ObjectAnimator) tv.getTag());
			if (oa != null && oa.isRunning()) {
				// A child still in flight is not reused. The counter moves on, so this comment is
				// passed over for this round.
				currentIndex++;
				scheduleNext();
				return;
			}

			if (tv.isSelected()) {
				currentIndex++;
				scheduleNext();
				return;
			}

			final Comment comment = comments.get(currentIndex % comments.size());
			tv.bringToFront();
			// The held bullet stays above the new one, and its own comment is not shown a second
			// time.
			if (selectedView != null) {
				selectedView.bringToFront();
				if (selectedView.comment.equals(comment)) {
					currentIndex++;
					scheduleNext();
					return;
				}
			}
			tv.setVisibility(VISIBLE);
			// A shown bullet takes taps: the pool starts disabled, and a disabled view's tap makes no click.
			tv.setEnabled(true);

			tv.setData(comment);
			// Unspecified specs give the bullet's natural width, so ending at minus that width
			// takes it fully past the left edge.
			tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int textViewWidth = tv.getMeasuredWidth();
			int containerWidth = getMeasuredWidth();
			// The row index becomes a vertical offset, e.g. row 2 sits 80 dp down.
			tv.setTranslationY(rowHeight * getNextRow());
			tv.setTranslationX(0);
			ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", containerWidth, -textViewWidth);
			animator.setInterpolator(new LinearInterpolator());
			animator.setDuration(8000);
			animator.start();

			running = true;
			// 缓存动画，防止重叠
			tv.setTag(animator);
			currentIndex++;
			scheduleNext();
		}
	}

	// Takes one of the two least recently used rows (the only row, if one) and moves it to the
	// back of the queue.
	private int getNextRow() {
		int random = this.random.nextInt(Math.min(2, rowSlots.size()));
		int nextId = rowSlots.remove(random);
		rowSlots.add(nextId);
		return nextId;
	}

	public void loadComments(int articleId) {
		this.articleId = articleId;
		// Requests this article's comments with the current page and lastId. The result goes to a
		// CommentLoadCallback that holds this layout.
		CommentListRequest request = new CommentListRequest(articleId, page, 50, lastId);
		request.get(getContext(), new CommentLoadCallback(this));
	}

	public ArrayList<Comment> getData() {
		// The live list is returned, not a copy, so changing it changes what plays.
		return comments;
	}

	// After a full round, load the next page or wait before replaying; otherwise show the next bullet soon.
	private void scheduleNext() {
		// A counter that is a multiple of the list size marks a finished round. On the loading
		// path no message is posted here.
		if (currentIndex % comments.size() == 0) {
			if (hasMore) {
				loadComments(articleId);
			} else {
				handler.sendEmptyMessageDelayed(0, 8000);
			}
		} else {
			handler.sendEmptyMessageDelayed(0, 600);
		}
	}

	public boolean isRunning() {
		return running;
	}
}
