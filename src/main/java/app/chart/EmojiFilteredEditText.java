/*
 * An AppCompatEditText that appends an EmojiFilter to the input filters already set up from its
 * XML attributes. The attribute constructor builds the combined array with concatFilters, so
 * existing filters such as a length limit keep running first.
 */
package app.chart;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

public class EmojiFilteredEditText extends AppCompatEditText {
    /**
     * This constructor passes null attributes and installs no EmojiFilter; only the attribute
     * constructor adds it.
     */
    public EmojiFilteredEditText(Context context) {
        super(context, null);
    }
    public EmojiFilteredEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super so that filters set up from attributes are kept and not replaced.
        InputFilter[] filters = getFilters();
        if (filters != null) {
            setFilters(concatFilters(filters, new InputFilter[]{new EmojiFilter()}));
        } else {
            setFilters(new InputFilter[]{new EmojiFilter()});
        }
    }
    /**
     * Returns a new array holding filterArr1's filters followed by filterArr2's; e.g. lengths 1
     * and 1 give two elements with the EmojiFilter last. Neither argument may be null.
     */
    public static InputFilter[] concatFilters(InputFilter[] filterArr1, InputFilter[] filterArr2) {
        InputFilter[] newFilters = new InputFilter[filterArr1.length + filterArr2.length];
        System.arraycopy(filterArr1, 0, newFilters, 0, filterArr1.length);
        System.arraycopy(filterArr2, 0, newFilters, filterArr1.length, filterArr2.length);
        return newFilters;
    }
}
