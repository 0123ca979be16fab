/*
 * Shows a share sheet as its own activity. Callers launch it through start or startWithSource,
 * which pack a UMShareBean into the intent extras, optionally with a source code and a position;
 * onCreate reads them back. Each channel button hands the bean to the matching ShareUtils call and
 * then finishes. The sheet fades in on entry and out on exit, and the pane slides in on every
 * resume. Results from other activities are passed on to ShareHelper.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.base.BaseActivity;
import com.zallemex.apps.nightpoison.common.ShareUtils;
import com.zallemex.umeng.model.UMShareBean;
import com.zallemex.umeng.share.ShareHelper;

public class ShareActivity extends BaseActivity {

    @InjectView(R.id.share_pane)
    View sharePane;
    protected UMShareBean shareBean;
    protected int shareSrc;
    protected float shareSpos;

    /**
     * Launches without src and spos, so onCreate reads their Bundle defaults, 0 and 0.0f.
     */
    public static void start(Activity activity, UMShareBean bean) {
        Intent intent = new Intent(activity, ShareActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("bean", bean);
        intent.putExtras(b);
        activity.startActivity(intent);
        // An exit animation of 0 gives the calling screen no transition of its own while the sheet
        // fades in.
        activity.overridePendingTransition(R.anim.share_pane_fade_in, 0);
    }

    /**
     * Same as start, but it also stores src and spos under the keys that onCreate reads.
     */
    public static void startWithSource(Activity activity, UMShareBean bean, int src, float spos) {
        Intent intent = new Intent(activity, ShareActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("bean", bean);
        b.putInt("src", src);
        b.putFloat("spos", spos);
        intent.putExtras(b);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.share_pane_fade_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the fade-out replaces the default closing transition.
        // onCancel and every share handler close the sheet through here.
        overridePendingTransition(0, R.anim.share_pane_fade_out);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_share_pop;
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public Object getActionBarTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Extras are null when the activity is launched without start or startWithSource. The
        // fields then keep their defaults: a null bean, 0 and 0.0f.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            shareBean = b.getParcelable("bean");
            shareSrc = b.getInt("src");
            shareSpos = b.getFloat("spos");
        }
        // With no bean the sheet finishes at once. onCopyUrl and the ShareUtils calls all read
        // shareBean.
        if (shareBean == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including a return from a share target, so the pane slides in
        // again each time. sharePane must already be bound by ButterKnife.inject in onCreate.
        Animation am = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        sharePane.startAnimation(am);
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        finish();
    }

    @OnClick(R.id.share_fridens)
    void onShareWxCircle() {
        // The sheet finishes as soon as ShareUtils returns. No share result is awaited in this
        // handler.
        recordShareChannel("朋友圈");
        ShareUtils.shareToWeixinCircle(this, shareBean);
        finish();
    }

    @OnClick(R.id.share_wx)
    void onShareWx() {
        recordShareChannel("微信好友");
        ShareUtils.shareToWeixin(this, shareBean);
        finish();
    }

    @OnClick(R.id.share_sina)
    void onShareSina() {
        recordShareChannel("新浪");
        ShareUtils.shareToSina(this, shareBean);
        finish();
    }

    @OnClick(R.id.share_qzone)
    void onShareQZone() {
        recordShareChannel("QQ空间");
        ShareUtils.shareToQzone(this, shareBean);
        finish();
    }

    @OnClick(R.id.share_qq)
    void onShareQQ() {
        recordShareChannel("QQ");
        ShareUtils.shareToQq(this, shareBean);
        finish();
    }

    @OnClick(R.id.copy_url)
    public void onCopyUrl() {
        // targetUrl is read from the bean at click time.
        ShareUtils.copyLink(this, shareBean.targetUrl);
        finish();
    }

    private void recordShareChannel(String channel) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, to ShareHelper after the base class
        // has handled it.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }
}
