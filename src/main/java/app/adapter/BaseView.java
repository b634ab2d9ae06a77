package app.adapter;

import android.content.Context;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {

    Context getContext();

    /**
     * A load failed.
     */
    void showError();
}
