/*
 * Shows the outcome of a write-off, built from a WriteOffResultWrapper and a count passed in the
 * launching intent. initData finishes at once when the wrapper or its settle part is missing.
 * Otherwise it fills the customer block, the name and price block and the count lines from settle.
 * It stores memberId so that the order button can pass it to the room list. The three buttons
 * either go to ordering, return to the previous screen, or clear the stack back to the main
 * screen.
 */
package com.torroren.business.manager.writeoff.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.WriteOffResult;
import com.torroren.business.bean.WriteOffResultWrapper;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.AppActivityManager;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class WriteOffSuccessActivity extends SimpleActivity {

    @BindView(R.id.write_off_success_title)
    public TextView tvTitle;
    @BindView(R.id.write_off_success_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.write_off_success_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.write_off_success_project_name)
    public TextView tvProjectName;
    @BindView(R.id.write_off_success_customer_host)
    public AutoRelativeLayout rlCustomerHost;
    @BindView(R.id.write_off_success_customer)
    public TextView tvCustomer;
    @BindView(R.id.write_off_success_vip)
    public ImageView ivVip;
    @BindView(R.id.write_off_success_consume_host)
    public AutoLinearLayout llConsumeHost;
    @BindView(R.id.write_off_success_consume)
    public TextView tvConsume;
    @BindView(R.id.write_off_success_phone)
    public TextView tvPhone;
    @BindView(R.id.write_off_success_count)
    public TextView tvCount;
    @BindView(R.id.write_off_success_left)
    public TextView tvLeft;
    @BindView(R.id.write_off_success_back)
    public TextView tvBack;

    /**
     * Saved in initData and read only when the order button starts the room list.
     */
    public String memberId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_write_off_success;
    }

    @Override
    public void initData() {
        setTitleText("核销结果");

        // Every later line reads result.settle, so a missing wrapper or settle ends the screen
        // here.
        WriteOffResultWrapper result = (WriteOffResultWrapper) getIntent().getSerializableExtra("group_order");
        if (result == null || result.settle == null) {
            finish();
            return;
        }
        memberId = result.settle.memberId;
        // The count arrives as a string and is shown exactly as given in the count line.
        String count = getIntent().getStringExtra("count");
        tvTitle.setText("该客人购买的" + FormatUtils.nullToEmpty(result.activityType));
        String userName = FormatUtils.nullToEmpty(result.settle.userNick);
        String userPhone = FormatUtils.nullToEmpty(result.settle.userPhone);
        // The customer block is hidden only when both the nickname and the phone are empty.
        if ("".equals(userName) && "".equals(userPhone)) {
            rlCustomerHost.setVisibility(View.GONE);
        } else {
            rlCustomerHost.setVisibility(View.VISIBLE);
            tvCustomer.setText(userName);
            // "MEMBER" shows the VIP badge, "CUSTOMER" shows the consumption history, and any
            // other value, including null, shows neither.
            switch (FormatUtils.nullToEmpty(result.settle.memberType)) {
                case "MEMBER":
                    ivVip.setVisibility(View.VISIBLE);
                    llConsumeHost.setVisibility(View.GONE);
                    break;
                case "CUSTOMER":
                    ivVip.setVisibility(View.GONE);
                    llConsumeHost.setVisibility(View.VISIBLE);
                    // Example: consumeTimes 3 with consumeAmt 120.00 reads "已消费3次 ￥" plus the
                    // trimmed amount; zero times shows the first-visit text instead.
                    if (result.settle.consumeTimes == 0) {
                        tvConsume.setText("首次消费");
                    } else {
                        tvConsume.setText(
                                "已消费" + result.settle.consumeTimes + "次 ￥"
                                        + FormatUtils.trimTrailingZero(result.settle.consumeAmt)
                        );
                    }
                    break;
                default:
                    ivVip.setVisibility(View.GONE);
                    llConsumeHost.setVisibility(View.GONE);
                    break;
            }
            tvPhone.setText(userPhone);
        }
        String project = FormatUtils.nullToEmpty(result.settle.projectName);
        String projectDuring = FormatUtils.nullToEmpty(result.settle.projectDuring);
        // The suffix is added only when projectDuring parses to a positive value. For example,
        // "60" appends "/60分钟" to both the sale price and the original price.
        String during = "";
        if (!"".equals(projectDuring)
                && FormatUtils.parseIntOrZero(projectDuring) > 0) {
            during = "/" + projectDuring + "分钟";
        }
        // For project orders, the title uses the project name with use-time type 0, no price is
        // set, and the separate project line stays hidden.
        if ("PROJECT".equals(result.orderType)) { // 购买项目核销
            tvName.setNameWithIcon(project, 0, result.settle.releaseRole);
            tvProjectName.setVisibility(View.GONE);
        } else {
            tvName.setNameWithIcon(result.settle.activityName, result.settle.useTimeType, result.settle.releaseRole);
            plPrice.setPrice(
                    "￥" + FormatUtils.trimTrailingZero(result.settle.activityPrice) + during,
                    "￥" + FormatUtils.trimTrailingZero(result.settle.originalPrice) + during
            );
            // An empty project name hides this line, while its text is still set.
            tvProjectName.setVisibility("".equals(project) ? View.GONE : View.VISIBLE);
            tvProjectName.setText("项目：" + project);
        }
        tvCount.setText("本次核销数：" + count + "个");
        tvLeft.setText("剩余可核销：" + result.settle.notSettleNum + "个");
    }

    @OnClick({R.id.write_off_success_back, R.id.write_off_success_go_on, R.id.write_off_success_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break here, so after starting the room list and posting event 23,
            // execution falls into the next case and this screen also finishes.
            case R.id.write_off_success_order: // 立即下单
                Intent intent = new Intent(this, UsableRoomListActivity.class);
                intent.putExtra("member_id", memberId);
                startActivity(intent);
                ResourceUtils.postEvent(23);
            case R.id.write_off_success_go_on:
                finish();
                break;
            case R.id.write_off_success_back:
                // Closes every activity except MainActivity before posting event 158 with argument
                // 0.
                AppActivityManager.getInstance().keepOnlyActivityByClass(MainActivity.class);
                ResourceUtils.postEvent(158, 0);
                finish();
                break;
        }
    }

}
