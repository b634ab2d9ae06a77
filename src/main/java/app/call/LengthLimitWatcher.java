/*
 * Caps an edit field at maxLength characters, cutting off anything beyond the cap. When a counter
 * view is given, it also shows how many characters are left.
 */
package app.call;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/** 文本输入长度控制监听器 */
public class LengthLimitWatcher implements TextWatcher {
    /**
     * Both constructors overwrite this value, so the 150 is never the effective limit.
     */
    public int maxLength = 150;
    /**
     * This is optional; when it is null, the length is still enforced but nothing is displayed.
     */
    public TextView counterView;

    public LengthLimitWatcher(int maxLength) {
        this.maxLength = maxLength;
    }

    public LengthLimitWatcher(int maxLength, TextView counterView) {
        this.maxLength = maxLength;
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // Empty text shows the full allowance instead of a remaining count.
        if (length <= 0) {
            String unit = "*最多可输入" + maxLength + "个字";
            if (counterView != null) counterView.setText(unit);
            return;
        }
        int remain = maxLength - length;
        // At or over the cap, the excess is cut. For maxLength 150 and 152 characters, delete(150,
        // 152) leaves 150. The re-entered call then finds remain 0, and delete(150, 150) changes
        // nothing.
        if (remain <= 0) {
            String unit = "*抱歉，您不能再输入了";
            if (counterView != null) counterView.setText(unit);
            s.delete(maxLength, length);
        } else {
            String unit = "*还可输入" + remain + "个字";
            if (counterView != null) counterView.setText(unit);
        }
    }
}
