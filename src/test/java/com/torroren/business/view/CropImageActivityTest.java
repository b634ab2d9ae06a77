/*
 * Builds the crop screen on a 200×100 PNG written to the app's cache directory and checks where
 * the crop box starts. It then drags the box far to the right and checks that it stops at the
 * image's edge without changing size.
 */
package com.torroren.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The crop screen: its box starts centred on the image and a drag moves it, inside the image. */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    @Test
    public void theBoxIsDraggedNoFurtherThanTheImagesEdge() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                new Intent().setData(Uri.fromFile(source))).setup().visible().get();
        // Runs the work posted to the main thread, so the image is loaded and the box placed
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // In image pixels this is an 80×80 square centred on the image's centre, (100, 50).
        assertEquals(new RectF(60, 10, 140, 90), crop.cropView.cropRect);

        // drawRect is the box in view coordinates, which the touch events use; cropRect stays in
        // image pixels.
        float x = crop.cropView.drawRect.centerX();
        float y = crop.cropView.drawRect.centerY();
        long t = SystemClock.uptimeMillis();
        crop.imageView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 1000-pixel move goes far past the right edge, so the box has to be clamped.
        crop.imageView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 1000, y, 0));
        crop.imageView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 1000, y, 0));
        // Clamped, the right edge sits at the image width of 200 and the width stays 80, so the
        // left edge lands at 120.
        assertEquals(200f, crop.cropView.cropRect.right, 0.01f);
        assertEquals(80f, crop.cropView.cropRect.width(), 0.01f);
    }
}
