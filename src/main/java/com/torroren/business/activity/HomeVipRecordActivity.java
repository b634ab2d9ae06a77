/*
 * Shows a UserVipRecordFragment for the intent's "userId" (0 when absent) in the activity_fragment
 * container, titled "全部记录". The commit allows state loss, so it does not throw if state has
 * already been saved.
 */
package com.torroren.business.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.torroren.business.R;
import com.torroren.business.fragment.UserVipRecordFragment;

public class HomeVipRecordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        initViews();
        int userId = getIntent().getIntExtra("userId", 0);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, new UserVipRecordFragment(userId, true));
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("全部记录");
    }
}
