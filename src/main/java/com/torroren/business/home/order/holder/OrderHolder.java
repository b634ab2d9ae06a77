/*
 * Fills one order row in a RecyclerView from an OrderInfo, and wires its cancel, checkout, delete
 * and open-detail actions. The row shows the source icon, creation time, room and member contact.
 * Technicians appear in a five-column grid, or a product or recommendation count replaces them. A
 * status and payment area changes with the order and payment status. Click handlers are installed
 * once in init and read the holder's current item field, so each click acts on the order bound
 * most recently. Because holders are recycled, bindData first resets every payment text and hides
 * every operator button before one status branch turns on what it needs.
 */
package com.torroren.business.home.order.holder;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.order.ui.OrderCashActivity;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.call.PhoneCallClickListener;
import app.net.order.OrderApi;
import app.order.adapter.OrderTechAdapter;
import app.util.ApiClient;
import app.util.DateUtil;
import app.util.DialogLauncher;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.ResourceUtils;

import callback.CancelOrderCallback;
import callback.DeleteOrderCallback;

import java.util.List;

public class OrderHolder extends BaseViewHolder<OrderInfo> {

  @BindView(R.id.item_order_iv_source) public ImageView ivSource;
  @BindView(R.id.item_order_tv_source) public CustomTextView tvSource;
  @BindView(R.id.item_order_tv_time) public TextView tvTime;
  @BindView(R.id.item_order_tv_room) public TextView tvRoom;
  @BindView(R.id.item_order_iv_phone) public ImageView ivPhone;
  @BindView(R.id.item_order_tv_phone) public TextView tvPhone;
  @BindView(R.id.item_order_tv_name) public CustomTextView tvName;
  @BindView(R.id.item_order_iv_vip) public ImageView ivVip;
  @BindView(R.id.item_order_ll_person) public AutoLinearLayout llPerson;
  @BindView(R.id.item_order_rv_tech) public RecyclerView rvTech;
  @BindView(R.id.item_order_ll_tech) public AutoLinearLayout llTech;
  @BindView(R.id.item_order_tv_product) public TextView tvProduct;
  @BindView(R.id.item_order_ll_product) public AutoLinearLayout llProduct;
  @BindView(R.id.item_order_tv_service_status) public TextView tvServiceStatus;
  @BindView(R.id.item_order_tv_pay_prompt) public TextView tvPayPrompt;
  @BindView(R.id.item_order_tv_pay_icon) public TextView tvPayIcon;
  @BindView(R.id.item_order_tv_pay_price) public CustomTextView tvPayPrice;
  @BindView(R.id.item_order_tv_pay_voucher_prompt) public TextView tvPayVoucherPrompt;
  @BindView(R.id.item_order_tv_pay_voucher_icon) public TextView tvPayVoucherIcon;
  @BindView(R.id.item_order_tv_pay_voucher_price) public TextView tvPayVoucherPrice;
  @BindView(R.id.item_order_tv_cash) public TextView tvCash;
  @BindView(R.id.item_order_tv_cancel) public TextView tvCancel;
  @BindView(R.id.item_order_ll_status) public LinearLayout llStatus;
  @BindView(R.id.item_order_ll_detail) public LinearLayout llDetail;
  @BindView(R.id.item_order_rl_operator) public RelativeLayout rlOperator;
  @BindView(R.id.item_order_line_operator) public View lineOperator;
  @BindView(R.id.item_order_tv_delete) public TextView tvDelete;

  /**
   * One technician adapter serves each holder for its whole life. bindData gives it the current
   * order and, when there are technicians, their list.
   */
  public final OrderTechAdapter techAdapter = new OrderTechAdapter(null);

  public OrderHolder(View itemView) {
    super(itemView);

    // Uses rvTech straight after super returns, so the views must already be bound by then.
    rvTech.setAdapter(techAdapter);
    // Lays out five technicians per row, growing downwards; a sixth technician starts a second
    // row.
    rvTech.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5, GridLayoutManager.VERTICAL, false));
  }

  @Override
  public void init() {
    super.init();

    tvCancel.setOnClickListener(v -> {
      // Only an Activity can host the confirmation dialog, so from any other context this click
      // does nothing. After confirmation, cancelOrder goes through ResponseTransformer and the
      // result is handed to CancelOrderCallback together with this holder.
      if (itemView.getContext() instanceof Activity) {
        DialogLauncher.showConfirmDialogWithButtons((Activity) itemView.getContext(), "取消订单后将无法恢复", "放弃",
            "取消订单", () ->
                ApiClient.createService(OrderApi.class).cancelOrder(item.orderId)
                    .compose(new ResponseTransformer())
                    .subscribeWith(new CancelOrderCallback(this, itemView.getContext())));
      }
    });

    tvCash.setOnClickListener(v -> {
      // When DecimalMath.isZeroOrEmpty judges the member id zero or empty, "0" is sent to the cash
      // screen instead of the raw value.
      String memberId = DecimalMath.isZeroOrEmpty(item.memberId) ? "0" : item.memberId;
      itemView.getContext().startActivity(OrderCashActivity.createIntent(itemView.getContext(),
          item.orderId, memberId));
    });

    // The detail area and the technician area both open the same order screen for this order id.
    llDetail.setOnClickListener(v -> OrderActivity.startOrderActivity(itemView.getContext(),
        item.orderId));

    llTech.setOnClickListener(v -> OrderActivity.startOrderActivity(itemView.getContext(),
        item.orderId));

    // Deletion asks for confirmation first. It then calls deleteOrder and passes the response,
    // through ResponseTransformer, to DeleteOrderCallback along with this holder.
    tvDelete.setOnClickListener(v -> DialogLauncher.showConfirmDialog((Activity) itemView.getContext(), "确定删除该订单", () ->
        ApiClient.createService(OrderApi.class).deleteOrder(item.orderId)
            .compose(new ResponseTransformer())
            .subscribeWith(new DeleteOrderCallback(this, itemView.getContext()))));
  }

  @Override
  public void bindData(List<OrderInfo> data, int position, BaseAdapter2<OrderInfo> adapter) {
    // The adapter receives the order on every bind, even when its technician list is not replaced
    // below.
    techAdapter.setOrderInfo(item);

    //显示 来源
    if (FormatUtils.notBlank(item.sourceItem)) {
      ImageLoader.loadDefaultImage(item.sourceItem, ivSource);
    } else {
      // When there is no source image, the small launcher icon fills the slot so a recycled row
      // never shows the previous order's source.
      ivSource.setImageResource(R.mipmap.icon_launcher_small);
    }
    tvSource.setFormattedText(item.sourceName);
    //显示创建时间
    tvTime.setText(DateUtil.formatSmartTime(item.createTime,
        "MAKE_UP".equals(item.source)));
    //显示 房间
    tvRoom.setText(TextUtils.isEmpty(item.roomName) ? "未知房间" : item.roomName + "房间");
    //显示 电话
    ivPhone.setVisibility(FormatUtils.isBlank(item.memberPhone) ? View.INVISIBLE : View.VISIBLE);
    // The context is cast to SimpleActivity. The listener is attached even when the phone is
    // blank, and in that case only the icon's visibility stops the call.
    ivPhone.setOnClickListener(new PhoneCallClickListener((SimpleActivity) itemView.getContext(),
        item.memberPhone));
    //显示 姓名
    llPerson.setVisibility(DecimalMath.isZeroOrEmpty(item.memberId) ? View.GONE : View.VISIBLE);
    // Null becomes "" so that the contains check and setText below never receive null.
    String showPhone = FormatUtils.nullToEmpty(item.memberPhone);
    //手机号含"****"则隐藏客户电话
    if (showPhone.contains("****")) {
      // This must run after the blank check above, because a masked number such as "138****5678"
      // has to override the VISIBLE set there.
      ivPhone.setVisibility(View.INVISIBLE);
    }
    tvPhone.setText(showPhone);
    tvName.setFormattedText(item.memberName);
    //vip
    ivVip.setVisibility(!DecimalMath.isZeroOrEmpty(item.memberId) && "MEMBER".equals(item.memberType) ?
        View.VISIBLE : View.INVISIBLE);
    //显示 技师/商品
    if (item.techList == null || item.techList.isEmpty()) {
      // With no technicians the old adapter items are left in place but hidden with the row.
      llTech.setVisibility(View.GONE);
    } else {
      llTech.setVisibility(View.VISIBLE);
      techAdapter.setItems(item.techList);
    }
    // The product row is hidden first and shown again only for orders without technicians.
    // goodsNum wins over recNum: with goodsNum 2 and recNum 3 the text reads "共计2个产品".
    llProduct.setVisibility(View.GONE);
    if (!(item.techList != null && !item.techList.isEmpty())) {
      if (item.goodsNum > 0) {
        llProduct.setVisibility(View.VISIBLE);
        tvProduct.setText("共计" + item.goodsNum + "个产品");
      } else if (item.recNum > 0) {
        llProduct.setVisibility(View.VISIBLE);
        tvProduct.setText("共计" + item.recNum + "个推荐提成");
      }
    }
    //显示 支付状态
    String payStatus = item.payStatus;
    // Every payment text, the status text and all operator controls are cleared here, so each
    // branch below starts from an empty, button-less row.
    tvPayPrice.setText("");
    tvPayPrompt.setText("");
    tvPayIcon.setText("");
    tvPayVoucherPrice.setText("");
    tvPayVoucherPrompt.setText("");
    tvPayVoucherIcon.setText("");
    tvServiceStatus.setText("");
    rlOperator.setVisibility(View.GONE);
    lineOperator.setVisibility(View.GONE);
    tvCash.setVisibility(View.GONE);
    tvCancel.setVisibility(View.GONE);
    tvDelete.setVisibility(View.GONE);

    // The branches are checked in order: canceled, then checkout by technician, then fully paid,
    // then everything else. An order matching two conditions takes the first.
    if ("CANCELED".equals(item.orderStatus)) {
      tvServiceStatus.setText("已取消");
      tvServiceStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
      rlOperator.setVisibility(View.VISIBLE);
      lineOperator.setVisibility(View.VISIBLE);
      // A canceled order offers only delete; its payment area stays empty.
      tvDelete.setVisibility(View.VISIBLE);
    } else if (OrderStatusHelper.canCheckoutByTech(item)) {
      tvServiceStatus.setText("已完成");
      tvServiceStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
      tvPayPrompt.setText("实收");
      tvPayIcon.setText("￥");
      tvPayPrice.setFormattedText(item.voucherAmt);
    } else if ("PAID".equals(payStatus)) {
      String serviceStatusText = OrderStatusHelper.getElapsedText(item.serviceStatus, item.expectEndTime,
          item.realEndTime);
      tvServiceStatus.setText(serviceStatusText);
      // Elapsed text containing "超时" is drawn in red; any other text uses the normal grey.
      if (serviceStatusText.contains("超时")) {
        tvServiceStatus.setTextColor(ResourceUtils.getColor(R.color.red));
      } else {
        tvServiceStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
      }
      tvPayPrompt.setText("实收");
      tvPayIcon.setText("￥");
      tvPayPrice.setFormattedText(item.voucherAmt);
    } else {
      // Every unpaid order shows the cash and cancel buttons. Cash is enabled when there are
      // technicians, goods or recommendations, and it is disabled only when all three are absent.
      if (item.techList != null && !item.techList.isEmpty()) {
        String serviceStatusText = OrderStatusHelper.getElapsedText(item.serviceStatus,item.expectEndTime,
            item.realEndTime);
        tvServiceStatus.setText(serviceStatusText);
        if (serviceStatusText.contains("超时")) {
          tvServiceStatus.setTextColor(ResourceUtils.getColor(R.color.red));
        } else {
          tvServiceStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
        }
        rlOperator.setVisibility(View.VISIBLE);
        lineOperator.setVisibility(View.VISIBLE);
        tvCash.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCash.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_round_enable));
        tvCash.setEnabled(true);
      } else if (item.goodsNum > 0 || item.recNum > 0) {
        rlOperator.setVisibility(View.VISIBLE);
        lineOperator.setVisibility(View.VISIBLE);
        tvCash.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCash.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_round_enable));
        tvCash.setEnabled(true);
      } else {
        rlOperator.setVisibility(View.VISIBLE);
        lineOperator.setVisibility(View.VISIBLE);
        tvCash.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCash.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_round_disable));
        tvCash.setEnabled(false);
      }
      tvPayPrompt.setText("待收");
      tvPayIcon.setText("￥");
      // The amount still owed, receivedAmt, is shown under "待收". A partly paid order also shows
      // voucherAmt under "已收".
      tvPayPrice.setFormattedText(item.receivedAmt);
      if ("PART_PAID".equals(item.payStatus)) {
        tvPayVoucherPrompt.setText("已收");
        tvPayVoucherIcon.setText("￥");
        tvPayVoucherPrice.setText(item.voucherAmt);
      }
    }
  }
}
