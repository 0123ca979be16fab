/*
 * A share popup that previews the bean's GIF and reshapes the bean for each channel before handing
 * it to the SharePopWindow handlers. showGif builds the window, sets the bean, source and
 * position, and shows it over the Activity's decor view. setShareBean also starts loading gifUrl
 * into gifView, with a progress bar. Each channel override clears or copies fields on the bean the
 * caller passed in and then calls the base method, which shares and dismisses.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import butterknife.InjectView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.umeng.model.UMShareBean;

public class ShareGifPopWindow extends SharePopWindow {

    @InjectView(R.id.gif_view)
    SimpleDraweeView gifView;

    public static void showGif(Context mContext, final UMShareBean bean, int src, float spos) {
        ShareGifPopWindow popWindow = new ShareGifPopWindow(mContext);
        popWindow.setShareBean(bean);
        popWindow.setShareSrc(src);
        popWindow.setShareSpos(spos);
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) mContext;
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public ShareGifPopWindow(Context context) {
        super(context, R.layout.layout_gif_share_pop);
    }

    @Override
    public void setShareBean(UMShareBean shareBean) {
        super.setShareBean(shareBean);
        ImageRequest imageRequest = ImageRequest.fromUri(shareBean.gifUrl);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();

        GenericDraweeHierarchy draweeHierarchy = gifView.getHierarchy();
        // The hierarchy gets a progress bar drawable and is set back on the view before the
        // controller is attached, so the bar shows while the GIF loads.
        draweeHierarchy.setProgressBarImage(new ProgressBarDrawable());
        gifView.setHierarchy(draweeHierarchy);
        gifView.setController(controller);
    }

    @Override
    void onShareWx() {
        // targetUrl, text, title and imageUrl are cleared, which leaves gifUrl and the untouched
        // fields for the base WeChat share.
        shareBean.targetUrl = null;
        shareBean.text = null;
        shareBean.title = null;
        shareBean.imageUrl = null;
        super.onShareWx();
    }

    @Override
    void onShareWxCircle() {
        // The title becomes the text and gifUrl is dropped. The caller's bean object keeps these
        // changes after the window closes.
        shareBean.text = shareBean.title;
        shareBean.gifUrl = null;
        super.onShareWxCircle();
    }

    @Override
    void onShareSina() {
        // Sina gets the bean without gifUrl.
        shareBean.gifUrl = null;
        super.onShareSina();
    }

    @Override
    void onShareQQ() {
        // QQ receives the bean without text, title or gifUrl.
        shareBean.text = null;
        shareBean.title = null;
        shareBean.gifUrl = null;
        super.onShareQQ();
    }

    @Override
    void onShareQZone() {
        super.onShareQZone();
    }
}
