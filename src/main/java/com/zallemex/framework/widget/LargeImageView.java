/*
 * Shows a tall bitmap by cutting it into horizontal strips and drawing them stacked from top to
 * bottom. setLargeBitmap starts a TileDecodeTask on a new thread. The task fills tiles (using
 * regionDecoder and tileRect on newer SDKs) and then messages invalidateHandler. onDraw scales
 * each strip to drawWidth and scales the whole canvas by minScale. The task reads tileHeight, so
 * setDrawSize must be called before setLargeBitmap for a new height to apply. Detaching recycles
 * the strips and drops the decoder.
 */
package com.zallemex.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zallemex.framework.util.DisplayUtil;
import com.zallemex.framework.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 加载大图的控件。采用区域解码技术，将大图按块解码后绘制。
 */
public class LargeImageView extends ImageView {
    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        screenWidth = DisplayUtil.getScreenWidth(this.context);
        // The default zoom fits a 460-unit-wide layout to the screen width; for example, a
        // 1080-pixel screen gives a minScale of about 2.35.
        minScale = screenWidth/460f;
        drawWidth = screenWidth;
        tileHeight = 1000;
    }

    private float minScale;

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    int drawWidth;
    int tileHeight;

    /**
     * width is the on-screen width each strip is scaled to; height is the strip height in source
     * pixels that the next decode uses, not a drawn height.
     */
    public void setDrawSize(int width, int height) {
        drawWidth = width;
        tileHeight = height;
    }

    Bitmap[] tiles;
    BitmapRegionDecoder regionDecoder;
    final Rect tileRect = new Rect();
    Handler invalidateHandler = new InvalidateHandler(this);

    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public void setLargeBitmap(Bitmap bitmap) {
        new Thread(new TileDecodeTask(this, bitmap)).start();
    }

    Context context;
    int screenWidth;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = 0;
        try {
            for(int i = 0; tiles != null && i < tiles.length; i++) {
                canvas.save();
                if (minScale != 0) {
                    canvas.scale(minScale, minScale);
                }
                // A null strip ends drawing, so only the strips before the first gap appear; the
                // restore keeps save and restore balanced.
                if (tiles[i] == null) {
                    canvas.restore();
                    return;
                }

                Matrix matrix = new Matrix();

                // For example, a drawWidth of 1080 and a 720-wide strip give a scale of 1.5, so a
                // 1000-tall strip moves top down by 1500.
                float scale = drawWidth*1.0f / tiles[i].getWidth();
                matrix.postScale(scale, scale);

                matrix.postTranslate(0, top);
                canvas.drawBitmap(tiles[i], matrix, paint);

                canvas.restore();

                // The compound assignment truncates the float product into the int top, so
                // fractional offsets are dropped strip by strip.
                top += tiles[i].getHeight() * scale;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-encodes the bitmap in memory as a quality-100 JPEG so BitmapRegionDecoder can read it
     * from a stream.
     */
    final InputStream bitmapToStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static final String TAG = LargeImageView.class.getName();

    @Override
    protected void onDetachedFromWindow() {
        Logger.logInfo(TAG, "onDetachedFromWindow");
        if (tiles != null) {
            for(int i = 0;  i < tiles.length; i++) {
                if (tiles[i] != null && !tiles[i].isRecycled()) {
                    tiles[i].recycle();
                    tiles[i] = null;
                }
            }
        }
        tiles = null;
        regionDecoder = null;
        super.onDetachedFromWindow();
    }
}
