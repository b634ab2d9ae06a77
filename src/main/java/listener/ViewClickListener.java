package listener;

import android.view.View;

import app.call.ThrottledClickListener;

/**
 * A click listener that lets one click through per second, to onViewClick.
 */
public abstract class ViewClickListener extends ThrottledClickListener {

    @Override
    public void onThrottledClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
