/*
 * Shows one card charge record and lets the user revoke it with an optional remark.
 * createPresenter reads the charge id from the intent, and onDataLoaded receives the loaded record
 * and fills the views, changing titles and labels by card type. The remark is edited in
 * RemarkActivity and comes back through onActivityResult. Submitting asks for confirmation, after
 * which cancelCharge sends the revoke request and closes the screen on success. Leaving by the
 * title bar or the back key runs the same unsaved-remark check.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CardRecharge;
import com.torroren.business.bean.CardRechargeDetail;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.vipmember.VipMemberApi;
import app.call.PhoneCallClickListener;
import app.request.member.CardRechargePresenterImpl;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import java.util.concurrent.TimeUnit;

public class CardRechargeDetailActivity extends LoadActivity<CardRechargePresenterImpl, CardRecharge> {

  @BindView(R.id.card_recharge_detail_shop)
  public TextView tvShop;
  @BindView(R.id.card_recharge_detail_time)
  public TextView tvTime;
  @BindView(R.id.card_recharge_detail_person)
  public TextView tvPerson;
  @BindView(R.id.card_recharge_detail_call)
  public ImageView ivCall;
  @BindView(R.id.card_recharge_detail_charge_remark)
  public TextView tvChargeRemark;
  @BindView(R.id.card_recharge_detail_shop_label)
  public TextView tvShopLabel;
  @BindView(R.id.card_recharge_detail_time_label)
  public TextView tvTimeLabel;
  @BindView(R.id.card_recharge_detail_person_label)
  public TextView tvPersonLabel;
  @BindView(R.id.card_recharge_detail_charge_remark_label)
  public TextView tvChargeRemarkLabel;
  @BindView(R.id.card_recharge_detail_card)
  public TextView tvCard;
  @BindView(R.id.card_recharge_detail_discount_title)
  public TextView tvDiscountTitle;
  @BindView(R.id.card_recharge_detail_discount)
  public TextView tvDiscount;
  @BindView(R.id.card_recharge_detail_amount_title)
  public TextView tvAmountTitle;
  @BindView(R.id.card_recharge_detail_amount)
  public TextView tvAmount;
  @BindView(R.id.card_recharge_detail_limit_host)
  public AutoLinearLayout llLimitHost;
  @BindView(R.id.card_recharge_detail_limit)
  public TextView tvLimit;
  @BindView(R.id.card_recharge_detail_reward_title)
  public TextView tvRewardTitle;
  @BindView(R.id.card_recharge_detail_reward)
  public TextView tvReward;
  @BindView(R.id.card_recharge_detail_pay_type)
  public TextView tvPayType;
  @BindView(R.id.card_recharge_detail_tech_label)
  public TextView tvTechLabel;
  @BindView(R.id.card_recharge_detail_tech)
  public TextView tvTech;
  @BindView(R.id.card_recharge_detail_remark)
  public CustomSelectLayout slRemark;
  @BindView(R.id.card_recharge_detail_reward_host)
  public AutoLinearLayout llRewardHost;

  /**
   * Set from the intent in createPresenter and sent again by cancelCharge, so the presenter and
   * the revoke request use the same id.
   */
  public String chargeId;

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_card_recharge_detail;
  }

  @Override
  public void initData() {
    super.initData();
    initTitleBar("充值撤销")
        .setLeftClickListener(v -> {
          // Only when state is STATE_CONTENT may a remark the user entered stop a direct exit. The
          // back key follows the same rule.
          if (state == STATE_CONTENT) confirmDiscardAndExit();
          else finish();
        });
  }

  /**
   * With an unsaved remark, finish is handed to the confirm dialog as its action, so the screen
   * closes only through that dialog; without one it closes at once.
   */
  private void confirmDiscardAndExit() {
    if (hasUnsavedRemark()) {
      DialogLauncher.showConfirmDialogWithButtons(
          this,
          "内容已发生变化，是否放弃扣款？",
          "取消",
          "放弃",
          this::finish
      );
    } else {
      finish();
    }
  }

  @Override
  public CardRechargePresenterImpl createPresenter() {
    // getStringExtra returns null when the extra is missing, and that null then reaches both the
    // presenter and the later revoke request.
    chargeId = getIntent().getStringExtra("charge_id");
    return new CardRechargePresenterImpl(chargeId);
  }

  private void cancelCharge() {
    // Sends the stored charge id together with the current remark text; throttleFirst at 1000 ms
    // keeps only the first emission in each one-second window.
    ApiClient.createService(VipMemberApi.class)
        .revokeCardCharge(chargeId, slRemark.getContent())
        .compose(new ResponseTransformer())
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribeWith(new ApiCallback<Object>(this) {
          @Override
          public void onSuccess(Object data) {
            CardRechargeDetailActivity.this.showToast("操作成功");
            // Only the success path is handled here: a toast, event code 3014 posted, then the
            // screen closes. Other outcomes are left to ApiCallback.
            ResourceUtils.postEvent(3014);
            finish();
          }
        });
  }

  /**
   * False whenever state is not STATE_CONTENT. Otherwise true when the remark is not empty.
   */
  private boolean hasUnsavedRemark() {
    if (state != STATE_CONTENT) return false;
    return !slRemark.isContentEmpty();
  }

  @Override
  public void onDataLoaded(CardRecharge data) {
    // A missing record or missing detail closes the screen instead of showing empty fields.
    if (data == null || data.data == null) {
      finish();
      return;
    }
    CardRechargeDetail d = data.data;
    tvShop.setText(FormatUtils.nullToEmpty(d.optShopName));
    // optTime goes through Long.valueOf, so it has to be a numeric string before it is formatted.
    tvTime.setText(FormatUtils.formatDateTimeMinute(Long.valueOf(d.optTime)));
    String phone = FormatUtils.nullToEmpty(d.optStaffPhone);
    String staff = FormatUtils.nullToEmpty(d.optStaffName);
    // With name N and phone 123 this shows "N(123)"; with an empty phone only the name is shown
    // and the call icon is hidden.
    tvPerson.setText("".equals(phone) ? staff : staff + "(" + phone + ")");
    ivCall.setVisibility("".equals(phone) ? View.GONE : View.VISIBLE);
    // The listener is set even when the phone is empty; the icon is hidden in that case, so it
    // cannot be tapped.
    ivCall.setOnClickListener(new PhoneCallClickListener(this, FormatUtils.nullToEmpty(d.optStaffPhone)));
    tvChargeRemark.setText(FormatUtils.nullToEmpty(d.memo));
    tvCard.setText(FormatUtils.nullToEmpty(d.cardTypeName));
    // price is built once and used either as the charged amount or as the reward amount, depending
    // on the card type.
    String price = "￥" + FormatUtils.trimTrailingZero(d.price);
    // Only these four card types change the views. Any other value leaves the layout's default
    // titles and empty fields, while the shared fields after the switch are still filled.
    switch (d.cardType) {
      case "CHARGE":
        tvAmount.setText(price);
        double discount = FormatUtils.parseDoubleOrZero(d.discount);
        // A discount of exactly 1 is treated as no discount. Otherwise it is scaled by ten, so
        // 0.85 becomes 8.5 before formatting, and the card suffix is appended.
        if (discount == 1d) tvDiscount.setText("无折扣卡");
        else tvDiscount.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(discount * 10)) + "折卡");
        tvReward.setText("￥" + FormatUtils.trimTrailingZero(d.totalGivingAmt));
        break;
      case "TIMES":
        tvDiscountTitle.setText("疗程卡项目");
        tvAmountTitle.setText("充值次数");
        tvRewardTitle.setText("充值金额");
        tvDiscount.setText(FormatUtils.nullToEmpty(d.projectName));
        tvAmount.setText(FormatUtils.trimTrailingZero(d.timesNum) + "次");
        tvReward.setText(price);
        break;
      // This card type also renames the title bar and the four row labels and hides the reward
      // row; tvReward is still set even though it is not visible.
      case "DISCOUNT":
        titleBar.setTitle("办卡撤销");
        tvDiscountTitle.setText("卡  折  扣");
        tvAmountTitle.setText("办卡金额");
        double discount1 = FormatUtils.parseDoubleOrZero(d.discount);
        tvDiscount.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(discount1 * 10)) + "折卡");
        tvAmount.setText(price);
        llRewardHost.setVisibility(View.GONE);
        tvReward.setText(price);
        tvShopLabel.setText("办卡店铺");
        tvTimeLabel.setText("办卡时间");
        tvPersonLabel.setText("办卡人员");
        tvChargeRemarkLabel.setText("办卡备注");
        break;
      case "TERM":
        tvDiscountTitle.setText("项        目");
        tvAmountTitle.setText("充值期限");
        tvRewardTitle.setText("充值金额");
        llLimitHost.setVisibility(View.VISIBLE);
        tvDiscount.setText(FormatUtils.nullToEmpty(d.projectName));
        // An effectiveDays value of -1 selects a fixed permanent label; any other value is shown
        // as that number with a day suffix, so "30" gives "30天".
        String limit = FormatUtils.parseIntOrZero(d.effectiveDays) == -1 ? "永久有效" : FormatUtils.trimTrailingZero(d.effectiveDays) + "天";
        tvAmount.setText(limit);
        tvReward.setText(price);
        // The limit row is made visible only for this type; it shows the daily use count when
        // isUseLimit is set and the unlimited text otherwise.
        tvLimit.setText(d.isUseLimit ? "单日使用" + FormatUtils.nullToEmpty(d.useLimitTimes) + "次": "不限制");
        break;
    }
    // These rows are filled for every card type, after the type-specific part.
    tvPayType.setText(FormatUtils.payMethodsText(d.payMethodList));
    tvTechLabel.setText("售卡" + PrefsUtil.getTechTitle());
    String techNo = FormatUtils.nullToEmpty(d.saleTechNo);
    String techName = FormatUtils.nullToEmpty(d.saleTechName);
    // With tech number 12 and name N this shows "12(N)"; with an empty name only the number is
    // shown.
    tvTech.setText(techNo + ("".equals(techName) ? "" : "(" + techName + ")"));
  }

  @OnClick({R.id.card_recharge_detail_remark, R.id.card_recharge_detail_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.card_recharge_detail_remark:
        // The editor starts from the current remark and returns its text under the same "content"
        // key, which onActivityResult reads with request code 0.
        Intent intent = new Intent(this, RemarkActivity.class);
        intent.putExtra("content", slRemark.getContent());
        startActivityForResult(intent, 0);
        break;
      case R.id.card_recharge_detail_submit:
        CardRechargeDetailActivity activity = this;
        // The revoke request is sent only from the dialog's confirm action, never directly from
        // the click.
        DialogLauncher.showConfirmDialog(this, "确认撤销充值", () -> {
          activity.cancelCharge();
        });
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked, so any OK result that carries data replaces the remark.
    if (resultCode == RESULT_OK && data != null) {
      String content = data.getStringExtra("content");
      slRemark.setContent(content);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A repeat count of 0 makes a held back key act only once. Returning true stops the default
    // back handling, so the STATE_CONTENT check cannot be bypassed.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      if (state == STATE_CONTENT) confirmDiscardAndExit();
      else finish();
      return true;
    }
    // Keys other than a first back press keep the default handling.
    return super.onKeyDown(keyCode, event);
  }
}
