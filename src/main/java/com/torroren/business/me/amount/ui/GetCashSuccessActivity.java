/*
 * Shows a fixed confirmation screen: initData sets the title text and getLayoutId supplies the
 * layout for SimpleActivity to show.
 */
package com.torroren.business.me.amount.ui;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

public class GetCashSuccessActivity extends SimpleActivity {

    @Override
    public void initData() {
        setTitleText("提现成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_cash_success;
    }
}
