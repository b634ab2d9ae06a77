/*
 * Displays one recommendation reward line of an order and lets the user delete it. bindData fills
 * the name, count, price and recommending technician from item, and decides whether the operator
 * button shows based on the order held by the hosting OrderActivity. Tapping the operator area
 * opens a popup of options; choosing the delete option calls the order API with the row's record
 * id and the order id, and on success shows a toast and posts an event. Both the visibility check
 * and the delete request read the order through getOrderWrapper, so they only get order data when
 * the holder sits in an OrderActivity.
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

import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.OrderStatusHelper;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.chart.OperatorPopup;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;

/**
 * Description: 推荐
 */
public class OrderDetailRecommendHolder extends BaseViewHolder<RecommendManager> {

    @BindView(R.id.item_order_detail_recommend_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_order_detail_recommend_tv_price)
    public TextView tvPrice;                  // 单价
    @BindView(R.id.item_order_detail_recommend_tv_tech)
    public TextView tvTech;                   // 推荐技师
    @BindView(R.id.item_order_detail_recommend_tv_count)
    public TextView tvCount;                  // 数量
    @BindView(R.id.item_order_detail_recommend_iv_operator)
    public ImageView ivOperator;              // 操作按钮
    @BindView(R.id.item_order_detail_recommend_ll_operator)
    public AutoLinearLayout llOperator;       // 操作按钮容器

    public OrderDetailRecommendHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

        // The option list is built fresh on each tap, and that same list maps the clicked position
        // back to its label.
        llOperator.setOnClickListener(v -> {
            final List<String> titles = getOperatorOptions();
            // show returns whether the popup appeared; only then is the arrow flipped up, and the
            // dismiss listener flips it back down.
            boolean isSuc = new OperatorPopup.PopupBuilder()
                    .anchor(ivOperator)
                    .offsetX(-DensityUtils.dp2px(10))
                    .setDirection(6)
                    .setItems(titles)
                    .setOnDismissListener(() -> ivOperator.setImageResource(R.mipmap.operator_down))
                    .onItemClick((listAdapter, clickedView, position) -> {
                        String option = titles.get(position);
                        // Matches on the exact label text, so a label changed in
                        // getOperatorOptions must be changed here too, or the click does nothing.
                        switch (option) {
                            case "删除推荐提成":
                                deleteRecommend();
                                break;
                        }
                    })
                    .show();
            if (isSuc) {
                ivOperator.setImageResource(R.mipmap.operator_up);
            }
        });
    }

    @Override
    public void bindData(List<RecommendManager> data, int position, BaseAdapter2<RecommendManager> adapter) {
        tvName.setFormattedText(item.recRewardName);
        // Concatenating with an empty string turns the number into text, because setText with an
        // int would be read as a resource id.
        tvCount.setText("" + item.recRewardNum);
        tvPrice.setText("￥" + DecimalMath.stripZeros(item.recReward));
        // A techId of zero or below means there is no recommending technician, and the line is
        // hidden so it takes no space.
        if (item.techId <= 0) {
            tvTech.setVisibility(View.GONE);
        } else {
            tvTech.setVisibility(View.VISIBLE);
            tvTech.setText(item.techNo + PrefsUtil.getString("tech_title") + "推荐");
        }
        // Reset to visible on every bind because holders are reused; without this, a row hidden
        // for one order could stay hidden for another.
        llOperator.setVisibility(View.VISIBLE);
        if (getOrderWrapper() != null) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift; when no OrderWrapper is available, the button stays visible.
            if (OrderStatusHelper.canCheckoutByService(getOrderWrapper().orderInfo)
                    || "CANCELED".equals(getOrderWrapper().orderInfo.orderStatus)) {
                llOperator.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 获取 operatorOptions
    private List<String> getOperatorOptions() {
        List<String> options = new ArrayList<>();
        options.add("删除推荐提成");
        return options;
    }

    // 获取 OrderWrapper
    private OrderWrapper getOrderWrapper() {
        // Reads the order from the hosting activity rather than from extra; any other context
        // yields null.
        if (itemView.getContext() instanceof OrderActivity) {
            return ((OrderActivity) itemView.getContext()).getOrderWrapper();
        }
        return null;
    }

    // 删除推荐
    private void deleteRecommend() {
        ApiClient.createService(OrderApi.class)
                .deleteRec(item.orderRecId, getOrderId())
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.showText("删除成功");
                        // Only the success path is handled here; failures are left to ApiCallback.
                        ResourceUtils.postEvent(2039);
                    }
                });
    }

    public String getOrderId() {
        // Falls back to an empty string when the holder is not inside an OrderActivity, and
        // deleteRecommend then sends that as the order id.
        if (getOrderWrapper() != null) return getOrderWrapper().orderInfo.orderId;
        return "";
    }
}
