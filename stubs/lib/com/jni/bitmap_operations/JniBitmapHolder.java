// Stand-in for the native bitmap helper, doing its rotations in Java.
package com.jni.bitmap_operations;

import android.graphics.Bitmap;

public class JniBitmapHolder {
    private int[] pixels;
    private int width;
    private int height;
    private Bitmap.Config config;

    public void storeBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        config = bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void rotateBitmapCw90() {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[x * height + (height - 1 - y)] = pixels[y * width + x];
            }
        }
        swap(out);
    }

    public void rotateBitmapCcw90() {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[(width - 1 - x) * height + y] = pixels[y * width + x];
            }
        }
        swap(out);
    }

    public void rotateBitmap180() {
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            out[pixels.length - 1 - i] = pixels[i];
        }
        pixels = out;
    }

    public Bitmap getBitmapAndFree() {
        // Rebuilds the bitmap in the config it was stored with, where the native library always
        // gives back an ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, config);
        pixels = null;
        return bitmap;
    }

    private void swap(int[] rotated) {
        pixels = rotated;
        int w = width;
        width = height;
        height = w;
    }
}
