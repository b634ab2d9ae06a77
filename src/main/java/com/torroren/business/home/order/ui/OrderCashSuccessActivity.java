/*
 * Shows a success screen after one of two flows, picking the flow by whether a "member_id" extra
 * was supplied, and optionally fills a member block. initOrientation copies the member object,
 * order id and member id from the launching intent, and initData relies on those fields being set.
 * Member data comes from the serialized member extra when present, or else is fetched by member
 * id. In both cases renderMemberInfo fills the block, and with neither source the block is hidden.
 * Several branches compare the stored "shop_id" preference with the member's shopId to tell
 * same-shop members from others.
 */
package com.torroren.business.home.order.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardLeft;
import com.torroren.business.bean.VipMemberInfo;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.vipmember.ui.VipMemberDetailActivity;
import com.torroren.business.vipmember.ui.VipMemberRechargeSelectCardActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.vipmember.VipMemberApi;

import java.util.ArrayList;

import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.AppActivityManager;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

public class OrderCashSuccessActivity extends SimpleActivity {

    /**
     * Intent extra key under which callers pass a serialized VipMemberManager.
     */
    public static final String MEMBER_EXTRA_KEY = "member";

    @BindView(R.id.order_cash_success_tv_name)
    public TextView tvName;
    @BindView(R.id.order_cash_success_iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.order_cash_success_sex_age)
    public CustomAgeLayout alSex;
    @BindView(R.id.order_cash_success_debt)
    public TextView tvDebt;
    @BindView(R.id.order_cash_success_tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.order_cash_success_tv_account)
    public TextView tvAccount;
    @BindView(R.id.order_cash_success_rv_time_card)
    public RecyclerView rvTimeCard;
    @BindView(R.id.order_cash_success_rv_time_limit)
    public RecyclerView rvLimit;
    @BindView(R.id.order_cash_success_tv_prompt)
    public TextView tvPrompt;
    @BindView(R.id.order_cash_success_ll_member)
    public AutoLinearLayout llMember;
    @BindView(R.id.order_cash_success_ll_member_info)
    public LinearLayout llMemberTouch;
    @BindView(R.id.order_cash_success_tv_shop_name)
    public TextView tvShopName;
    @BindView(R.id.order_cash_success_tv_other)
    public TextView tvOther;
    @BindView(R.id.order_cash_success_iv_right)
    public ImageView ivRight;
    @BindView(R.id.order_cash_success_tv_detail)
    public TextView tvDetail;
    @BindView(R.id.order_cash_success_tv_no)
    public TextView tvNo;
    @BindView(R.id.order_cash_success_tv_phone)
    public TextView tvPhone;

    // 会员信息
    public VipMemberManager member;
    public String orderId;
    public String memberId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_cash_success;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Any of the three values can be null if the caller left the extra out, and initData
        // branches on each of them.
        if (null != getIntent()) {
            member = (VipMemberManager) getIntent().getSerializableExtra(MEMBER_EXTRA_KEY);
            orderId = getIntent().getStringExtra("order_id");
            memberId = getIntent().getStringExtra("member_id");
        }
    }

    /**
     * Requires member to be non-null; initData calls it either with the intent's member or with
     * the one returned by the API.
     */
    private void renderMemberInfo() {
        llMember.setVisibility(View.VISIBLE);
        ImageLoader.loadHeadImage(member.memberAvatar, ivAvatar);
        tvRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
        tvRecharge.getPaint().setAntiAlias(true); // 设置抗锯齿
        // The recharge link opens card selection for this member by id and closes this screen.
        tvRecharge.setOnClickListener(v -> {
            Intent intent = new Intent(this, VipMemberRechargeSelectCardActivity.class);
            intent.putExtra("member_id", member.memberId);
            startActivity(intent);
            finish();
        });
        llMemberTouch.setOnClickListener(v -> {
            // Details open only when the member's shopId equals the stored shop id; members of
            // other shops get a toast instead.
            if (PrefsUtil.getString("shop_id").equals(member.shopId)) {
                Intent intent = new Intent(this, VipMemberDetailActivity.class);
                intent.putExtra("member_id", member.memberId);
                startActivity(intent);
                finish();
            } else {
                showToast("\u4e0d\u53ef\u67e5\u770b\u4ed6\u5e97\u4f1a\u5458\u8be6\u60c5");
            }
        });
        String name = FormatUtils.nullToEmpty(member.memberName);
        // The name row collapses when the name is missing or empty, because nullToEmpty turns a
        // null name into "".
        tvName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
        tvName.setText(name);

        alSex.setSexAndAge(member.memberGender, member.birthDay);
        // 欠款
        tvDebt.setVisibility(member.isChargeCardDebt ? View.VISIBLE : View.GONE);

        onMemberViewReady();

        // 开卡门店
        if (TextUtils.isEmpty(member.shopName)
                || PrefsUtil.getString("shop_id").equals(member.shopId)) {
            tvShopName.setVisibility(View.GONE);
        } else {
            tvShopName.setVisibility(View.VISIBLE);
            tvShopName.setText("\u5f00\u5361\u95e8\u5e97\uff1a" + member.shopName);
        }
        // Mirrors the detail-click rule above: same-shop members see the arrow, others see the
        // other-shop label. The arrow is INVISIBLE rather than GONE so the row keeps its width.
        if (PrefsUtil.getString("shop_id").equals(member.shopId)) {
            tvOther.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.INVISIBLE);
            tvOther.setVisibility(View.VISIBLE);
        }
        // 电话
        tvPhone.setVisibility(FormatUtils.isBlank(member.memberPhone) ? View.GONE : View.VISIBLE);
        tvPhone.setText(member.memberPhone);

        // 会员卡信息
        ArrayList<CardLeft> cardList = member.cardList;
        if (null != cardList && cardList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (CardLeft card : member.cardList) {
                sb.append(card.cardName); // 卡名
                sb.append("\uff1a");
                sb.append(card.cardValue); // 余额
                sb.append('\n');
            }
            // Strips the trailing newline added after the last card so the text ends on the last
            // value.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            tvAccount.setText(sb.toString());
        } else {
            // A null or empty card list shows a fixed text in place of balances.
            tvAccount.setText("\u65e0\u53ef\u7528\u5361");
        }
    }

    @Override
    public void initData() {
        // A blank memberId selects the first set of texts, whose link opens the order. A non-blank
        // one selects the second set, whose link reopens member details by that id.
        if (FormatUtils.isBlank(memberId)) {
            setTitleText("\u6536\u94f6\u6210\u529f");
            tvPrompt.setText("\u6536\u94f6\u6210\u529f");
            tvDetail.setText("\u67e5\u770b\u8ba2\u5355");
            tvDetail.setOnClickListener(this::onDetailClick);
            // Back clears the activity stack down to MainActivity, posts event 158 with 0, and
            // finishes.
            findViewById(R.id.order_cash_success_tv_back).setOnClickListener(v -> {
                AppActivityManager.getInstance().keepOnlyActivityByClass(MainActivity.class);
                ResourceUtils.postEvent(158, 0);
                finish();
            });
        } else {
            setTitleText("\u64a4\u9500\u6210\u529f");
            tvPrompt.setText("\u64a4\u9500\u5145\u503c\u6210\u529f");
            tvDetail.setText("\u91cd\u65b0\u5145\u503c");
            tvDetail.setOnClickListener(v -> {
                Intent intent = new Intent(this, VipMemberDetailActivity.class);
                intent.putExtra("member_id", memberId);
                startActivity(intent);
                finish();
            });
            findViewById(R.id.order_cash_success_tv_back).setOnClickListener(v -> {
                AppActivityManager.getInstance().keepOnlyActivityByClass(MainActivity.class);
                ResourceUtils.postEvent(158, 0);
                finish();
            });
        }
        // Three cases are handled here. A member from the intent is rendered at once. No member
        // and no id hides the block. An id alone triggers a fetch.
        if (null != member) {
            renderMemberInfo();
        } else if (FormatUtils.isBlank(memberId)) {
            llMember.setVisibility(View.GONE);
        } else {
            // The subscription is registered through addDisposable. The block is rendered only if
            // both the result and its memberInfo are non-null; otherwise the block stays as the
            // layout defines it.
            addDisposable(ApiClient.createService(VipMemberApi.class).getMemberInfo(memberId)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(new BaseResultObserver<VipMemberInfo>() {
                        @Override
                        public void onSuccess(VipMemberInfo result) {
                            if (result != null && result.memberInfo != null) {
                                member = result.memberInfo;
                                renderMemberInfo();
                            }
                        }
                    }));
        }
    }

    /**
     * Opens the order screen only when orderId is non-empty, and finishes this screen in either
     * case.
     */
    public void onDetailClick(View view) {
        if (!TextUtils.isEmpty(orderId)) {
            OrderActivity.startOrderActivity(OrderCashSuccessActivity.this, orderId);
        }
        finish();
    }

    private void onMemberViewReady() {
    }

}
