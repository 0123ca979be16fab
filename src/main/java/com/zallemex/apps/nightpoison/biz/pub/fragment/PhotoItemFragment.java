/*
 * Shows one Img in a zoomable Fresco view. newInstance stores the Img as the "img" parcelable
 * argument, onCreate reads it back, and onViewCreated binds the view and then builds a controller
 * from img.src. A URL that looks like a GIF gets an auto-playing animated controller; anything
 * else gets a ZoomController limited to 0.8x to 10x. Both paths share one hierarchy with a
 * circular progress drawable and fit-center scaling.
 */
package com.zallemex.apps.nightpoison.biz.pub.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Img;
import com.zallemex.apps.nightpoison.widget.CircleProgressDrawable;
import com.zallemex.apps.nightpoison.widget.zoom.ZoomController;
import com.zallemex.apps.nightpoison.widget.zoom.ZoomableDraweeView;
import com.zallemex.framework.dialog.BaseFragment;

public class PhotoItemFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate, so the fragment must be made through newInstance for
     * onViewCreated to find an image.
     */
    Img img;

    @InjectView(R.id.photo_view)
    ZoomableDraweeView photoView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_photo_view;
    }

    public static PhotoItemFragment newInstance(Img img) {
        Bundle bundle = new Bundle();
        PhotoItemFragment fragment = new PhotoItemFragment();
        bundle.putParcelable("img", img);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Img survives fragment re-creation because it comes from the arguments, not from a
        // field set by the caller.
        img = getArguments().getParcelable("img");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        String url = img.src;


        AbstractDraweeController controller;
        // For example, "a.gif?w=1" matches through contains, "a.gif.webp" fails the webp test, and
        // an empty or null url goes to the zoom branch.
        if (!TextUtils.isEmpty(url) && !url.endsWith(".webp") && (url.endsWith(".gif") || url.contains(".gif"))) {
            // Giving the view's old controller to the builder lets Fresco reuse it rather than
            // build a fresh one.
            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(url))
                    .setAutoPlayAnimations(true)
                    .setOldController(photoView.getController())
                    .build();
        } else {
            ZoomController zoomController = ZoomController.newInstance();

            // Config the min/max scale
            zoomController.setMinScale(0.8f);
            zoomController.setMaxScale(10.0f);

            // Only the non-GIF branch installs a zoomable controller.
            photoView.setZoomableController(zoomController);

            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(url))
                    .setOldController(photoView.getController())
                    .build();
        }

        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources());

        builder.setProgressBarImage(new CircleProgressDrawable());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // The hierarchy is set before the controller, so the progress drawable is in place when
        // the request starts.
        photoView.setHierarchy(builder.build());

        photoView.setController(controller);
    }
}
