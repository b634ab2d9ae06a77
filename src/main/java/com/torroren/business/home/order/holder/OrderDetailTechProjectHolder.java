/*
 * Shows one service-project line of an order's detail on its row and offers a menu to replace or
 * delete it, or switch its select type among TURN, POINT and ADD. getOperatorItems builds the menu
 * labels, and init dispatches each click by exact label text. Each action either opens
 * SelectProjectActivity or calls OrderApi and posts event 2039 on success. Order state comes from
 * OrderActivity through getOrderWrapper and is null in any other host, which empties the order id
 * and drops replace and delete from the menu. In SplitCashActivity the menu is removed and tapping
 * the row toggles item.isSelected.
 */
package com.torroren.business.home.order.holder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.book.ui.SelectProjectActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.order.ui.SplitCashActivity;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

import app.net.order.OrderApi;

import app.util.ToastUtil;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.OrderStatusHelper;
import app.util.ApiClient;
import app.util.ResourceUtils;

import app.chart.OperatorPopup;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderDetailTechProjectHolder extends BaseViewHolder<ProjectManager> {

    @BindView(R.id.item_order_detail_tech_project_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_order_detail_tech_project_tv_time)
    public TextView tvTime;
    @BindView(R.id.item_order_detail_tech_project_tv_service_status)
    public TextView tvServiceStatus;
    @BindView(R.id.item_order_detail_tech_project_tv_service_count)
    public TextView tvServiceCount;
    @BindView(R.id.item_order_detail_tech_project_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_order_detail_tech_project_ll_operator)
    public AutoLinearLayout llOperator;
    @BindView(R.id.item_order_detail_tech_project_iv_operator)
    public ImageView ivOperator;
    @BindView(R.id.item_order_detail_tech_project_iv_select)
    public ImageView ivSelect;
    @BindView(R.id.item_order_detail_tech_project_tv_paid)
    public TextView tvPaid;

    public OrderDetailTechProjectHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();

        // The label list is computed on each tap and captured by the click lambda, so position
        // indexes exactly the labels that were shown.
        llOperator.setOnClickListener(v -> {
            List<String> list = getOperatorItems();
            boolean showPopup = new OperatorPopup.PopupBuilder()
                    .anchor(ivOperator).offsetX(-DensityUtils.dp2px(10)).visibleCount(6)
                    .setItems(list).setOnDismissListener(() -> ivOperator.setImageResource(R.mipmap.operator_down))
                    .onItemClick((adapter, v2, position) -> {
                        // Dispatch goes by label text: each case string must equal the one added
                        // in getOperatorItems, and a label with no matching case does nothing when
                        // clicked.
                        switch (list.get(position)) {
                            case "更换项目":
                                openSelectProject();
                                break;
                            case "删除项目":
                                deleteProject();
                                break;
                            case "设为轮钟":
                                setTurnMode();
                                break;
                            case "设为点钟":
                                setPointMode();
                                break;
                            case "设为加钟":
                                setAddMode();
                                break;
                        }
                    })
                    .show();
            // The arrow turns up only when show() reports that the popup opened; the dismiss
            // listener turns it back down.
            if (showPopup) ivOperator.setImageResource(R.mipmap.operator_up);
        });

        // 分账指定项目
        if (itemView.getContext() instanceof SplitCashActivity) {
            // Flips the selection flag and posts event 2042; the icon changes only when bindData
            // runs again.
            itemView.setOnClickListener(v -> {
                item.isSelected = !item.isSelected;
                ResourceUtils.postEvent(2042);
            });
        }
    }

    @Override
    public void bindData(List<ProjectManager> list, int position, BaseAdapter2<ProjectManager> adapter) {
        tvName.setFormattedText(item.projectName);
        // Unit price plus duration in minutes; for example, projectDuring 60 gives text ending in
        // "/60分钟".
        tvTime.setText("￥" + DecimalMath.stripZeros(item.projectPrice) + "/" + item.projectDuring + "分钟");
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.projectPrice));
        tvServiceStatus.setText(OrderStatusHelper.getStatusLabel(item.selectType));
        // Reset first so a hidden state from an earlier bind doesn't persist. Unlike the product
        // row, hiding here depends only on the order (paid per OrderStatusHelper, or canceled),
        // not on this line's own payStatus. INVISIBLE keeps the button's space.
        llOperator.setVisibility(View.VISIBLE);
        if (getOrderWrapper() != null && (
                OrderStatusHelper.isPaid(getOrderWrapper().orderInfo)
                        || "CANCELED".equals(getOrderWrapper().orderInfo.orderStatus))) {
            llOperator.setVisibility(View.INVISIBLE);
        }

        // 分账指定项目
        if (itemView.getContext() instanceof SplitCashActivity) {
            // Split-cash hosting takes precedence over the checks above: the menu is removed and
            // the select icon reflects the current flag.
            ivSelect.setVisibility(View.VISIBLE);
            llOperator.setVisibility(View.GONE);
            ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        }

        // 设置图标
        Drawable drawable;
        // isHasTcard outranks isDiscount, and parentProjectId > 0 picks the half variant of
        // either. Example: isHasTcard false, isDiscount true and parentProjectId 5 give
        // icon_discount_half_project_tv; with both flags false and parentProjectId 0 there is no
        // icon.
        if (item.isHasTcard) {
            if (item.parentProjectId > 0) {
                drawable = ResourceUtils.getDrawable(R.mipmap.icon_time_half_project_tv);
            } else {
                drawable = ResourceUtils.getDrawable(R.mipmap.icon_time_project_tv);
            }
        } else if (item.isDiscount) {
            if (item.parentProjectId > 0) {
                drawable = ResourceUtils.getDrawable(R.mipmap.icon_discount_half_project_tv);
            } else {
                drawable = ResourceUtils.getDrawable(R.mipmap.icon_discount_project_tv);
            }
        } else {
            if (item.parentProjectId > 0) {
                drawable = ResourceUtils.getDrawable(R.mipmap.icon_half_project_tv);
            } else {
                drawable = null;
            }
        }
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's existing bounds rather than computing them,
            // so they are sized here to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passing null for the right slot clears an icon left by a previous bind.
        tvName.setCompoundDrawables(null, null, drawable, null);

        // The badge shows only for a paid line inside a partly paid order.
        if (getOrderWrapper() != null && "PART_PAID".equals(getOrderWrapper().orderInfo.payStatus)
                && "PAID".equals(item.payStatus)) {
            tvPaid.setVisibility(View.VISIBLE);
        } else {
            tvPaid.setVisibility(View.GONE);
        }
    }

    private List<String> getOperatorItems() {
        List<String> list = new ArrayList<>();
        // Replace and delete need a wrapper, an unpaid line and no reserve payment. The three
        // select-type entries skip whichever type is current and don't depend on the wrapper.
        // Example: an UNPAID line, not reserve-paid, with selectType POINT gives 更换项目, 删除项目, 设为轮钟,
        // 设为加钟. A null selectType lists all three types.
        if (getOrderWrapper() != null && "UNPAID".equals(item.payStatus) && !item.isReservePay) {
            list.add("更换项目");
            list.add("删除项目");
        }
        if (!"TURN".equals(item.selectType)) {
            list.add("设为轮钟");
        }
        if (!"POINT".equals(item.selectType)) {
            list.add("设为点钟");
        }
        if (!"ADD".equals(item.selectType)) {
            list.add("设为加钟");
        }
        return list;
    }

    private void openSelectProject() {
        // Passes the line's detailId, the order id, the current project id and member info.
        // Without a wrapper, member_id falls back to "0" and memberType to null.
        Intent intent = new Intent(itemView.getContext(), SelectProjectActivity.class);
        intent.putExtra("detailId", item.detailId);
        intent.putExtra("order_id", getOrderId());
        intent.putExtra("project_id", item.projectId);
        intent.putExtra("member_id", getOrderWrapper() == null ? "0" : getOrderWrapper().orderInfo.memberId);
        intent.putExtra("memberType", getOrderWrapper() == null ? null : getOrderWrapper().orderInfo.memberType);
        itemView.getContext().startActivity(intent);
    }

    private void deleteProject() {
        // Deletes by the line's detailId within the order; on success it shows a toast and posts
        // event 2039.
        ApiClient.createService(OrderApi.class).deleteProject(item.detailId, getOrderId())
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("删除成功");
                        ResourceUtils.postEvent(2039);
                    }
                });
    }

    private void setTurnMode() {
        // The three set-mode methods differ only in the type string sent along with detailId and
        // the order id; each posts 2039 after success.
        ApiClient.createService(OrderApi.class)
                .setSelectType(item.detailId, getOrderId(), "TURN")
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("设置成功");
                        ResourceUtils.postEvent(2039);
                    }
                });
    }

    private void setPointMode() {
        ApiClient.createService(OrderApi.class)
                .setSelectType(item.detailId, getOrderId(), "POINT")
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("设置成功");
                        ResourceUtils.postEvent(2039);
                    }
                });
    }

    private void setAddMode() {
        ApiClient.createService(OrderApi.class)
                .setSelectType(item.detailId, getOrderId(), "ADD")
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("设置成功");
                        ResourceUtils.postEvent(2039);
                    }
                });
    }

    /**
     * Returns null whenever the row is hosted outside OrderActivity, for example in
     * SplitCashActivity; callers check for null before reading orderInfo.
     */
    private OrderWrapper getOrderWrapper() {
        if (itemView.getContext() instanceof OrderActivity) {
            return ((OrderActivity) (itemView.getContext())).getOrderWrapper();
        }
        return null;
    }

    public String getOrderId() {
        // Returns an empty string rather than null when no wrapper is available.
        return getOrderWrapper() != null ? getOrderWrapper().orderInfo.orderId : "";
    }
}
