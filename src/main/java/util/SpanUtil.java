package util;

/**
 * The two-tone text of SpanTextBuilder, under the name one older screen uses.
 */
public class SpanUtil {

    public static SpanTextBuilder from(CharSequence text) {
        return new SpanTextBuilder(text);
    }
}
