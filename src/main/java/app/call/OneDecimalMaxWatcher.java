/*
 * Trims typed decimals to one fractional digit and replaces values above maxValue, 100.0 by
 * default, with that maximum.
 */
package app.call;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.FormatUtils;

public class OneDecimalMaxWatcher implements TextWatcher {

    public double maxValue = 100.0;

    public OneDecimalMaxWatcher() {
    }

    public OneDecimalMaxWatcher(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        // 如果是小数，截取一位后的
        int index = s.indexOf(".");
        if (index >= 0 && s.length() - (index + 1) > 1) {
            // Removes only the character after the first decimal digit, so "1.23" becomes "1.2";
            // the max check below still parses the text read before this delete.
            editable.delete(index + 2, index + 3);
        }
        if (FormatUtils.parseDoubleOrZero(s) > maxValue) {
            editable.clear();
            editable.append(FormatUtils.trimTrailingZero("" + maxValue));
        }
    }


}
