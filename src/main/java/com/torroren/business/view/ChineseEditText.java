/*
 * Keeps a text field to Chinese ideographs and ASCII letters and digits by adding an input filter
 * after whatever filters the field already has. Each insert or replacement passes through
 * ChineseFilter, which returns null when every character is allowed and otherwise a copy with the
 * others dropped.
 */
package com.torroren.business.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 标签输入框：只接受汉字、字母和数字，其余字符（符号、表情、空白）在输入时被去掉。
 * Letters stay allowed because pinyin input methods compose with them.
 */
public class ChineseEditText extends AppCompatEditText {

    public ChineseEditText(Context context) {
        this(context, null);
    }

    public ChineseEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ChineseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // appended, so a maxLength set in the layout still applies
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new ChineseFilter();
        setFilters(all);
    }

    /**
     * Checks the block of one char. A character outside the Basic Multilingual Plane arrives as
     * two surrogates, which match none of these blocks, so such characters are dropped.
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    public static class ChineseFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // The c < 128 limit drops full-width letters and digits as well.
                boolean allowed = isChinese(c) || (c < 128 && Character.isLetterOrDigit(c));
                // The builder is created at the first rejected char and seeded with the allowed
                // run before it. For "ab!c" it starts as "ab" and then gets "c".
                if (!allowed && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (allowed && kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the source as typed
            return kept;
        }
    }
}
