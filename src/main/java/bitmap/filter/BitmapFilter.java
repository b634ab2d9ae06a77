/*
 * Contract for turning one Bitmap into another, returned from filter.
 */
package bitmap.filter;

import android.graphics.Bitmap;

public interface BitmapFilter {
    Bitmap filter(Bitmap src);
}
