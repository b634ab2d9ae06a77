/*
 * Shows a fixed three-point explanation of the fans chart under the title 粉丝说明, with the bar's
 * right button hidden.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

/**
 * 我的粉丝 - 说明: what the fans chart counts and how the fee rate follows the number of fans.
 */
public class ManagerFansInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_fans_info);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("粉丝说明");
        // rightText stays null when the layout has no bar_right TextView, which is why it is
        // checked here.
        if (rightText != null) rightText.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.fans_info_text)).setText(
                "1. 粉丝：在本店消费过或关注了本店的用户。\n"
                        + "2. 图表按月（或按年）显示新增粉丝数，点选柱条可查看当期数量。\n"
                        + "3. 粉丝数达到平台设定的档位后，该月的交易手续费率按对应档位降低，档位与费率以图表中标注为准。");
    }
}
