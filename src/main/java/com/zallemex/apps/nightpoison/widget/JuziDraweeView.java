/*
 * Fresco drawee view that loads images from URL strings. Based on the URL's text, it either builds
 * an animated controller or shows a plain cropped still image. setImageUrl and
 * setImageWithPlaceholder both go through loadImage with autoplay on. loadImageWithLowRes shows a
 * low-resolution request until the full one is ready. Both controller-building paths pass the old
 * controller to the builder and reuse the view's existing hierarchy.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zallemex.apps.nightpoison.R;

public class JuziDraweeView extends SimpleDraweeView {
    public JuziDraweeView(Context context) {
        super(context);
    }

    public JuziDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuziDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        loadImage(url, R.drawable.ic_default_loading_light, true);
    }

    public void setImageWithPlaceholder(String url, int placeholder) {
        loadImage(url, placeholder, true);
    }

    public void loadImage(String url, int placeholder, boolean autoPlayAnimations) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);

        GenericDraweeHierarchy hierarchy = getHierarchy();
        // A placeholder of 0 keeps whatever placeholder the hierarchy already has.
        if (placeholder != 0) {
            hierarchy.setPlaceholderImage(placeholder);
        }
        // Any URL containing ".gif" and not ending in ".webp" counts as animated: "a.gif?w=1"
        // does, "a.gif.webp" does not.
        boolean isAnim = url != null && !url.endsWith(".webp") && (url.endsWith(".gif") || url.contains(".gif"));
        if (!TextUtils.isEmpty(url) && isAnim) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(getController())
                    .setAutoPlayAnimations(autoPlayAnimations)
                    .build();
            // The GIF path gets its own progress drawable. The other path clears it, so a reused
            // view does not keep it.
            hierarchy.setProgressBarImage(new GifProgressBarDrawable());
            setHierarchy(hierarchy);
            setController(controller);
        } else {
            hierarchy.setProgressBarImage(null);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            // Crop focus (0.5, 0) keeps the horizontal centre and the top edge when the image is
            // cropped.
            hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            setHierarchy(hierarchy);
            setImageURI(url);
        }
    }

    public void loadImageWithLowRes(String uri, String lowResUri) {
        PipelineDraweeControllerBuilder contrillerBuilder = Fresco.newDraweeControllerBuilder();
        contrillerBuilder.setImageRequest(ImageRequest.fromUri(uri));
        // Fresco shows the low-resolution result until the full image arrives.
        contrillerBuilder.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
        AbstractDraweeController contoller = contrillerBuilder
                .setOldController(getController())
                .build();
        GenericDraweeHierarchy hierarchy = getHierarchy();
        setHierarchy(hierarchy);
        setController(contoller);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    public void setImageURI(String uriStr) {
        // Null or empty strings are ignored, leaving the current image in place.
        if (!TextUtils.isEmpty(uriStr))
            setImageURI(Uri.parse(uriStr));
    }

}
