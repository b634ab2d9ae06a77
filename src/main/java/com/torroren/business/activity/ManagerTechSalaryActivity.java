/*
 * Hosts the technician salary screen: it sets the title, hides the right bar button, and places a
 * TechSalaryFragment in fl_content.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.fragment.TechSalaryFragment;

/**
 * 技师工资
 */
public class ManagerTechSalaryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_tech_salary);
        initViews();
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already added.
        if (savedInstanceState == null) {
            TechSalaryFragment fragment = new TechSalaryFragment();
            getFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("技师工资");
        rightText.setVisibility(View.GONE);
        rightText.setText("确定");
    }
}
