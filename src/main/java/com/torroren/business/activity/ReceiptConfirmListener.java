package com.torroren.business.activity;

import android.content.DialogInterface;

import java.math.BigDecimal;

import request.OrderPaySubmitTask;

/**
 * The confirmed collection of the older confirm-pay screen: the order's payable total, what is
 * taken (the member's balance and times cards when he is chosen, the group buy, the other way)
 * go to v1/order/collect; while it runs the order is not reloaded.
 */
public class ReceiptConfirmListener implements DialogInterface.OnClickListener {

    private final HomeOrderConfirmPayActivity activity;

    public ReceiptConfirmListener(HomeOrderConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeOrderConfirmPayActivity a = activity;
        a.isPaying = true;
        a.refreshMoneyDisplay();
        new OrderPaySubmitTask(a, a.payTypeCallback, a.orderId + "", a.userId,
                a.payableAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString(),
                a.receivedAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString(),
                a.orderProjects, a.vipSelected, a.parseAmount(a.vipEdit).toString(),
                a.selectedPayType1, a.parseAmount(a.groupMoneyEdit).toString(),
                a.selectedPayType2, a.parseAmount(a.cashMoneyEdit).toString()).execute();
    }
}
