/*
 * Shows one PayMethod tile in the payment-method grid and, on tap, toggles it in or out of
 * CashInfo.payList. The click handler reads the live CashInfo from the hosting OrderCashActivity
 * and applies the payId 7 and payId 3/5 rules. It then inserts the item into payList in grid order
 * or removes it, and posts event 3026 with the insert position. bindData draws the name, either a
 * logo or the name's first letter, and a check icon that follows item.isSelected.
 */
package com.torroren.business.home.order.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.home.order.ui.OrderCashActivity;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.vipmember.ui.SelectMemberActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderCashPayMethodHolder extends BaseViewHolder<PayMethod> {

    @BindView(R.id.item_order_cash_pay_method_tv_name)
    public CustomTextView tvName;

    @BindView(R.id.item_order_cash_pay_method_iv_pic)
    public ImageView ivPic;

    @BindView(R.id.item_order_cash_pay_method_tv_title)
    public TextView tvTitle;

    @BindView(R.id.item_order_cash_pay_method_iv_pic_bg)
    public ImageView ivBg;

    public OrderCashPayMethodHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

        itemView.setOnClickListener(v -> {

            // Taps from any other host context do nothing.
            if (!(itemView.getContext() instanceof OrderCashActivity)) return;

            CashInfo info = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo();

            // 会员支付
            if (item.payId == 7) {
                // A reservePayPrice that parses above 0 makes the payId 7 tile ignore taps.
                if (FormatUtils.parseDoubleOrZero(info.orderInfo.reservePayPrice) > 0) return;    // 预约定金时不能用会员支付
                // payId 7 is never toggled here. A selected one posts event 3025; an unselected
                // one opens member selection with REQUEST_MEMBER_SELECT.
                if (item.isSelected) {
                    ResourceUtils.postEvent(3025);
                } else {
                    Intent intent = new Intent(itemView.getContext(), SelectMemberActivity.class);
                    ((OrderCashActivity) itemView.getContext()).startActivityForResult(intent, OrderCashActivity.REQUEST_MEMBER_SELECT);
                }
                return;
            }

            // 支付宝和微信同时只能选择一种
            if (!item.isSelected && (item.payId == 3 || item.payId == 5)) {
                // Only selecting is checked; deselecting 3 or 5 is always allowed. If payList
                // already holds a selected 3 or 5, the toast is shown and nothing changes.
                if (info.payList != null) {
                    for (PayMethod payMethod : info.payList) {
                        if (payMethod.isSelected && (payMethod.payId == 3 || payMethod.payId == 5)) {
                            ((OrderCashActivity) itemView.getContext()).showToast("支付宝收款和微信收款不能同时选择");
                            return;
                        }
                    }
                }

            }

            // Flipped before payList is edited, so the branch below follows the new state.
            item.isSelected = !item.isSelected;

            if (info.payList == null) {
                info.payList = new ArrayList<>();
            }

            // Stays -1 on removal, so event 3026 then carries -1.
            int position = -1;

            if (item.isSelected) {  // 选中时按列表中的顺序插入

                if (!info.payList.isEmpty()) {

                    // Inserts before the first entry whose index in the grid items is greater than
                    // this holder's position, which keeps payList in grid order. Example: with
                    // grid indexes 0, 2 and 5 already listed and this tile at 3, the loop passes 0
                    // and 2 and inserts at index 2, so position becomes 2.
                    for (int i = 0; i < info.payList.size(); i++) {
                        if (OrderCashPayMethodHolder.this.position < items.indexOf(info.payList.get(i))) {
                            info.payList.add(i, item);
                            position = i;
                            break;
                        }
                    }

                    // No listed entry has a larger grid index, so the item is appended and
                    // position is the last index.
                    if (!info.payList.contains(item)) {
                        info.payList.add(item);
                        position = info.payList.size() - 1;
                    }

                } else {
                    info.payList.add(item);
                    position = 0;
                }

            } else {

                // Drops any amount typed for this method before it leaves payList.
                item.etPrice = null;
                info.payList.remove(item);

            }
            ResourceUtils.postEvent(3026, position);   // 点击可添加移除支付明细
        });
    }


    @Override
    public void bindData(List<PayMethod> list, int position, BaseAdapter2<PayMethod> adapter) {

        tvName.setFormattedText(item.payName);
        bindLogoOrTitle();

    }

    /**
     * tvTitle is hidden first and shown only when payLogo is empty. In that case ivBg is hidden
     * and tvTitle shows the first character of payName, or nothing when payName is empty.
     */
    private void bindLogoOrTitle() {
        tvTitle.setVisibility(View.GONE);

        // 如果没提供logo图片时显示文字
        if (TextUtils.isEmpty(item.payLogo)) {
            ivBg.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            String name = "";
            if (!TextUtils.isEmpty(item.payName)) {
                name = item.payName.substring(0, 1);
            }
            tvTitle.setText(name);
        } else {
            ivBg.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultImage(item.payLogo, ivBg);
        }

        // 更新勾选图标
        ivPic.setImageResource(item.isSelected ?
                        R.mipmap.pay_method_default_selected : R.mipmap.pay_method_default_unselected
        );

    }
}
