/*
 * Shows one card category in the recharge list as a title and an inner list of cards, and decides
 * what happens when a card is tapped. Some gift or discount groups on the tapped card let the user
 * choose fewer kinds than they contain. If any such group exists, a selection dialog opens first
 * and its result goes to VipMemberRechargePayActivity. Otherwise the card goes straight to that
 * activity. The memberId given to the constructor is attached to every launch.
 */
package com.torroren.business.vipmember.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import card.CardManagerAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardList;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.vipmember.ui.VipMemberRechargePayActivity;

import java.util.List;

import app.util.DialogLauncher;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 会员卡充值，列表项
 */
public class RechargeCardListHolder extends BaseViewHolder<CardList> {

    @BindView(R.id.item_recharge_card_list_space)
    public View space;
    @BindView(R.id.item_recharge_card_list_title)
    public CustomTextView tvTitle;
    @BindView(R.id.item_recharge_card_list_inner)
    public RecyclerView rvList;

    /**
     * Supplied by whoever creates the holder and sent as the member_id extra with each payment
     * launch.
     */
    public String memberId;
    /**
     * The item view's context, taken once in the constructor and used to start the payment
     * activity.
     */
    public Context context;

    public RechargeCardListHolder(View itemView, String memberId) {
        super(itemView);
        this.memberId = memberId;
        this.context = itemView.getContext();
    }

    @Override
    public void bindData(List<CardList> elements, int position, BaseAdapter2<CardList> adapter) {
        // Only the first row shows the top spacer.
        space.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        tvTitle.setFormattedText(item.cardName);
        // list
        final CardManagerAdapter adapter2 = new CardManagerAdapter(item.dataList);
        rvList.setAdapter(adapter2);
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        adapter2.setItemClickListener((parent, view, position1) -> {
            final CardManager cardMgr = adapter2.getItem(position1);
            // 有赠送 赠送项
            boolean isPresent = false;
            // A null list counts as having no choices.
            if (cardMgr.giveSubjectList != null) {
                for (CardPresent c : cardMgr.giveSubjectList) {
                    // A group needs a choice when the two counts differ. For example, 3 kinds with
                    // 2 optional sets the flag, while 3 and 3 means every kind is included and no
                    // dialog is needed.
                    if (c.totalKindNum != c.optionalKindNum) {
                        isPresent = true;
                        break;
                    }
                }
            }
            // 有折扣 选择项
            boolean isDiscount = false;
            if (cardMgr.discountContentList != null) {
                for (CardPresent c : cardMgr.discountContentList) {
                    if (c.totalKindNum != c.optionalKindNum) {
                        isDiscount = true;
                        break;
                    }
                }
            }
            // One intent serves both paths and is filled only once the card to send is known.
            final Intent intent = new Intent(context, VipMemberRechargePayActivity.class);
            if (isPresent || isDiscount) {
                // The cast requires the list's context to be an Activity and throws
                // ClassCastException otherwise. The first callback launches payment with the card
                // the dialog returns, and the second posts event 53.
                DialogLauncher.showCardSelectPresentDialog((Activity)rvList.getContext(), cardMgr, card -> {
                    intent.putExtra("data", card);
                    intent.putExtra("member_id", memberId);
                    context.startActivity(intent);
                }, () -> {
                    ResourceUtils.postEvent(53);
                });
            } else {
                intent.putExtra("data", cardMgr);
                intent.putExtra("member_id", memberId);
                context.startActivity(intent);
            }
        });
    }
}
