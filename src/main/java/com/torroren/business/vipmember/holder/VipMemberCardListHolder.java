/*
 * Fills one row of a member's card list from a VipMemberCardList and turns taps on its option bar
 * into new screens or a delete request. bindData first resets the views that only some card types
 * touch. A switch on the card type index (0 balance, 1 count, 2 discount, 3 time card) then sets
 * the labels, descriptions and which buttons show. Option indexes from the CustomCardOptLayout
 * listener pick the activity to open, each given the card or its id as extras. Deleting runs in
 * order: a confirm dialog, then checkCardDeletable asks the server for unconsumed charges, and
 * only when none come back does deleteCard remove the card and post an event.
 */
package com.torroren.business.vipmember.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardNotConsume;
import com.torroren.business.bean.CardNotConsumeWrapper;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.view.CustomCardOptLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.SlantedTextView;
import com.torroren.business.vipmember.ui.CardCutListActivity;
import com.torroren.business.vipmember.ui.CardEditNoActivity;
import com.torroren.business.vipmember.ui.CardNotConsumeActivity;
import com.torroren.business.vipmember.ui.CardProlongPeriodActivity;
import com.torroren.business.vipmember.ui.CardRechargeActivity;
import com.torroren.business.vipmember.ui.CardRechargeListActivity;
import com.torroren.business.vipmember.ui.CardRepayActivity;
import com.torroren.business.vipmember.ui.CardTimeCutActivity;
import com.torroren.business.vipmember.ui.CardTimeRechargeActivity;
import com.torroren.business.vipmember.ui.RechargeCardCutActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.vipmember.VipMemberApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The public view fields are filled by VipMemberCardListHolder_ViewBinding from the row layout,
 * and the Chinese notes beside them name what each view shows.
 */
public class VipMemberCardListHolder extends BaseViewHolder<VipMemberCardList> {

    @BindView(R.id.item_vip_member_card_list_pic)
    public ImageView ivPic;            // 图片

    @BindView(R.id.item_vip_member_card_list_chain)
    public TextView tvChain;           // 连锁

    @BindView(R.id.item_vip_member_card_list_name)
    public CustomTextView tvName;      // 卡名称

    @BindView(R.id.item_vip_member_card_list_period)
    public TextView tvPeriod;          // 有效期

    @BindView(R.id.item_vip_member_card_list_expire)
    public SlantedTextView tvExpire;   // 已过期

    /**
     * Holds the label, amount and info texts; time cards hide it and show llPeriodHost in its
     * place.
     */
    @BindView(R.id.item_vip_member_card_list_other_host)
    public AutoLinearLayout llOtherHost;

    @BindView(R.id.item_vip_member_card_list_label)
    public TextView tvLabel;           // 余额/剩余

    /**
     * Shows the balance, the remaining count or the discount value, depending on the card type.
     */
    @BindView(R.id.item_vip_member_card_list_left)
    public TextView tvPrice;

    @BindView(R.id.item_vip_member_card_list_info)
    public TextView tvInfo;            // 次/折起/折卡

    @BindView(R.id.item_vip_member_card_list_debt)
    public TextView tvDebt;            // 欠款

    @BindView(R.id.item_vip_member_card_list_present)
    public TextView tvPresent;         // 待分期赠送

    @BindView(R.id.item_vip_member_card_list_desc_host)
    public AutoLinearLayout llDescHost;// 说明

    @BindView(R.id.item_vip_member_card_list_desc)
    public TextView tvDesc;

    @BindView(R.id.item_vip_member_card_list_triangle)
    public ImageView ivTriangle;

    /**
     * Only time cards show this host, with the project line and the usage line.
     */
    @BindView(R.id.item_vip_member_card_list_period_host)
    public AutoLinearLayout llPeriodHost;

    @BindView(R.id.item_vip_member_card_list_project_host)
    public AutoLinearLayout llProjectHost;

    @BindView(R.id.item_vip_member_card_list_project)
    public TextView tvProject;         // 项目

    @BindView(R.id.item_vip_member_card_list_project_triangle)
    public ImageView ivProjectTriangle;

    @BindView(R.id.item_vip_member_card_list_limit)
    public TextView tvLimit;

    @BindView(R.id.item_vip_member_card_list_no)
    public TextView tvNo;

    @BindView(R.id.item_vip_member_card_list_shadow)
    public View shadow;

    @BindView(R.id.item_vip_member_card_list_opt)
    public AutoRelativeLayout rlOpt;

    /**
     * Overlay of option buttons: tapping rlOpt shows it, and tapping the overlay itself or
     * choosing option 8 hides it.
     */
    @BindView(R.id.item_vip_member_card_list_opt_group)
    public CustomCardOptLayout rlOptGroup;

    /**
     * Gap under the row, hidden on the last row of the list.
     */
    @BindView(R.id.item_vip_member_card_list_space)
    public View space;

    /**
     * Taken from the row view; the dialog calls cast it to Activity, so those taps assume the list
     * is hosted in an Activity.
     */
    public Context context;

    public VipMemberCardListHolder(View contentView) {
        super(contentView);
        // Read once here, so every intent and dialog of this holder uses the context of its row
        // view.
        context = contentView.getContext();
    }

    @Override
    public void bindData(List<VipMemberCardList> data, int position, BaseAdapter2<VipMemberCardList> adapter) {
        // The card face image is loaded anew on each bind, so a recycled row shows the face of the
        // card bound now.
        ImageLoader.with(ivPic.getContext()).load(item.faceBlankUrl).into(ivPic);
        // Only a releaseRole of exactly "CHAIN" shows the chain tag; null or any other value hides
        // it.
        tvChain.setVisibility("CHAIN".equals(item.releaseRole) ? View.VISIBLE : View.GONE);
        tvName.setFormattedText(FormatUtils.ellipsizeTen(item.cardName));
        tvExpire.setVisibility(item.isExpired ? View.VISIBLE : View.GONE);
        tvExpire.setExpired(1);
        // Long.valueOf needs cardEndTime to be a decimal string, and null or other text throws
        // NumberFormatException, even for a card that is not expired.
        tvExpire.setText(FormatUtils.formatDate(Long.valueOf(item.cardEndTime)));
        tvPeriod.setVisibility(item.isExpired ? View.GONE : View.VISIBLE);
        // A cardRestDay of -1 marks a card with no end and shows the permanent text; 30 gives the
        // period text with 30 days.
        tvPeriod.setText(item.cardRestDay == -1 ? "永久有效" : ("有效期 " + item.cardRestDay + "天"));
        // 底部删除按钮显示
        if (item.isExpired || (item.isAlreadyConsumed && FormatUtils.parseDoubleOrZero(item.cardBalance) >= 0
                && FormatUtils.parseDoubleOrZero(item.remainGivePrice) <= 0)) {
            // Delete shows for an expired card, or for a consumed card whose balance is not
            // negative and that has no gift amount left. Balance 0 with remainGivePrice 0 shows
            // it; balance -5 hides it.
            rlOptGroup.deleteButton.setVisibility(View.VISIBLE);
        } else {
            rlOptGroup.deleteButton.setVisibility(View.GONE);
        }
        // 底部可变按钮
        final int type = FormatUtils.cardTypeIndex(item.cardType);
        // Rows are recycled, so the parts that only some card types change start from their
        // default state.
        tvDebt.setVisibility(View.GONE);
        rlOptGroup.rechargeButton.setText("续充");
        rlOptGroup.rechargeButton.setVisibility(View.VISIBLE);
        rlOptGroup.cutButton.setVisibility(View.VISIBLE);
        rlOptGroup.cutBackButton.setVisibility(View.VISIBLE);
        rlOptGroup.rechargeBackButton.setVisibility(View.VISIBLE);
        rlOptGroup.rechargeBackButton.setText("撤销充值");
        tvInfo.setText("");
        tvPresent.setText("");
        ivTriangle.setVisibility(View.GONE);
        // Clearing the listener keeps a recycled row from opening the content dialog of the card
        // it showed before.
        llDescHost.setOnClickListener(null);
        ivProjectTriangle.setVisibility(View.GONE);
        llProjectHost.setOnClickListener(null);
        // Time cards swap these two hosts, so every bind restores the default pair first.
        llOtherHost.setVisibility(View.VISIBLE);
        llPeriodHost.setVisibility(View.GONE);
        // An index outside 0 to 3 matches no case and keeps the defaults set above.
        switch (type) {
            // 余额卡
            case 0:
                rlOptGroup.cutButton.setText("扣款");
                rlOptGroup.cutBackButton.setText("撤销扣款");
                rlOptGroup.rechargeButton.setVisibility(View.VISIBLE);
                double price = FormatUtils.parseDoubleOrZero(item.cardBalance);
                // A negative balance is a debt: it shows tvDebt and turns recharge into repay, in
                // line with the CardRepayActivity choice under option 1. A balance of -20 shows
                // the debt and the repay text.
                tvDebt.setVisibility(price >= 0 ? View.GONE : View.VISIBLE);
                rlOptGroup.rechargeButton.setText(price >= 0 ? "续充" : "还款");
                tvLabel.setText("余额 ￥ ");
                tvPrice.setText(FormatUtils.trimTrailingZero(item.cardBalance));

                // Gift amount still to be given out in instalments; 0 or below shows nothing.
                if (FormatUtils.parseDoubleOrZero(item.remainGivePrice) > 0) {
                    tvPresent.setText("  (￥" + FormatUtils.trimTrailingZero(item.remainGivePrice) + "待分期赠送)");
                } else {
                    tvPresent.setText("");
                }
                // Discounts use a ten-point scale, so 10 or more means no discount and the
                // description is cleared. A value of 8.5 gives a text ending in 折.
                if (FormatUtils.parseDoubleOrZero(item.cardDiscount) < 10.0) {
                    tvDesc.setText(FormatUtils.trimTrailingZero(item.cardDiscount) + "折");
                } else {
                    tvDesc.setText("");
                }
                // A consumed card loses charging and undoing a recharge; an expired one also loses
                // undoing a charge, while recharge and delete stay.
                if (item.isAlreadyConsumed) {
                    rlOptGroup.cutButton.setVisibility(View.GONE);
                    rlOptGroup.rechargeBackButton.setVisibility(View.GONE);
                }
                if (item.isExpired) {
                    rlOptGroup.cutButton.setVisibility(View.GONE);
                    rlOptGroup.cutBackButton.setVisibility(View.GONE);
                    rlOptGroup.rechargeBackButton.setVisibility(View.GONE);
                }
                break;

            // 次卡
            case 1:
                rlOptGroup.rechargeButton.setVisibility(View.VISIBLE);
                tvLabel.setText("剩余 ");
                tvPrice.setText(FormatUtils.trimTrailingZero(item.cardBalance));
                tvInfo.setText(" 次");

                // An empty projectName means the card covers several projects, so the text becomes
                // a count. totalKindNum 3 gives 共3项目, and tapping the host opens the content
                // dialog.
                String desc = FormatUtils.nullToEmpty(item.projectName);
                boolean justOne = "".equals(desc);
                if (justOne) {
                    desc = "共" + item.totalKindNum + "项目";
                    ivTriangle.setVisibility(View.VISIBLE);
                    llDescHost.setOnClickListener(v -> {
                        DialogLauncher.showCardContentDialog((Activity) context, item, new com.torroren.business.dialog.CardContentDialog.ContentDismissListener() {
                            @Override
                            public void onDismiss() {
                                ivTriangle.setRotation(180);
                            }
                        });
                        // The triangle turns to 0 while the dialog is open and back to 180 when it
                        // is dismissed, so it marks whether the list is expanded.
                        ivTriangle.setRotation(0);
                    });
                }
                tvDesc.setText(desc);

                rlOptGroup.cutButton.setText("次数扣除");
                rlOptGroup.cutBackButton.setText("撤销扣除");
                if (item.isAlreadyConsumed) {
                    rlOptGroup.cutButton.setVisibility(View.GONE);
                    rlOptGroup.rechargeBackButton.setVisibility(View.GONE);
                }
                if (item.isExpired) {
                    rlOptGroup.cutButton.setVisibility(View.GONE);
                    rlOptGroup.cutBackButton.setVisibility(View.GONE);
                    rlOptGroup.rechargeBackButton.setVisibility(View.GONE);
                }
                break;

            // 折卡/折起卡
            case 2:
                // Discount cards show no label; the value goes in tvPrice, and isSameDiscount
                // picks the flat-discount or from-discount wording.
                tvLabel.setText("");
                tvPrice.setText(FormatUtils.trimTrailingZero(item.cardDiscount));
                tvInfo.setText(item.isSameDiscount ? " 折卡" : " 折起");
                tvDesc.setText(FormatUtils.nullToEmpty(item.discountSubjectProfiles));
                // Only a card with more than one kind gets the expandable dialog, with the same
                // triangle handling as for count cards.
                if (item.totalKindNum > 1) {
                    ivTriangle.setVisibility(View.VISIBLE);
                    llDescHost.setOnClickListener(v -> {
                        DialogLauncher.showCardContentDialog((Activity) context, item, new com.torroren.business.dialog.CardContentDialog.ContentDismissListener() {
                            @Override
                            public void onDismiss() {
                                ivTriangle.setRotation(180);
                            }
                        });
                        ivTriangle.setRotation(0);
                    });
                }

                // Discount cards cannot be charged, and their undo button undoes issuing the card
                // in place of a recharge.
                rlOptGroup.cutButton.setVisibility(View.GONE);
                rlOptGroup.cutBackButton.setVisibility(View.GONE);
                rlOptGroup.rechargeBackButton.setText("撤销办卡");
                // Expiry hides all four buttons, recharge too, unlike balance and count cards,
                // which keep recharge.
                if (item.isExpired) {
                    rlOptGroup.cutButton.setVisibility(View.GONE);
                    rlOptGroup.rechargeButton.setVisibility(View.GONE);
                    rlOptGroup.cutBackButton.setVisibility(View.GONE);
                    rlOptGroup.rechargeBackButton.setVisibility(View.GONE);
                }
                break;

            // 时间卡
            case 3:
                // Time cards show the project and usage lines in place of the amount row.
                llOtherHost.setVisibility(View.GONE);
                llPeriodHost.setVisibility(View.VISIBLE);

                String pro = FormatUtils.nullToEmpty(item.projectName);
                if ("".equals(pro)) {
                    pro = "共" + item.totalKindNum + "项目";
                    ivProjectTriangle.setVisibility(View.VISIBLE);
                    llProjectHost.setOnClickListener(v -> {
                        DialogLauncher.showCardContentDialog((Activity) context, item, new com.torroren.business.dialog.CardContentDialog.ContentDismissListener() {
                            @Override
                            public void onDismiss() {
                                ivProjectTriangle.setRotation(180);
                            }
                        });
                        ivProjectTriangle.setRotation(0);
                    });
                }
                tvProject.setText(pro);

                // totalSpendTimes 12, with a daily limit and 2 left today, gives 累计使用12次 |
                // 今日剩余可用2次.
                String line = "累计使用" + FormatUtils.trimTrailingZero(item.totalSpendTimes) + "次";
                if (item.isUseLimit) {
                    line += " | 今日剩余可用" + FormatUtils.trimTrailingZero(item.toDayRemainTimes) + "次";
                }
                tvLimit.setText(line);

                rlOptGroup.cutButton.setText("次数扣除");
                rlOptGroup.cutBackButton.setText("撤销扣除");
                if (item.isExpired) {
                    rlOptGroup.cutButton.setVisibility(View.GONE);
                    rlOptGroup.rechargeButton.setVisibility(View.GONE);
                    rlOptGroup.cutBackButton.setVisibility(View.GONE);
                    rlOptGroup.rechargeBackButton.setVisibility(View.GONE);
                }
                break;

        }
        // 实体卡号：绑定/编辑实体卡
        String c = FormatUtils.nullToEmpty(item.cardNo);
        // With no physical card number the text stays empty and the button offers binding; with
        // one, it shows the number and offers editing.
        boolean noRealCard = "".equals(c);
        tvNo.setText(noRealCard ? c : ("实体卡号：" + c));
        rlOptGroup.bindButton.setText(noRealCard ? "绑定实体卡" : "编辑实体卡");
        // Set again on each bind, together with the option listener below, so taps always act on
        // the current card.
        rlOpt.setOnClickListener(v -> rlOptGroup.setVisibility(View.VISIBLE));
        // 延期
        rlOptGroup.extendButton.setVisibility(item.cardRestDay == -1 ? View.GONE : View.VISIBLE);

        // type is captured as a final local, so each option acts on the card type of the current
        // bind.
        rlOptGroup.setListener(i -> {
            Intent intent;
            switch (i) {
                // Charge: count and time cards (types 1 and 3) open the count-deduction screen,
                // and all others the balance one.
                case 0:
                    intent = new Intent(context, RechargeCardCutActivity.class);
                    if (type == 1 || type == 3) {
                        intent = new Intent(context, CardTimeCutActivity.class);
                    }
                    intent.putExtra("data", item);
                    context.startActivity(intent);
                    break;

                // Recharge: a balance card with a negative balance opens repayment, and types 1, 2
                // and 3 all open CardTimeRechargeActivity.
                case 1:
                    if (type == 0) {
                        intent = new Intent(context, CardRechargeActivity.class);
                        if (FormatUtils.parseDoubleOrZero(item.cardBalance) < 0) {
                            intent = new Intent(context, CardRepayActivity.class);
                        }
                    } else {
                        intent = new Intent(context, CardTimeRechargeActivity.class);
                    }
                    intent.putExtra("data", item);
                    context.startActivity(intent);
                    break;

                // Charge history, opened by card id and type.
                case 3:
                    intent = new Intent(context, CardCutListActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("card_id", item.cardId);
                    context.startActivity(intent);
                    break;

                // Recharge history, with the same two extras as the charge history.
                case 4:
                    intent = new Intent(context, CardRechargeListActivity.class);
                    intent.putExtra("card_id", item.cardId);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                    break;

                case 5:
                    intent = new Intent(context, CardProlongPeriodActivity.class);
                    intent.putExtra("data", item);
                    context.startActivity(intent);
                    break;

                // The edit screen gets the current number, which may be empty, and the member
                // details; null fields are sent as empty strings.
                case 6:
                    intent = new Intent(context, CardEditNoActivity.class);
                    intent.putExtra("type", FormatUtils.cardTypeIndex(item.cardType));
                    intent.putExtra("card_id", item.cardId);
                    intent.putExtra("content", FormatUtils.nullToEmpty(item.cardNo));
                    intent.putExtra("member_name", FormatUtils.nullToEmpty(item.memberName));
                    intent.putExtra("member_phone", FormatUtils.nullToEmpty(item.memberPhone));
                    context.startActivity(intent);
                    break;

                // Deletion only starts after the user picks the delete button in this dialog.
                case 7:
                    DialogLauncher.showConfirmDialogWithButtons((Activity) context, "删除该" + FormatUtils.cardTypeName(item.cardType) + "后将无法恢复",
                            "取消", "删除", () -> {
                                // 先检查是否允许删除
                                checkCardDeletable();
                            });
                    break;

                // Closes the overlay, then runs on into default, which does nothing more.
                case 8:
                    rlOptGroup.setVisibility(View.GONE);

                default:
                    break;
            }
        });
        rlOptGroup.setOnClickListener(v -> rlOptGroup.setVisibility(View.GONE));
        // Compares position with the last index of items, so only the final row drops its gap.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 是否可以删除会员卡
     */
    private void checkCardDeletable() {
        // Copying item to a local keeps the callbacks on the card that was tapped, even if the row
        // is rebound to another card while the request runs.
        final VipMemberCardList card = item;
        // ResponseTransformer unwraps the response, and the result arrives on the main thread
        // after one second, so it can start activities directly.
        ApiClient.createService(VipMemberApi.class).getCardUnConsumeCharges(card.cardId)
                .compose(new ResponseTransformer<>())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<CardNotConsumeWrapper>() {
                    @Override
                    public void onSuccess(CardNotConsumeWrapper data) {
                        // Unconsumed charges block deletion: a non-empty list opens
                        // CardNotConsumeActivity with those charges, while a null wrapper, a null
                        // list or an empty list goes straight to deleteCard.
                        boolean shouldShowTipActivity = true;
                        if (data != null) {
                            ArrayList<CardNotConsume> dataList = data.dataList;
                            if (dataList != null && dataList.size() > 0) {
                                shouldShowTipActivity = false;
                                Intent intent = new Intent(VipMemberCardListHolder.this.context, CardNotConsumeActivity.class);
                                intent.putExtra("title", "删除" + FormatUtils.cardTypeName(card.cardType));
                                intent.putExtra("id", card.cardId);
                                intent.putExtra("data", data.dataList);
                                VipMemberCardListHolder.this.context.startActivity(intent);
                            }
                        }
                        if (shouldShowTipActivity) {
                            deleteCard(card);
                        }
                    }
                });
    }

    /**
     * 删除卡
     */
    private void deleteCard(VipMemberCardList card) {
        // Runs only after checkCardDeletable found no unconsumed charges, and uses the card
        // captured there.
        ApiClient.createService(VipMemberApi.class).deleteCard(card.cardId, true)
                .compose(new ResponseTransformer<>())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<Object>(context) {

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showText("操作成功");
                        // On success the row is not changed here; event 3028 is posted for
                        // listeners outside this holder.
                        ResourceUtils.postEvent(3028);
                    }
                });
    }
}
