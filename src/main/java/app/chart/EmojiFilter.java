/*
 * An InputFilter that drops an insertion when the inserted text is a single code point from a
 * fixed table of Unicode ranges. The static block fills the shared emojiSet once at class load
 * through addRange, and filter looks up the whole inserted text in that set.
 */
package app.chart;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiFilter implements InputFilter{
    /**
     * Static and public, so every EmojiFilter instance shares this one set of one-code-point
     * strings.
     */
    public static Set<String> emojiSet = new HashSet<String>(); // 表情集合
    static {
        EmojiFilter.addRange(emojiSet, 0x1F601, 0x1F64F);
        EmojiFilter.addRange(emojiSet, 0x2702, 0x27B0);
        EmojiFilter.addRange(emojiSet, 0x1F680, 0x1F6C0);
        EmojiFilter.addRange(emojiSet, 0x24C2, 0x24C2);
        EmojiFilter.addRange(emojiSet, 0x1F170, 0x1F251);
        // This range overlaps the first one; the HashSet keeps a single copy of each shared code
        // point.
        EmojiFilter.addRange(emojiSet, 0x1F600, 0x1F636);
        EmojiFilter.addRange(emojiSet, 0x1F681, 0x1F6C5);
        EmojiFilter.addRange(emojiSet, 0x1F30D, 0x1F567);
    }

    // 增加表情范围
    public static void addRange(Set<String> set, int icodeBegin, int icodeEnd) {
        // Adds every code point from icodeBegin to icodeEnd inclusive to emojiSet as a string, and
        // returns without adding anything if set is null or the range is reversed.
        if (set == null)
            return;
        if (icodeBegin > icodeEnd)
            return;
        while (icodeBegin <= icodeEnd) {
            // new String(int[], 0, 1) turns a code point above 0xFFFF into a two-char surrogate
            // pair, so such entries have length 2.
            EmojiFilter.emojiSet.add(new String(new int[] { icodeBegin }, 0, 1));
            icodeBegin++;
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 是表情则过滤
        if (emojiSet.contains(source.toString()))
            return "";
        return source;
    }
}
