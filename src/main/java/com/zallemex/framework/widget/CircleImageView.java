/*
 * Draws its image clipped to a circle, or to a rounded rectangle when a round radius is set, with
 * an optional stroked border. Every image setter turns its input into a bitmap and calls
 * updateShader. updateShader builds a clamped BitmapShader, derives the border and content
 * geometry from the view size, and hands off to updateMatrix for center-crop scaling. onDraw then
 * only paints shapes with the two prepared paints. Size and border width changes rerun the same
 * path, and updates asked for before initView runs are deferred by pendingUpdate and replayed
 * there.
 */
package com.zallemex.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zallemex.framework.R;

public class CircleImageView extends ImageView {

	private static final int ZERO = 0;
	private static final int UNIT = 1;
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
	private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	
	/**
	 * borderRect holds the full view bounds, and contentRect the same bounds inset by borderWidth
	 * on every side; updateShader refills both, and onDraw and updateMatrix read them.
	 */
	private final RectF borderRect = new RectF();
	private final RectF contentRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint borderPaint = new Paint();
	private final Paint imagePaint = new Paint();
	
	private int borderWidth = ZERO;
	private int borderColor = DEFAULT_BORDER_COLOR;
	private BitmapShader shader;
	/**
	 * Like pendingUpdate, this field has no initializer, so an image set while the ImageView
	 * constructor runs is kept for initView to use.
	 */
	private Bitmap bitmap;
	
	private int bitmapWidth;
	private int bitmapHeight;
	
	/**
	 * A non-zero roundRadius selects rounded-rectangle drawing in onDraw; zero selects the circle.
	 */
	private float roundRadius;
	private float circleRadius;
	private float borderRadius;
	
	/**
	 * Neither field has an initializer, so a value stored while the superclass constructor is
	 * still running is not reset afterwards; updateShader sets pendingUpdate in that window and
	 * initView replays it.
	 */
	private boolean pendingUpdate;
	private boolean initialized;
	
	public CircleImageView(Context context) {
		super(context);
		initView();
	}
	
	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, ZERO);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleImageView, defStyle, ZERO);
		borderWidth = typedArray.getDimensionPixelSize(
				R.styleable.CircleImageView_border_width, ZERO);
		borderColor = typedArray.getColor(
				R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
		roundRadius = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_round_radius, ZERO);
		if (roundRadius != ZERO) {
			borderRadius = circleRadius + borderWidth / 2;
		}
		typedArray.recycle();
		initView();
	}
	
	/**
	 * Runs at the end of each constructor; setting initialized here opens updateShader, and any
	 * update requested earlier runs now.
	 */
	private void initView() {
		// Goes straight to ImageView, past the override below that only validates.
		super.setScaleType(DEFAULT_SCALE_TYPE);
		initialized = true;
		if (pendingUpdate) {
			updateShader();
			pendingUpdate = false;
		}
	}

	@Override
	public ScaleType getScaleType() {
		return DEFAULT_SCALE_TYPE;
	}

	/**
	 * Only CENTER_CROP is accepted, since updateMatrix reproduces that scaling itself; CENTER_CROP
	 * changes nothing and any other value throws.
	 */
	@Override
	public void setScaleType(ScaleType scaleType) {
		if (scaleType != DEFAULT_SCALE_TYPE) {
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.",scaleType));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn without a drawable, and the image paint has no shader until
		// updateShader has run with a bitmap.
		if (null == getDrawable()) {
			return;
		}
		// In rounded mode the border is painted first and the content rectangle, inset by
		// borderWidth, is drawn over it; in circle mode the content goes first and the stroke on
		// top. Both modes take the view size from borderRect.
		if (roundRadius != ZERO) {
			// draw circle rect border
			if (borderWidth != ZERO) {
				borderRect.set(ZERO, ZERO, getWidth(), getHeight());
				canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
			}
			// draw content circle rect
			contentRect.set(borderWidth, borderWidth, borderRect.width() - borderWidth, borderRect.height() - borderWidth);
			canvas.drawRoundRect(contentRect, roundRadius, roundRadius, imagePaint);
		} else {
			// draw circle content
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
			// draw circle border
			if(borderWidth != ZERO) {
				// Integer division centers on whole pixels, so a 101-pixel-wide view centers at
				// 50.
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
			}
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// The geometry depends on the view size, which is zero before the first layout, so it is
		// rebuilt on every size change.
		updateShader();
	}
	
	public int getBorderColor() {
		return borderColor;
	}
	
	/**
	 * 设置边框颜色
	 * @param borderColor
	 */
	public void setBorderColor(int borderColor) {
		// Only the paint color changes, so a redraw is enough and the shader is not rebuilt.
		if (borderColor != this.borderColor) {
			this.borderColor = borderColor;
			borderPaint.setColor(this.borderColor);
			invalidate();
		}
	}
	
	public int getBorderWidth() {
		return borderWidth;
	}
	
	public float getRoundRadius() {
		return roundRadius;
	}
	
	/**
	 * 设置边框宽度
	 * @param borderWidth
	 */
	public void setBorderWidth(int borderWidth) {
		// The width changes the insets and radii, so the whole geometry is recomputed.
		if (borderWidth != this.borderWidth) {
			this.borderWidth = borderWidth;
			updateShader();
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		this.bitmap = bm;
		updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		this.bitmap = drawableToBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// ImageView resolves the resource itself, so the bitmap is taken from the drawable it now
		// holds.
		this.bitmap = drawableToBitmap(getDrawable());
		updateShader();
	}
	
	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		this.bitmap = drawableToBitmap(getDrawable());
		updateShader();
	}
	
	/**
	 * Returns the bitmap a BitmapDrawable already holds; any other drawable is rendered into a new
	 * ARGB_8888 bitmap. A ColorDrawable gets 1x1, as does each side a drawable gives no size for
	 * (a shape drawable, for one); the shader matrix scales it up to fill the content. Null input,
	 * or an OutOfMemoryError while allocating, yields null.
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				try {
					Bitmap drawnBitmap;
					if (drawable instanceof ColorDrawable) {
						drawnBitmap = Bitmap.createBitmap(UNIT, UNIT, BITMAP_CONFIG);
					} else {
						drawnBitmap = Bitmap.createBitmap(Math.max(UNIT, drawable
								.getIntrinsicWidth()), Math.max(UNIT, drawable
								.getIntrinsicHeight()), BITMAP_CONFIG);
					}
					Canvas canvas = new Canvas(drawnBitmap);
					// The drawable paints into its bounds, so they are set to the whole bitmap;
					// for a ColorDrawable that fills the single pixel.
					drawable.setBounds(ZERO, ZERO, canvas.getWidth(),
							canvas.getHeight());
					drawable.draw(canvas);
					bitmap = drawnBitmap;
				} catch (OutOfMemoryError e) {
				}
			}
		}
		return bitmap;
	}
	
	private void updateShader() {
		// While the superclass constructor runs, this class's field initializers have not yet run,
		// so the call is only recorded.
		if (!initialized) {
			pendingUpdate = true;
			return;
		}
		// With no bitmap, the previous shader and geometry are kept.
		if (null == bitmap) {
			return;
		}
		// CLAMP extends the edge pixels past the bitmap bounds.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);
		
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		
		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();
		
		borderRect.set(ZERO, ZERO, getWidth(), getHeight());
		// The stroke is centered on its path, so half the width is removed from each side to keep
		// it inside the view. For a 100x100 view with border 4, borderRadius is 48 and the stroke
		// covers 46 to 50.
		// A rounded rectangle's border keeps the corners of its content instead.
		borderRadius = roundRadius != ZERO ? roundRadius + borderWidth / 2 : Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);
		
		// Example: a 100x100 view with border 4 gives content from 4 to 96, so circleRadius is 46,
		// exactly where the border stroke begins.
		contentRect.set(borderWidth, borderWidth, borderRect.width() - borderWidth, borderRect.height() - borderWidth);
		circleRadius = Math.min(contentRect.height() / 2.0f, contentRect.width() / 2.0f);
		
		updateMatrix();
		invalidate();
	}
	
	private void updateMatrix() {
		float width = contentRect.width();
		float height = contentRect.height();
		float dx = ZERO;
		float dy = ZERO;
		float scale;
		shaderMatrix.set(null);
		// Center-crop scales by the larger of the two fit ratios so the bitmap covers the content,
		// and splits the overflow evenly. For a 200x100 bitmap in 100x100 content, 200*100 >
		// 100*100, so scale is 1 and dx is -50, cropping 50 pixels from each side.
		if (bitmapWidth * height > width * bitmapHeight) {
			scale = height / (float) bitmapHeight;
			dx = (width - bitmapWidth * scale) * 0.5f;
		} else {
			scale = width / (float) bitmapWidth;
			dy = (height - bitmapHeight * scale) * 0.5f;
		}
		
		shaderMatrix.setScale(scale, scale);
		// The offset is rounded to whole pixels and shifted by borderWidth so the image starts at
		// the content rect's origin.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
		// updateShader creates the shader before it calls this method, so shader is set here.
		shader.setLocalMatrix(shaderMatrix);
	}
}
