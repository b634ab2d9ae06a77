/*
 * Shows one product line of an order and offers actions for that line. bindData fills the name,
 * count, prices, SKU and recommending tech, then lets the enclosing screen decide which controls
 * appear. Inside SplitCashActivity, rows become selectable toggles. Elsewhere, an operator popup
 * offers choosing or deleting the tech commission and deleting unpaid products. Order state comes
 * from getOrderWrapper, which resolves only when the context is an OrderActivity; otherwise
 * order-based checks are skipped and the order id is empty. Results are reported by posting event
 * codes through ResourceUtils rather than by rebinding the row here.
 */
package com.torroren.business.home.order.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.home.order.ui.ChooseAllTechActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.order.ui.SplitCashActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.chart.OperatorPopup;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.OrderStatusHelper;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.FormatUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

public class OrderDetailProductHolder extends BaseViewHolder<ProductManager> {

    @BindView(R.id.item_order_detail_product_tv_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_order_detail_product_iv_select)
    public ImageView ivSelect;
    @BindView(R.id.item_order_detail_product_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_order_detail_product_tv_tech)
    public TextView tvTech;
    @BindView(R.id.item_order_detail_product_tv_sku)
    public TextView tvSku;
    @BindView(R.id.item_order_detail_product_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_order_detail_product_tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.item_order_detail_product_tv_paid)
    public TextView tvPaid;
    @BindView(R.id.item_order_detail_product_tv_paid_bottom)
    public TextView tvPaidBottom;
    @BindView(R.id.item_order_detail_product_ll_operator)
    public AutoLinearLayout llOperator;
    @BindView(R.id.item_order_detail_product_iv_operator)
    public ImageView ivOperator;

    public OrderDetailProductHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
        llOperator.setOnClickListener((v) -> {
            // The menu is rebuilt on each tap, so it reflects the item's current techId and
            // payStatus.
            List<String> menu = buildOperatorMenu();
            OperatorPopup.PopupClickListener menuListener = (dialog, view, position) -> {
                // The first four characters select the action because the commission entries
                // append the tech title. For example, "选择提成" plus a title still yields "选择提成".
                // Every entry must therefore be at least four characters long.
                String tag = menu.get(position).substring(0, 4);
                switch (tag) {
                    case "选择提成":
                        openChooseTech();
                        break;
                    case "删除提成":
                        deleteTech();
                        break;
                    case "删除产品":
                        deleteProduct();
                        break;
                    default:
                        break;
                }
            };
            // show reports whether the popup appeared, and the arrow flips up only in that case.
            // The dismiss listener flips it back down.
            boolean shown = new OperatorPopup.PopupBuilder()
                    .anchor(ivOperator)
                    .offsetX(-DensityUtils.dp2px(10))
                    .setDirection(6)
                    .setItems(menu)
                    .setOnDismissListener(() -> ivOperator.setImageResource(R.mipmap.operator_down))
                    .onItemClick(menuListener).show();
            if (shown) {
                ivOperator.setImageResource(R.mipmap.operator_up);
            }
        });
        //分单支付
        if (itemView.getContext() instanceof SplitCashActivity) {
            // This listener is registered in init only for the split-cash screen. It toggles
            // isSelected and posts event 2042; the check icon changes only on a later bindData.
            itemView.setOnClickListener((v) -> {
                item.isSelected = !item.isSelected;
                ResourceUtils.postEvent(2042);
            });
        }
    }

    @Override
    public void bindData(List<ProductManager> items, int position, BaseAdapter2<ProductManager> adapter) {
        tvName.setNameWithIcon(item.goodsName, 0, item.releaseRole);
        tvCount.setText(item.goodsNum + "");
        tvPrice.setText("￥" + DecimalMath.stripZeros(item.goodsPrice));
        tvTotalPrice.setText("￥" + FormatUtils.trimTrailingZero(item.totalPrice));
        String sku = FormatUtils.nullToEmpty(item.propertiesName);
        tvSku.setText(sku);
        tvSku.setVisibility("".equals(sku) ? View.GONE : View.VISIBLE);
        // The tech line appears only for a positive techId, as techNo followed by the tech title
        // and "推荐".
        if (item.techId <= 0) {
            tvTech.setVisibility(View.GONE);
        } else {
            tvTech.setVisibility(View.VISIBLE);
            tvTech.setText(item.techNo + PrefsUtil.getTechTitle() + "推荐");
        }

        llOperator.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the operator's space while hiding it for orders that
        // canCheckoutByService or that are CANCELED. This needs an OrderActivity context to apply.
        if (getOrderWrapper() != null && (OrderStatusHelper.canCheckoutByService(getOrderWrapper().orderInfo) ||
                "CANCELED".equals(getOrderWrapper().orderInfo.orderStatus))) {
            llOperator.setVisibility(View.INVISIBLE);
        }

        //分单支付
        if (itemView.getContext() instanceof SplitCashActivity) {
            // This split-cash check comes after the status check, so on that screen the operator
            // is always GONE whatever the order state.
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            llOperator.setVisibility(View.GONE);
        }

        /**
         * 部分支付“已付”内容
         */
        tvPaid.setVisibility(View.GONE);
        tvPaidBottom.setVisibility(View.GONE);
        // The paid marker shows only when the order is PART_PAID and this item is PAID. The bottom
        // variant is used when the tech line is visible, which is the same techId > 0 test as
        // above.
        if (getOrderWrapper() != null &&
                "PART_PAID".equals(getOrderWrapper().orderInfo.payStatus) &&
                "PAID".equals(item.payStatus)) {
            if (item.techId > 0) {
                tvPaidBottom.setVisibility(View.VISIBLE);
            } else {
                tvPaid.setVisibility(View.VISIBLE);
            }
        }
    }

    private List<String> buildOperatorMenu() {
        List<String> data = new ArrayList<>();
        // Exactly one commission entry is always added: choose when there is no tech, delete when
        // one is set.
        if (item.techId <= 0) {
            data.add("选择提成" + PrefsUtil.getTechTitle());
        } else {
            data.add("删除提成" + PrefsUtil.getTechTitle());
        }
        // Deleting a product is offered only for UNPAID items and only when an order wrapper is
        // available.
        if (getOrderWrapper() != null && "UNPAID".equals(item.payStatus)) {
            data.add("删除产品");
        }
        return data;
    }

    private OrderWrapper getOrderWrapper() {
        if (itemView.getContext() instanceof OrderActivity) {
            // A null result here makes every order-dependent check in this class false and makes
            // getOrderId return "".
            return ((OrderActivity) itemView.getContext()).getOrderWrapper();
        }
        return null;
    }

    public String getOrderId() {
        return (getOrderWrapper() != null) ? getOrderWrapper().orderInfo.orderId : "";
    }

    /**
     * 选择提成(单个)
     */
    private void openChooseTech() {
        Intent intent = new Intent(itemView.getContext(), ChooseAllTechActivity.class);
        intent.putExtra("order_id", getOrderId());
        intent.putExtra("productId", item.orderGoodsId);
        itemView.getContext().startActivity(intent);
    }

    /**
     * 删除单个产品
     */
    private void deleteProduct() {
        // Sends the line's orderGoodsId with the order id. On success it shows a toast and posts
        // event 2039; the row itself is not changed here.
        ApiClient.createService(OrderApi.class)
                .deleteGoods(item.orderGoodsId, getOrderId())
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showText("删除成功");
                        ResourceUtils.postEvent(2039);
                    }
                });
    }

    /**
     * 删除单个产品提成
     */
    private void deleteTech() {
        // Mirrors deleteProduct but calls deleteRecTech, with the same success toast and event
        // 2039.
        ApiClient.createService(OrderApi.class)
                .deleteRecTech(item.orderGoodsId, getOrderId())
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showText("删除成功");
                        ResourceUtils.postEvent(2039);
                    }
                });
    }
}
