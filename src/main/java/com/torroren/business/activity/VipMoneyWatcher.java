package com.torroren.business.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

/**
 * The member's amount on the older confirm-pay screen: at most two decimals and at most the
 * card's balance; the other way of payment then takes what is left.
 */
public class VipMoneyWatcher implements TextWatcher {

    private final HomeOrderConfirmPayActivity activity;

    public VipMoneyWatcher(HomeOrderConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        HomeOrderConfirmPayActivity a = activity;
        String content = s.toString();
        int poi = content.indexOf(".");
        if (poi >= 0 && content.length() - poi - 1 > 2) {
            s.delete(poi + 3, content.length());
            return;
        }
        if (a.vipMaxAmount != null && a.parseAmount(a.vipEdit).compareTo(a.vipMaxAmount) > 0) {
            a.vipEdit.setText(a.vipMaxAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            return;
        }
        if (a.payableAmount != null && a.selectedPayType2 != -1) a.fillGroupMoney();
        a.refreshMoneyDisplay();
    }
}
