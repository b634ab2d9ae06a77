package com.torroren.business.activity;

/** The member list as a picker: the older confirm-pay screen opens it without "isSelect". */
public class VipMemberSelectActivity extends HomeVipActivity {

    @Override
    protected boolean isSelect() {
        return true;
    }
}
