/*
 * Shows an article as a ListView of string fragments, one row per fragment. getItemViewType sorts
 * each fragment into one of ten row types by substring tests. getView then inflates or reuses a
 * row view and binds it through a holder that matches the type. Most holders read an HTML comment
 * marker such as "<!--IMG#2-->", split its text on "#" and use the number, here 2, as an index.
 * That index points into articleResource, or into articleInfo.video for video rows. Call
 * setResource, setArticle and setInfo before rows are shown, because holders read these fields
 * when they are built or bound.
 */
package com.zallemex.apps.nightpoison.biz.article.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.ArticleInfo;
import com.zallemex.apps.nightpoison.api.model.ArticleResource;
import com.zallemex.apps.nightpoison.api.model.Img;
import com.zallemex.apps.nightpoison.api.model.Media;
import com.zallemex.apps.nightpoison.biz.article.unit.ArticleChoiceLayout;
import com.zallemex.apps.nightpoison.biz.article.unit.VoteGroupLayout;
import com.zallemex.apps.nightpoison.biz.delegate.VideoAdapterDelegate;
import com.zallemex.apps.nightpoison.biz.pub.PhotoViewActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.htmlspanner.HtmlContentFormatter;
import com.zallemex.apps.nightpoison.recycler.ClickableViewHolder;
import com.zallemex.apps.nightpoison.video.AudioView;
import com.zallemex.apps.nightpoison.video.VoiceView;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;
import com.zallemex.framework.adapter.BaseListAdapter;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.Logger;
import com.zallemex.framework.util.NetUtils;
import com.zallemex.framework.util.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleDetailAdapter extends BaseListAdapter<String> {
    /**
     * Group 1 captures the tag's attributes and group 2 the lazy inner text. The pattern [\s\S]
     * lets paragraphs span newlines. extractContent returns group 2.
     */
    public static final String PARAGRAPH_REGEX = "<p(.*?)?>([\\s\\S]*?)</p>";
    public static final String HEADING_REGEX = "<h1(.*?)?>([\\s\\S]*?)</h1>";
    /**
     * Group 1 is the marker text, for example "IMG#2". Because "." does not match a newline, a
     * comment that spans lines is not found.
     */
    public static final String COMMENT_REGEX = "<!--(.*?)-->";

    /**
     * Types run from 0 to 9 and must stay below getViewTypeCount, because ListView uses them as
     * indexes into its recycle bins.
     */
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_VOTE_GROUP = 3;
    public static final int TYPE_VOTE = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_LEAD = 6;
    public static final int TYPE_AUDIO = 7;
    public static final int TYPE_VOICE = 8;
    public static final int TYPE_CENTER_TITLE = 9;

    /**
     * Holds the IMG, VOTE, VOTEGROUP, AUDIO, LEAD and CENTERTITLE lists that markers index. It
     * must be non-null before rows of those types, or any fragment containing "AUDIO", are typed
     * or bound.
     */
    ArticleResource articleResource;

    /**
     * Only articleInfo.video is read, for video rows. A null value or a null list just leaves
     * video rows unbound.
     */
    ArticleInfo articleInfo;

    /**
     * Supplies shareurl to vote holders when they are created, the cover image for audio rows, and
     * the context passed to PhotoViewActivity.
     */
    Article article;

    /**
     * Passed to every audio and voice view at bind time. It stays 0 until setArticleId is called.
     */
    private int articleId;

    /**
     * Field initializers run after super(context) returns, so these can read context. Screen
     * width, text size mode and the save mode flag are captured once. A later preference
     * change is only seen through setSaveMode or a new adapter.
     */
    int screenWidth = DisplayUtil.getScreenWidth(context);

    String textSizeMode = AppPrefs.getArticleTextSize(context);

    /**
     * Creates and binds video holders and records playingPosition, which getView checks so it does
     * not disturb the row that is playing.
     */
    VideoAdapterDelegate videoDelegate;

    boolean saveMode = AppPrefs.isSaveModel(context);

    /**
     * super(context) runs before the field initializers, so screenWidth and the preference fields
     * are already set when the delegate is created here.
     */
    public ArticleDetailAdapter(Context context) {
        super(context);
        videoDelegate = new VideoAdapterDelegate(context);
    }

    public void setResource(ArticleResource resource) {
        this.articleResource = resource;
    }

    public void setInfo(ArticleInfo info) {
        this.articleInfo = info;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    /**
     * Forwards to the delegate so the player it created is released.
     */
    public void releaseVideo() {
        if (videoDelegate != null) {
            videoDelegate.releasePlayer();
        }
    }

    /**
     * Stops playback in the delegate and keeps the player.
     */
    public void stopVideo() {
        if (videoDelegate != null) {
            videoDelegate.stopPlayback();
        }
    }

    /**
     * Only rows bound after this call use the new value. Rows already on screen keep their current
     * images until they are bound again.
     */
    public void setSaveMode(boolean saveMode){
        this.saveMode=saveMode;
    }

    /**
     * Must be one more than the highest TYPE_ value, which is 9.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

    /**
     * The first match wins, so the order matters. isVoteGroup must run before isVote because
     * "VOTEGROUP" contains "VOTE". A fragment holding both "IMG" and "h1" becomes an image row.
     * getAudioType returns 1 for voice, 0 for audio and -1 for neither; on -1 the test goes on to
     * center title and then plain content.
     */
    @Override
    public int getItemViewType(int position) {
        String data = getItem(position);
        return isImage(data) ? TYPE_IMAGE : isHeader(data) ? TYPE_HEADER : isVoteGroup(data) ? TYPE_VOTE_GROUP : isVote(data)
                ? TYPE_VOTE : isVideo(data) ? TYPE_VIDEO : isLead(data) ? TYPE_LEAD : getAudioType(data) == 1 ? TYPE_VOICE : getAudioType(data)==0 ? TYPE_AUDIO : isCenterTitle(data) ? TYPE_CENTER_TITLE : TYPE_CONTENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // ListView hands back a convertView only from the same type's bin, so each tag cast below
        // matches the holder created for that type.
        int type = getItemViewType(position);

        if (type == TYPE_CONTENT) {
            ContentViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_news_content, null);
                holder = new ContentViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ContentViewHolder) convertView.getTag();
            }

            holder.bindContent(getItem(position),position);

        } else if (type == TYPE_IMAGE) {
            ImageViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_news_image, null);
                holder = new ImageViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
        } else if (type == TYPE_HEADER) {
            HeaderViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_news_header, null);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
        } else if (type == TYPE_VOTE) {
            ArticleChoiceViewHolder holder = null;
            if (convertView == null) {
                convertView = new ArticleChoiceLayout(context);
                holder = new ArticleChoiceViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ArticleChoiceViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
        } else if (type == TYPE_AUDIO) {
            AudioViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_news_audio, null);
                holder = new AudioViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AudioViewHolder) convertView.getTag();
                // When a recycled audio view is still playing and this row is not the one matching
                // AudioView.playingArticleId, a fresh view is inflated. The playing view is left
                // untouched instead of being rebound.
                if (position != AudioView.playingArticleId && holder.audioView.isPlaying()) {
                    convertView = View.inflate(context, R.layout.item_news_audio, null);
                    holder = new AudioViewHolder(convertView);
                    convertView.setTag(holder);
                }
            }
            holder.bindAudio(getItem(position),position);

        } else if (type == TYPE_VIDEO) {
            VideoAdapterDelegate.VideoHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_video, null);
                holder = videoDelegate.createCompactHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (VideoAdapterDelegate.VideoHolder) convertView.getTag();
                // This uses the same rule as audio. A recycled video view that is playing for
                // another position is not reused.
                if (holder.videoView.isPlaying() && position != videoDelegate.playingPosition) {
                    convertView = View.inflate(context, R.layout.item_video, null);
                    holder = videoDelegate.createCompactHolder(convertView);
                    convertView.setTag(holder);
                }
            }

            String data = getItem(position);
            // The marker index points into articleInfo.video, not articleResource. A marker
            // without "#" or with a non-numeric part throws.
            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(data);
            while (matcher.find()) {
                String marker = matcher.group(1);
                Logger.logInfo("正则匹配",marker);
                String[] idpos = marker.split("#");
                int pos = Integer.valueOf(idpos[1]);
                if (articleInfo != null && articleInfo.video != null && pos < articleInfo.video.size()) {
                    Media media = articleInfo.video.get(pos);
                    if(media!=null){

                        // The playing row is not rebound, so scrolling back to it does not reset
                        // its player.
                        if(position != videoDelegate.playingPosition){
                            videoDelegate.bindVideoItem(media.img, media.url, holder, position);
                        }

                    }
                }
            }
        } else if (type == TYPE_VOTE_GROUP) {
            VoteGroupViewHolder holder=null;
            if (convertView == null) {
                convertView=new VoteGroupLayout(context);
                holder=new VoteGroupViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(VoteGroupViewHolder)convertView.getTag();
            }
            holder.bind(getItem(position));
        }else if(type==TYPE_LEAD){

            LeadViewHolder holder=null;

            if (convertView == null) {
                convertView=View.inflate(context, R.layout.item_article_txt_lead,null);
                holder=new LeadViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(LeadViewHolder)convertView.getTag();
            }

            holder.bind(getItem(position));

        }else if(type==TYPE_VOICE){

            VoiceViewHolder holder=null;

            if (convertView == null) {
                convertView=View.inflate(context,R.layout.item_news_voice,null);
                holder=new VoiceViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(VoiceViewHolder)convertView.getTag();
            }

            holder.bindVoice(getItem(position),position);

        }else if(type==TYPE_CENTER_TITLE){

            CenterTitleViewHolder holder=null;

            if(convertView==null){
                convertView=View.inflate(context,R.layout.item_center_title,null);
                holder=new CenterTitleViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(CenterTitleViewHolder)convertView.getTag();
            }

            holder.bind(getItem(position));

        }

        // Every type from 0 to 9 has a branch, so a view is always inflated or reused here.
        return convertView;
    }

    /**
     * Renders a paragraph fragment as HTML text with clickable links and a font size taken from
     * the text size setting.
     */
    class ContentViewHolder extends ClickableViewHolder<String> {

        @InjectView(R.id.content)
        TextView content;

        public ContentViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);

        }

        /**
         * Padding starts at 12dp on the sides and 6dp top and bottom. It grows to 20dp on the side
         * that borders an image or video row. For example, with an image row directly above, the
         * top padding becomes 20dp. dpToPx converts 12dp to 24px at density 2.
         */
        public void bindContent(String str,int position) {
            String para = extractContent(str, PARAGRAPH_REGEX);
            int px12 = DisplayUtil.dpToPx(context, 12);
            int px6 = DisplayUtil.dpToPx(context, 6);
            int px20 = DisplayUtil.dpToPx(context, 20);
            content.setPadding(px12, px6, px12, px6);

            // At the first or last position, getItem for the neighbor may throw. That exception is
            // swallowed so the default padding stays.
            try {
                String lastPara=getItem(position-1);
                if(!TextUtils.isEmpty(lastPara) && (isImage(lastPara) || isVideo(lastPara))){
                    content.setPadding(px12,px20,px12,px6);
                }
            }catch (Exception e){

            }

            try{
                String nextPara=getItem(position+1);
                if(!TextUtils.isEmpty(nextPara) && (isImage(nextPara) || isVideo(nextPara))){
                    // The top value is read back here so a 20dp top set by the previous check is
                    // kept.
                    int pxTop=content.getPaddingTop();
                    content.setPadding(px12,pxTop,px12,px20);
                }
            }catch (Exception e){

            }

            content.setText(new HtmlContentFormatter().fromHtml(para));

            // Without LinkMovementMethod, link spans produced by the formatter would not respond
            // to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // Sizes are in sp: small is 12, large is 20, and any other value is 16.
            if ("small".equals(textSizeMode)) {
                content.setTextSize(12);
            } else if ("large".equals(textSizeMode)) {
                content.setTextSize(20);
            } else {
                content.setTextSize(16);
            }
        }
    }

    /**
     * Shows the image for an IMG marker. On Wi-Fi the full image always loads. Otherwise the
     * choice depends on saveMode, whether the original is already in Fresco's main disk
     * cache, and whether the image has a gifstatic frame.
     */
    class ImageViewHolder extends ClickableViewHolder<String> {

        @InjectView(R.id.drawee_view)
        JuziDraweeView draweeView;
        @InjectView(R.id.play)
        ImageView playView;
        @InjectView(R.id.get_large_flag)
        ImageView getLargeFlag;
        @InjectView(R.id.gif_flag)
        ImageView gifFlag;
        @InjectView(R.id.image_container)
        ViewGroup imageContainer;
        @InjectView(R.id.text_describe)
        TextView tvDescribe;

        /**
         * Stores the raw fragment last bound. Nothing else in this class reads it.
         */
        String text;

        /**
         * The Img from the last valid marker. onClickImage uses it, so a tap before any successful
         * bind has no image to load.
         */
        Img image;

        public ImageViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);

        }

        @Override
        public void bind(String data) {
            // When a marker's index is out of range, nothing is changed, and a recycled holder
            // keeps the previous row's image and layout.
            text = data;

            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(data);

            while (matcher.find()) {
                String marker = matcher.group(1);
                Logger.logInfo("正则匹配",marker);
                String[] idpos = marker.split("#");
                int pos = Integer.valueOf(idpos[1]);
                if (pos < articleResource.IMG.size()) {
                    Img img = articleResource.IMG.get(pos);
                    image = img;

                    // The index is kept as the view tag so onClickImage can open PhotoViewActivity
                    // at this image.
                    draweeView.setTag(pos);

                    //设置图片描述
                    if(!TextUtils.isEmpty(img.note)){
                        tvDescribe.setVisibility(View.VISIBLE);
                        tvDescribe.setText(img.note);
                    } else {
                        tvDescribe.setVisibility(View.GONE);
                    }

                    //如果是wifi全部设置为高清图
                    if (NetUtils.isWifi(context)) {
                        if (img.width != 0) {
                            // The height keeps the aspect ratio at full screen width. For a
                            // 600x400 image on a 1080px screen, 1080 * 400 / 600 = 720. When width
                            // is 0 the resize is skipped and the container keeps its old size.
                            ViewUtils.setViewSize(imageContainer, screenWidth,  screenWidth * img.height / img.width);
                        }

                        playView.setVisibility(View.GONE);
                        getLargeFlag.setVisibility(View.GONE);
                        gifFlag.setVisibility(View.GONE);

                        draweeView.setImageUrl(img.src);
                        // This moves on to the next marker, skipping the cache check and the
                        // save-mode logic.
                        continue;
                    }

                    //判断原图是否在磁盘中
                    boolean srcInDiskCache = false;
                    // The check looks only at Fresco's main disk cache, keyed by the src URL. An
                    // original that is cached there loads in full even in save mode.
                    if (Fresco.getImagePipelineFactory().getMainDiskStorageCache().getResource(new SimpleCacheKey(img.src)) != null) {
                        srcInDiskCache = true;
                    }

                    //如果不是wifi，根据是否开启了省流量模式来判断是否自动加载图片
                    if (saveMode) {
                        if (TextUtils.isEmpty(img.gifstatic)) {//非GIF
                            playView.setVisibility(View.GONE);
                            gifFlag.setVisibility(View.GONE);
                            if (srcInDiskCache) {
                                //根据图片高宽设置容器的高宽
                                if (img.width != 0) {
                                    ViewUtils.setViewSize(imageContainer, screenWidth, screenWidth * img.height / img.width);
                                }
                                getLargeFlag.setVisibility(View.GONE);
                                draweeView.setImageUrl(img.src);
                            } else {
                                //根据图片高宽设置容器的高宽
                                if (img.width != 0) {
                                    // The thumbnail box is 30% of the full size. For a 600x400
                                    // image on a 1080px screen, it is 324 wide and 1080 * 400 *
                                    // 0.3 / 600 = 216 high.
                                    ViewUtils.setViewSize(imageContainer, (int) (screenWidth * 0.3f), (int) (screenWidth * img.height * 0.3f / img.width));
                                }
                                //设置图片为缩略图
                                getLargeFlag.setVisibility(View.VISIBLE);
                                draweeView.setImageUrl(img.thumb);
                            }
                        } else {//GIF
                            if (srcInDiskCache) {
                                if (img.width != 0) {
                                    ViewUtils.setViewSize(imageContainer, screenWidth, screenWidth * img.height / img.width);
                                }
                                playView.setVisibility(View.GONE);
                                gifFlag.setVisibility(View.GONE);
                                getLargeFlag.setVisibility(View.GONE);

                                draweeView.setImageUrl(img.src);
                            } else {
                                if (img.width != 0) {
                                    ViewUtils.setViewSize(imageContainer, (int) (screenWidth * 0.3f), (int) (screenWidth * img.height * 0.3f / img.width));
                                }
                                //设置图片为缩略图
                                playView.setVisibility(View.GONE);
                                // An uncached GIF shows both the GIF badge and the enlarge badge
                                // over its thumbnail. A tap then follows the enlarge path in
                                // onClickImage.
                                gifFlag.setVisibility(View.VISIBLE);
                                getLargeFlag.setVisibility(View.VISIBLE);

                                draweeView.setImageUrl(img.thumb);
                            }
                        }
                    } else {
                        //根据图片高宽设置容器的高宽
                        if (img.width != 0) {
                            ViewUtils.setViewSize(imageContainer, screenWidth, screenWidth * img.height / img.width);
                        }

                        getLargeFlag.setVisibility(View.GONE);
                        gifFlag.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(img.gifstatic)) {
                            playView.setVisibility(View.GONE);
                            draweeView.setImageUrl(img.src);
                        } else {
                            // When save mode is off, an uncached GIF first shows its gifstatic
                            // frame with the play icon. A tap replaces it with the animated src.
                            if (srcInDiskCache) {
                                playView.setVisibility(View.GONE);
                                draweeView.setImageUrl(img.src);
                            } else {
                                playView.setVisibility(View.VISIBLE);
                                draweeView.setImageUrl(img.gifstatic);
                            }
                        }
                    }

                }
            }
        }

        /**
         * The visible badge decides the tap action. With the enlarge badge, the image grows to
         * full size and loads src, and a non-GIF uses the thumb as its low-resolution placeholder.
         * With the play icon, the animated src loads. With neither, the full gallery opens.
         */
        @OnClick(R.id.drawee_view)
        void onClickImage() {
            if (getLargeFlag.getVisibility() == View.VISIBLE) {
                if (image.width != 0) {
                    ViewUtils.setViewSize(imageContainer, screenWidth, screenWidth * image.height / image.width);
                }
                getLargeFlag.setVisibility(View.GONE);
                gifFlag.setVisibility(View.GONE);
                playView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(image.gifstatic)) {
                    draweeView.loadImageWithLowRes(image.src, image.thumb);
                } else {
                    draweeView.setImageUrl(image.src);
                }
            } else {
                if (playView.getVisibility() == View.VISIBLE) {
                    playView.setVisibility(View.GONE);
                    draweeView.setImageUrl(image.src);
                } else {
                    // This unboxes the tag set in bind, which is null on a holder that never bound
                    // a valid marker.
                    int pos = (int) draweeView.getTag();
                    PhotoViewActivity.startWithImages(context, articleResource.IMG, pos, article);
                }
            }
        }

        /**
         * Returning true consumes the long press, so releasing it does not also trigger
         * onClickImage.
         */
        @OnLongClick(R.id.drawee_view)
        boolean onImageLongClick() {
            return true;
        }

    }

    /**
     * Renders an h1 fragment as a title with the side image hidden.
     */
    class HeaderViewHolder extends ClickableViewHolder<String> {

        @InjectView(R.id.header)
        TextView header;

        @InjectView(R.id.image)
        ImageView imageView;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        @Override
        public void bind(String str) {
            imageView.setVisibility(View.GONE);

            // The cast assumes the header's parent is a LinearLayout. The left margin is reset to
            // 0 on every bind so a recycled view starts from the same layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header.getLayoutParams();
            params.leftMargin = 0;
            header.setLayoutParams(params);

            String title = extractContent(str, HEADING_REGEX);
            header.setText(new HtmlContentFormatter().fromHtml(title));

            // Header sizes in sp are 14, 18 and 22, each 2sp larger than the matching body text
            // size.
            if ("small".equals(textSizeMode)) {
                header.setTextSize(14);
            } else if ("large".equals(textSizeMode)) {
                header.setTextSize(22);
            } else {
                header.setTextSize(18);
            }
        }
    }

    /**
     * Wraps an ArticleChoiceLayout, created in code rather than inflated, that shows one vote.
     */
    class ArticleChoiceViewHolder extends ClickableViewHolder<String> {

        ArticleChoiceLayout choiceLayout;

        public ArticleChoiceViewHolder(View v) {
            super(v);
            this.choiceLayout = (ArticleChoiceLayout) v;
            // Reads article.shareurl when the holder is created, so article must be set by then.
            // Calling setArticle later does not update existing holders.
            this.choiceLayout.setShareUrl(article.shareurl);

        }

        @Override
        public void bind(String str) {
            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(str);
            // Only the first marker is used. An index out of range leaves the layout showing its
            // previous data.
            if (matcher.find()) {
                String marker = matcher.group(1);
                String[] idpos = marker.split("#");
                int pos = Integer.valueOf(idpos[1]);
                if (pos < articleResource.VOTE.size()) {
                    choiceLayout.setData(articleResource.VOTE.get(pos));
                }
            }
        }
    }

    /**
     * Wraps a VoteGroupLayout, created in code, that shows a vote group.
     */
    class VoteGroupViewHolder extends ClickableViewHolder<String>{

        VoteGroupLayout voteGroupLayout;

        public VoteGroupViewHolder(View v){
            super(v);
            this.voteGroupLayout=(VoteGroupLayout)v;
            this.voteGroupLayout.setShareUrl(article.shareurl);
        }

        @Override
        public void bind(String str) {

            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(str);
            boolean find=false;

            // Any comment in the fragment counts as a match, and the marker's number is ignored.
            // The group shown is always VOTEGROUP.get(0).
            if (matcher.find()) {
                find=true;
            }

            if(find){
                voteGroupLayout.setGroupData(articleResource.VOTEGROUP.get(0));
            }

        }
    }

    /**
     * All the type checks are case-sensitive substring tests on the raw fragment, so the same word
     * appearing in ordinary text also matches.
     */
    public boolean isImage(String str) {
        return str.indexOf("IMG") > -1;
    }

    public boolean isHeader(String str) {
        // This also matches "h1" in attribute or body text, not only the <h1 tag.
        return str.indexOf("h1") > -1;
    }

    private boolean isVoteGroup(String str){
        return str.indexOf("VOTEGROUP") > -1;
    }

    private boolean isVote(String str) {
        // This is also true for VOTEGROUP fragments, so it relies on running after isVoteGroup.
        return str.indexOf("VOTE") > -1;
    }

    public boolean isVideo(String str) {
        return str.indexOf("VIDEO") > -1;
    }

    public boolean isCenterTitle(String str){
        return str.indexOf("CENTERTITLE") > -1;
    }

    /**
     * The first marker that points to a non-null AUDIO entry decides the result: 0 when media.type
     * is 0 and 1 for any other type. The result is -1 without "AUDIO", with a null list, or when
     * no index is in range. It throws if articleResource is null.
     */
    public int getAudioType(String str){
        if(str.indexOf("AUDIO") > -1){
            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(str);

            while (matcher.find()) {
                String marker = matcher.group(1);
                String[] idpos = marker.split("#");
                int pos = Integer.valueOf(idpos[1]);
                if(articleResource.AUDIO != null && pos < articleResource.AUDIO.size()){
                    Media media = articleResource.AUDIO.get(pos);
                    if(media != null){
                        return media.type == 0 ? 0 : 1;
                    }
                }
            }

        }
        return -1;
    }

    public boolean isLead(String str){
        return str.indexOf("LEAD")>-1;
    }

    /**
     * Returns group 2 of the first match, or null when nothing matches. For example, "<p
     * class=\"a\">Hi</p>" with PARAGRAPH_REGEX gives "Hi". The pattern is compiled on every call.
     */
    public String extractContent(String text, String pattern) {
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(text);
        if (matcher.find())
            return matcher.group(2);

        return null;
    }

    class AudioViewHolder extends ClickableViewHolder<String> {
        @InjectView(R.id.audio_view)
        AudioView audioView;

        public AudioViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        /**
         * getView calls bindAudio instead, which also needs the row position.
         */
        @Override
        public void bind(String str) {
            super.bind(str);
        }

        /**
         * A row whose position matches AudioView.playingArticleId is not rebound, so its playback
         * is not reset. Each valid marker calls setAudio, so the last one wins. The cover is
         * article.img when it is present, and null otherwise.
         */
        public void bindAudio(String data,int position) {
            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(data);
            while (matcher.find()) {
                String marker = matcher.group(1);
                Logger.logInfo("正则匹配",marker);
                String[] idpos = marker.split("#");
                int pos = Integer.valueOf(idpos[1]);
                if(articleResource.AUDIO != null && pos < articleResource.AUDIO.size()){
                    Media media = articleResource.AUDIO.get(pos);
                    if(media != null){
                        if(position!=AudioView.playingArticleId) {
                            if(article!=null && !TextUtils.isEmpty(article.img)){
                                audioView.setAudio(media.url, article.img, position);
                            }else{
                                audioView.setAudio(media.url, null, position);
                            }
                            audioView.setArticleId(articleId);
                        }
                    }
                }
            }
        }
    }

    class VoiceViewHolder extends ClickableViewHolder<String> {
        @InjectView(R.id.voice_view)
        VoiceView voiceView;

        public VoiceViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        @Override
        public void bind(String str) {
            super.bind(str);
        }

        /**
         * Unlike bindAudio, this rebinds every time without checking for a playing row. As with
         * audio, the last valid marker wins.
         */
        public void bindVoice(String data, int position) {
            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(data);
            while (matcher.find()) {
                String marker = matcher.group(1);
                Logger.logInfo("正则匹配",marker);
                String[] idpos = marker.split("#");
                int pos = Integer.valueOf(idpos[1]);
                if(articleResource.AUDIO != null && pos < articleResource.AUDIO.size()){
                    Media media = articleResource.AUDIO.get(pos);
                    if(media != null){
                        voiceView.setVoice(media.url,position);
                        voiceView.setArticleId(articleId);
                    }
                }
            }
        }
    }

    class LeadViewHolder extends ClickableViewHolder<String>{

        @InjectView(R.id.txt_lead)
        TextView tvLead;

        public LeadViewHolder(View v){
            super(v);
            ButterKnife.inject(this, v);
        }

        /**
         * Only the first marker is used. Its index selects the LEAD entry whose content becomes
         * the text, and an index out of range keeps the old text.
         */
        @Override
        public void bind(String str) {
            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                String marker = matcher.group(1);
                String[] idpos = marker.split("#");
                int pos = Integer.valueOf(idpos[1]);
                if (pos < articleResource.LEAD.size()) {
                    tvLead.setText(articleResource.LEAD.get(pos).content);
                }
            }
        }
    }

    class CenterTitleViewHolder extends ClickableViewHolder<String>{
        @InjectView(R.id.center_title)
        TextView tvCenter;

        public CenterTitleViewHolder(View v){
            super(v);
            ButterKnife.inject(this,v);
        }

        /**
         * Works the same way as the lead row but reads CENTERTITLE. Only the first marker is used.
         */
        @Override
        public void bind(String str) {
            Pattern pattern = Pattern.compile(COMMENT_REGEX);
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                String marker = matcher.group(1);
                String[] idpos = marker.split("#");
                int pos = Integer.valueOf(idpos[1]);
                if (pos < articleResource.CENTERTITLE.size()) {
                    tvCenter.setText(articleResource.CENTERTITLE.get(pos).content);
                }
            }
        }
    }

    /**
     * Rows that are already bound keep the old id until they are bound again.
     */
    public void setArticleId(int articleId){
        this.articleId=articleId;
    }

}
