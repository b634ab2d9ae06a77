package listener;

import android.os.Handler;
import android.text.Editable;

import app.call.DecimalInputWatcher;

/**
 * A discount input (0 to 10, one decimal, as DecimalInputWatcher). With a handler, each change
 * also asks it (message 99, after 500 ms, replacing a pending one) to recompute.
 */
public class DecimalLimitWatcher extends DecimalInputWatcher {

    public static final int MSG_RECALC = 99;

    private Handler handler;

    public DecimalLimitWatcher() {
    }

    public DecimalLimitWatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        if (handler != null) {
            handler.removeMessages(MSG_RECALC);
            handler.sendEmptyMessageDelayed(MSG_RECALC, 500);
        }
    }
}
