/*
 * Pairs a bitmap with a rotation in degrees and derives the size and transform needed to draw it
 * rotated. The rotated width, rotated height and matrix all depend on isSideways.
 */
package app.chart;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 带旋转角度的Bitmap实现
 */
public class RotatableBitmap {

    public Bitmap bitmap;
    public int rotation;

    public RotatableBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Only the constructor reduces the value modulo 360; setRotation stores it as given.
        this.rotation = rotation % 360;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return this.rotation;
    }

    public boolean isSideways() {
        // True for odd multiples of a quarter turn, for example 90 or 270, where width and height
        // swap.
        return (rotation / 90) % 2 != 0;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotatedWidth() {
        if (bitmap == null) return 0;
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int getRotatedHeight() {
        if (bitmap == null) return 0;
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            // Moves the bitmap centre to the origin, rotates, then moves it to the centre of the
            // rotated size. Example: 400x300 at 90 degrees ends centred at (150,200) in a 300x400
            // box.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }
        return matrix;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
