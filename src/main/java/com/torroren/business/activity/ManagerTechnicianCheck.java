/*
 * Verifies a technician's phone by SMS code and then binds the technician, using the phone,
 * number, technician id and apply id from the launching intent. Tapping the get-code view sends a
 * code request; its callback starts a 60-second countdown on that view. Tapping submit sends the
 * bind request with the typed code. A successful bind posts a Message2 of type 1008 on the
 * EventBus, shows a toast and closes the screen. The countdown runnable, its handler and its
 * counter are shared state, and onDestroy removes pending ticks.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.BindTechnicianTask;
import task.SendCodeTask;

import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ManagerTechnicianCheck extends BaseActivity {

    private TextView phoneText;
    private EditText checkCodeInput;
    private TextView getCodeButton;

    private String phone;
    private String techNo;
    private int techId;
    private int applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_technician_check);
        phone = getIntent().getStringExtra("phone");
        techNo = getIntent().getStringExtra("techNo");
        // Missing int extras default to 0 and are then sent as "0" in both requests; a missing
        // string extra stays null, so the number label would read "null号".
        techId = getIntent().getIntExtra("techId", 0);
        applyId = getIntent().getIntExtra("applyId", 0);
        BusinessLogger.log("phone:" + phone);
        BusinessLogger.log("techNo:" + techNo);
        BusinessLogger.log("techId:" + techId);
        BusinessLogger.log("applyId:" + applyId);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        barTitle.setText("验证手机号");
        barRight.setVisibility(View.GONE);

        phoneText = (TextView) findViewById(R.id.technician_add_et_phone);
        TextView noText = (TextView) findViewById(R.id.technician_add_et_no);

        checkCodeInput = (EditText) findViewById(R.id.technician_add_et_phone_check);
        getCodeButton = (TextView) findViewById(R.id.technician_add_get_code);
        // The activity itself is the click listener, and onClick dispatches on the view id.
        getCodeButton.setOnClickListener(this);

        TextView submitButton = (TextView) findViewById(R.id.technician_add_btn_submit);
        submitButton.setOnClickListener(this);

        noText.setText(techNo + "号");
        phoneText.setText(phone);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.technician_add_get_code:
                // Ids become strings by concatenation with an empty string; the phone sent is the
                // intent extra, as the label is not editable input.
                new SendCodeTask(this, getCodeCallback,
                        "" + applyId, "" + techId, phone).execute();
                break;
            case R.id.technician_add_btn_submit:
                // The typed code is sent as-is, so an empty field goes as an empty string; the
                // phone is read back from the label set in initViews, so it equals the intent
                // extra.
                new BindTechnicianTask(this, bindCallback,
                        "" + applyId,
                        "" + techId,
                        checkCodeInput.getText().toString(),
                        phoneText.getText().toString()).execute();
                break;
        }
    }

    /**
     * statusCode 1 means success; any other status goes to ErrorHandler with the server's message,
     * and a malformed body or missing key lands in the catch with code 101.
     */
    ApiCallbacks.ResponseCallback bindCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String res) {
            try {
                JSONObject json = new JSONObject(res);
                int status = json.getInt("statusCode");
                if (1 == status) {
                    // ManagerTechnicianManager reloads both of its lists when it receives type
                    // 1008.
                    EventBus.getDefault().post(new Message2(1008));
                    ToastUtil.show(ManagerTechnicianCheck.this, "绑定成功");
                    finish();
                } else {
                    ErrorHandler.handle(ManagerTechnicianCheck.this, status, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerTechnicianCheck.this, 101, e);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * On a failed code request the get-code view is re-enabled so the user can ask again; on
     * success the countdown disables it instead.
     */
    ApiCallbacks.ResponseCallback getCodeCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String res) {
            try {
                JSONObject json = new JSONObject(res);
                int status = json.getInt("statusCode");
                if (1 == status) {
                    startCountdown();
                } else {
                    getCodeButton.setEnabled(true);
                    ErrorHandler.handle(ManagerTechnicianCheck.this, status, new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                getCodeButton.setEnabled(true);
                ErrorHandler.handle(ManagerTechnicianCheck.this, 101, e);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    private void startCountdown() {
        // Cancelling any pending tick first keeps repeated successes from running two countdown
        // chains; the counter is not reset here, so a restart continues from its current value.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);
        getCodeButton.setEnabled(false);
        getCodeButton.setText(countdownSeconds + getResources().getString(R.string.login_wait_reget_code));
    }

    /**
     * Seconds left before a new code may be requested; set back to 60 only when a countdown ends.
     */
    private int countdownSeconds = 60;
    private Handler handler = new Handler();
    /**
     * Each tick reschedules itself one second later and decrements. Trace: start shows 60, after 1
     * s it shows 59, and so on down to 1; the next tick sees 1, which is not above 1, so it
     * restores 60, the get-code label and the enabled state, about 60 s after the start.
     */
    private Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            if (countdownSeconds > 1) {
                handler.postDelayed(this, 1000);
                countdownSeconds--;
                getCodeButton.setText(countdownSeconds + getResources().getString(R.string.login_wait_reget_code));
            } else {
                countdownSeconds = 60;
                getCodeButton.setText(R.string.login_get_code);
                getCodeButton.setEnabled(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the callback first stops a pending tick from updating views of a destroyed
        // activity.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
