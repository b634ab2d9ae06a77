/*
 * Shows one product line of an order's detail on its row and offers a per-row menu that can delete
 * the product through OrderApi. Order state is read through getOrderWrapper, which returns a
 * wrapper only when the host is OrderActivity. In any other host it is null, so getOrderId gives
 * an empty string, the menu stays empty and the paid badge stays hidden. Inside SplitCashActivity
 * the menu button is removed, tapping the row flips item.isSelected, and bindData draws the
 * matching check icon. A successful delete posts event 2039 and a selection toggle posts 2042;
 * neither changes the list directly.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.order.ui.SplitCashActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

import app.net.order.OrderApi;

import app.util.ToastUtil;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ApiClient;
import app.util.ResourceUtils;

import app.chart.OperatorPopup;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderDetailTechProductHolder extends BaseViewHolder<ProductManager> {

    @BindView(R.id.item_order_detail_tech_product_tv_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_order_detail_tech_product_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_order_detail_tech_product_tv_sku)
    public TextView tvSku;
    @BindView(R.id.item_order_detail_tech_product_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_order_detail_tech_product_tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.item_order_detail_tech_product_iv_operator)
    public ImageView ivOperator;
    @BindView(R.id.item_order_detail_tech_product_ll_operator)
    public AutoLinearLayout llOperator;
    @BindView(R.id.item_order_detail_tech_product_iv_select)
    public ImageView ivSelect;
    @BindView(R.id.item_order_detail_tech_product_tv_paid)
    public TextView tvPaid;

    public OrderDetailTechProductHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();

        // The menu items are rebuilt on every tap, so a payment change since the row was bound
        // shows up in the menu. The arrow turns up only when show() returns true, and the dismiss
        // listener turns it back down.
        llOperator.setOnClickListener(v -> {
            List<String> list = getOperatorItems();
            boolean showPopup = new OperatorPopup.PopupBuilder()
                    .anchor(ivOperator).offsetX(-DensityUtils.dp2px(10)).visibleCount(6)
                    .setItems(list).setOnDismissListener(() -> ivOperator.setImageResource(R.mipmap.operator_down))
                    .onItemClick((adapter, v2, p) -> deleteProduct())
                    .show();
            if (showPopup) ivOperator.setImageResource(R.mipmap.operator_up);
        });

        // 分账指定商品
        if (itemView.getContext() instanceof SplitCashActivity) {
            // Flips the flag in place and posts event 2042; the check icon changes only when
            // bindData runs again.
            itemView.setOnClickListener(v -> {
                item.isSelected = !item.isSelected;
                ResourceUtils.postEvent(2042);
            });
        }
    }

    @Override
    public void bindData(List<ProductManager> list, int position, BaseAdapter2<ProductManager> adapter) {
        tvName.setNameWithIcon(item.goodsName, 0, item.releaseRole);
        tvPrice.setText("￥" + DecimalMath.stripZeros(item.goodsPrice));
        String sku = FormatUtils.nullToEmpty(item.propertiesName);
        tvSku.setText(sku);
        tvSku.setVisibility("".equals(sku) ? View.GONE : View.VISIBLE);
        tvCount.setText("" + item.goodsNum);
        tvTotalPrice.setText("￥" + FormatUtils.trimTrailingZero(item.totalPrice));
        // Reset to VISIBLE first so a hidden state from an earlier bind of this holder doesn't
        // carry over. INVISIBLE below keeps the button's layout space. Example: an order that is
        // PART_PAID with this line PAID hides the button here and shows tvPaid further down.
        llOperator.setVisibility(View.VISIBLE);
        if (getOrderWrapper() != null && (
                "PAID".equals(item.payStatus)
                        || "PAID".equals(getOrderWrapper().orderInfo.payStatus)
                        || "CANCELED".equals(getOrderWrapper().orderInfo.orderStatus))) {
            llOperator.setVisibility(View.INVISIBLE);
        }

        // 分账指定商品
        if (itemView.getContext() instanceof SplitCashActivity) {
            // This step overrides the visibility set above: GONE removes the menu button entirely
            // while the select icon is shown.
            llOperator.setVisibility(View.GONE);
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        }

        // The badge shows only when the order is partly paid and this particular line is already
        // paid.
        if (getOrderWrapper() != null && "PART_PAID".equals(getOrderWrapper().orderInfo.payStatus)
                && "PAID".equals(item.payStatus)) {
            tvPaid.setVisibility(View.VISIBLE);
        } else {
            tvPaid.setVisibility(View.GONE);
        }
    }

    private List<String> getOperatorItems() {
        List<String> list = new ArrayList<>();
        // Deletion is offered only for an unpaid line with an order wrapper present; otherwise the
        // list is empty.
        if (getOrderWrapper() != null && "UNPAID".equals(item.payStatus)) {
            list.add("删除产品");
        }
        return list;
    }

    private void deleteProduct() {
        // Sends the line's orderGoodsId and the order id; on success it shows a toast and posts
        // event 2039.
        ApiClient.createService(OrderApi.class).deleteGoods(item.orderGoodsId, getOrderId())
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("删除成功");
                        ResourceUtils.postEvent(2039);
                    }
                });
    }

    /**
     * Re-reads the host activity's current wrapper on every call instead of caching it, so each
     * caller sees the latest order state.
     */
    private OrderWrapper getOrderWrapper() {
        if (itemView.getContext() instanceof OrderActivity) {
            return ((OrderActivity) (itemView.getContext())).getOrderWrapper();
        }
        return null;
    }

    public String getOrderId() {
        if (getOrderWrapper() != null) {
            return getOrderWrapper().orderInfo.orderId;
        }
        return "";
    }
}
