/*
 * Edits the gift settings of a CardReceive passed in under the "data" extra, and returns the
 * edited object under the same key with RESULT_OK. The gift is either one total amount (mode 0) or
 * a first amount plus a number of months. In that second case each month gets either an equal
 * average (month mode 0) or its own amount, held in presentMonths and shown through the
 * RecyclerView adapter. initData loads the card into the views and wires the listeners.
 * afterTextChanged, the AmountWatchers and EventBus messages all call updateTip to show the
 * running total, and the initialized flag stops them from rebuilding the month list or the tip
 * while initData is still filling views.
 */
package com.torroren.business.manager.card.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.event.Message2;

import app.util.FormatUtils;

import card.CardPresentMonthAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardReceive;
import com.torroren.business.bean.PresentMonth;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.torroren.business.view.FullyGridLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Acts as the TextWatcher for the month-count field, so afterTextChanged below runs on each edit
 * of etCount.
 */
public class CardReceiveActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.card_receive_mode)
    public CustomTwoRadioLayout trMode;
    @BindView(R.id.card_receive_amount)
    public CustomEditUnitLayout euAmount;
    @BindView(R.id.card_receive_host)
    public AutoLinearLayout llHost;
    @BindView(R.id.card_receive_first_amount)
    public CustomEditUnitLayout euFirstAmount;
    @BindView(R.id.card_receive_left)
    public TextView tvLeft;
    @BindView(R.id.card_receive_month_count)
    public EditText etCount;
    @BindView(R.id.card_receive_month_host)
    public AutoLinearLayout llMonthHost;
    @BindView(R.id.card_receive_month_mode)
    public CustomTwoRadioLayout trMonthMode;
    @BindView(R.id.card_receive_month_average)
    public CustomWrapEditUnitLayout euAverage;
    @BindView(R.id.card_receive_months_host)
    public AutoRelativeLayout rlMonthsHost;
    @BindView(R.id.card_receive_months)
    public RecyclerView rvMonths;
    @BindView(R.id.card_receive_tip)
    public TextView tvTip;

    /**
     * Working copy received from the caller; the confirm handler overwrites its gift fields and
     * sends it back.
     */
    public CardReceive card;
    /**
     * One entry per month with its index and amount text; rebuilt with empty amounts whenever the
     * month count changes, and read by updateTip, checkInput and the confirm handler.
     */
    public ArrayList<PresentMonth> presentMonths = new ArrayList<>();
    public CardPresentMonthAdapter monthAdapter;
    // true until initData has finished filling in the views
    public boolean initialized = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_card_receive;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // subscribe to events
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        initTitleBar("赠送金额")
                .setRightText("确定")
                .setRightClickListener(view -> {
                    if (checkInput()) {
                        card.setToDefault();
                        card.givingWay = trMode.getSelected();
                        if (card.givingWay == 0) {
                            card.totalGivingAmt = euAmount.getContent();
                        } else {
                            card.firstGivingAmt = euFirstAmount.getContent();
                            card.totalGivingNum = etCount.getText().toString();
                            card.perGivingWay = trMonthMode.getSelected();
                            if (card.perGivingWay == 0) {
                                card.perGivingAmt = euAverage.getText();
                            } else {
                                // Per-month mode copies each month's amount in list order, so
                                // index i of givingAmtList holds month i+1.
                                for (PresentMonth presentMonth : presentMonths) {
                                    card.givingAmtList.add(presentMonth.value);
                                }
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("data", card);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });

        // The listener above only runs on a click, so reading the card after installing it is
        // fine; without a card there is nothing to edit and the screen closes.
        card = (CardReceive) getIntent().getSerializableExtra("data");
        if (card == null) {
            finish();
            return;
        }

        // Seeds the month list from saved amounts, e.g. ["10","20"] gives months 0 and 1 with
        // those values, so the month-mode listener can keep them when the count still matches.
        if (card.givingAmtList != null) {
            for (int i = 0; i < card.givingAmtList.size(); i ++) {
                presentMonths.add(new PresentMonth(i, card.givingAmtList.get(i)));
            }
        }

        monthAdapter = new CardPresentMonthAdapter(presentMonths);
        rvMonths.setAdapter(monthAdapter);
        rvMonths.setLayoutManager(new FullyGridLayoutManager(this, 4));

        // Mode 0 shows only the single total field; any other value hides it and shows the
        // installment block llHost.
        trMode.setOnSelectListener(flag -> {
            euAmount.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
            llHost.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        });
        trMode.setSelected(card.givingWay);
        euAmount.setContentText(card.totalGivingAmt);
        // Watchers go on before the saved values are written; the resulting callbacks reach
        // updateTip, but it returns early while initialized is true.
        euFirstAmount.addTextWatcher(new AmountWatcher());
        euFirstAmount.setContentText(card.firstGivingAmt);

        // Setting the saved count fires afterTextChanged, which still toggles llMonthHost but
        // skips rebuilding presentMonths, so the amounts seeded above survive.
        etCount.addTextChangedListener(this);
        etCount.setText(FormatUtils.nullToEmpty(card.totalGivingNum));

        euAverage.addTextWatcher(new AmountWatcher());
        euAverage.setValue(card.perGivingAmt);
        // In per-month mode the list is rebuilt with blank amounts only when its size differs from
        // the typed count; e.g. count 3 with 3 seeded months keeps them, count 4 replaces them
        // with four blanks.
        trMonthMode.setOnSelectListener(flag -> {
            if (flag == 0) {
                euAverage.setVisibility(View.VISIBLE);
                rlMonthsHost.setVisibility(View.GONE);
            } else {
                euAverage.setVisibility(View.GONE);
                rlMonthsHost.setVisibility(View.VISIBLE);
                int monthCount = FormatUtils.parseIntOrZero(etCount.getText().toString());
                if (monthCount != presentMonths.size()) {
                    presentMonths.clear();
                    for (int i = 0; i < monthCount; i ++) {
                        presentMonths.add(new PresentMonth(i, ""));
                    }
                    monthAdapter.notifyDataSetChanged();
                }
            }
            // updateTip branches on card.perGivingWay, so it has to be set before the tip is
            // recomputed.
            card.perGivingWay = flag;
            updateTip();
        });
        trMonthMode.setSelected(card.perGivingWay);

        // From here on, edits rebuild the month list and refresh the tip.
        initialized = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The month block is shown for any count above zero, even while initData is still running.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int monthCount = FormatUtils.parseIntOrZero(s.toString());
        llMonthHost.setVisibility(monthCount > 0 ? View.VISIBLE : View.GONE);
        if (initialized) {
            return;
        }
        // Counts above 12 are rewritten to "12"; changing the Editable here calls this method
        // again, and that nested call builds the 12 blank months and refreshes the tip. E.g.
        // typing 15 ends with 12 blank months.
        if (monthCount > 12) {
            s.clear();
            s.append("12");
        } else if (monthCount == 0) {
            presentMonths.clear();
            monthAdapter.notifyDataSetChanged();
        } else {
            presentMonths.clear();
            for (int i = 0; i < monthCount; i ++) {
                presentMonths.add(new PresentMonth(i, ""));
            }
            monthAdapter.notifyDataSetChanged();
        }
        updateTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unsubscribe from events
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread; only type 59 messages recompute the tip.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 59) {
            updateTip();
        }
    }

    /**
     * Attached to the first-amount and average fields so each edit refreshes the total; it is an
     * inner class so it can call updateTip.
     */
    public class AmountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateTip();
        }
    }

    /**
     * 更新金额
     */
    private void updateTip() {

        if (initialized) {
            return;
        }

        // Total = first amount + either count × average or the sum of the month amounts. E.g.
        // first 50, count 3, average 20 gives 50 + 3×20 = 110; in per-month mode, months 10, 20
        // and 30 also give 50 + 60 = 110.
        double totalAmount = 0;
        totalAmount += FormatUtils.parseDoubleOrZero(euFirstAmount.getContent());
        if (card.perGivingWay == 0) {
            totalAmount += FormatUtils.parseIntOrZero(etCount.getText().toString()) * euAverage.getDoubleValue();
        } else {
            for (PresentMonth presentMonth : presentMonths) {
                totalAmount += FormatUtils.parseDoubleOrZero(presentMonth.value);
            }
        }

        // The tip is hidden when the total is not positive, but its text is still refreshed.
        tvTip.setVisibility(totalAmount > 0 ? View.VISIBLE : View.GONE);
        // The braced part marks the placeholder handed to highlightPlaceholder, together with two
        // opaque ARGB colors.
        CharSequence tip = FormatUtils.highlightPlaceholder(
                "累计赠送 {" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(totalAmount)) + "元}",
                0xFF00AAEE, 0xFF969696
        );
        tvTip.setText(tip);
    }

    /**
     * Checks only the fields of the selected mode and shows a toast for the first problem found; a
     * lone "." is treated as a malformed amount in every amount field.
     */
    private boolean checkInput() {
        if (trMode.getSelected() == 0) {
            // In single mode only a lone "." is rejected here.
            if (".".equals(euAmount.getContent())) {
                showToast("赠送金额输入有误");
                return false;
            }
        } else {
            if (euFirstAmount.isContentEmpty()) {
                showToast("请输入首期赠送金额");
                return false;
            }
            if (".".equals(euFirstAmount.getContent())) {
                showToast("首期赠送金额输入有误");
                return false;
            }
            if (FormatUtils.parseIntOrZero(etCount.getText().toString()) <= 0) {
                showToast("请输入后期要赠送的月数");
                return false;
            }
            if (trMonthMode.getSelected() == 0) {
                if (euAverage.isEmpty()) {
                    showToast("请输入每月赠送金额");
                    return false;
                }
                if (".".equals(euAverage.getText())) {
                    showToast("每月赠送金额输入有误");
                    return false;
                }
            } else {
                // Messages number months from 1, so index 0 is reported as month 1.
                for (int i = 0; i < presentMonths.size(); i ++) {
                    if ("".equals(presentMonths.get(i).value)) {
                        showToast("请输入第" + (i + 1) + "个月要送的金额");
                        return false;
                    }
                    if (".".equals(presentMonths.get(i).value)) {
                        showToast("第" + (i + 1) + "个月要送的金额输入有误");
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
