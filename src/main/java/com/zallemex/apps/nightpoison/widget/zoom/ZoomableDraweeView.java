/*
 * A SimpleDraweeView that draws through its ZoomController's matrix and hands every touch to that
 * controller once one is set; without one it behaves as the plain drawee view.
 */
package com.zallemex.apps.nightpoison.widget.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee view whose image can be pinch-zoomed and dragged through its ZoomController.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    private ZoomController zoomController;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomableController(ZoomController zoomController) {
        this.zoomController = zoomController;
        // setView resets the zoom, so attaching a controller always starts unzoomed.
        zoomController.setView(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The matrix is applied only between save and restore, so the transform does not leak to
        // later drawing on the same canvas.
        int saveCount = canvas.save();
        if (zoomController != null) {
            canvas.concat(zoomController.getTransform());
        }
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomController == null) {
            return super.onTouchEvent(event);
        }
        // A zoomed image keeps the drag from the pager, so it pans instead of paging.
        if (zoomController.getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return zoomController.onTouchEvent(event);
    }
}
