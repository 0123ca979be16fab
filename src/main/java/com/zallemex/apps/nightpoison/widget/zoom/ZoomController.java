/*
 * Keeps one Matrix for ZoomableDraweeView to draw through. MultiTouchGesture reports begin and
 * update: begin copies the matrix, and each update rebuilds it from that copy with the gesture's
 * scale about its start centre plus its translation, then clamps scale and edges and redraws the
 * view. Without a view, updates skip edge limits and redraws.
 */
package com.zallemex.apps.nightpoison.widget.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.zallemex.apps.nightpoison.widget.zoom.gesture.MultiTouchGesture;

/**
 * Turns pinch and drag gestures into a transform for its view's content, with the scale kept
 * between the minimum and maximum and the content kept over the view.
 */
public class ZoomController implements MultiTouchGesture.Listener {

    private final MultiTouchGesture gesture;
    private final Matrix transform = new Matrix();
    private final Matrix startTransform = new Matrix();
    private final float[] values = new float[9];
    private final RectF bounds = new RectF();
    private float minScale = 1f;
    private float maxScale = 2f;
    private View view;

    ZoomController(MultiTouchGesture gesture) {
        this.gesture = gesture;
        gesture.setListener(this);
    }

    public static ZoomController newInstance() {
        return new ZoomController(MultiTouchGesture.create());
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    void setView(View view) {
        this.view = view;
        // A new view starts unzoomed, and the gesture is reset so no half-finished gesture carries
        // over.
        transform.reset();
        gesture.reset();
    }

    Matrix getTransform() {
        return transform;
    }

    float getScale() {
        transform.getValues(values);
        // Only the x scale is read; all scaling here is uniform, so it equals the y scale.
        return values[Matrix.MSCALE_X];
    }

    boolean onTouchEvent(MotionEvent event) {
        return gesture.onTouchEvent(event);
    }

    @Override
    public void onGestureBegin(MultiTouchGesture gesture) {
        startTransform.set(transform);
    }

    @Override
    public void onGestureUpdate(MultiTouchGesture gesture) {
        float pivotX = gesture.getStartCenterX();
        float pivotY = gesture.getStartCenterY();
        // Starting from the copy means the gesture's scale and translation are treated as totals
        // since the gesture began rather than stacked on each update.
        transform.set(startTransform);
        transform.postScale(gesture.getScale(), gesture.getScale(), pivotX, pivotY);
        float scale = getScale();
        if (scale < minScale || scale > maxScale) {
            // Out-of-range scale is corrected by a second scale about the same pivot: 2.5 with
            // maximum 2 is multiplied by 0.8.
            float limited = Math.max(minScale, Math.min(maxScale, scale));
            transform.postScale(limited / scale, limited / scale, pivotX, pivotY);
        }
        transform.postTranslate(gesture.getTranslationX(), gesture.getTranslationY());
        limitTranslation();
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void onGestureEnd(MultiTouchGesture gesture) {
    }

    /**
     * Content larger than the view may not leave a gap at an edge; smaller content is centred.
     */
    private void limitTranslation() {
        if (view == null) {
            return;
        }
        float width = view.getWidth();
        float height = view.getHeight();
        bounds.set(0, 0, width, height);
        transform.mapRect(bounds);
        // With a 100 wide view at scale 2, mapped bounds are 200 wide; left at 20 gives dx of -20,
        // right at 90 gives 10, and content no wider than the view is moved so its centre meets
        // the view's.
        float dx = bounds.width() <= width ? (width - bounds.width()) / 2 - bounds.left
                : bounds.left > 0 ? -bounds.left : bounds.right < width ? width - bounds.right : 0;
        float dy = bounds.height() <= height ? (height - bounds.height()) / 2 - bounds.top
                : bounds.top > 0 ? -bounds.top : bounds.bottom < height ? height - bounds.bottom : 0;
        transform.postTranslate(dx, dy);
    }
}
