/*
 * Presents a contiguous range of integers as wheel items, using the wheel_number layout and its
 * tv_number text view. Item index i shows minValue + i, optionally formatted and suffixed, and the
 * item count follows from the two bounds.
 */
package app.wheel;

import android.content.Context;
import android.text.TextUtils;

import com.torroren.business.R;

/**
 * Numeric Wheel adapter.
 */

public class NumberWheelAdapter extends AbstractWheelAdapter {

    // 默认展示的最小数字0
    public static final int DEFAULT_MIN_VALUE = 0;
    // 默认展示的最大数字9
    public static final int DEFAULT_MAX_VALUE = 9;

    // 最小、最大值
    public int minValue;
    public int maxValue;

    public String format;
    public String suffix;

    public NumberWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumberWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumberWheelAdapter(Context context,int minValue, int maxValue, String format) {
        this(context,minValue, maxValue, format, null);
    }

    public NumberWheelAdapter(Context context,int minValue, int maxValue, String format, String suffix) {
        super(context,R.layout.wheel_number, R.id.tv_number);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.suffix = suffix;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Example: with min 1, max 12, format %02d and a suffix, index 2 gives value 3 and text
        // "03", then the suffix is appended. Out-of-range indices return null, which the base
        // adapter shows as empty text.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            String text;
            if (!TextUtils.isEmpty(format)) {
                text = String.format(format, value);
            } else {
                text = Integer.toString(value);
            }
            return TextUtils.isEmpty(suffix) ? text : text + suffix;
        } else {
            return null;
        }
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 0..59 yields 60 items; if maxValue is below minValue the
        // count is zero or negative and no index is in range.
        return maxValue - minValue + 1;
    }

}
