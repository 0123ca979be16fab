/*
 * Turns Article items into video rows and plays video inline in them, one playing row at a time.
 * currentHolder points at the row whose player was last started. onClickImage and
 * VideoClickListener release the previous row's player before taking over, while attach, detach
 * and stopPlayback release it. Rows start with the cover image visible and the video view hidden.
 * Starting playback swaps them and shows a spinner, and the player listeners swap them back on
 * completion or error.
 */
package com.zallemex.apps.nightpoison.biz.delegate;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.biz.home.HomeActivity;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;
import com.zallemex.apps.nightpoison.video.VideoController;
import com.zallemex.apps.nightpoison.video.VideoView;
import com.zallemex.apps.nightpoison.widget.ArticleInfoLayout;
import com.zallemex.apps.nightpoison.widget.BigImageView;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.ViewUtils;

public class VideoAdapterDelegate extends BaseAdapterDelegate<Article, VideoAdapterDelegate.VideoHolder> {

    /**
     * Row whose player was started last, or null before any playback. Releasing the player does
     * not clear it.
     */
    public VideoHolder currentHolder;
    /**
     * Adapter position recorded by VideoClickListener for the row it started. It stays -1 until
     * then, and onClickImage never changes it.
     */
    public int playingPosition = -1;

    public VideoAdapterDelegate(Context context) {
        super(context);
    }

    @Override
    public VideoHolder createViewHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);

    }

    public VideoHolder createVideoHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the RecyclerView applies layout params when
        // the view is added.
        View content = View.inflate(parent.getContext(), R.layout.item_video, null);
        return new VideoHolder(content);
    }

    /**
     * Wraps an existing view instead of inflating one, then hides the description and separator
     * for a compact layout.
     */
    public VideoHolder createCompactHolder(View contentView) {
        VideoHolder holder = new VideoHolder(contentView);
        holder.discription.setVisibility(View.GONE);
        holder.seperate.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void bindViewHolder(Article article, VideoHolder holder, int position) {
        holder.setData(article);
    }

    /**
     * Prepares a row for playback from a bare image and URL. The video view is sized to 16:9 at
     * full screen width, so a width of 1080 gives 1080 * 9 / 16 = 607 in integer math. The image
     * click is then pointed at a VideoClickListener.
     */
    public void bindVideoItem(String image, String url, VideoHolder holder, int position) {
        holder.imageView.setImageUrl(image);
        holder.discription.setVisibility(View.GONE);
        holder.videoView.setVisibility(View.INVISIBLE);
        // 16:9 player across the full screen width
        ViewUtils.setViewSize(holder.videoView, DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenWidth(context) * 9 / 16);
        holder.imageView.setVisibility(View.VISIBLE);
        // This replaces the HolderClickListener set at injection, so clicks on this row go to
        // VideoClickListener with the given url and no longer reach onClickImage.
        holder.imageView.setOnClickListener(new VideoClickListener(this, url, holder, position));
    }

    @Override
    public void onViewAttached(VideoHolder holder) {
        super.onViewAttached(holder);
        if (textColorRes != 0) {
            if (holder instanceof VideoHolder) {
                holder.titleView.setTextColor(context.getResources().getColor(textColorRes));
            }

        }
        // Any row attaching releases the current player, even when that row is not the one
        // playing.
        releasePlayer();
    }

    @Override
    public void onViewDetached(VideoHolder holder) {
        super.onViewDetached(holder);
        // Detaching any row likewise releases whichever row is current and restores its cover
        // image.
        releasePlayer();
    }

    public boolean isPortrait(Context context) {
        int mOrientation = context.getResources().getConfiguration().orientation;
        return mOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Stops playback by releasing the current player, so the cover image shows again. It does
     * nothing unless something is actually playing.
     */
    public void stopPlayback() {
        if (currentHolder != null && currentHolder.videoView.isPlaying()) {
            releasePlayer();
        }
    }

    /**
     * Only releases the player and shows the cover. currentHolder keeps pointing at the same row,
     * so repeated calls act on it again.
     */
    public void releasePlayer() {
        if (currentHolder != null) {
            currentHolder.videoView.release();
            currentHolder.imageView.setVisibility(View.VISIBLE);
        }
    }

    public void openArticle(Article article) {

    }

    /**
     * False when no row has started playback yet. Otherwise the answer comes from the current
     * row's player.
     */
    public boolean isPlaying() {
        if (currentHolder != null) {
            return currentHolder.videoView.isPlaying();
        } else {
            return false;
        }

    }


    /**
     * Inner class so holders can read the delegate's context and share its currentHolder.
     */
    public class VideoHolder extends ClickableViewHolder<Article> {
        @InjectView(R.id.video)
        public VideoView videoView;
        @InjectView(R.id.image)
        public BigImageView imageView;
        @InjectView(R.id.progress)
        public ProgressBar progressBar;
        @InjectView(R.id.title)
        TextView titleView;
        @InjectView(R.id.info_layout)
        ArticleInfoLayout infoLayout;
        @InjectView(R.id.content)
        LinearLayout contentView;
        @InjectView(R.id.video_bg)
        FrameLayout videoBg;

        @InjectView(R.id.view_seperate)
        ImageView seperate;

        @InjectView(R.id.feature_label)
        ImageView ivLabel;

        @InjectView(R.id.discription)
        FrameLayout discription;

        public VideoHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from views found under itemView, which must contain every
            // id listed here.
            ButterKnife.inject(this, itemView);
        }

        /**
         * Resets the visibility the holder may have been left in by earlier playback, because
         * holders are reused across rows.
         */
        @Override
        public void setData(Article article) {
            super.setData(article);

            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(article.pic);
            titleView.setText(article.title);

            // The separator line is shown only when the delegate's context is the home screen.
            if (context instanceof HomeActivity) {
                seperate.setVisibility(View.VISIBLE);
            } else {
                seperate.setVisibility(View.GONE);
            }
            setIconForType(article.icontype, ivLabel);

            infoLayout.setReadNum(article.readnum);
            // The video view stays hidden until a click starts playback. It is still given the
            // article's share data.
            videoView.setVisibility(View.INVISIBLE);

            videoView.setShareData(article);
        }

        /**
         * An empty src opens the article screen, with fast double clicks ignored. Otherwise video
         * plays inline in this row. Nothing happens before setData has supplied data.
         */
        @OnClick(R.id.image)
        void onClickImage() {
            if (data != null) {

                if (TextUtils.isEmpty(data.src)) {
                    if (!AppUtils.isFastDoubleClick()) {
                        ArticleActivity.launch(context, data.id);
                    }
                } else {
                    videoBg.setBackgroundResource(R.color.black);

                    // Restores the previously playing row before this one takes over, so at most
                    // one row shows video. When this row is already current, its own player is
                    // released first.
                    if (currentHolder != null) {
                        currentHolder.videoView.release();
                        currentHolder.imageView.setVisibility(View.VISIBLE);
                    }
                    currentHolder = this;

                    imageView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);

                    Uri uri = Uri.parse(data.src);
                    videoView.setVideoURI(uri);
                    // This path builds the controller with 0, while VideoClickListener passes 2.
                    VideoController controller = new VideoController(context, 0);
                    videoView.setCustomMediaController(controller);

                    // The listeners hold this holder, so their callbacks act on this row even
                    // after another row becomes current.
                    videoView.setOnPreparedListener(new HolderPreparedListener(this));
                    videoView.setOnInfoListener(new HolderInfoListener(this));
                    videoView.setOnErrorListener(new HolderErrorListener(this));
                    videoView.setOnCompletionListener(new HolderCompletionListener(this));

                }
            }
        }

        /**
         * Checked in order: a route string opens the route, then a non-empty hf goes to
         * openArticle, and then an empty src launches the article screen with the icon type. A row
         * with only src set does nothing here.
         */
        @Override
        public void onItemClick(View view) {
            if (data != null) {
                if (data != null && !TextUtils.isEmpty(data.urlroute)) {
                    AppUtils.openRoute(context, data.urlroute);
                } else if (data != null && !TextUtils.isEmpty(data.hf)) {
                    openArticle(data);
                } else if (data != null && TextUtils.isEmpty(data.src)) {
                    ArticleActivity.launchWithIconType(context, data.id, data.icontype);
                }
            }
        }
    }

    /**
     * Zero and 9 hide the label. Any other positive type looks up a drawable named from the
     * number, so 3 looks up icon_type_3. Negative types change nothing.
     */
    private void setIconForType(int type, ImageView ivLabel) {
        if (type > 0) {
            if (type == 9) {
                ivLabel.setVisibility(View.INVISIBLE);
            } else {
                String tag = "icon_type_" + type;
                int id = findDrawableId(tag);
                // When no drawable matches, the label keeps whatever image and visibility the
                // reused row had before.
                if (id != 0) {
                    ivLabel.setImageDrawable(context.getResources().getDrawable(id));
                    ivLabel.setVisibility(View.VISIBLE);
                }

            }
        } else if (type == 0) {
            ivLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the static int field of that name from R.drawable by reflection, so getInt takes null.
     * A missing field or any other exception prints the stack trace and yields 0.
     */
    private int findDrawableId(String name) {
        int drawableId = 0;
        try {
            Field field = R.drawable.class.getField(name);
            drawableId = field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawableId;
    }
}
