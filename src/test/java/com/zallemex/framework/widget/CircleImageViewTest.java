/*
 * Renders a CircleImageView into a 40×40 bitmap with real pixels. The view has a 4 px red border
 * and a 4 px corner radius around a solid blue GradientDrawable. The test checks that the border
 * colour lands near the corner and the image colour at the centre.
 */
package com.zallemex.framework.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.zallemex.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode is needed so that draw really writes pixels for getPixel to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleImageViewTest {

    @Test
    public void shapeImageInRoundedBorderDrawsBorderCorners() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.border_width, "4px")
                        .addAttribute(R.attr.round_radius, "4px").addAttribute(R.attr.border_color, "#ff0000").build());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.BLUE);
        view.setImageDrawable(shape);
        // Layout gives the view the 40×40 bounds that draw uses, and without it the view has zero
        // size.
        view.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Pixel (1,1) lies inside the 4 px border near the rounded corner, so the border must be
        // painted there.
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
    }
}
