/*
 * Overlay of playback controls (play/pause, share, fullscreen, optional next and prev, a seek bar
 * and time labels) that drives any player implementing its MediaPlayerControl interface.
 * setAnchorView inflates the layout and binds the buttons. showFor attaches the overlay to the
 * bottom of the anchor view, starts a handler loop that refreshes progress about once per second
 * of playback, and queues a delayed FADE_OUT that removes the overlay again. Buttons, keys,
 * touches and seeking route through doPauseResume, doToggleFullscreen and showFor, so most
 * interactions restart the hide timer. showFor uses the handler without a null check, so it
 * belongs before release().
 */
package com.zallemex.apps.nightpoison.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.biz.share.SharePopWindow;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class VideoController extends FrameLayout {

	private static final String TAG = VideoController.class.getName();

	private ImageButton pauseButton;
	private ImageButton shareButton;
	private ImageButton fullscreenButton;
	private ImageButton nextButton;
	private ImageButton prevButton;
	private ProgressBar progressBar;
	private TextView endTimeView;
	TextView currentTimeView;
	private boolean showing;
	/**
	 * When true, setProgress returns 0 without touching the views, and the progress loop stops
	 * rescheduling itself.
	 */
	boolean dragging;
	/**
	 * Milliseconds before the controls hide.
	 */
	static final int DEFAULT_TIMEOUT = 5000;
	/**
	 * What codes for ControllerHandler: FADE_OUT hides the overlay, and SHOW_PROGRESS refreshes
	 * the progress and reschedules itself.
	 */
	static final int FADE_OUT = 1;
	static final int SHOW_PROGRESS = 2;
	/**
	 * Shared by stringForTime, which clears the builder before each use because the Formatter
	 * appends to it.
	 */
	StringBuilder formatBuilder;
	Formatter formatter;
	private boolean showNavButtons;

	/**
	 * Set once setNavigationListeners runs; it keeps bindControls from hiding next and prev when
	 * the layout is bound later.
	 */
	private boolean listenersSet;
	private View.OnClickListener userNextListener;
	private View.OnClickListener userPrevListener;
	/**
	 * ControllerHandler holds the controller only through a weak reference, so queued messages do
	 * not keep a detached controller alive.
	 */
	Handler handler = new ControllerHandler(this);
	private View.OnClickListener pauseClickListener = new PauseClickListener(this);
	private View.OnClickListener shareClickListener = new ShareClickListener(this);
	private View.OnClickListener fullscreenClickListener = new FullscreenClickListener(this);

	private SeekBar.OnSeekBarChangeListener seekListener = new ControllerSeekListener(this);
	private View.OnClickListener defaultNextListener = new NextClickListener(this);
	private View.OnClickListener defaultPrevListener = new PrevClickListener(this);

	MediaPlayerControl mediaPlayer;
	private ViewGroup anchorView;
	private View rootView = null;
	Context context;
	/**
	 * A value of 2 hides the share button in bindControls; only the int constructor sets it.
	 */
	private int viewType;
	SharePopWindow sharePopWindow;

	public VideoController(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		showNavButtons = true;
	}
	
	/**
	 * showNavButtons stays false here and in the constructors that call this one. It is true only
	 * when the controller is built from XML, so a controller built in code hides next and prev at
	 * bind time unless navigation listeners were set first.
	 */
	public VideoController(Context context, boolean navButton) {
		super(context);

		this.context = context;
	}

	public VideoController(Context context) {
		this(context, true);
	}

	public VideoController(Context context, int viewType) {
		this(context, true);
		this.viewType = viewType;
	}

	/**
	 * Drops every queued FADE_OUT and SHOW_PROGRESS message and nulls the handler, so no later
	 * callback reaches this controller. hide() checks for null, but showFor does not.
	 */
	public void release() {
		if(handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}
	
	/**
	 * Binds again only when setAnchorView has already inflated a layout; otherwise rootView is
	 * null and nothing is bound here.
	 */
	@Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (rootView != null)
        	bindControls(rootView);
    }

	/**
	 * The icon refresh takes effect only once setAnchorView has bound the buttons, because
	 * updatePausePlay needs rootView and pauseButton.
	 */
	public void setMediaPlayer(MediaPlayerControl player) {
		this.mediaPlayer = player;
		updatePausePlay();
		updateFullScreen();
	}

	/**
	 * Rebuilds the controller's content: old children are removed, then a fresh layout is inflated
	 * and bound. The anchor is only remembered here; showFor attaches this view to it later.
	 */
	public void setAnchorView(ViewGroup view) {
		anchorView = view;

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT
				);

		removeAllViews();
		View v = makeControllerView();
		addView(v, params);
	}

	protected View makeControllerView() {
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the MATCH_PARENT params that setAnchorView passes to
        // addView decide the layout's size.
        rootView = inflater.inflate(R.layout.custom_media_controller, null);

        bindControls(rootView);

		return rootView;
	}
	
	/**
	 * Every lookup tolerates a missing id, so a layout may leave out any control.
	 */
	private void bindControls(View rootView) {
		pauseButton = (ImageButton) rootView.findViewById(R.id.pause);
        if (pauseButton != null) {
        	pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
        }

        shareButton = (ImageButton) rootView.findViewById(R.id.share);
        if (shareButton != null) {
        	// viewType 2 only hides the share button; its click listener is still attached.
        	if (viewType == 2) {
        		shareButton.setVisibility(View.GONE);
        	}
        	shareButton.requestFocus();
        	shareButton.setOnClickListener(shareClickListener);

        }
        
        fullscreenButton = (ImageButton) rootView.findViewById(R.id.fullscreen);
        if (fullscreenButton != null) {
        	// The last requestFocus call wins, so after binding the fullscreen button holds focus
        	// when it exists; showFor later moves focus to the pause button.
        	fullscreenButton.requestFocus();
        	fullscreenButton.setOnClickListener(fullscreenClickListener);
        }
        
        nextButton = (ImageButton) rootView.findViewById(R.id.next);
        if (nextButton != null && !showNavButtons && !listenersSet) {
        	nextButton.setVisibility(View.GONE);
        }

        prevButton = (ImageButton) rootView.findViewById(R.id.prev);
        if (prevButton != null && !showNavButtons && !listenersSet) {
        	prevButton.setVisibility(View.GONE);
        }
 
        progressBar = (ProgressBar) rootView.findViewById(R.id.mediacontroller_progress);
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // The bar works on a 0 to 1000 scale, which setProgress and the seek listener both map
            // positions onto.
            progressBar.setMax(1000);
        }

        endTimeView = (TextView) rootView.findViewById(R.id.time);
        currentTimeView = (TextView) rootView.findViewById(R.id.time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        
        // Runs here so that next and prev start disabled until setNavigationListeners supplies a
        // listener.
        updateNavButtons();
	}

	public void show() {
		showFor(DEFAULT_TIMEOUT);
	}

    /**
     * Only ever disables the pause button. setEnabled(true) re-enables it and then calls this, so
     * a player that cannot pause still ends with the button disabled.
     */
    private void updatePauseButton() {  
        if (mediaPlayer != null) {
        	try {
	        	if (pauseButton != null && !mediaPlayer.canPause()) {
	        		pauseButton.setEnabled(false);
	        	}
        	} catch (IncompatibleClassChangeError ex) {
        		
        	}	        
        }
    }
    
	/**
	 * The view is added to the anchor only when it is not already showing and setAnchorView has
	 * run. The icon refresh, progress message and hide timer run on every call, even with no
	 * anchor. A timeout of 0 cancels no pending FADE_OUT and queues none, so an earlier timer can
	 * still hide the controls.
	 */
	public void showFor(int timeout) {
		if (!showing && anchorView != null) {
			setProgress();
			if (pauseButton != null) {
				pauseButton.requestFocus();
			}
 			updatePauseButton();

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);

			// Full width, wrapping its own height, and docked to the bottom of the anchor.
			anchorView.addView(this, params);
			showing = true;
		}
		updatePausePlay();
		updateFullScreen();

		// Refresh the progress display now; the handler reschedules itself while playing.
		handler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = handler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            handler.removeMessages(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
	}
	
	public boolean isShowing() {
		return showing;
	}

	/**
	 * Removing the view also stops the progress loop. The IllegalArgumentException is caught and
	 * logged, and showing is cleared after the attempt, so the next showFor adds the view again.
	 */
	public void hide() {
		if (anchorView == null) {
			return;
		}

		try {
			anchorView.removeView(this);
			if(handler != null) {
				handler.removeMessages(SHOW_PROGRESS);
			}
		} catch (IllegalArgumentException ex) {
			Log.w("MediaController", "already removed");
		}
		showing = false;
	}

	/**
	 * Example: 3725000 ms gives 3725 s, that is 1 h 2 min 5 s, shown as 1:02:05; 65000 ms has no
	 * hours and gives 01:05.
	 */
	final String stringForTime(int timeMs) {
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours   = totalSeconds / 3600;

		// Without this reset each call would return every earlier time joined together, since the
		// Formatter writes into the same builder.
		formatBuilder.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * Returns the current position in ms. It returns 0 and leaves the views alone when no player
	 * is attached or the user is dragging.
	 */
	final int setProgress() {
		if (mediaPlayer == null || dragging) {
			return 0;
		}
		int position = mediaPlayer.getCurrentPosition();
		int duration = mediaPlayer.getDuration();
		if (progressBar != null) {
			if (duration > 0) {
				// use long to avoid overflow
				long pos = 1000L * position / duration;
				progressBar.setProgress( (int) pos);
			}
			int percent = mediaPlayer.getBufferPercentage();
			// A buffer percentage of 0 to 100 is scaled by 10 onto the 0 to 1000 bar, so 45%
			// becomes 450.
			progressBar.setSecondaryProgress(percent * 10);
		}

		if(endTimeView != null) {
			endTimeView.setText(stringForTime(duration));
		}

		if (currentTimeView != null) {
			currentTimeView.setText(stringForTime(position));
		}

		return position;
	}

	/**
	 * Each finger lift toggles visibility. Returning true claims every touch event for this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
            if (showing) {
            	hide();
            } else {
            	showFor(DEFAULT_TIMEOUT);
            }
            break;
		}
		return true;
	}

	/**
	 * Shows the controls again but returns false, leaving the trackball event unconsumed.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		showFor(DEFAULT_TIMEOUT);
		return false;
	}

	/**
	 * While no player is attached, every key event is swallowed.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (mediaPlayer == null) {
			return true;
		}

		int keyCode = event.getKeyCode();
		// uniqueDown excludes auto-repeats and key-ups, so a press acts only once. The keys below
		// still return true for their ups and repeats, so those are consumed too.
		final boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				|| keyCode == KeyEvent.KEYCODE_SPACE) {
			if (uniqueDown) {
				doPauseResume();
				showFor(DEFAULT_TIMEOUT);
				if (pauseButton != null) {
					pauseButton.requestFocus();
				}
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (uniqueDown && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				updatePausePlay();
				showFor(DEFAULT_TIMEOUT);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
			if (uniqueDown && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				updatePausePlay();
				showFor(DEFAULT_TIMEOUT);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
			// Volume keys pass through without showing the controls again.
			return super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			// Back and menu hide the controller on their first down event, and all their events
			// are consumed here.
			if (uniqueDown) {
				hide();
			}
            return true;
        }

		// Any other key shows the controls again and is then dispatched normally.
		showFor(DEFAULT_TIMEOUT);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Shows the pause image while playing and the play image otherwise. It is called after each
	 * state change so the icon matches the player.
	 */
	public void updatePausePlay() {
		if (rootView == null || pauseButton == null || mediaPlayer == null) {
			return;
		}

		if (mediaPlayer.isPlaying()) {
			pauseButton.setImageResource(R.drawable.video_pause);
		} else {
			pauseButton.setImageResource(R.drawable.video_play);
		}
	}
	
	public void updateFullScreen() {
		if (rootView == null || fullscreenButton == null || mediaPlayer == null) {
			return;
		}
		
		if (mediaPlayer.isFullScreen()) {
		}
	}
	
	/**
	 * Shared by the pause button and the play/pause keys; it refreshes the icon after changing the
	 * player's state.
	 */
	final void doPauseResume() {
		if (mediaPlayer == null)
			return;
		
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePausePlay();
    }
	
	final void doToggleFullscreen() {
		if (mediaPlayer == null)
			return;

		Log.i(TAG, "doToggleFullscreen");
		mediaPlayer.toggleFullScreen();
    }

	/**
	 * Next and prev are enabled only when their listeners exist. The pause button is disabled
	 * again afterwards if the player cannot pause.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (pauseButton != null)
			pauseButton.setEnabled(enabled);

		if (nextButton != null)
			nextButton.setEnabled(enabled && userNextListener != null);

		if (prevButton != null)
			prevButton.setEnabled(enabled && userPrevListener != null);

		if (progressBar != null)
			progressBar.setEnabled(enabled);

		updatePauseButton();
		super.setEnabled(enabled);
	}

	/**
	 * Reports this class name to accessibility services instead of FrameLayout's.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(VideoController.class.getName());
	}

	@SuppressLint("NewApi")
	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(VideoController.class.getName());
	}

	/**
	 * A null listener leaves its button disabled. bindControls calls this itself, so freshly found
	 * buttons get the current listeners.
	 */
	private void updateNavButtons() {
		if (nextButton != null) {
			nextButton.setOnClickListener(userNextListener);
			nextButton.setEnabled(userNextListener != null);
		}
		if (prevButton != null) {
			prevButton.setOnClickListener(userPrevListener);
			prevButton.setEnabled(userPrevListener != null);
		}
	}

	/**
	 * listenersSet is recorded even before a layout exists, so a later bindControls keeps the
	 * buttons visible. If the layout is already bound, the buttons are wired and shown now.
	 */
	public void setNavigationListeners(View.OnClickListener next, View.OnClickListener prev) {
		userNextListener = next;
		userPrevListener = prev;
		listenersSet = true;

		if (rootView != null) {
			updateNavButtons();
			if (nextButton != null && !showNavButtons) {
				nextButton.setVisibility(View.VISIBLE);
			}

			if (prevButton != null && !showNavButtons) {
				prevButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * The contract the controller drives. Positions and durations are in milliseconds, as
	 * stringForTime reads them; getBufferPercentage runs from 0 to 100; getShareData supplies the
	 * article for the share button.
	 */
	public static interface MediaPlayerControl {
		void start();
		void pause();
		int getDuration();
		int getCurrentPosition();
		void seekTo(int position);
		boolean isPlaying();
		int getBufferPercentage();
		boolean canPause();
		void toggleFullScreen();
		boolean isFullScreen();
		Article getShareData();
	}

	/**
	 * Static and holding the controller weakly, so messages still queued after the controller has
	 * been collected are ignored.
	 */
	private static class ControllerHandler extends Handler {

		private final WeakReference<VideoController> controllerRef;

		ControllerHandler(VideoController controller) {
			this.controllerRef = new WeakReference<>(controller);
		}

		@Override
		public void handleMessage(Message msg) {
			VideoController controller = controllerRef.get();
			// No message acts while no player is attached, so a FADE_OUT queued before
			// setMediaPlayer does not hide anything.
			if(controller != null && controller.mediaPlayer != null) {
				int pos;
				switch (msg.what) {
					case FADE_OUT:
						controller.hide();
						break;
					case SHOW_PROGRESS:
						// The loop runs only while the player is playing; once playback pauses it
						// stops, and the next showFor starts it again.
						if (controller.mediaPlayer.isPlaying()) {
							pos = controller.setProgress();
							if (!controller.dragging && controller.showing && controller.mediaPlayer.isPlaying()) {
								msg = obtainMessage(SHOW_PROGRESS);
								// Aims the next update at the next whole second of playback: at
								// 12300 ms the delay is 700 ms, landing at 13000. Rescheduling
								// stops while dragging, when hidden or when paused.
								sendMessageDelayed(msg, 1000 - (pos % 1000));
							}
						}
						break;
				}
			}
		}
	}
}
