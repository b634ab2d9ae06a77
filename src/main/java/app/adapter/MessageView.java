/*
 * What a screen offers the code that drives it: a toast and its Context.
 */
package app.adapter;

import android.content.Context;

/**
 * 视图通用行为
 */

public interface MessageView {
    void showToast(String message);

    Context getContext();
}
