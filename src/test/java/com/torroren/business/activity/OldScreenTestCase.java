package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;

import com.torroren.business.testing.ServerTestCase;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

import net.HttpTask;

/** Steps the tests of the older screens share. */
public abstract class OldScreenTestCase extends ServerTestCase {

    /** Waits for a toast with this text (a toast shown before with the same text counts too); returns the latest one. */
    public static String awaitToast(String text) throws InterruptedException {
        await(() -> ShadowToast.showedToast(text) ? true : null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static long lastThrottledTap;

    /** Taps a button whose listener lets one click through per second of wall time (app.call.ThrottledClickListener). */
    public static void tapThrottled(android.app.Activity activity, int id) throws InterruptedException {
        long wait = lastThrottledTap + 1100 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        tap(activity, id);
        lastThrottledTap = System.currentTimeMillis();
    }

    /** Taps the positive button of the dialog shown last (a platform or a support AlertDialog). */
    public static void confirm() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** The main texts of a table's items (RecyclerView of the older screens), each built and bound as the table does. */
    public static java.util.List<String> tableTexts(android.support.v7.widget.RecyclerView table) {
        android.support.v7.widget.RecyclerView.Adapter adapter = table.getAdapter();
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(table, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((android.widget.TextView) holder.itemView.findViewById(com.torroren.business.R.id.item_table_text)).getText().toString());
        }
        return texts;
    }

    /** Puts data in through the older screens' own call (the logged-in account's token); the answer must be a success. */
    public static JSONObject post(String path, String... pairs) throws Exception {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) fields.put(pairs[i], pairs[i + 1]);
        JSONObject answer = new JSONObject(HttpTask.post(path, fields));
        assertEquals(answer.optString("message"), 1, answer.getInt("statusCode"));
        return answer;
    }
}
