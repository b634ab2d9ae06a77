/*
 * An EditText that regroups typed digits with space separators in a 3-4-4 pattern, so
 * "12345678901" shows as "123 4567 8901", 13 characters long. The nested watcher records where
 * each user edit starts, how many characters it replaces and how many it inserts. onDraw then
 * compares the current text with the last formatted text, rebuilds the grouping, writes it back
 * with setText and places the cursor using the recorded edit plus the change in separators. The
 * selfEditing flag marks that write-back so the outside listener only sees user edits.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class CustomPhoneEdit extends AppCompatEditText {
    public char separator = (char) 32;
    /**
     * Text from the last formatting pass. onDraw only reformats when the current text differs from
     * it.
     */
    public String previousText = "";
    public int separatorOffset = 0;
    public PhoneTextWatcher watcher;

    public CustomPhoneEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        watcher = new PhoneTextWatcher();
        addTextChangedListener(watcher);
    }

    public interface PhoneInputListener {
        void onChanged(CharSequence s, int start, int before, int count);

        void beforeChanged(CharSequence s, int start, int count, int after);

        void afterChanged(Editable s);
    }

    public PhoneInputListener listener;

    public void setListener(PhoneInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        String current = getText().toString();

        // When characters were inserted, the offset starts at minus the number of separators in
        // the previous text and gains one for each separator placed in the new text. Example: with
        // "123 4567", typing "8" at index 8 starts the offset at -1. The result "123 4567 8" adds
        // two separators, so the offset is 1 and the cursor lands at 8+1+1=10.
        separatorOffset = 0;
        // 之前的字符串中每个分隔符都计入光标偏移
        for (int i = 0; i < previousText.length(); i++) {
            if (previousText.charAt(i) == separator && watcher.before > 0) {
                separatorOffset--;
            }
        }
        if (previousText.equals(current)) {
            super.onDraw(canvas);
            return;
        }

        StringBuilder result;
        // Handles a one-character removal at index 3 or 8, the separator positions. The character
        // before that index is dropped as well. Example: deleting the space in "123 4567" gives
        // "124 567".
        if ((watcher.start == 3 || watcher.start == 8) && watcher.count == 1) {
            String localstr = current.subSequence(0, watcher.start - 1) + "" + current.subSequence(watcher.start, current.length()) + "";
            String noSep = localstr.replaceAll("" + separator, "");
            result = new StringBuilder();
            for (int i = 0; i < noSep.length(); i++) {
                // A separator follows the 3rd and 7th digits unless that digit is the last one, so
                // three digits give "123" with no trailing space.
                if (i == 2 || i == 6) {
                    if (i == noSep.length() - 1) {
                        result.append(noSep.charAt(i));
                    } else {
                        result.append(noSep.charAt(i)).append(separator);
                        if (watcher.before > 0) {
                            separatorOffset++;
                        }
                    }
                } else {
                    result.append(noSep.charAt(i));
                }
            }

            // These extra decrements move the cursor back one place in the removal case.
            if (watcher.start + watcher.before + separatorOffset + 1 < result.length()) {
                separatorOffset--;
            } else if (watcher.start + watcher.before + separatorOffset == result.length()) {
                separatorOffset--;
            }
            String temp1 = result.toString();
            watcher.formatPending = true; // 是否正在格式化
            previousText = temp1;
        } else {
            watcher.formatPending = false;
            previousText = current;

            String digitsOnly = current.replaceAll("" + separator, "");
            result = new StringBuilder();

            for (int i = 0; i < digitsOnly.length(); i++) {
                if (i == 2 || i == 6) {
                    if (i == digitsOnly.length() - 1) {
                        result.append(digitsOnly.charAt(i));
                    } else {
                        result.append(digitsOnly.charAt(i)).append(separator);
                        if (watcher.before > 0) {
                            separatorOffset++;
                        }
                    }
                } else {
                    result.append(digitsOnly.charAt(i));
                }
            }
        }
        // 是否正在进行自编辑
        watcher.selfEditing = true;
        // setText fires the watcher again. selfEditing keeps the recorded start and inserted count
        // unchanged and hides this change from the outside listener.
        setText(result.toString());

        // The cursor goes to edit start plus inserted characters plus the separator offset. It is
        // clamped to the text end and to 13, the length of eleven grouped digits, and a negative
        // result goes to 0.
        if (watcher.start + watcher.before + separatorOffset > result.length() - 1) {
            // 调整光标位置
            setSelection(Math.min(13, result.length()));
        } else if (watcher.start + watcher.before + separatorOffset >= 0) {
            // 调整光标位置
            setSelection(Math.min(13, watcher.start + watcher.before + separatorOffset));
        } else {
            setSelection(0);
        }

        super.onDraw(canvas);
    }

    public class PhoneTextWatcher implements TextWatcher {

        /**
         * Set from beforeTextChanged for user edits: the start index, the number of characters
         * being replaced, and in before the number being inserted.
         */
        public int start = 0;
        public int count = 0;
        public int before = 0;

        public boolean selfEditing = false; // 是否正在自行设置文本
        public boolean formatPending = false; // 判断是否需要格式化

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!selfEditing && listener != null) {
                listener.onChanged(s, start, before, count);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (!selfEditing) {
                if (listener != null) {
                    listener.beforeChanged(s, start, count, after);
                }

                this.start = start;
                this.count = count;
                // The field named before takes the after argument, the inserted length, which
                // onDraw uses to place the cursor.
                this.before = after;

            } else if (formatPending) {
                this.count = count;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // selfEditing covers one write-back: the first afterTextChanged after it is set clears
            // it without notifying the listener.
            if (selfEditing) {
                selfEditing = false;
            } else if (listener != null) {
                listener.afterChanged(s);
            }
        }

    }
}
