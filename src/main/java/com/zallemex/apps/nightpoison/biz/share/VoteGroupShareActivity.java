/*
 * Shows a vote result card for an Article, with an optional title and result text and a row of
 * share buttons. start packs the article and the two strings into the intent. onCreate reads them,
 * closes the screen when no article came through, and otherwise fills the views. Each share button
 * builds a fresh UMShareBean from the article and shares it without closing the screen. Back
 * presses are ignored, so only the dismiss button closes it.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.biz.base.BaseActivity;
import com.zallemex.apps.nightpoison.common.ShareUtils;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;
import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.ViewUtils;
import com.zallemex.umeng.model.UMShareBean;

public class VoteGroupShareActivity extends BaseActivity {

    Article article;
    String title;
    String result;
    @InjectView(R.id.drawee_view)
    JuziDraweeView draweeView;
    @InjectView(R.id.tv_result)
    TextView tvResult;
    @InjectView(R.id.title)
    TextView tvTitle;

    /**
     * The context must be a FragmentActivity, because the fade-in transition is applied through
     * that cast. Any other context type throws ClassCastException.
     */
    public static void start(Context context, Article article, String title, String result) {
        Intent intent = new Intent(context, VoteGroupShareActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("bean", article);
        b.putString("result", result);
        b.putString("title", title);
        intent.putExtras(b);
        context.startActivity(intent);
        ((FragmentActivity) context).overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        Bundle b = getIntent().getExtras();
        // Missing extras leave article null, and the check below turns that into an immediate
        // finish.
        if (b != null) {
            article = b.getParcelable("bean");
            result = b.getString("result");
            title = b.getString("title");
        }
        if (article == null) {
            finish();
            // The return keeps populateViews from running, because it reads article.pic.
            return;
        }
        populateViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vote_result;
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    private void populateViews() {
        // An empty or null string hides the view with GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(result)) {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText(result);
        } else {
            tvResult.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Lets the result text scroll inside its view when it is longer than the view's height.
        tvResult.setMovementMethod(new ScrollingMovementMethod());
        int width = DisplayUtil.getScreenWidth(activity);
        // Integer arithmetic with the multiplication first. A 1080 px wide screen gives 404 * 1080
        // / 668 = 653 px, so the image fills the width at a 668:404 shape.
        int height = 404 * width / 668;
        ViewUtils.setViewSize(draweeView, width, height);
        draweeView.setImageUrl(article.pic);
    }


    /**
     * super.onBackPressed is never called, so the back key does nothing. btn_dismiss is the way to
     * close the screen.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.btn_dismiss)
    void onDismiss() {
        finish();
    }

    @OnClick(R.id.share_fridens)
    void onShareWxCircle() {
        // A new bean is built on each click, so taps share no bean state. The screen stays open
        // after the share call.
        UMShareBean shareBean = ShareUtils.buildShareBean(article);
        ShareUtils.shareToWeixinCircle(activity, shareBean);
    }

    @OnClick(R.id.share_wx)
    void onShareWx() {
        UMShareBean shareBean = ShareUtils.buildShareBean(article);
        ShareUtils.shareToWeixin(activity, shareBean);
    }

    @OnClick(R.id.share_sina)
    void onShareSina() {
        UMShareBean shareBean = ShareUtils.buildShareBean(article);
        ShareUtils.shareToSina(activity, shareBean);
    }

    @OnClick(R.id.share_qzone)
    void onShareQZone() {
        UMShareBean shareBean = ShareUtils.buildShareBean(article);
        ShareUtils.shareToQzone(activity, shareBean);
    }

    @OnClick(R.id.share_qq)
    void onShareQQ() {
        UMShareBean shareBean = ShareUtils.buildShareBean(article);
        ShareUtils.shareToQq(activity, shareBean);
    }

    @Override
    public Object getActionBarTitle() {
        return null;
    }
}
