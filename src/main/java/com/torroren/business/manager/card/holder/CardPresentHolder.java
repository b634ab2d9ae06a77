/*
 * Binds one gift group of a card-gift screen into a list row and writes the user's edits straight
 * back into the bound CardPresent item. bindData fills the title, gift-mode picker, inner detail
 * list, remark and validity-period views. It also attaches listeners that either change item
 * fields in place, or post numbered events and start the remark screen, both carrying the row
 * position. updatePeriodView decides whether the period view shows, and it runs both from bindData
 * and from the EventBus handler when event type 57 arrives.
 */
package com.torroren.business.manager.card.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import card.CardPresentInnerAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.ui.CardPresentActivity;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomPresentModeLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomTitleDeleteLayout;
import com.torroren.business.vipmember.ui.RemarkActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import de.greenrobot.event.EventBus;
import app.event.Message2;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CardPresentHolder extends BaseViewHolder<CardPresent> {

    @BindView(R.id.item_card_present_title)
    public CustomTitleDeleteLayout tdTitle;
    @BindView(R.id.item_card_present_mode)
    public CustomPresentModeLayout mlMode;
    @BindView(R.id.item_card_present_list)
    public RecyclerView rvList;
    @BindView(R.id.item_card_present_add_host)
    public AutoLinearLayout llAdd;
    @BindView(R.id.item_card_present_add)
    public TextView tvAdd;
    @BindView(R.id.item_card_present_comment)
    public CustomRemarkLayout rlRemark;
    @BindView(R.id.item_card_present_period)
    public CustomCardPeriodLayout plPeriod;

    /**
     * Taken from the item view and used for the inner list's layout manager and the remark intent;
     * it is cast to Activity to start that screen, so the row must be inflated with an Activity
     * context.
     */
    public Context context;
    /**
     * Set once by the constructor; the value 1 hides the gift-mode picker in every row this holder
     * binds.
     */
    public int mode;

    public CardPresentHolder(View itemView, int mode) {
        super(itemView);
        context = itemView.getContext();
        this.mode = mode;
        // Registered on construction so onEventMainThread receives Message2 events. That method
        // must stay public for EventBus to find it. It is released while the row is off the
        // window (and so when the screen is destroyed) and registered again when it comes back.
        EventBus.getDefault().register(this);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The constructor has already registered this holder, and EventBus throws on a
                // second registration of the same subscriber, so the first attach must skip
                // register.
                if (!EventBus.getDefault().isRegistered(CardPresentHolder.this)) {
                    EventBus.getDefault().register(CardPresentHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(CardPresentHolder.this);
            }
        });
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<CardPresent> values, int pos, BaseAdapter2<CardPresent> adapter) {

        // The same display name feeds both the group title and the add button label.
        String subjectName = FormatUtils.subjectTypeName(item.subjectType);

        // 标题
        tdTitle.setTitle(subjectName);
        // Deleting posts event 49 with this group's position instead of removing anything here, so
        // the handler of that event owns the list change.
        tdTitle.setOnDeleteListener(() -> {
            ResourceUtils.postEvent(49, pos);
        });
        // 添加赠送
        tvAdd.setText("添加" + subjectName);
        // 选择模式
        mlMode.setMode(item.totalKindNum, item.optionalKindNum, item.presentType);
        mlMode.addValueWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamping applies only when presentType is not 0. The optional count is kept
                // between 1 and totalKindNum - 1, but never below 1. With totalKindNum 5, typing 7 becomes "4" and
                // typing 0 becomes "1". Clearing the field stores 0.
                if (item.presentType != 0) {
                    // replace() below fires afterTextChanged again on the new text, so a clamped
                    // or reset value is stored by that second pass, not this one.
                    int count = FormatUtils.parseIntOrZero(s.toString());
                    if ("".equals(s.toString()) || count > 0) {
                        // The count > 1 guard lets "1" through even when totalKindNum is 1 or
                        // less, so a single-kind group can still store 1.
                        if (item.totalKindNum <= count && count > 1) {
                            s.replace(0, s.length(), String.valueOf(Math.max(1, item.totalKindNum - 1)));
                        } else {
                            item.optionalKindNum = FormatUtils.parseIntOrZero(s.toString());
                        }
                    } else {
                        s.replace(0, s.length(), "1");
                    }
                }
            }
        });
        // Switching to type 0 selects every kind: with totalKindNum 3, optionalKindNum becomes 3.
        // Any other type resets it to 0 until the user types a count.
        mlMode.setOnModeChangedListener(newMode -> {
            item.presentType = newMode;
            item.optionalKindNum = item.presentType == 0 ? item.totalKindNum : 0;
        });
        if (mode == 1) {
            mlMode.setVisibility(View.GONE);
        }
        // 类别数据
        CardPresentInnerAdapter adapter2 = new CardPresentInnerAdapter(item.shopSubjectDetails, pos);
        rvList.setAdapter(adapter2);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // 备注
        rlRemark.setRemark(item.memo);
        rlRemark.setOnClickListener(view -> {
            Intent intent = new Intent(context, RemarkActivity.class);
            intent.putExtra("max_length", 30);
            // Only product type code 1 switches to the product hint; every other code keeps the
            // default hint.
            int code = FormatUtils.productTypeCode(item.subjectType);
            String hint = "例如：每次需付手工费30元";
            if (code == 1) {
                hint = "请输入赠送产品相关备注";
            }
            intent.putExtra("hint", hint);
            intent.putExtra("content", rlRemark.getRemark());
            // The position travels with REQUEST_MEMO so the returned remark can be matched to
            // this group.
            intent.putExtra("position", pos);
            ((Activity)context).startActivityForResult(intent, CardPresentActivity.REQUEST_MEMO);
        });
        // 添加按钮根据赠送类别变化
        llAdd.setOnClickListener(view -> {
            // Each product type code posts its own event with the position; codes other than 0, 1
            // and 2 make the button do nothing.
            int code = FormatUtils.productTypeCode(item.subjectType);
            switch (code) {
                case 0: ResourceUtils.postEvent(46, pos); break;
                case 1: ResourceUtils.postEvent(47, pos); break;
                case 2: ResourceUtils.postEvent(48, pos); break;
            }
        });
        // 商城商品到店自取选项
        updatePeriodView();
        // 有效期
        plPeriod.setValue(item.isPermanentEffective, item.effectiveDays);
        plPeriod.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored unparsed, so clearing the field leaves effectiveDays as
                // an empty string.
                item.effectiveDays = s.toString();
            }
        });
        // Tag 0 marks the period as permanent; any other tag clears that flag.
        plPeriod.setListener(tag -> item.isPermanentEffective = tag == 0);
    }

    private void updatePeriodView() {
        // Mall goods need a period only when at least one detail is picked up in store. A mall
        // group with null details falls through to the default period view below.
        if ("MALLGOODS".equals(item.subjectType) && item.shopSubjectDetails != null) {
            boolean hasPickUp = false;
            for (CardPresentDetail entity : item.shopSubjectDetails) {
                if ("PICKUP".equals(entity.dispatchingType)) {
                    hasPickUp = true;
                    break;
                }
            }
            if (hasPickUp) {
                plPeriod.setVisibility(View.VISIBLE);
                plPeriod.setTitle("到店自取\n有效期");
            } else {
                plPeriod.setVisibility(View.GONE);
                // Hiding the view also resets both the view and the item, so no period entered
                // earlier stays on a group that no longer shows it.
                plPeriod.setValue(true, "");
                item.isPermanentEffective = true;
                item.effectiveDays = "";
            }
            return;
        }
        plPeriod.setVisibility(View.VISIBLE);
        plPeriod.setTitle("有  效  期");
    }

    /**
     * Only event type 57 is handled: it checks the period view again against the item's current
     * details. Other types are ignored.
     */
    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        if (type == 57) {
            updatePeriodView();
        }
    }

}
