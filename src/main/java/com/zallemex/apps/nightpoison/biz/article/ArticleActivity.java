/*
 * Shows one article as a list with an inflated header, lets the reader share it, post or reply to
 * comments and toggle a barrage overlay, and pauses or releases media when leaving. The article id
 * comes from the "id" extra or a matching deep-link URI, then loadArticleInfo starts the info
 * request handled by ArticleInfoCallback; showNotFound and showError swap in an empty image whose
 * click retries. Scrolling keeps scrollProgress current, which feeds the share menu and a one-time
 * automatic barrage switch-on. EventBus events, delivered because the base class registers this
 * activity, carry reply targets, barrage positions and media pause or stop requests to the
 * adapter.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.comment.CommentCreateRequest;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.ArticleDetail;
import com.zallemex.apps.nightpoison.api.model.ArticleInfo;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.api.request.ArticleDetailRequest;
import com.zallemex.apps.nightpoison.api.request.ArticleInfoRequest;
import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.biz.article.adapter.ArticleDetailAdapter;
import com.zallemex.apps.nightpoison.biz.article.fragment.BarrageFragment;
import com.zallemex.apps.nightpoison.biz.comment.CommentActivity;
import com.zallemex.apps.nightpoison.biz.share.SharePopWindow;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.apps.nightpoison.common.ShareUtils;
import com.zallemex.apps.nightpoison.event.Dismiss;
import com.zallemex.apps.nightpoison.event.Pause;
import com.zallemex.apps.nightpoison.event.PauseAudio;
import com.zallemex.apps.nightpoison.event.PauseVoice;
import com.zallemex.apps.nightpoison.event.PositionHolder;
import com.zallemex.apps.nightpoison.event.ReleaseAudio;
import com.zallemex.apps.nightpoison.event.ReleaseVoice;
import com.zallemex.apps.nightpoison.event.StopVideo;
import com.zallemex.apps.nightpoison.event.WidgetHolder;
import com.zallemex.apps.nightpoison.video.AudioView;
import com.zallemex.apps.nightpoison.video.VideoView;
import com.zallemex.apps.nightpoison.video.VoiceView;
import com.zallemex.apps.nightpoison.widget.ArticleImageView;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;
import com.zallemex.framework.util.Logger;
import com.zallemex.framework.util.ToastUtils;
import com.zallemex.umeng.share.AnalyticsHelper;
import com.zallemex.umeng.share.ShareHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleActivity extends SwipeBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    @InjectView(R.id.btn_back)
    ImageButton btnBack;
    @InjectView(R.id.btn_barrage_switch)
    CheckBox btnBarrageSwitch;
    @InjectView(R.id.btn_share)
    Button btnShare;
    @InjectView(R.id.btn_layout)
    View btnLayout;
    @InjectView(R.id.btn_send)
    Button btnSend;
    @InjectView(R.id.news_post)
    EditText editText;
    @InjectView(android.R.id.progress)
    ProgressBar progressBar;
    @InjectView(android.R.id.empty)
    ImageView emptyImage;
    @InjectView(android.R.id.list)
    public ListView listView;
    @InjectView(R.id.frame_comment)
    FrameLayout frameComment;
    @InjectView(R.id.img_comment)
    ImageView imgComment;
    @InjectView(R.id.video_container)
    FrameLayout videoContainer;
    @InjectView(R.id.btn_send)
    TextView send_btn;

    View header;
    ArticleDetailAdapter adapter;
    SharePopWindow sharePopWindow;

    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Fraction of list items reached so far, (first visible + visible count) / total, rewritten on
     * every scroll; stays 0 until the first onScroll.
     */
    float scrollProgress;

    ArticleInfo cachedInfo;
    ArticleInfo articleInfo;
    Article article;
    ArticleDetail.Footer footer;
    /**
     * One-shot guard so maybeAutoEnableBarrage switches the barrage on at most once per activity
     * instance.
     */
    boolean barrageAutoShown = true;
    /**
     * True while a reply to a comment is pending; onBack then cancels the reply instead of
     * finishing.
     */
    boolean replying = false;
    boolean editing = false;
    /**
     * Id of the comment being replied to, or 0 for a plain post; sent with every
     * CommentCreateRequest.
     */
    int replyToId;
    String postContent;

    TextView titleView;
    TextView nameView;
    JuziDraweeView coverImage;
    TextView publishTimeView;
    ImageView wxCircleButton;
    ImageView wxFriendButton;
    ImageView qqButton;
    ImageView qzoneButton;
    ImageView sinaButton;
    TextView commentNumView;
    LinearLayout authorInfoLayout;
    /**
     * Stays 0 when neither the extra nor a deep link supplies an id.
     */
    int articleId = 0;
    ArticleImageView headImage;

    /**
     * Starts the screen with only the "id" extra, which onCreate reads with a default of 0.
     */
    public static void launch(Context ctx, int articleId) {
        Intent it = new Intent(ctx, ArticleActivity.class);
        it.putExtra("id", articleId);
        ctx.startActivity(it);
    }

    public static void launchWithIconType(Context ctx, int articleId, int iconType) {
        Intent it = new Intent(ctx, ArticleActivity.class);
        it.putExtra("id", articleId);
        it.putExtra("iconType",iconType);
        ctx.startActivity(it);
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_article;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any injected view below is touched; until then those fields
        // are null.
        ButterKnife.inject(this);

        getIntent().getIntExtra("iconType", 0);
        articleId = getIntent().getIntExtra("id", 0);
        // Runs after the extra is read so a matching deep link overrides it.
        parseDeepLinkId();
        btnBarrageSwitch.setChecked(false);
        header = View.inflate(this, R.layout.layout_news_header, null);
        titleView = (TextView) header.findViewById(R.id.title);
        nameView = (TextView) header.findViewById(R.id.name);
        publishTimeView = (TextView) header.findViewById(R.id.publish_time);
        wxCircleButton = (ImageView) header.findViewById(R.id.wx_circle);
        wxFriendButton = (ImageView) header.findViewById(R.id.wx_friend);
        qqButton = (ImageView) header.findViewById(R.id.qq);
        qzoneButton = (ImageView) header.findViewById(R.id.qzone);
        sinaButton = (ImageView) header.findViewById(R.id.sina);
        // Looked up on the activity's own layout, not on the header.
        commentNumView = (TextView) findViewById(R.id.comment_num);
        authorInfoLayout = (LinearLayout) header.findViewById(R.id.author_info);
        headImage = (ArticleImageView) header.findViewById(R.id.head_img);

        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(header);
        adapter = new ArticleDetailAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(new KeyboardHideTouchListener(this));
        frameComment.setOnClickListener(this);
        authorInfoLayout.setOnClickListener(this);
        wxCircleButton.setOnClickListener(this);
        wxFriendButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);

        fadeInAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        fadeInAnimation.setAnimationListener(new ListVisibleAnimationListener(this));
        fadeOutAnimation.setAnimationListener(new ProgressHideAnimationListener(this));

        // Requests start only after articleId is settled, and the barrage fragment is created with
        // that same id.
        loadArticleInfo();
        setupBarrageFragment();
        editText.setOnFocusChangeListener(new EditFocusChangeListener(this));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // EventBus delivers these to registered subscribers, including this activity's own onEvent
        // handlers, which stop or release video in the adapter.
        EventBus.getDefault().post(new PauseAudio());
        EventBus.getDefault().post(new StopVideo());
        EventBus.getDefault().post(new PauseVoice());
        AudioView.playingArticleId = -1;
        VoiceView.currentVoiceId = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy has already unregistered this activity from the bus, so these release
        // events reach only other subscribers.
        EventBus.getDefault().post(new ReleaseAudio());
        EventBus.getDefault().post(new ReleaseVoice());
        // With the adapter nulled, the onEvent media handlers below skip their calls.
        adapter = null;
        ButterKnife.reset(this);
        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    private void parseDeepLinkId() {
        try {
            String dataUri = getIntent().getDataString();
            if (!TextUtils.isEmpty(dataUri)) {
                Uri uri = Uri.parse(dataUri);
                // Only a URI whose host is "article" and path is "/detail/native" is used; a query
                // of id=42 sets articleId to 42. A missing or non-numeric id throws inside the try
                // and leaves articleId unchanged.
                if (uri != null && "article".equals(uri.getHost()) && "/detail/native".equals(uri.getPath())) {
                    articleId = Integer.valueOf(uri.getQueryParameter("id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadArticle() {
        ArticleDetailRequest request = new ArticleDetailRequest(articleId);
        request.get(activity, new ArticleLoadCallback(this));
    }

    ArrayList<String> extractParagraphs(String s) {
        // Matches each <p ...>...</p> or <h1 ...>...</h1> block non-greedily, with [\s\S] spanning
        // newlines, so "<p>a</p><h1 class=x>b</h1>" yields two entries in document order; text
        // outside such tags is dropped and input without them gives an empty list.
        String p = "<p(.*?)?>([\\s\\S]*?)</p>|<h1(.*?)?>([\\s\\S]*?)</h1>";
        Pattern pattern = Pattern.compile(p);
        Matcher m = pattern.matcher(s);
        ArrayList<String> ps = new ArrayList<String>();
        while (m.find()) {
            String paragraph = m.group();
            Logger.logInfo("正则匹配段落", paragraph);
            ps.add(paragraph);
        }
        return ps;
    }

    private void loadArticleInfo() {
        ArticleInfoRequest request = new ArticleInfoRequest(articleId);
        request.get(activity, new ArticleInfoCallback(this));
    }

    final void showNotFound() {
        // Both error states fade out the progress bar and show the empty image; only the drawable
        // differs, and a click on the image retries through onEmpty.
        progressBar.startAnimation(fadeOutAnimation);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.drawable.ic_article_not_found);
    }

    final void showError() {
        progressBar.startAnimation(fadeOutAnimation);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.drawable.ic_article_error_refresh);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when the count up to the last visible row is exactly two short of the total;
        // e.g. first 5 plus 8 visible with 15 items, header included, gives 13 == 13.
        if (firstVisibleItem + visibleItemCount == totalItemCount - 2) {
            maybeAutoEnableBarrage();
        }
        // Float division: 13 of 15 gives about 0.87, and a zero total yields NaN or infinity
        // instead of throwing.
        scrollProgress = (firstVisibleItem + visibleItemCount) * 1.0f / totalItemCount;
    }

    private void setupBarrageFragment() {
        // Reuses a fragment the manager already holds under this tag, such as one restored after
        // recreation, so a second instance is not stacked.
        Fragment barrageFragment = getSupportFragmentManager().findFragmentByTag("bullet_fragment");
        if (null == barrageFragment) {
            barrageFragment = BarrageFragment.newInstance(articleId);
        }

        if (!barrageFragment.isAdded()) {
            // commitAllowingStateLoss avoids the exception a plain commit throws once the activity
            // state has been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.bullet_container, barrageFragment, "bullet_fragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks for which AppUtils.isFastClick() reports true are dropped before any branch runs.
        if (AppUtils.isFastClick()) {
            return;
        } else {
            getScrollProgress();
            // Each case maps one header or footer view id to its action; the share cases build
            // their share data from the current article field.
            switch (v.getId()) {
                case R.id.frame_comment:
                    CommentActivity.start(activity,articleId);
                    AnalyticsHelper.recordEvent(activity, "comment_viewed");
                    break;
                case R.id.wx_circle:
                    ShareUtils.shareToWeixinCircle(activity, ShareUtils.buildShareBean(article));
                    break;
                case R.id.wx_friend:
                    ShareUtils.shareToWeixin(activity, ShareUtils.buildShareBean(article));
                    break;
                case R.id.qq:
                    ShareUtils.shareToQq(activity, ShareUtils.buildShareBean(article));
                    break;
                case R.id.qzone:
                    ShareUtils.shareToQzone(activity, ShareUtils.buildShareBean(article));
                    break;
                case R.id.sina:
                    ShareUtils.shareToSina(activity, ShareUtils.buildShareBean(article));
                    break;
            }
        }
    }

    @OnClick(R.id.btn_share)
    void onShareBottom() {
        AppUtils.hideSoftInput(activity, editText);
        showShareMenu(3);
        //友盟统计
        AnalyticsHelper.recordEvent(this, "share_clicked");
    }

    @OnClick(android.R.id.empty)
    void onEmpty() {
        // Retry path: progress shown, empty image and list hidden, then the info request is issued
        // again.
        progressBar.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loadArticleInfo();
    }

    private void showShareMenu(int shareSrc) {
        // Does nothing while article is still null.
        if (article != null) {
            SharePopWindow.show(this, ShareUtils.buildShareBean(article), shareSrc, getScrollProgress());
        }
    }

    @OnCheckedChanged(R.id.btn_barrage_switch)
    void onBarrageSwitch(boolean checked) {
        PositionHolder holder;
        int switcher;
        // The switch state is posted as a PositionHolder, 1 for on and 2 for off; programmatic
        // setChecked calls, such as the automatic switch-on, also pass through here.
        if (checked) {
            switcher = 1;
        } else {
            switcher = 2;
        }
        holder = new PositionHolder(switcher);
        EventBus.getDefault().post(holder);

    }

    @OnClick(R.id.btn_back)
    void onBack() {
        // Outside reply mode the activity finishes; the reset below runs either way, so in reply
        // mode back only cancels the reply, restores the barrage hint and posts Dismiss.
        if (!replying) {
            activity.finish();
        }
        AppUtils.hideSoftInput(activity, editText);
        editText.getText().clear();
        editText.clearFocus();
        editText.setHint("发个弹幕...");
        replyToId = 0;
        replying = false;
        EventBus.getDefault().post(new Dismiss());
    }

    @OnTextChanged(value = R.id.news_post, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChange(Editable s) {
        // Non-empty text swaps the button group for the send button; clearing the text swaps back.
        if (s.length() > 0) {
            btnLayout.setVisibility(View.GONE);
            send_btn.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.VISIBLE);
            send_btn.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btn_send)
    void onPost() {
        AppUtils.hideSoftInput(activity, editText);
        getScrollProgress();
        // Trimmed, so whitespace-only input counts as empty and is rejected with a toast.
        postContent = editText.getText().toString().trim();

        editText.clearFocus();
        if (TextUtils.isEmpty(postContent)) {
            ToastUtils.showToast(activity, "内容不能为空哦");
            return;
        }
        if (replyToId != 0) {
        }
        // replyToId holds whatever the last WidgetHolder event set, or 0 after onBack.
        CommentCreateRequest request = new CommentCreateRequest(articleId, replyToId, postContent);
        request.post(activity, "发送中...", true, false, new CommentSendCallback(this));
    }



    /**
     * Returns the value cached by onScroll, not a fresh measurement of the list.
     */
    private float getScrollProgress() {
        return scrollProgress;
    }


    private void maybeAutoEnableBarrage() {
        // 弹幕自动开启
        float progress = getScrollProgress();
        // progress >= 0 is false for NaN, so an empty list never triggers it; the switch also
        // needs the stored barrage preference and flips only once.
        if (barrageAutoShown && progress >= 0 && AppPrefs.isBarrageOn(activity)) {
            barrageAutoShown = false;
            btnBarrageSwitch.setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back just clears the input and its focus; otherwise it acts like the back
        // button, which may finish the activity.
        if (editing) {
            editText.setText("");
            editText.clearFocus();
        } else {
            onBack();
        }
    }

    public void onEvent(WidgetHolder holder) {
        final Comment comment = holder.widget.comment;
        // Enters reply mode for the tapped comment: the hint carries its author's name, or just
        // the prefix and colon when the comment has no user, and the keyboard opens.
        editText.setHint("回复" + (comment.user == null ? "" : comment.user.name) + ":");
        editText.requestFocus();
        AppUtils.showSoftInput(activity, editText);
        replyToId = comment.id;
        replying = true;
    }


    public void onEvent(PositionHolder holder) {
        if (holder.position == 3) {
            getScrollProgress();
        }
    }

    public void onEvent(StopVideo event) {
        // adapter is null after onDestroy, so late events are ignored.
        if (adapter != null) {
            adapter.releaseVideo();
        }
    }

    /**
     * Pause, PauseAudio and PauseVoice all map to the adapter's stopVideo.
     */
    public void onEvent(Pause event) {
        if (adapter != null) {
            adapter.stopVideo();
        }
    }

    public void onEvent(PauseAudio event) {
        if (adapter != null) {
            adapter.stopVideo();
        }
    }

    public void onEvent(PauseVoice event) {
        if (adapter != null) {
            adapter.stopVideo();
        }
    }

    public void attachVideoView(View video, VideoView videoView, int index) {
        videoContainer.setVisibility(View.VISIBLE);
        ((ViewGroup) video.getParent()).removeView(video);
        videoContainer.addView(video);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getScrollProgress();

    }

    /**
     * Every callback is empty.
     */
    class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
