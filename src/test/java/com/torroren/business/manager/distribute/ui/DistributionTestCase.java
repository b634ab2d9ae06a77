package com.torroren.business.manager.distribute.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DialogFragment;

import com.torroren.business.R;
import com.torroren.business.testing.ServerTestCase;

import server.DistributionData;

/** The distribution tests: the owner logged in, and the customers' side of distribution at hand. */
public abstract class DistributionTestCase extends ServerTestCase {

    /** What the customers' side puts in (applications, orders, withdrawals); hold the data lock. */
    protected DistributionData dd() {
        return DistributionData.of(server.data());
    }

    /** Confirms the screen's confirm dialog. */
    public static void confirm(Activity activity) throws InterruptedException {
        DialogFragment d = await(() -> (DialogFragment) activity.getFragmentManager().findFragmentByTag("ConfirmDialogFragment"));
        assertNotNull("a confirm dialog shows", d);
        d.getDialog().findViewById(R.id.dialog_opt_submit).performClick();
    }
}
