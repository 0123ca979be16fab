/*
 * Decodes image files at reduced size, turns them upright from their EXIF orientation, and
 * overlays watermarks. decodeSampledBitmap reads the image bounds and asks computeSampleSize,
 * which builds on calculateRawSampleSize, for a downscale factor. It then decodes the file and
 * passes the bitmap through the shared native holder for rotation before taking it back.
 */
package com.zallemex.framework.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.media.ExifInterface;

import com.jni.bitmap_operations.JniBitmapHolder;

public class BitmapUtils {
    public static final String FILE_PREFIX = "file://";
    public static final String DRAWABLE_PREFIX = "drawable://";
    public static final String ASSERT_PREFIX = "assert://";
    public static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * One holder is shared by every call, and decodeSampledBitmap uses it in a fixed order: store
     * the bitmap, rotate it, then take it back and free the holder.
     */
    private static JniBitmapHolder bitmapHolder = new JniBitmapHolder();

    public static int computeSampleSize(Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateRawSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Small factors round up to a power of two and larger ones to a multiple of 8, so 5
        // becomes 8 and 10 becomes 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int calculateRawSampleSize(Options options,
                                              int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // With a pixel cap, this is the smallest factor that brings the pixel count under the cap.
        // For example, 4000x3000 with a cap of 750000 gives ceil(sqrt(16)) = 4. Passing -1 turns
        // either bound off.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) &&
                (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
    
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
    	
    	Bitmap bitmap = null;
    	
    	try {
    		final Options opts = new Options();
    		// This first pass fills only outWidth and outHeight, so no pixel memory is allocated
    		// yet.
    		opts.inJustDecodeBounds = true;
    		BitmapFactory.decodeFile(pathName, opts);
    		
    		Logger.logInfo(TAG, "req_width|req_height:" + reqWidth + "|" + reqHeight);
    		Logger.logInfo(TAG, "out_width|out_height:" + opts.outWidth + "|" + opts.outHeight);
    		
    		// The rounded factor is halved, so the decoded image can hold about four times the
    		// requested pixels; in the 4000x3000 example, 4 becomes 2. A factor of 1 halves to 0,
    		// which the decoder treats like 1.
    		opts.inSampleSize = computeSampleSize(opts, -1, (reqWidth * reqHeight)) / 2;
    		
    		Logger.logInfo(TAG, "inSampleSize:" + opts.inSampleSize);
    		opts.inJustDecodeBounds = false;
    		bitmap = BitmapFactory.decodeFile(pathName, opts);
    		bitmapHolder.storeBitmap(bitmap);
    		
    		ExifInterface exif = new ExifInterface(pathName);
    		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,  ExifInterface.ORIENTATION_NORMAL);
    		Logger.logDebug("orientation:" + orientation);
    		// Orientations other than the three plain rotations, mirrored ones included, leave the
    		// bitmap as decoded.
    		switch (orientation) {
    		case ExifInterface.ORIENTATION_ROTATE_90:
    			bitmapHolder.rotateBitmapCw90();
    			break;
    		case ExifInterface.ORIENTATION_ROTATE_180:
    			bitmapHolder.rotateBitmap180();
    			break;
    		case ExifInterface.ORIENTATION_ROTATE_270:
    			bitmapHolder.rotateBitmapCcw90();
    			break;
    		default:
    			break;
    		}
    		
    		bitmap = bitmapHolder.getBitmapAndFree();

    	}
    	catch (Exception e) {
    		// Any exception, including one from reading EXIF data, makes the method return null.
    		e.printStackTrace();
    		bitmap = null;
    	}

    	return bitmap;
    }

    public static Bitmap drawWatermark(Bitmap bitmap, Bitmap watermark) {
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        canvas.drawBitmap(bitmap, 0, 0, null);
        // The watermark's bottom-right corner is placed on the bitmap's bottom-right corner: a
        // 200x100 mark on a 1080x1920 image is drawn at (880, 1820).
        canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth(), bitmap.getHeight() - watermark.getHeight(), null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmp;
    }
}
