/*
 * A tap-to-play voice clip widget that shows a static image when idle and a gif view while its
 * clip plays, with playback going through the shared MediaPlayerManager. The static currentVoiceId
 * records which clip was last loaded into the shared player. A tap on a view with a different id
 * loads that view's url, while a tap on the loaded clip pauses it or restarts it. Views coordinate
 * through the EventBus: each view registered while attached reverts to its image on PauseVoice,
 * and a tap first posts PauseAudio and StopVideo.
 */
package com.zallemex.apps.nightpoison.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.event.PauseAudio;
import com.zallemex.apps.nightpoison.event.PauseVoice;
import com.zallemex.apps.nightpoison.event.StopVideo;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.ViewUtils;

import de.greenrobot.event.EventBus;

public class VoiceView extends FrameLayout implements View.OnClickListener {

    private String TAG = "VoiceView";

    private JuziDraweeView gifView;
    private ImageView staticImage;

    /**
     * Stays -1 until setVoice runs; compared with currentVoiceId to decide between loading and
     * toggling.
     */
    private int voiceId = -1;
    /**
     * Shared by all VoiceViews and updated at the end of each tap.
     */
    public static int currentVoiceId = -1;

    private int articleId;

    private static final int STATE_ERROR              = -1;
    private static final int STATE_IDLE               = 0;
    private static final int STATE_PREPARING          = 1;
    private static final int STATE_PREPARED           = 2;
    private static final int STATE_PLAYING            = 3;
    private static final int STATE_PAUSED             = 4;
    private static final int STATE_COMPLETED          = 5;

    private int playState    = STATE_IDLE;
    private int targetState  = STATE_IDLE;

    private String url;

    public VoiceView(Context context) {
        super(context);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Replaces any children with the inflated layout. The layout must provide the gif and image
     * ids, since those views are used later without null checks.
     */
    private void initViews() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        removeAllViews();

        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.layout_voice_controler, null);

        addView(view, lp);

        gifView = (JuziDraweeView) view.findViewById(R.id.gif);
        staticImage = (ImageView) view.findViewById(R.id.image);
        resizeViews(gifView, staticImage);

        gifView.setImageURI("res:///2130838139");

        // The listener sits on the inflated child, which fills this view, so a tap anywhere
        // reaches onClick.
        view.setOnClickListener(this);
    }

    /**
     * Registering only while attached means a detached view stops receiving PauseVoice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void resizeViews(View gif,View image) {
        int width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dpToPx(getContext(), 50);
        // Example: on a 1080 px wide screen where 50 dp comes to 150 px, the width is 930 and the
        // height is 930 * 71 / 535 = 123 after integer division.
        int height = width * 71 / 535;

        ViewUtils.setViewSize(gif, width, height);
        ViewUtils.setViewSize(image, width, height);
    }

    /**
     * PauseAudio and StopVideo are posted before this clip is toggled, so their receivers act
     * first.
     */
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PauseAudio());
        EventBus.getDefault().post(new StopVideo());

        togglePlayback();
    }

    /**
     * Three cases: a different clip is loaded and starts once prepared; the loaded clip pauses if
     * it is playing; and the loaded clip restarts if it is not playing.
     */
    private void togglePlayback() {

        // This is a different clip from the one loaded. Pause the shared player, send a PauseVoice so
        // views revert to their static image (onEvent below), then load this clip.
        if (voiceId != currentVoiceId) {
            MediaPlayerManager.getInstance().pause();
            EventBus.getDefault().post(new PauseVoice());

            preparePlayer();
            // This comes after the PauseVoice post because this view receives that event too and
            // switches to its image during the post. Showing the gif afterwards leaves the gif
            // visible.
            showGif();
            playState = STATE_PREPARING;
        } else if (MediaPlayerManager.getInstance().isPlaying()) {
            //playing
            MediaPlayerManager.getInstance().pause();
            gifView.setVisibility(GONE);
            staticImage.setVisibility(VISIBLE);
        } else {
            // Resuming also seeks to 0, so a paused clip restarts from the beginning rather than
            // from where it stopped.
            MediaPlayerManager.getInstance().start();
            MediaPlayerManager.getInstance().seekTo(0);
            gifView.setVisibility(VISIBLE);
            staticImage.setVisibility(GONE);
        }

        // Recorded in every branch, so the next tap on this view toggles the clip instead of
        // loading it again.
        currentVoiceId = voiceId;
    }

    public void onEvent(PauseVoice event) {
        showImage();
    }

    public void showImage() {
        staticImage.setVisibility(VISIBLE);
        gifView.setVisibility(GONE);
    }

    public void showGif() {
        staticImage.setVisibility(GONE);
        gifView.setVisibility(VISIBLE);
    }

    private void preparePlayer() {
        MediaPlayerManager.getInstance().open(getContext(), url);
        // The listeners are set after open(), which works because the forwarders read them at
        // callback time and both preparation and open's error path report later. Replacing them
        // also cuts off the previous view, so only this view reacts to completion and errors.
        MediaPlayerManager.getInstance().setOnCompletionListener(new VoiceCompletionListener(this));
        MediaPlayerManager.getInstance().setOnPreparedListener(new VoicePreparedListener(this));
        MediaPlayerManager.getInstance().setOnErrorListener(new VoiceErrorListener(this));
    }

    /**
     * Suits a view being rebound: an id that is not the loaded clip shows the image, a matching id
     * whose clip is playing shows the gif, and a matching but paused clip keeps whatever is
     * already showing.
     */
    public void setVoice(String url, int voiceId) {
        this.voiceId = voiceId;
        this.url = url;

        if (this.voiceId != currentVoiceId) {
            showImage();
        } else if (MediaPlayerManager.getInstance().isPlaying()){
            showGif();
        }
    }

    public void setArticleId(int id) {
        this.articleId = id;
    }

}
