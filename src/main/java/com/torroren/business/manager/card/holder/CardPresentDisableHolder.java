/*
 * Shows a card gift entry in a read-only form inside a list. The constructor fixes the display
 * mode, the remark style and the context for the holder's lifetime. bindData fills the title, gift
 * mode, inner detail list, remark and validity period from the holder's item. Only the remark view
 * gets a click listener, which opens RemarkActivity for a result.
 */
package com.torroren.business.manager.card.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import card.CardPresentInnerDisableAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.ui.CardPresentActivity;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomPresentModeLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomTitleDeleteLayout;
import com.torroren.business.view.CustomWrapRemarkLayout;
import com.torroren.business.vipmember.ui.RemarkActivity;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

import java.util.List;

/**
 * 卡项赠送-禁用态Holder
 */
public class CardPresentDisableHolder extends BaseViewHolder<CardPresent> {

    /**
     * All six views are assigned by CardPresentDisableHolder_ViewBinding and set back to null by
     * its unbind, so bindData relies on that binding being in place.
     */
    @BindView(R.id.item_card_present_disable_title) public CustomTitleDeleteLayout tdTitle;
    @BindView(R.id.item_card_present_disable_mode) public CustomPresentModeLayout mlMode;
    @BindView(R.id.item_card_present_disable_list) public RecyclerView rvList;
    @BindView(R.id.item_card_present_disable_remark) public CustomRemarkLayout rlRemark;
    @BindView(R.id.item_card_present_disable_wrap_remark) public CustomWrapRemarkLayout rlWrapRemark;
    @BindView(R.id.item_card_present_disable_period) public CustomCardPeriodLayout plPeriod;

    /**
     * Fixed per holder; the value 1 hides the gift mode layout in bindData, and other values leave
     * its visibility as it is.
     */
    public int displayMode;

    // 为true时显示普通备注，否则显示折行备注
    public boolean showPlainRemark;

    /**
     * Taken from the item view; bindData casts it to Activity to start the remark screen, so the
     * holder must be inflated with an Activity context.
     */
    public Context context;

    public CardPresentDisableHolder(View itemView, int mode, boolean showPlainRemark) {
        super(itemView);
        context = itemView.getContext();
        displayMode = mode;
        this.showPlainRemark = showPlainRemark;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<CardPresent> data, int position, BaseAdapter2<CardPresent> adapter2) {
        tdTitle.setTitle(FormatUtils.subjectTypeName(item.subjectType));
        tdTitle.hideDelete();
        mlMode.setMode(item.totalKindNum, item.optionalKindNum, item.presentType);
        mlMode.disableClicks();
        // 模式为1时隐藏赠送方式
        if (displayMode == 1) {
            mlMode.setVisibility(View.GONE);
        }
        // A new inner adapter and layout manager are created on every bind, so a recycled holder
        // shows only the current item's details.
        CardPresentInnerDisableAdapter innerAdapter = new CardPresentInnerDisableAdapter(item.shopSubjectDetails);
        rvList.setAdapter(innerAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rlRemark.setRemark(item.memo);
        rlWrapRemark.setText(item.memo);
        // The listener is replaced on every bind and captures the position passed to this bind.
        rlRemark.setOnClickListener(view -> {
            Intent intent = new Intent(context, RemarkActivity.class);
            // The remark screen gets a 30-character limit, a hint, the current remark and this
            // row's position. Its result returns to the Activity under REQUEST_MEMO.
            intent.putExtra("max_length", 30);
            // 备注的提示语，根据类型有不同
            intent.putExtra("hint", FormatUtils.productTypeCode(item.subjectType) == 1
                    ? "请输入赠送产品相关备注" : "例如：每次需付手工费30元");
            intent.putExtra("content", rlRemark.getRemark());
            intent.putExtra("position", position);
            ((Activity) context).startActivityForResult(intent, CardPresentActivity.REQUEST_MEMO);
        });
        // 关于折行备注
        if (showPlainRemark) {
            rlRemark.setVisibility(View.VISIBLE);
            rlWrapRemark.setVisibility(View.GONE);
        } else {
            rlRemark.setVisibility(View.GONE);
            rlWrapRemark.setVisibility(View.VISIBLE);
        }
        // 商品 触发到店自提逻辑
        refreshPeriod();
        // Reads the item after refreshPeriod, so mall goods with no pickup detail show as
        // permanent with empty days; lockInput then blocks edits.
        plPeriod.setValue(item.isPermanentEffective, item.effectiveDays);
        plPeriod.lockInput();
    }

    private void refreshPeriod() {
        // Mall goods with at least one PICKUP detail show the period under the pickup title, and
        // mall goods without one hide it. Any other type, or mall goods whose details are null,
        // shows the general title. Example: a detail of another type followed by a PICKUP detail
        // stops the loop at the second entry.
        if ("MALLGOODS".equals(item.subjectType) && item.shopSubjectDetails != null) {
            boolean hasPickup = false;
            for (CardPresentDetail detail : item.shopSubjectDetails) {
                if ("PICKUP".equals(detail.dispatchingType)) {
                    hasPickup = true;
                    break;
                }
            }
            // 含到店自取时显示自取有效期，否则隐藏并设为长期有效
            if (hasPickup) {
                plPeriod.setVisibility(View.VISIBLE);
                plPeriod.setTitle("到店自取\n有效期");
                return;
            }
            plPeriod.setVisibility(View.GONE);
            plPeriod.setValue(true, "");
            // The item itself is changed, not just the view, so the data list keeps permanent
            // validity with empty days after binding.
            item.isPermanentEffective = true;
            item.effectiveDays = "";
            return;
        }
        plPeriod.setVisibility(View.VISIBLE);
        plPeriod.setTitle("有  效  期");
    }

}
