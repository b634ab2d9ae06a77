/*
 * Hosts the punch card package list in a CiCardFragment and, when the launching intent's type
 * extra is 0 or missing, shows a "新建" button that opens ManagerCiAddActivity.
 */
package com.torroren.business.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.fragment.CiCardFragment;

import app.util.IntentHelper;

/**
 * 次卡套餐
 */
public class ManagerCiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_ci);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("次卡套餐");
        // The same type value is handed to the fragment; for any non-zero value, the right bar
        // text is left as it is and gets no click listener.
        int notApply = getIntent().getIntExtra("type", 0);
        if (notApply == 0) {
            rightText.setText("新建");
            rightText.setOnClickListener(this);
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace puts a new fragment into ci_content each time initView runs.
        Fragment fragment = new CiCardFragment(notApply);
        ft.replace(R.id.ci_content, fragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right:
                IntentHelper.start(this, ManagerCiAddActivity.class);
                break;
        }
    }
}
