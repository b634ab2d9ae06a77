/*
 * Shows the about screen. It sets the title, opens the user protocol screen when its link is
 * tapped, and displays the installed app's version name with a "v" in front.
 */
package com.torroren.business.me.setting.ui;

import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.login.ui.UserProtocolActivity;

import app.util.ResourceUtils;

public class AboutActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        setTitleText("关于我们");

        findViewById(R.id.activity_about_tv_protocol).setOnClickListener(view -> openActivity(UserProtocolActivity.class));
        ((TextView) findViewById(R.id.activity_about_tv_code)).setText("v" + ResourceUtils.getPackageInfo().versionName);
    }

}
