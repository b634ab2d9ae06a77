package com.torroren.business.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.torroren.business.R;

/**
 * The ways of payment on the older confirm-pay screen: the member (his card's balance, and his
 * times cards for the units they cover), one group buy (1 美团, 2 大众点评, 3 糯米: its amount is
 * what the platform pays for the lines it has a price for) and one other way (4 现金, 5 支付宝,
 * 6 微信, 7 银行卡: it takes what is left). Choosing a group buy or another way unticks the other
 * choices of its kind. Nothing can be chosen before the order is loaded.
 */
public class PayTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private static final String[] LABELS = {"", "美团", "大众点评", "糯米", "现金", "支付宝", "微信", "银行卡"};

    private final HomeOrderConfirmPayActivity activity;

    public PayTypeCheckedListener(HomeOrderConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        HomeOrderConfirmPayActivity a = activity;
        if (a.payableAmount == null) {
            if (checked) button.setChecked(false);
            return;
        }
        int id = button.getId();
        if (id == R.id.activity_home_order_confirm_pay_vip) {
            a.vipSelected = checked;
            a.vipMoneyLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
            a.vipLine.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else {
            CompoundButton[] group = {a.mtCheck, a.dzCheck, a.nmCheck};
            CompoundButton[] other = {a.cashCheck, a.alipayCheck, a.weixinCheck, a.bankCheck};
            for (int i = 0; i < group.length; i++) {
                if (group[i] == button) choose(group, i, checked, HomeOrderConfirmPayActivity.PAY_TYPE_1 + i, true);
            }
            for (int i = 0; i < other.length; i++) {
                if (other[i] == button) choose(other, i, checked, HomeOrderConfirmPayActivity.PAY_TYPE_4 + i, false);
            }
        }
        refill(a);
        a.cashRealLayout.setVisibility(a.vipSelected || a.selectedPayType1 != -1 || a.selectedPayType2 != -1
                ? View.VISIBLE : View.GONE);
    }

    private void choose(CompoundButton[] buttons, int index, boolean checked, int type, boolean groupBuy) {
        HomeOrderConfirmPayActivity a = activity;
        if (checked) {
            for (int i = 0; i < buttons.length; i++) {
                if (i != index) buttons[i].setChecked(false);
            }
        } else if ((groupBuy ? a.selectedPayType1 : a.selectedPayType2) != type) {
            return;
        }
        int visibility = checked ? View.VISIBLE : View.GONE;
        if (groupBuy) {
            a.selectedPayType1 = checked ? type : -1;
            a.groupMoneyLayout.setVisibility(visibility);
            a.groupMoneyLine.setVisibility(visibility);
            a.groupMoneyText.setText(LABELS[type]);
        } else {
            a.selectedPayType2 = checked ? type : -1;
            a.cashMoneyLayout.setVisibility(visibility);
            a.cashMoneyLine.setVisibility(visibility);
            a.cashMoneyText.setText(LABELS[type]);
        }
    }

    /**
     * Works out the total again (the times cards' units leave it while the member is chosen) and
     * fills the chosen ways in turn: the group buy, the member's balance, then the other way with
     * what is left.
     */
    static void refill(HomeOrderConfirmPayActivity a) {
        a.calculateTotal(a.orderCards, a.orderProjects);
        if (a.selectedPayType1 != -1) a.sumByPayType(a.selectedPayType1);
        if (a.vipSelected) a.fillVipMoney();
        if (a.selectedPayType2 != -1) a.fillGroupMoney();
        if (a.projectAdapter != null) a.projectAdapter.notifyDataSetChanged();
        a.refreshMoneyDisplay();
    }
}
