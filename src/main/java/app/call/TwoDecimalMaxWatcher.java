/*
 * Limits typed amounts to two fractional digits and caps them at maxAmount, 200000.00 by default.
 */
package app.call;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.FormatUtils;

public class TwoDecimalMaxWatcher implements TextWatcher {

    public double maxAmount = 200000.00;

    public TwoDecimalMaxWatcher() {
    }

    public TwoDecimalMaxWatcher(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        // 如果是小数，截取两位后的
        int index = s.indexOf(".");
        if (index >= 0 && s.length() - (index + 1) > 2) {
            // Drops one character, the third after the point, so "5.678" becomes "5.67".
            editable.delete(index + 3, index + 4);
        }
        // 如果超过最大金额，清空输入框，填最大值进去
        if ( !"".equals(s) && !".".equals(s) && FormatUtils.parseDoubleOrZero(s) > maxAmount ) {
            editable.clear();
            editable.append(FormatUtils.trimTrailingZero("" + maxAmount));
        }
    }


}
