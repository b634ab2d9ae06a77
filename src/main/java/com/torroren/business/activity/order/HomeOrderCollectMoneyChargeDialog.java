/*
 * Dialog-sized activity for entering a rounding-off (抹零) amount, capped at maxAmt. Both amounts
 * come as string extras. A non-positive cap closes it at once. The entry is prefilled with the
 * current amount and the keyboard pops up. OK posts the raw input as Message2 type 4005 and
 * closes; cancel closes without posting.
 */
package com.torroren.business.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.event.Message2;

import app.call.DecimalMaxWatcher;

import com.torroren.business.App;
import com.torroren.business.R;

import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import app.util.DensityUtil;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 抹零dialog
 */
public class HomeOrderCollectMoneyChargeDialog extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each amount falls back to zero when its extra is missing or not a valid decimal.
     */
    BigDecimal chargeAmt, maxAmt;
    EditText inputText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            chargeAmt = new BigDecimal(getIntent().getStringExtra("chargeAmt"));
        } catch (Exception e) {
            chargeAmt = BigDecimal.ZERO;
        }
        try {
            maxAmt = new BigDecimal(getIntent().getStringExtra("maxAmt"));
        } catch (Exception e) {
            maxAmt = BigDecimal.ZERO;
        }
        // A cap of zero or less, including an unparsable one, shows a toast and closes.
        if (maxAmt.compareTo(BigDecimal.ZERO) <= 0) {
            ToastUtil.show(this, "应收为0,不可抹零");
            finish();
        }
        setContentView(R.layout.activity_dialog_collect_money_charge);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Half the screen height, and the screen width less a 10dp margin on each side.
        lp.height = App.screenHeight / 2;
        lp.width = App.screenWidth - 2 * DensityUtil.dp2px(this, 10);
        win.setAttributes(lp);
        inputText = ((EditText) findViewById(R.id.fragment_collect_money_group_input));
        // The watcher is given maxAmt as its limit for the typed value.
        inputText.addTextChangedListener(new DecimalMaxWatcher(maxAmt));
        if (chargeAmt.compareTo(BigDecimal.ZERO) > 0) {
            // Prefilled only when positive. stripTrailingZeros with toPlainString turns 5.00 into
            // "5" and 50.00 into "50" rather than "5E+1".
            inputText.setText(chargeAmt.stripTrailingZeros().toPlainString());
            inputText.setSelection(inputText.length());
        }
        findViewById(R.id.fragment_collect_money_charge_cancel).setOnClickListener(this);
        findViewById(R.id.fragment_collect_money_charge_ok).setOnClickListener(this);
        showKeyboard(inputText);
    }

    public void showKeyboard(final EditText editText) {
        // The Timer waits 300 ms on its own thread before asking for the soft keyboard, then
        // cancels itself after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_collect_money_charge_cancel:
                finish();
                break;
            case R.id.fragment_collect_money_charge_ok:
                // Posts the raw text, which may be empty, for the receiver to parse.
                EventBus.getDefault().post(new Message2(4005, inputText.getText().toString()));
                finish();
                break;
        }
    }
}
