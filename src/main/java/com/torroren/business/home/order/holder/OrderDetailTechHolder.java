/*
 * Renders one TechManager row of an order's detail list and runs the per-row actions on it. The
 * constructor sets up three nested lists, init attaches click handlers once, and bindData fills
 * the row from the bound item each time it is shown. Behavior depends on the host screen: order
 * state comes only from an OrderActivity host through getOrderWrapper, and a SplitCashActivity
 * host turns the row into a selectable entry. Menu actions either open a picker screen with the
 * tech and order ids, or call OrderApi and, on success, post event 2039.
 */
package com.torroren.business.home.order.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BatchStartCheck;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.order.ui.ChooseProductActivity;
import com.torroren.business.home.order.ui.ChooseRecommendActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.order.ui.SplitCashActivity;
import com.torroren.business.home.room.ui.ChooseProjectActivity;
import com.torroren.business.home.room.ui.ChooseTechActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

import app.net.order.OrderApi;

import app.util.ToastUtil;
import app.util.DialogLauncher;
import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.chart.OperatorPopup;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;

import app.order.adapter.OrderDetailTechProductAdapter;
import app.order.adapter.OrderDetailTechProjectAdapter;
import app.order.adapter.OrderDetailTechRecommendAdapter;

import callback.DeleteTechCallback;

public class OrderDetailTechHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_order_detail_tech_rl)
    public RelativeLayout rlTech;
    @BindView(R.id.item_order_detail_tech_iv_select)
    public ImageView ivSelect;
    @BindView(R.id.item_order_detail_tech_iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.item_order_detail_tech_tv_avatar)
    public TextView tvAvatar;
    @BindView(R.id.item_order_detail_tech_tv_no)
    public TextView tvNo;
    @BindView(R.id.item_order_detail_tech_tv_no_center)
    public TextView tvNoCenter;
    @BindView(R.id.item_order_detail_tech_tv_status)
    public TextView tvStatus;
    @BindView(R.id.item_order_detail_tech_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_order_detail_tech_ll_operator)
    public AutoLinearLayout llOperator;
    @BindView(R.id.item_order_detail_tech_tv_operator)
    public TextView tvOperator;
    @BindView(R.id.item_order_detail_tech_iv_operator)
    public ImageView ivOperator;
    @BindView(R.id.item_order_detail_tech_rv_project)
    public RecyclerView rvProject;
    @BindView(R.id.item_order_detail_tech_rv_product)
    public RecyclerView rvProduct;
    @BindView(R.id.item_order_detail_tech_rv_recommend)
    public RecyclerView rvRecommend;
    @BindView(R.id.item_order_detail_tech_project_line)
    public View lineProject;
    @BindView(R.id.item_order_detail_tech_product_line)
    public View lineProduct;
    @BindView(R.id.item_order_detail_tech_recommend_line)
    public View lineRecommend;
    @BindView(R.id.item_order_detail_tech_tv_paid)
    public TextView tvPaid;

    /**
     * Adapters for the project, goods and recommendation lists; created once in the constructor
     * and only refilled through setItems in bindData, so a recycled holder keeps reusing them.
     */
    public OrderDetailTechProjectAdapter projectAdapter;
    public OrderDetailTechProductAdapter productAdapter;
    public OrderDetailTechRecommendAdapter recommendAdapter;

    /**
     * The view fields must already be bound when super(itemView) returns, because rvProject and
     * the others are used right away. Each list gets a vertical LinearLayoutManager, an adapter
     * started with null data and one divider decoration; doing this here rather than in bindData
     * keeps decorations from piling up on every rebind.
     */
    public OrderDetailTechHolder(View itemView) {
        super(itemView);
        rvProject.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        projectAdapter = new OrderDetailTechProjectAdapter(null);
        rvProject.setAdapter(projectAdapter);
        rvProject.addItemDecoration(new DividerDecoration(ResourceUtils.getContext()));
        rvProduct.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        productAdapter = new OrderDetailTechProductAdapter(null);
        rvProduct.setAdapter(productAdapter);
        rvProduct.addItemDecoration(new DividerDecoration(ResourceUtils.getContext()));
        rvRecommend.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recommendAdapter = new OrderDetailTechRecommendAdapter(null);
        rvRecommend.setAdapter(recommendAdapter);
        rvRecommend.addItemDecoration(new DividerDecoration(ResourceUtils.getContext()));
    }

    @Override
    public void init() {
        super.init();
        // The menu is rebuilt on each tap, so it reflects the current serviceStatus and payment
        // state rather than the state when init ran.
        llOperator.setOnClickListener(v -> {
            final List<String> operators = buildOperatorMenu();
            // show() reports whether the popup opened, and only then is the arrow flipped up; the
            // dismiss listener flips it back down. At most four rows are visible at once.
            boolean isOpen = new OperatorPopup.PopupBuilder()
                    .anchor(ivOperator)
                    .offsetX(-DensityUtils.dpToPx(10))
                    .visibleCount(4)
                    .setItems(operators)
                    .setOnDismissListener(() -> ivOperator.setImageResource(R.mipmap.operator_down))
                    .onItemClick((adapter, view, position) -> {
                        // Items are matched on their first two characters, so labels with variable
                        // endings still match: "加推荐提成" hits "加推", and "更换" plus the configured
                        // tech title hits "更换". "加项目" and "加产品" stay apart because their second
                        // characters differ. A label shorter than two characters would make
                        // substring throw.
                        switch (operators.get(position).substring(0, 2)) {
                            case "上钟":
                                // Passes false, so the response may be a conflict check instead of
                                // an immediate start; see startService.
                                startService(false);
                                break;
                            case "下钟":
                                clockOut();
                                break;
                            case "加推":
                                openRecommendPicker();
                                break;
                            case "加项":
                                openProjectPicker();
                                break;
                            case "更换":
                                openTechPicker();
                                break;
                            case "加产":
                                openProductPicker();
                                break;
                            case "删除":
                                confirmDeleteTech();
                                break;
                        }
                    })
                    .show();
            if (isOpen)
                ivOperator.setImageResource(R.mipmap.operator_up);
        });
        // Row selection exists only on the split-cash screen; on other screens the row itself has
        // no click handler.
        if (itemView.getContext() instanceof SplitCashActivity) {
            rlTech.setOnClickListener(v -> {
                // Toggling the row copies the same flag to every project and goods entry,
                // overwriting any choice made per entry, and then posts event 2042. The select
                // icon is not changed here; it changes only when bindData runs again.
                item.isSelect = !item.isSelect;
                if (item.projectList != null)
                    for (ProjectManager project : item.projectList)
                        project.isSelected = item.isSelect;
                if (item.goodsList != null)
                    for (ProductManager product : item.goodsList)
                        product.isSelected = item.isSelect;
                ResourceUtils.postEvent(2042);
            });
        }
    }

    @Override
    public void bindData(List<TechManager> list, int position, BaseAdapter2<TechManager> adapter) {
        // Both avatar views are hidden first and exactly one is shown again, so a recycled row
        // never shows both. With an empty avatar URL, techNo is shown as text in its place.
        tvAvatar.setVisibility(View.GONE);
        ivAvatar.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.techAvatar)) {
            tvAvatar.setVisibility(View.VISIBLE);
            tvAvatar.setText(item.techNo);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
        }
        String elapsedTime = OrderStatusHelper.getElapsedText(item.serviceStatus, item.expectEndTime, item.realEndTime);
        // For MAKE_UP orders, any status text containing "已下钟" is replaced by exactly "已下钟".
        if (getOrderWrapper() != null && "MAKE_UP".equals(getOrderWrapper().orderInfo.source) && elapsedTime.contains("已下钟"))
            elapsedTime = "已下钟";
        tvStatus.setText(elapsedTime);
        // Text containing "超时" is drawn red and every other status uses three_level; both branches
        // set a color because a recycled view would otherwise keep the old one.
        if (elapsedTime.contains("超时"))
            tvStatus.setTextColor(ResourceUtils.getColor(R.color.red));
        else
            tvStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.totalPrice));

        // All three lists are reassigned on every bind, so a recycled row does not keep the
        // previous item's entries.
        projectAdapter.setItems(item.projectList);
        // 产品
        productAdapter.setItems(item.goodsList);
        // 推荐
        recommendAdapter.setItems(item.recList);


        // When checkout by service is possible, or the order is CANCELED, the status text is
        // cleared and the menu is made INVISIBLE, which still reserves its space. Without an order
        // wrapper, this block leaves the menu's visibility as it was.
        if (getOrderWrapper() != null) {
            llOperator.setVisibility(View.VISIBLE);
            if (OrderStatusHelper.canCheckoutByService(getOrderWrapper().orderInfo) || "CANCELED".equals(getOrderWrapper().orderInfo.orderStatus)) {
                tvStatus.setText("");
                llOperator.setVisibility(View.INVISIBLE);
            }
        }
        // Each divider is reset to VISIBLE and then hidden when its list is null or empty. For
        // example, a tech with two projects and no goods or recommendations shows only the project
        // line.
        lineProject.setVisibility(View.VISIBLE);
        lineProduct.setVisibility(View.VISIBLE);
        lineRecommend.setVisibility(View.VISIBLE);
        if (item.projectList == null || item.projectList.isEmpty())
            lineProject.setVisibility(View.GONE);
        if (item.goodsList == null || item.goodsList.isEmpty())
            lineProduct.setVisibility(View.GONE);
        if (item.recList == null || item.recList.isEmpty())
            lineRecommend.setVisibility(View.GONE);

        tvNo.setText(item.techNo);
        // On the split-cash screen this overrides the visibility set above: the select icon and
        // the centered number are shown, while the menu, status and the other number view are
        // hidden.
        if (itemView.getContext() instanceof SplitCashActivity) {
            ivSelect.setVisibility(View.VISIBLE);
            llOperator.setVisibility(View.GONE);
            tvNoCenter.setVisibility(View.VISIBLE);
            tvNoCenter.setText(item.techNo);
            tvNo.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            ivSelect.setImageResource(item.isSelect ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        }
        // The paid badge shows only when the whole order is PART_PAID and this item's own
        // payStatus is PAID; every other combination hides it.
        if (getOrderWrapper() != null && "PART_PAID".equals(getOrderWrapper().orderInfo.payStatus)
                && "PAID".equals(item.payStatus))
            tvPaid.setVisibility(View.VISIBLE);
        else
            tvPaid.setVisibility(View.GONE);
    }

    /**
     * Static wrappers over the private reloadOrder and startService, usable from inner callbacks
     * and from code that holds only a holder reference.
     */
    public static void reloadHolder(OrderDetailTechHolder holder) {
        holder.reloadOrder();
    }

    // 上钟
    public static void startServiceOf(OrderDetailTechHolder holder, boolean isForceOn) {
        holder.startService(isForceOn);
    }

    // 产品
    private void openProductPicker() {
        Intent intent = new Intent(itemView.getContext(), ChooseProductActivity.class);
        intent.putExtra("tech_id", item.techId);
        intent.putExtra("order_id", item.orderId);
        itemView.getContext().startActivity(intent);
    }

    // 项目
    private void openProjectPicker() {
        Intent intent = new Intent(itemView.getContext(), ChooseProjectActivity.class);
        intent.putExtra("tech_id", item.techId);
        intent.putExtra("order_id", item.orderId);
        // With no order wrapper, member_id falls back to Integer 0 and memberType to null. The
        // Serializable casts give both branches one type, so the putExtra(String, Serializable)
        // overload is used.
        intent.putExtra("member_id", getOrderWrapper() == null ? (Serializable) Integer.valueOf(0) : (Serializable) getOrderWrapper().orderInfo.memberId);
        intent.putExtra("memberType", getOrderWrapper() == null ? null : getOrderWrapper().orderInfo.memberType);
        itemView.getContext().startActivity(intent);
    }

    // 推荐
    private void openRecommendPicker() {
        Intent intent = new Intent(itemView.getContext(), ChooseRecommendActivity.class);
        intent.putExtra("tech_id", item.techId);
        intent.putExtra("order_id", item.orderId);
        itemView.getContext().startActivity(intent);
    }

    // 更换
    private void openTechPicker() {
        Intent intent = new Intent(itemView.getContext(), ChooseTechActivity.class);
        intent.putExtra("tech_id", item.techId);
        intent.putExtra("order_id", item.orderId);
        itemView.getContext().startActivity(intent);
    }

    // 删除
    private void confirmDeleteTech() {
        String tech = PrefsUtil.getTechTitle();
        // The delete request is sent only after the user confirms the dialog, whose text uses the
        // configured tech title. Its result goes to DeleteTechCallback, which receives this holder
        // and the context.
        DialogLauncher.showConfirmDialogWithButtons(
                (Activity) itemView.getContext(),
                "删除" + tech + "后," + "该" + tech + "的项目会被删除",
                "取消",
                "删除",
                () -> {
                    ApiClient.createService(OrderApi.class)
                            .deleteTech(item.orderId, item.techId)
                            .compose(new ResponseTransformer<>())
                            .subscribeWith(new DeleteTechCallback(this, itemView.getContext()));
                });
    }

    private void clockOut() {
        // Ends service for this item's tech in its order. On success it shows a toast and posts
        // the reload event instead of changing this row directly.
        ApiClient.createService(OrderApi.class)
                .endService(item.orderId, item.techId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<Object>(itemView.getContext()) {
                    @Override
                    public void onSuccess(Object obj) {
                        ToastUtil.showText("下钟成功");
                        reloadHolder(OrderDetailTechHolder.this);
                    }
                });
    }

    /**
     * Labels are added in a fixed order. For example, with serviceStatus ON in an UNPAID order
     * that cannot check out by service, the result is "下钟", "加推荐提成", "加项目", "更换"+title, "加产品",
     * "删除"+title. Without an order wrapper, only the start or stop entry is offered, and a status
     * other than WAITON or ON adds none, so the list can be empty.
     */
    private List<String> buildOperatorMenu() {
        List<String> operators = new ArrayList<>();
        if ("WAITON".equals(item.serviceStatus))
            operators.add("上钟");
        else if ("ON".equals(item.serviceStatus))
            operators.add("下钟");
        if (getOrderWrapper() != null) {
            if (!OrderStatusHelper.canCheckoutByService(getOrderWrapper().orderInfo))
                operators.add("加推荐提成");
            if ("UNPAID".equals(getOrderWrapper().orderInfo.payStatus) || "PART_PAID".equals(getOrderWrapper().orderInfo.payStatus))
                operators.add("加项目");
            if (!OrderStatusHelper.canCheckoutByService(getOrderWrapper().orderInfo))
                operators.add("更换" + PrefsUtil.getTechTitle());
            if ("UNPAID".equals(getOrderWrapper().orderInfo.payStatus) || "PART_PAID".equals(getOrderWrapper().orderInfo.payStatus))
                operators.add("加产品");
            if ("UNPAID".equals(getOrderWrapper().orderInfo.payStatus))
                operators.add("删除" + PrefsUtil.getTechTitle());
        }
        return operators;
    }

    /**
     * Returns order state only when the row's context is an OrderActivity. In any other context,
     * including SplitCashActivity, it returns null, and the order-dependent parts of bindData and
     * the menu are skipped.
     */
    private OrderWrapper getOrderWrapper() {
        if (itemView.getContext() instanceof OrderActivity) {
            return ((OrderActivity) itemView.getContext()).getOrderWrapper();
        }
        return null;
    }

    private void reloadOrder() {
        // Posts event 2039; this holder does not refetch anything itself.
        ResourceUtils.postEvent(2039);
    }

    /**
     * The first call passes false. If the response has isOn set, each dataList entry is listed on
     * its own line ahead of the warning; two entries A and B give "A,\nB,\n" then the warning.
     * Confirming retries with isForceOn true, and any other response shows success and posts the
     * reload event.
     */
    private void startService(boolean isForceOn) {
        ApiClient.createService(OrderApi.class)
                .startService(isForceOn, item.orderId, item.techId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<BatchStartCheck>(itemView.getContext()) {
                    @Override
                    public void onSuccess(BatchStartCheck batchStartCheck) {
                        // A null response or a non-Activity context ends handling with no toast,
                        // dialog or reload, since the dialog cast needs an Activity.
                        if (batchStartCheck == null || !(itemView.getContext() instanceof Activity))
                            return;
                        if (batchStartCheck.isOn) {
                            StringBuilder stringBuilder = new StringBuilder();
                            if (batchStartCheck.dataList != null)
                                for (String tech : batchStartCheck.dataList)
                                    stringBuilder.append(tech).append(",\n");
                            stringBuilder.append("确定上钟后将导致" + PrefsUtil.getTechTitle() + "在其他房间下钟");
                            DialogLauncher.showConfirmDialog((Activity) (itemView.getContext()),
                                    stringBuilder.toString(),
                                    () -> startServiceOf(OrderDetailTechHolder.this, true));
                        } else {
                            ToastUtil.showText("上钟成功");
                            reloadHolder(OrderDetailTechHolder.this);
                        }
                    }
                });
    }
}
