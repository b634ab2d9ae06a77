/*
 * Shows one recommendation line of an order (recRewardName, recReward and recRewardNum) on its row
 * and offers a menu that can remove it from the order. Both the button's visibility and its single
 * delete entry depend on the order state from OrderActivity, not on the line itself. A paid order
 * per OrderStatusHelper hides the button and empties the menu, and a canceled order hides the
 * button too. Outside OrderActivity the wrapper is null, so the button stays visible but its menu
 * is empty.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

import app.net.order.OrderApi;

import app.util.ToastUtil;
import app.util.DecimalMath;
import app.util.OrderStatusHelper;
import app.util.ApiClient;
import app.util.ResourceUtils;

import app.chart.OperatorPopup;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderDetailTechRecommendHolder extends BaseViewHolder<RecommendManager> {

    @BindView(R.id.item_order_detail_tech_recommend_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_order_detail_tech_recommend_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_order_detail_tech_recommend_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_order_detail_tech_recommend_iv_operator)
    public ImageView ivOperator;
    @BindView(R.id.item_order_detail_tech_recommend_ll_operator)
    public AutoLinearLayout llOperator;

    public OrderDetailTechRecommendHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();

        // The menu is built on each tap and has at most one entry, so any click deletes. The arrow
        // turns up only if show() returns true, and dismissing turns it back.
        llOperator.setOnClickListener(v -> {
            List<String> list = getOperatorItems();
            boolean showPopup = new OperatorPopup.PopupBuilder()
                    .anchor(ivOperator).offsetX(-DensityUtils.dp2px(10)).visibleCount(6)
                    .setItems(list).setOnDismissListener(() -> ivOperator.setImageResource(R.mipmap.operator_down))
                    .onItemClick((adapter, v2, p) -> deleteRecommend())
                    .show();
            if (showPopup) ivOperator.setImageResource(R.mipmap.operator_up);
        });
    }

    @Override
    public void bindData(List<RecommendManager> list, int position, BaseAdapter2<RecommendManager> adapter) {
        tvName.setFormattedText(item.recRewardName);
        tvPrice.setText("￥" + DecimalMath.stripZeros(item.recReward));
        tvCount.setText("" + item.recRewardNum);
        // Reset before the order check so a hidden state isn't kept when the holder is bound
        // again; INVISIBLE keeps the button's layout space.
        llOperator.setVisibility(View.VISIBLE);
        if (getOrderWrapper() != null && (
                OrderStatusHelper.isPaid(getOrderWrapper().orderInfo)
                        || "CANCELED".equals(getOrderWrapper().orderInfo.orderStatus))) {
            llOperator.setVisibility(View.INVISIBLE);
        }
    }

    private List<String> getOperatorItems() {
        List<String> list = new ArrayList<>();
        // Uses the same paid test as bindData, so when a wrapper is present and the button is
        // visible, the delete entry is present too.
        if (getOrderWrapper() != null && !OrderStatusHelper.isPaid(getOrderWrapper().orderInfo)) {
            list.add("删除推荐提成");
        }
        return list;
    }

    private void deleteRecommend() {
        // The order id comes first here, then orderRecId, the reverse of the argument order in the
        // product and project deletes; success posts event 2039.
        ApiClient.createService(OrderApi.class).deleteRecByOrder(getOrderId(), item.orderRecId)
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
     * Returns null outside OrderActivity, which leaves getOperatorItems with no delete entry.
     */
    private OrderWrapper getOrderWrapper() {
        if (itemView.getContext() instanceof OrderActivity) {
            return ((OrderActivity) (itemView.getContext())).getOrderWrapper();
        }
        return null;
    }

    public String getOrderId() {
        return getOrderWrapper() != null ? getOrderWrapper().orderInfo.orderId : "";
    }
}
