/*
 * Runs on a background thread and cuts the source bitmap into horizontal strips for a
 * LargeImageView. It stores the strips in the view's tiles array, recycles the source and then
 * messages invalidateHandler so the redraw runs on that handler's thread. Any exception is
 * printed, and the task then ends without sending the message.
 */
package com.zallemex.framework.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.os.Build;

class TileDecodeTask implements Runnable {
    final Bitmap bitmap;

    final LargeImageView view;

    TileDecodeTask(LargeImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    public void run() {
        try {
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            // This is ceiling division: a height of 2500 with a tileHeight of 1000 gives 2 + 1 = 3
            // strips. A tileHeight of 0 throws ArithmeticException here, and the catch prints it.
            final int tileCount = bitmapHeight / view.tileHeight + (bitmapHeight % view.tileHeight == 0 ? 0 : 1);

            // Above HONEYCOMB the strips are decoded from a JPEG copy of the bitmap; otherwise
            // they are sub-bitmaps cut from the source.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                view.regionDecoder = BitmapRegionDecoder.newInstance(view.bitmapToStream(bitmap), true);

                view.tiles = new Bitmap[tileCount];
                for(int i = 0; i < tileCount; i++) {
                    view.tileRect.set(0, i * view.tileHeight, bitmapWidth, (i + 1) * view.tileHeight);
                    view.tiles[i] = view.regionDecoder.decodeRegion(view.tileRect, null);
                }
            } else {
                int tileHeight;
                view.tiles = new Bitmap[tileCount];
                for(int i = 0; i < tileCount; i++) {
                    // Only the last strip is shortened to the remaining rows; for example, 2500 -
                    // 2 * 1000 = 500.
                    if (i == tileCount - 1) {
                        tileHeight = bitmapHeight - i * view.tileHeight;
                    } else {
                        tileHeight = view.tileHeight;
                    }
                    view.tiles[i] = Bitmap.createBitmap(bitmap, 0, i * view.tileHeight, bitmapWidth, tileHeight);
                    if (view.tiles[i] == null) {
                        throw new IllegalArgumentException("bitmap is null,pos at " + i);
                    }
                }
            }

            if (bitmap != null) {
                bitmap.recycle();
            }

            view.invalidateHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
