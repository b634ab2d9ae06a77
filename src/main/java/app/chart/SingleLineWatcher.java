/*
 * A TextWatcher that keeps an EditText free of newline characters. On each text change it removes
 * every \n from the current text, writes the result back only if something was removed, and then
 * moves the cursor to the end.
 */
package app.chart;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SingleLineWatcher implements TextWatcher {

    public final EditText editText;

    public SingleLineWatcher(EditText editText) {
        this.editText = editText;
    }

    private String stripNewlines(String input) throws PatternSyntaxException {
        // The pattern is compiled on every call and only \n is removed; e.g. "ab\ncd" becomes
        // "abcd", while a \r stays.
        Pattern endLines = Pattern.compile("[\n]");
        Matcher matcher = endLines.matcher(input);
        return matcher.replaceAll("");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();
        String stripped = stripNewlines(input);

        // setText on the watched field fires text-change callbacks again, and if this watcher is
        // attached there, that second pass finds no newline and writes nothing.
        if (!input.equals(stripped)) {
            editText.setText(stripped);
        }
        // The cursor moves to the end on every change, including when typing in the middle of the
        // text.
        editText.setSelection(editText.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
