/*
 * Mutable wrapper around one string that may be null, as getText's annotation marks.
 */
package app.text;

import android.support.annotation.Nullable;

public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    @Nullable
    public String getText() {
        return text;
    }
}
