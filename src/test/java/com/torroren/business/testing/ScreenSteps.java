package com.torroren.business.testing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.List;

/** Steps that the store, staff and settings tests share: reading rows and answering dialogs. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** The texts of the TextViews under a view, in layout order (line breaks as spaces). */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().replace('\n', ' ').trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The texts of a list's row. */
    public static List<String> row(RecyclerView list, int position) {
        return texts(Pickers.row(list, position));
    }

    /** The dialog fragment that a screen shows under the tag, once it is there. */
    public static <D extends DialogFragment> D dialog(Activity screen, String tag) throws InterruptedException {
        @SuppressWarnings("unchecked")
        D d = ServerTestCase.await(() -> (D) screen.getFragmentManager().findFragmentByTag(tag));
        assertNotNull("no dialog " + tag, d);
        return d;
    }

    /** Answers the screen's confirm dialog (DialogLauncher.showConfirmDialog...) with its confirm button. */
    public static void confirm(Activity screen) throws InterruptedException {
        DialogFragment d = dialog(screen, "ConfirmDialogFragment");
        ServerTestCase.await(() -> d.getDialog());
        d.getDialog().findViewById(R.id.dialog_opt_submit).performClick();
    }
}
