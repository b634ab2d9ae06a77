package com.torroren.business.vipmember.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

public class SelectCustomerActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_customer;
    }

    @Override
    public void initData() {
        initTitleBar("选择散客");

        FragmentManager fm = getFragmentManager();
        if (fm.findFragmentById(R.id.vip_content) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Fragment customerListFragment = new CustomerListFragment();
        ft.add(R.id.vip_content, customerListFragment);
        // Lets the commit go through even if state was already saved. A fragment is added only
        // when the container does not already hold one.
        ft.commitAllowingStateLoss();
    }
}
