/*
 * A full-screen popup share sheet that also serves as the base for the GIF and picture variants.
 * show creates the window, stores the bean, source and position, and shows it over the Activity's
 * decor view. The showAtLocation override then slides the pane in. Each channel handler passes the
 * stored bean to the matching ShareUtils call and dismisses, and subclasses override these
 * handlers to reshape the bean first.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.biz.popup.FullScreenPopupWindow;
import com.zallemex.apps.nightpoison.common.ShareUtils;
import com.zallemex.umeng.model.UMShareBean;

/**
 *
 * 分享
 */
public class SharePopWindow extends FullScreenPopupWindow {

    /**
     * Filled by show through setShareSrc and setShareSpos and kept for the window's lifetime.
     */
    protected int shareSrc;
    protected float shareSpos;

    @InjectView(R.id.share_pane)
    View sharePane;
    /**
     * The bean is held by reference. Subclasses edit this same object before sharing, so their
     * edits reach the caller's bean.
     */
    protected UMShareBean shareBean;

    public static void show(Context mContext, final UMShareBean bean, int src, float spos) {
        SharePopWindow popWindow = new SharePopWindow(mContext);
        popWindow.setShareBean(bean);
        popWindow.setShareSrc(src);
        popWindow.setShareSpos(spos);
        // Throws ClassCastException unless the context is an Activity. The window is anchored to
        // that Activity's decor view at offset 0,0 with no gravity.
        Activity activity = (Activity) mContext;
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The super call comes first, so the window is showing before the pane animates. The 150
        // ms start offset holds the slide back for that long after the animation starts.
        super.showAtLocation(parent, gravity, x, y);
        Animation an = AnimationUtils.loadAnimation(parent.getContext(), R.anim.slide_in_up);
        an.setStartOffset(150);
        sharePane.startAnimation(an);
    }

    /**
     * Lets a subclass inflate its own layout. That layout must still hold every ID the
     * SharePopWindow binder requires.
     */
    public SharePopWindow(Context context, int layout) {
        super(context, layout);
    }

    public SharePopWindow(Context context) {
        super(context, R.layout.layout_share_pop);
    }

    public void setShareBean(UMShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setShareSrc(int shareSrc) {
        this.shareSrc = shareSrc;
    }

    public void setShareSpos(float shareSpos) {
        this.shareSpos = shareSpos;
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R.id.share_fridens)
    void onShareWxCircle() {
        // The handlers read shareBean at click time, so it must be set before the user taps. show
        // sets it before displaying the window.
        recordShareChannel("朋友圈");
        ShareUtils.shareToWeixinCircle(context, shareBean);
        dismiss();
    }

    @OnClick(R.id.share_wx)
    void onShareWx() {
        recordShareChannel("微信好友");
        ShareUtils.shareToWeixin(context, shareBean);
        dismiss();
    }

    @OnClick(R.id.share_sina)
    void onShareSina() {
        recordShareChannel("新浪");
        ShareUtils.shareToSina(context, shareBean);
        dismiss();
    }

    @OnClick(R.id.share_qzone)
    void onShareQZone() {
        recordShareChannel("QQ空间");
        ShareUtils.shareToQzone(context, shareBean);
        dismiss();
    }

    @OnClick(R.id.share_qq)
    void onShareQQ() {
        recordShareChannel("QQ");
        ShareUtils.shareToQq(context, shareBean);
        dismiss();
    }

    @OnClick(R.id.copy_url)
    public void onCopyUrl() {
        // Copies shareBean.targetUrl as it is at the moment of the click.
        ShareUtils.copyLink(context, shareBean.targetUrl);
        dismiss();
    }

    private void recordShareChannel(String channel) {
        if (shareSrc == 3) {

        }
    }
}
