/*
 * Wires the keyboard's action key on EditText fields. linkFocusChain connects each field to the
 * next, so Next or Enter moves focus forward, and setDoneActions makes Done or Enter hide the soft
 * keyboard. Both set the IME option and replace the field's editor action listener, so a later
 * call on the same field overrides an earlier one.
 */
package app.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * EditText Util
 */
public class EditTextUtil {

    /**
     * Does nothing if either field is null. The listener reacts to the unspecified action, to
     * Next, or to a hardware Enter press.
     */
    public static void linkFocusNext(final EditText current, final EditText next) {
        if (current == null || next == null) return;
        current.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        current.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter counts only on ACTION_DOWN, so one press moves focus once.
            // Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NEXT || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                current.clearFocus();
                next.requestFocus();
                return true;
            }
            return false;
        });
    }

    /**
     * Links field i to field i + 1. The last field gets no listener here, and fewer than two
     * fields do nothing.
     */
    public static void linkFocusChain(EditText... editTexts) {
        if (editTexts != null && editTexts.length > 1) {
            for (int i = 0; i < editTexts.length; i++) {
                if (i < editTexts.length - 1) {
                    linkFocusNext(editTexts[i], editTexts[i + 1]);
                }
            }
        }
    }

    /**
     * Null entries are skipped. Returning false leaves the action unconsumed, so the default
     * handling still runs after the keyboard is hidden.
     */
    public static void setDoneActions(EditText... editTexts) {
        if (editTexts != null) {
            for (EditText editText : editTexts) {
                if (editText != null) {
                    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    editText.setOnEditorActionListener((v, actionId, event) -> {
                        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                            // soft input
                            ResourceUtils.hideKeyboard(editText);
                        }
                        return false;
                    });
                }
            }
        }
    }

}
