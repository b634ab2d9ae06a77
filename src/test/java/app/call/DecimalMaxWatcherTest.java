/*
 * Checks DecimalMaxWatcher through a real EditText run under Robolectric. Each setText passes
 * through the watcher before the assertion reads the field back, so the text read is whatever the
 * watcher left in place.
 */
package app.call;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The money inputs (recharge, prices, red packets) cut decimals to two and cap at a maximum. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalMaxWatcherTest {

    /**
     * Each call builds a fresh field, so text from one test cannot leak into the next.
     */
    private EditText input(DecimalMaxWatcher watcher) {
        EditText text = new EditText(RuntimeEnvironment.getApplication());
        text.addTextChangedListener(watcher);
        return text;
    }

    @Test
    public void cutsToTwoDecimalsAndCapsAtTheMaximum() {
        EditText text = input(new DecimalMaxWatcher("100.00"));
        text.setText("12.3456");
        // Extra digits are cut, not rounded: 12.3456 keeps 12.34, where rounding would give 12.35.
        assertEquals("12.34", text.getText().toString());
        text.setText("250");
        // 250 is above the cap of 100.00, so the field is replaced by the maximum, written as 100
        // with no decimals.
        assertEquals("100", text.getText().toString());
    }

    @Test
    public void anUnparsableMaximumCountsAsZero() {
        EditText text = input(new DecimalMaxWatcher("abc"));
        text.setText("5");
        // A maximum of abc yields a cap of zero, so even a small entry such as 5 comes back as 0.
        assertEquals("0", text.getText().toString());
    }
}
