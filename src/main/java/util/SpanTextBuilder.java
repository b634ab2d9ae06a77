/*
 * Holds a text, a delimiter pair and two colours; every setter stores one of them and returns the
 * same builder for chaining, and the many same-typed setters each forward to delimiters,
 * highlightColor or normalColor. Nothing is computed until build, which walks the text once,
 * appending each run between delimiter hits with its colour span, so setters may be called in any
 * order and build may be called again after changes.
 */
package util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a text in two tones: the parts between the two delimiter characters (e.g. "{}") take
 * the highlight colour, the rest the normal colour; the delimiters themselves are dropped.
 * "店铺业绩{￥12.00}" with "{}" shows "店铺业绩￥12.00" with "￥12.00" highlighted.
 */
public class SpanTextBuilder {

    private final CharSequence text;
    private String delimiters = "{}";
    private int highlightColor = Color.RED;
    private int normalColor = Color.BLACK;

    public SpanTextBuilder(CharSequence text) {
        // A null text is read as empty, and build then returns an empty result.
        this.text = text == null ? "" : text;
    }

    public static SpanTextBuilder from(CharSequence text) {
        return new SpanTextBuilder(text);
    }

    public static SpanTextBuilder of(CharSequence text) {
        return new SpanTextBuilder(text);
    }

    public static SpanTextBuilder with(CharSequence text) {
        return new SpanTextBuilder(text);
    }

    public static SpanTextBuilder create(CharSequence text) {
        return new SpanTextBuilder(text);
    }

    /** The opening and closing characters, e.g. "{}". */
    public SpanTextBuilder delimiters(String pair) {
        // The pair must hold at least one character, since build reads its first character without
        // a check.
        this.delimiters = pair;
        return this;
    }

    public SpanTextBuilder setDelimiter(String pair) {
        return delimiters(pair);
    }

    public SpanTextBuilder setBrackets(String pair) {
        return delimiters(pair);
    }

    public SpanTextBuilder setMarker(String pair) {
        return delimiters(pair);
    }

    public SpanTextBuilder setMarkers(String pair) {
        return delimiters(pair);
    }

    public SpanTextBuilder marker(String pair) {
        return delimiters(pair);
    }

    public SpanTextBuilder markers(String pair) {
        return delimiters(pair);
    }

    public SpanTextBuilder tags(String pair) {
        return delimiters(pair);
    }

    public SpanTextBuilder highlightColor(int color) {
        this.highlightColor = color;
        return this;
    }

    public SpanTextBuilder setHighlightColor(int color) {
        return highlightColor(color);
    }

    public SpanTextBuilder textColor(int color) {
        return normalColor(color);
    }

    public SpanTextBuilder markColor(int color) {
        return highlightColor(color);
    }

    public SpanTextBuilder markedColor(int color) {
        return highlightColor(color);
    }

    public SpanTextBuilder setMarkedColor(int color) {
        return highlightColor(color);
    }

    public SpanTextBuilder spanColor(int color) {
        return highlightColor(color);
    }

    public SpanTextBuilder setSpanColor(int color) {
        return highlightColor(color);
    }

    public SpanTextBuilder normalColor(int color) {
        this.normalColor = color;
        return this;
    }

    public SpanTextBuilder setNormalColor(int color) {
        return normalColor(color);
    }

    public SpanTextBuilder setBaseColor(int color) {
        return normalColor(color);
    }

    public SpanTextBuilder setTextColor(int color) {
        return normalColor(color);
    }

    public CharSequence build() {
        char open = delimiters.charAt(0);
        // A one-character pair uses the same character to open and close, so "*a*b" highlights "a"
        // and leaves "b" normal.
        char close = delimiters.length() > 1 ? delimiters.charAt(1) : open;
        SpannableStringBuilder out = new SpannableStringBuilder();
        int start = 0;
        boolean inside = false;
        String s = text.toString();
        // The loop runs one step past the last character so the final run is flushed with the end
        // flag.
        for (int i = 0; i <= s.length(); i++) {
            boolean end = i == s.length();
            char c = end ? 0 : s.charAt(i);
            // Outside a run a close character is kept as plain text, and inside one an open
            // character is kept, so "a}b" stays wholly normal.
            if (end || (!inside && c == open) || (inside && c == close)) {
                // Empty runs, as between "{}", add no text and no span.
                if (i > start) {
                    int from = out.length();
                    out.append(s, start, i);
                    out.setSpan(new ForegroundColorSpan(inside ? highlightColor : normalColor), from, out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // For "ab{cd}e": "ab" goes in normal, "cd" highlighted, "e" normal. An unclosed
                // "{x" ends inside, so "x" is highlighted.
                inside = !inside && !end && c == open;
                start = i + 1;
            }
        }
        return out;
    }
}
