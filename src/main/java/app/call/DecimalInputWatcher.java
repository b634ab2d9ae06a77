/*
 * Keeps an edit field to a number from 0 to 10 with at most one decimal place by rewriting the
 * text after each change. Edits made inside afterTextChanged fire this watcher again, so each
 * rewrite is checked once more.
 */
package app.call;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.FormatUtils;

/** 一位小数输入监听器 */
public class DecimalInputWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 获取值
        String edit = editable.toString();
        // Empty text has nothing to check; this also ends the second pass after a clear().
        if ("".equals(edit)) return;

        // A lone "." has no digits, so it is removed.
        if (".".equals(edit)) {
            editable.clear();
            return;
        }

        double d = FormatUtils.parseDoubleOrZero(edit);
        // Above 99 the last typed character is dropped, so "123" becomes "12", and the second pass
        // turns that into "1.2".
        if (d > 99) {
            int len = editable.length();
            editable.delete(len - 1, len);
        } else if (d > 10) {
            editable.clear();
            editable.append((int) d / 10 + "").append(".").append((int) d % 10 + "");
        }

        // This compares the text captured before any edit. "10." loses its dot, so 10 can't take a
        // decimal part.
        if ("10.".equals(edit)) {
            int len = editable.length();
            editable.delete(len - 1, len);
        }

    }

}
