/*
 * Shows a choice of payment methods for one order and opens HomeOrderCollectMoneyActivity with the
 * pages those choices need. The four boxes are checkAll, checkVip, checkGroup and checkCash. The
 * listener keeps checkAll in step with checkVip and checkGroup, and isUpdating stops the listener
 * from reacting to its own setChecked calls. Once OK launches the next activity, this dialog stays
 * open until cancel or a matching EventBus event closes it. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.torroren.business.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.event.Message2;

import com.torroren.business.R;

import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

/**
 * 收银方式选择对话框
 */
public class HomeOrderCollectMoneyDialog extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CheckBox checkAll, checkVip, checkGroup, checkCash;
    /**
     * True only while the listener is changing boxes itself; setChecked fires onCheckedChanged
     * again, and without this guard the vip, group and all cases would keep driving each other.
     */
    boolean isUpdating = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built so close events can arrive from the start; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_home_order_collect_money_dialog);
        checkAll = (CheckBox) findViewById(R.id.activity_home_order_collect_money_dialog_all);
        checkAll.setOnCheckedChangeListener(this);

        checkVip = (CheckBox) findViewById(R.id.activity_home_order_collect_money_dialog_vip);
        checkVip.setOnCheckedChangeListener(this);

        checkGroup = (CheckBox) findViewById(R.id.activity_home_order_collect_money_dialog_group);
        checkGroup.setOnCheckedChangeListener(this);

        checkCash = (CheckBox) findViewById(R.id.activity_home_order_collect_money_dialog_cash);
        checkCash.setOnCheckedChangeListener(this);

        findViewById(R.id.activity_home_order_collect_money_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.activity_home_order_collect_money_dialog_ok).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Callbacks caused by the listener's own setChecked calls land here with isUpdating true
        // and are ignored.
        if (!isUpdating){
            switch (view.getId()) {
                // The all box drives vip and group to its own state and leaves cash alone.
                case R.id.activity_home_order_collect_money_dialog_all:
                    if (isChecked) {
                        isUpdating = true;
                        checkVip.setChecked(true);
                        checkGroup.setChecked(true);
                        isUpdating = false;
                    } else {
                        isUpdating = true;
                        checkVip.setChecked(false);
                        checkGroup.setChecked(false);
                        isUpdating = false;
                    }
                    break;
                // Checking vip while group is already checked ticks all, and unchecking vip clears
                // all. For example, with vip and group both on, all is on; unchecking vip turns
                // all off, and group stays on because the all case is skipped.
                case R.id.activity_home_order_collect_money_dialog_vip:
                    if (isChecked) {
                        if (checkGroup.isChecked()) {
                            isUpdating = true;
                            checkAll.setChecked(true);
                            isUpdating = false;
                        }
                    } else {
                        if (checkAll.isChecked()) {
                            isUpdating = true;
                            checkAll.setChecked(false);
                            isUpdating = false;
                        }
                    }
                    break;
                // Mirror of the vip case, with the roles of vip and group swapped.
                case R.id.activity_home_order_collect_money_dialog_group:
                    if (isChecked) {
                        if (checkVip.isChecked()) {
                            isUpdating = true;
                            checkAll.setChecked(true);
                            isUpdating = false;
                        }
                    } else {
                        if (checkAll.isChecked()) {
                            isUpdating = true;
                            checkAll.setChecked(false);
                            isUpdating = false;
                        }
                    }
                    break;
                case R.id.activity_home_order_collect_money_dialog_cash:
                    // Cash cannot be cleared: it is set back to checked at once, under the guard,
                    // and a toast tells the user.
                    if (!isChecked){
                        isUpdating = true;
                        view.setChecked(true);
                        ToastUtil.show(this, "该选项无法取消");
                        isUpdating = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_home_order_collect_money_dialog_cancel:
                finish();
                break;
            case R.id.activity_home_order_collect_money_dialog_ok:
                // Counts the pages to launch: vip adds two pages, and group and cash add one each.
                // For example, vip and cash give count 3.
                int count = 0;
                if (checkVip.isChecked()) count += 2;
                if (checkGroup.isChecked()) count += 1;
                if (checkCash.isChecked()) count += 1;
                int[] pages = new int[count];
                int index = 0;
                // Fills pages in the fixed order group (1), vip (2 and 3), cash (4). Vip plus cash
                // gives {2, 3, 4}, and every box checked gives {1, 2, 3, 4}.
                if (checkGroup.isChecked()) pages[index++] = 1;
                if (checkVip.isChecked()) {
                    pages[index++] = 2;
                    pages[index++] = 3;
                }
                // index is not advanced here because cash is always the last entry.
                if (checkCash.isChecked()) pages[index] = 4;
                Intent intent = new Intent();
                intent.setClass(this, HomeOrderCollectMoneyActivity.class);
                // The order id and user id are passed on unchanged; a missing order id becomes -1.
                intent.putExtra("orderId", getIntent().getIntExtra("orderId", -1));
                intent.putExtra("userId", getIntent().getStringExtra("userId"));
                intent.putExtra("pages", pages);
                // The next activity starts on the first selected page.
                intent.putExtra("nowPage", pages[0]);
                startActivity(intent);
                break;
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver these events on the main thread. Type 2025
     * closes the dialog only when the event's order id equals this dialog's order id; type 2034
     * closes it in every case.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 2025:
                if (event.getOrderId() == getIntent().getIntExtra("orderId", -1))
                    finish();
                break;
            case 2034:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
