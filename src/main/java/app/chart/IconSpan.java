package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * An icon in place of one character of text, centered on the text line, with a small gap after
 * it so that the following text does not touch it.
 */
public class IconSpan extends ImageSpan {

    public final int gap;

    public IconSpan(Context context, int resourceId) {
        super(context, resourceId);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int height = drawable.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int textHeight = textMetrics.descent - textMetrics.ascent;
            // a taller icon widens the line evenly above and below the text
            int extra = Math.max(0, height - textHeight) / 2;
            fm.ascent = textMetrics.ascent - extra;
            fm.top = fm.ascent;
            fm.descent = textMetrics.descent + extra;
            fm.bottom = fm.descent;
        }
        return drawable.getBounds().width() + gap;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // the icon's middle on the middle of the text
        int textCenter = y + (fm.descent + fm.ascent) / 2;
        int iconTop = textCenter - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, iconTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
