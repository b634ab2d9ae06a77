/*
 * Shows one entry of a card's item list and writes the user's edits on that row back into the
 * holder's current item, posting an app event after each change. bindData fills the avatar, name,
 * price and open state. It then wires the quantity field, the plus and minus buttons, the delete
 * button, the SKU picker and, for type 1 items only, the pickup or express choice. Each handler
 * changes item first and then calls ResourceUtils.postEvent with an integer id. The two
 * show*Selected helpers paint the delivery buttons the same way at bind time and on click.
 */
package com.torroren.business.manager.card.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.view.CustomChainNameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

public class CardPresentInnerHolder extends BaseViewHolder<CardPresentDetail> {

    @BindView(R.id.item_card_present_inner_del)
    public ImageView ivDel;
    @BindView(R.id.item_card_present_inner_pic)
    public ImageView ivPic;
    @BindView(R.id.item_card_present_inner_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_card_present_inner_shadow)
    public View shadow;
    @BindView(R.id.item_card_present_inner_open)
    public TextView tvOpen;

    @BindView(R.id.item_card_present_inner_name)
    public CustomChainNameLayout tvName;
    @BindView(R.id.item_card_present_inner_info)
    public TextView tvInfo;

    @BindView(R.id.item_card_present_inner_sub)
    public TextView tvSub;
    @BindView(R.id.item_card_present_inner_count)
    public EditText etCount;
    @BindView(R.id.item_card_present_inner_add)
    public TextView tvAdd;

    @BindView(R.id.item_card_present_inner_sku_host)
    public AutoLinearLayout llSkuHost;
    @BindView(R.id.item_card_present_inner_sku)
    public TextView tvSku;
    @BindView(R.id.item_card_present_inner_tip)
    public TextView tvTip;

    @BindView(R.id.item_card_present_inner_express_host)
    public AutoLinearLayout llExpressHost;
    @BindView(R.id.item_card_present_inner_by_self)
    public TextView tvBySelf;
    @BindView(R.id.item_card_present_inner_by_express)
    public TextView tvByExpress;

    /**
     * Index given at construction and kept apart from the bindData position; it is sent with event
     * 50 when the row is deleted.
     */
    public int position2;

    /**
     * Watcher attached by the last bind, kept so the next bind can detach it; otherwise a recycled
     * row would stack watchers and post event 54 once per watcher on every edit.
     */
    private TextWatcher countWatcher;

    public CardPresentInnerHolder(View itemView, int position2) {
        super(itemView);
        this.position2 = position2;
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * items and position are used only by the delete button, and adapter only to refresh after
     * that removal.
     */
    @Override
    public void bindData(List<CardPresentDetail> items, int position, BaseAdapter2<CardPresentDetail> adapter) {
        // 圆形背景/图片
        String logo = FormatUtils.nullToEmpty(item.subjectLogo);
        // nullToEmpty makes a null logo and an empty logo both fall back to a text avatar built
        // from subjectName.
        if ("".equals(logo)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.subjectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(logo, ivPic);
        }

        // 名称
        tvName.setChainInfo(item.subjectName, item.releaseRole);
        tvInfo.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice)
                + FormatUtils.formatMinutes(item.subjectDuring));

        // 已上架
        shadow.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);
        // Together with the shadow above, this label is shown only while subjectIsOpen is false.
        tvOpen.setVisibility(item.subjectIsOpen ? View.GONE : View.VISIBLE);

        // 数量
        if (countWatcher != null) {
            // Detaching first keeps the setText below from running the old watcher on a value that
            // is only being displayed; the new watcher is added after the text is set, so binding
            // posts no event.
            etCount.removeTextChangedListener(countWatcher);
        }
        etCount.setText(String.valueOf(item.number));
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric input is stored as 0. Every edit that changes the number
                // posts event 54 with type, number and subjectId.
                int parsed = FormatUtils.parseIntOrZero(s.toString());
                // The plus and minus handlers call setText after changing the count, so the
                // watcher sees a matching value and returns. For example, number 3, tap plus → 4,
                // setText("4") → parsed 4 == 4, so only the click handler posts the event.
                if (parsed == item.number) return;
                item.number = parsed;
                ResourceUtils.postEvent(54, item.type, item.number, item.subjectId);
            }
        };
        etCount.addTextChangedListener(countWatcher);
        tvAdd.setOnClickListener(v -> {
            item.number++;
            etCount.setText(String.valueOf(item.number));
            ResourceUtils.postEvent(54, item.type, item.number, item.subjectId);
        });
        tvSub.setOnClickListener(v -> {
            // The buttons never take the count below 1, but typing can still store 0 through the
            // watcher.
            if(item.number > 1) {
                item.number--;
                etCount.setText(String.valueOf(item.number));
                ResourceUtils.postEvent(54, item.type, item.number, item.subjectId);
            }
        });

        // 删除
        ivDel.setOnClickListener(v -> {
            // Removes the entry at the position captured at bind time and redraws the whole list.
            items.remove(position);
            adapter.notifyDataSetChanged();
            ResourceUtils.postEvent(50, position2, item.subjectId);
        });

        // 规格
        String propertiesName = FormatUtils.nullToEmpty(item.propertiesName);
        // The SKU row is hidden only when no property name is set and the SKU list is null or
        // empty.
        if ("".equals(propertiesName) && (item.skuList == null || item.skuList.size() <= 0)) {
            // 无须SKU
            llSkuHost.setVisibility(View.GONE);
        } else {
            // SKU可选
            llSkuHost.setVisibility(View.VISIBLE);
            if("".equals(propertiesName)){
                // 未选
                tvSku.setText("请选择产品规格");
                tvTip.setVisibility(View.VISIBLE);
            } else {
                // 已选
                tvSku.setText(propertiesName);
                tvTip.setVisibility(View.GONE);
            }

            // 打开SKU弹窗
            llSkuHost.setOnClickListener(v -> DialogLauncher.showCardGoodsSkuDialog(
                    (Activity)llExpressHost.getContext(), item, (pName, prop, price, stock) -> {
                        // 回调
                        item.propertiesName = pName;
                        // On a pick, the dialog's callback stores the chosen name, properties,
                        // price and stock on item; opening the dialog casts the row's context to
                        // Activity.
                        item.properties = prop;
                        item.subjectPrice = price;
                        item.inventory = stock;

                        // Updates the row in place without a rebind; the info line gets the new
                        // price alone, whereas bind also appends the duration.
                        tvSku.setText(pName);
                        tvInfo.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice));
                        tvTip.setVisibility(View.GONE);
                        ResourceUtils.postEvent(58, item.subjectId, item.properties, item.propertiesName);
                    }));
        }

        // 快递方式
        if (item.type == 1) {
            llExpressHost.setVisibility(View.VISIBLE);
            // PICKUP shows only self-pickup, DISPATCH only express, BOTH shows both; any other
            // value changes neither button's visibility.
            switch (item.supportDispatchingType) {
                case "PICKUP":
                    tvBySelf.setVisibility(View.VISIBLE);
                    tvByExpress.setVisibility(View.GONE);
                    break;
                case "DISPATCH":
                    tvBySelf.setVisibility(View.GONE);
                    tvByExpress.setVisibility(View.VISIBLE);
                    break;
                case "BOTH":
                    tvBySelf.setVisibility(View.VISIBLE);
                    tvByExpress.setVisibility(View.VISIBLE);
                    break;
            }

            // 已选
            if ("PICKUP".equals(item.dispatchingType)) {
                // Any dispatchingType other than PICKUP, including null, paints express as
                // selected.
                showPickupSelected();
            } else {
                showDispatchSelected();
            }

            // 快递/自提选择
            tvBySelf.setOnClickListener(v -> onPickupClicked());
            tvByExpress.setOnClickListener(v -> onDispatchClicked());

        } else {
            llExpressHost.setVisibility(View.GONE);
        }
    }

    /**
     * Gives self-pickup the blue outline and text and gives express the gray outline and
     * three_level color; showDispatchSelected is the mirror, so exactly one button looks selected
     * after either call.
     */
    private void showPickupSelected() {
        tvBySelf.setBackgroundResource(R.drawable.shape_round_blue_line2_two);
        tvBySelf.setTextColor(Color.parseColor("#5188B5"));
        tvByExpress.setBackgroundResource(R.drawable.shape_round_gray_line_2_four);
        tvByExpress.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    private void showDispatchSelected() {
        tvBySelf.setBackgroundResource(R.drawable.shape_round_gray_line_2_four);
        tvBySelf.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvByExpress.setBackgroundResource(R.drawable.shape_round_blue_line2_two);
        tvByExpress.setTextColor(Color.parseColor("#5188B5"));
    }

    /**
     * Repaints, records PICKUP on item and posts event 57 with subjectId and the type; tapping an
     * already selected button posts the event again.
     */
    private void onPickupClicked() {
        // 选自提
        showPickupSelected();
        item.dispatchingType = "PICKUP";
        ResourceUtils.postEvent(57, item.subjectId, item.dispatchingType);
    }

    private void onDispatchClicked() {
        // 选快递
        showDispatchSelected();
        item.dispatchingType = "DISPATCH";
        ResourceUtils.postEvent(57, item.subjectId, item.dispatchingType);
    }
}
