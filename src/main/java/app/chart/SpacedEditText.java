/*
 * An AppCompatEditText that groups its text as 3, 4 and 4 characters separated by a space, e.g.
 * "12345678901" shows as "123 4567 8901". The inner SpacingWatcher records where each user edit
 * happened and forwards it to an optional TextChangeListener, while the regrouping itself runs in
 * onDraw. onDraw compares the text with lastText, rebuilds the grouping, writes it back with
 * selfChange set so the watcher stays silent, and places the cursor from the recorded edit plus
 * separatorOffset. Formatting therefore depends on the watcher's fields from the latest user edit
 * and happens only when the view is drawn.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class SpacedEditText extends AppCompatEditText {

    public TextChangeListener listener;

    public interface TextChangeListener {
        void afterChanged(Editable editable);
        void beforeChanged(CharSequence s, int start, int count, int after);
        void onChanged(CharSequence s, int start, int before, int count);
    }

    // 设置监听器
    public void setListener(TextChangeListener listener) {
        // Holds one listener at a time; setting null stops forwarding.
        this.listener = listener;
    }

    public char separator = ' ';    // 分隔符

    public String lastText = "";    // 上一次的文本
    public int separatorOffset = 0; // 光标偏移量

    public SpacingWatcher watcher;

    public SpacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created in the constructor because onDraw reads the watcher's fields on every draw.
        watcher = new SpacingWatcher();
        addTextChangedListener(watcher);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // For an insertion (after > 0), separatorOffset starts at minus the number of separators
        // in lastText and gains one for each separator the rebuild adds. E.g. lastText "123" with
        // "4" typed at start 3: there are no old separators and the rebuild adds one, so the
        // cursor goes to 3+1+1 = 5, after "123 4".
        String newText = getText().toString();
        // separatorOffset复位
        separatorOffset = 0;

        // 遍历上次文本 判断有几个分隔符 不统计删除时的分隔符
        for (int i = 0; i < lastText.length(); i++)
            if (lastText.charAt(i) == separator && watcher.after > 0)
                separatorOffset --;

        // 文本变了的话才处理
        if (!lastText.equals(newText)) {

            // 去除多余的字符
            StringBuilder stringBuilder;

            // 删除的是分隔符时，连同其前一个字符一起删除
            if ((watcher.start == 3 || watcher.start == 8) && watcher.count == 1 && watcher.after == 0) {

                // A single-character deletion at index 3 or 8, the separator positions in
                // formatted text, also removes the character just before it: deleting the space in
                // "123 4567" leaves "1234567", temp drops index 2 to give "124567", and regrouping
                // gives "124 567".
                String temp = newText.subSequence(0, watcher.start - 1) + ""
                        + newText.subSequence(watcher.start, newText.length());

                // 去分隔符
                String result = temp.replaceAll(separator + "", "");

                stringBuilder = new StringBuilder();
                for (int i = 0; i < result.length(); i++) {
                    // A separator goes after stripped indexes 2 and 6, but not when that character
                    // is the last one, so "123" gets no trailing space.
                    if (i == 2 || i == 6) {
                        if (i == result.length() - 1) {
                            stringBuilder.append(result.charAt(i));
                        } else {
                            stringBuilder.append(result.charAt(i));
                            stringBuilder.append(separator);
                            if(watcher.after > 0)
                                separatorOffset ++;
                        }
                    } else {
                        stringBuilder.append(result.charAt(i));
                    }
                }

                // Here after is 0, so the offset starts at 0. In the trace above 3+0+0+1 < 7, so
                // the cursor moves back to 2, just after "12". For "123 4" becoming "124", start
                // equals the length 3, and the cursor also lands at 2.
                if (watcher.start + watcher.after + separatorOffset + 1 < stringBuilder.length()) {
                    separatorOffset --;
                } else if(watcher.start + watcher.after + separatorOffset == stringBuilder.length()) {
                    separatorOffset --;
                }

                result = stringBuilder.toString();
                // formatted makes the watcher record count during the coming self-triggered
                // setText.
                watcher.formatted = true;
                // 保存文本
                lastText = result;
            } else {
                watcher.formatted = false;
                // In this branch lastText keeps the text as typed, not the regrouped text.
                lastText = newText;
                // 去分隔符
                String result = newText.replaceAll(separator + "", "");

                stringBuilder = new StringBuilder();
                for (int i = 0; i < result.length(); i++) {
                    if (i == 2 || i == 6) {
                        if (i == result.length() - 1) {
                            stringBuilder.append(result.charAt(i));
                        } else {
                            stringBuilder.append(result.charAt(i));
                            stringBuilder.append(separator);
                            if(watcher.after > 0)
                                separatorOffset ++;
                        }
                    } else {
                        stringBuilder.append(result.charAt(i));
                    }
                }
            }

            // Set before setText so the callbacks for this replacement skip the listener and leave
            // start and after unchanged; afterTextChanged clears it again.
            watcher.selfChange = true;
            setText(stringBuilder.toString());

            // 限制光标
            int index = watcher.start + watcher.after + separatorOffset;
            // The cursor is kept between 0 and the text length and never goes past 13.
            if (index > stringBuilder.length() - 1) {
                setSelection(Math.min(13, stringBuilder.length()));
            } else if (watcher.start + watcher.after + separatorOffset < 0) {
                setSelection(0);
            } else {
                setSelection(Math.min(13, watcher.start + watcher.after + separatorOffset));
            }
        }

        // The base class draws after any replacement, so the regrouped text is what gets drawn.
        super.onDraw(canvas);
    }

    /** 记录文本变化位置，并转发给监听器 */
    public class SpacingWatcher implements TextWatcher {

        /**
         * Position, removed length and inserted length of the latest user edit, as given to
         * beforeTextChanged; onDraw uses them to detect a separator deletion and to place the
         * cursor.
         */
        public int start = 0;
        public int count = 0;
        public int after = 0;

        public boolean selfChange = false;
        public boolean formatted = false;

        @Override
        public void afterTextChanged(Editable s) {
            // Only the first afterTextChanged after a self change is swallowed, because selfChange
            // is reset here.
            if (!selfChange) {
                if (listener != null)
                    listener.afterChanged(s);
            } else {
                selfChange = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            if (!selfChange) {

                if (listener != null)
                    listener.beforeChanged(s, start, count, after);

                this.start = start;
                this.count = count;
                this.after = after;
            } else if (formatted) {
                this.count = count;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Changes that onDraw makes itself are never forwarded to the listener.
            if (!selfChange && listener != null) {
                listener.onChanged(s, start, before, count);
            }
        }
    }
}
