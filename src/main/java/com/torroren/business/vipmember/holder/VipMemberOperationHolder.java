/*
 * Binds one VipMemberOperation row of a member's order list, choosing between a reservation layout
 * and a general order layout from orderType. For reservations it fills source, time, room, guests
 * and price, shows accept and refuse or cancel, order and SMS buttons by status, and sends each
 * button to a ReserveApi call whose result goes to a callback that is handed this holder. Other
 * order types get a per-type icon and status text, either one product summary or a goods list, and
 * an operation button that opens write-off or, for shop goods, shipping or a pickup confirmation.
 * Expanding the tech list flips a flag stored on the reservation data and asks the listener to
 * redraw, so the expanded state is read back on the next bind.
 */
package com.torroren.business.vipmember.holder;

import app.reserve.ReserveApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BookManager;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.bean.VipMemberOperation;
import com.torroren.business.home.book.ui.BookAddActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;
import com.torroren.business.manager.store.ui.OrderDetailActivity;
import com.torroren.business.manager.store.ui.SendGoodsActivity;
import com.torroren.business.manager.writeoff.ui.WriteOffActivity;
import com.torroren.business.view.CustomChainNameLayout;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.vipmember.callback.VipCancelCallback;
import app.vipmember.callback.VipRoomCheckCallback;
import app.vipmember.callback.VipSendCallback;
import app.vipmember.callback.VipRejectCallback;
import app.vipmember.callback.VipAcceptCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.market.adapter.MarketOrderGoodsAdapter;

import app.util.ToastUtil;
import app.util.DateUtil;
import app.util.DialogLauncher;
import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.ApiCallback;
import app.adapter.DividerItemDecoration;

import api.mallgoods.ShopMallGoodsService;

import com.google.gson.Gson;

import app.booking.adapter.BookTechAdapter;

/**
 * One holder serves every order type, so bindData sets visibility on both the reservation host and
 * the base host each time, because a recycled view may last have shown the other kind of row.
 */
public class VipMemberOperationHolder extends BaseViewHolder<VipMemberOperation> {


    /**
     * The constructor uses rvList right after super(itemView), so these ButterKnife views must
     * already be bound by the time that call returns.
     */
    @BindView(R.id.item_member_operation_base_host)
    public AutoLinearLayout llBaseHost;
    @BindView(R.id.item_member_operation_pic)
    public ImageView ivPic;
    @BindView(R.id.item_member_operation_name)
    public CustomChainNameLayout nlName;
    @BindView(R.id.item_member_operation_price)
    public CustomPriceTwoLayout plPrice;
    @BindView(R.id.item_member_operation_count_host)
    public AutoLinearLayout llCountHost;
    @BindView(R.id.item_member_operation_total)
    public TextView tvTotal;
    @BindView(R.id.item_member_operation_use_host)
    public AutoLinearLayout llUseHost;
    @BindView(R.id.item_member_operation_use)
    public TextView tvUse;
    @BindView(R.id.item_member_operation_in_refund_host)
    public AutoLinearLayout llInRefundHost;
    @BindView(R.id.item_member_operation_in_refund)
    public TextView tvInRefund;
    @BindView(R.id.item_member_operation_refund_success_host)
    public AutoLinearLayout llRefundSuccessHost;
    @BindView(R.id.item_member_operation_refund_success)
    public TextView tvRefundSuccess;

    @BindView(R.id.item_member_operation_tv_type)
    public CustomTextView tvType;
    @BindView(R.id.item_member_operation_opt_host)
    public AutoRelativeLayout llOptHost;
    @BindView(R.id.item_member_operation_opt)
    public TextView tvOpt;

    @BindView(R.id.item_member_operation_status)
    public TextView tvStatus;
    @BindView(R.id.item_member_operation_expire)
    public TextView tvExpire;
    @BindView(R.id.item_member_operation_present)
    public TextView tvPresent;
    @BindView(R.id.item_member_operation_pay_time)
    public TextView tvTime;
    @BindView(R.id.item_member_operation_amount)
    public TextView tvAmount;
    @BindView(R.id.item_member_operation_space)
    public View space;

    @BindView(R.id.item_member_operation_book_host)
    public AutoLinearLayout llBookHost;
    @BindView(R.id.item_member_operation_iv_type)
    public ImageView ivType;
    @BindView(R.id.item_member_operation_book_iv_source)
    public ImageView ivSource;
    @BindView(R.id.item_member_operation_book_tv_source)
    public TextView tvSource;
    @BindView(R.id.item_member_operation_book_room)
    public TextView tvRoom;
    @BindView(R.id.item_member_operation_book_person)
    public TextView tvPerson;
    @BindView(R.id.item_member_operation_book_time)
    public TextView tvDate;

    @BindView(R.id.item_member_operation_book_price_tip)
    public TextView tvPriceTip;
    @BindView(R.id.item_member_operation_book_price)
    public TextView tvPrice;

    @BindView(R.id.item_member_operation_book_tech_count)
    public TextView tvTechCount;
    @BindView(R.id.item_member_operation_book_sms)
    public TextView tvSms;
    @BindView(R.id.item_member_operation_book_tech)
    public RecyclerView rvList;
    @BindView(R.id.item_member_operation_book_cancel)
    public ShapeTextView tvCancel;
    @BindView(R.id.item_member_operation_book_order)
    public ShapeTextView tvOrder;
    @BindView(R.id.item_member_operation_book_refuse)
    public TextView tvRefuse;
    @BindView(R.id.item_member_operation_book_accept)
    public TextView tvAccept;

    @BindView(R.id.item_member_operation_goods_host)
    public AutoLinearLayout llGoodsHost;
    @BindView(R.id.item_member_operation_goods)
    public RecyclerView rvGoods;
    @BindView(R.id.item_member_operation_view_host)
    public AutoRelativeLayout rlViewHost;
    @BindView(R.id.item_member_operation_content_host)
    public AutoLinearLayout llContentHost;

    /**
     * Created once per holder and reused across binds; each reservation bind replaces its items
     * and its show-all flag.
     */
    public BookTechAdapter techAdapter;
    /**
     * Taken from the item view and later cast to Activity for confirm dialogs, so the list has to
     * be inflated within an Activity context.
     */
    public Context context;

    /**
     * The tech list gets its layout manager, adapter and divider only once here; the adapter
     * starts with null items and is filled on each reservation bind.
     */
    public VipMemberOperationHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        techAdapter = new BookTechAdapter(null);
        rvList.setAdapter(techAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(context));
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void bindData(List<VipMemberOperation> lists, int position, BaseAdapter2<VipMemberOperation> adapter) {
        // A null type becomes empty so it falls to the non-reservation branch; switching on a null
        // String would throw a NullPointerException.
        String orderType = FormatUtils.nullToEmpty(item.orderType);
        if ("RESERVE".equals(orderType)) {
            llBaseHost.setVisibility(View.GONE);
            llBookHost.setVisibility(View.VISIBLE);
            BookManager reserve = item.reserveInfo;
            // Without reserve details the booking host is hidden and only the spacing is set.
            if (reserve == null) {
                llBookHost.setVisibility(View.GONE);
                space.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
                return;
            }

            // A blank source icon URL falls back to the small launcher icon, so a recycled row
            // never keeps the previous row's image.
            if (FormatUtils.notBlank(reserve.sourceItem)) {
                ImageLoader.loadDefaultImage(reserve.sourceItem, ivSource);
            } else {
                ivSource.setImageResource(R.mipmap.icon_launcher_small);
            }
            tvSource.setText(reserve.sourceName);
            tvDate.setText(DateUtil.formatTime(reserve.reserveTime));
            // An empty room name gives an empty label; otherwise the suffix is appended, so "A1"
            // is shown as "A1房间".
            tvRoom.setText(TextUtils.isEmpty(reserve.roomName) ? "" : reserve.roomName + "房间");
            // Only positive counts are added: menNum 2 and womenNum 0 give "2男", 2 and 3 give
            // "2男3女", and both zero leave the text empty.
            String person = "";
            if (reserve.menNum > 0) {
                person += reserve.menNum + "男";
            }
            if (reserve.womenNum > 0) {
                person += reserve.womenNum + "女";
            }
            tvPerson.setText(person);
            // A paid price above zero is shown under the paid label; a zero or non-positive paid
            // price shows the plain amount label with the list price instead.
            if (DecimalMath.compareStrings(reserve.reservePayPrice, "0") > 0) {
                tvPriceTip.setText("已付款");
                tvPrice.setText("￥" + FormatUtils.trimTrailingZero(reserve.reservePayPrice));
            } else {
                tvPriceTip.setText("金额");
                tvPrice.setText("￥" + FormatUtils.trimTrailingZero(reserve.price));
            }
            // The count label and its arrow appear only for more than two techs; with two or fewer
            // the whole list is shown and no toggle is offered.
            if (reserve.detailList != null && reserve.detailList.size() > 2) {
                tvTechCount.setVisibility(View.VISIBLE);
                tvTechCount.setText("共" + reserve.detailList.size() + "个" + PrefsUtil.getTechTitle());
                Drawable drawable = ResourceUtils.getDrawable(reserve.showAllTech ? R.mipmap.operator_up : R.mipmap.operator_down);
                // setCompoundDrawables draws with the bounds the drawable already has, so they are
                // set to its minimum size first or the arrow would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTechCount.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvTechCount.setVisibility(View.GONE);
            }

            // All five action buttons are hidden first and then only the set for the current
            // status is shown, so a recycled row never keeps buttons from another status.
            tvAccept.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            tvSms.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvOrder.setVisibility(View.GONE);
            // A pending reservation offers only accept and refuse; any other status offers cancel
            // and order, plus SMS when a guest phone exists.
            if ("TODEAL".equals(reserve.reserveStatus)) {
                tvAccept.setVisibility(View.VISIBLE);
                tvRefuse.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvOrder.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the SMS slot's space, so the other buttons stay
                // in place whether or not a phone is present.
                tvSms.setVisibility(!FormatUtils.isBlank(reserve.guestPhone) ? View.VISIBLE : View.INVISIBLE);
            }

            // The show-all flag is set before the items so the adapter already knows how many rows
            // to show when it receives the new list.
            techAdapter.setShowAll(reserve.showAllTech);
            techAdapter.setItems(reserve.detailList);
            // Cancelling needs a confirm dialog; only on confirmation is the cancel request sent,
            // with its result handled by VipCancelCallback.
            tvCancel.setOnClickListener(v -> {
                DialogLauncher.showConfirmDialog((Activity) itemView.getContext(), "确定要取消该预约吗？", () -> {
                    ApiClient.createService(ReserveApi.class)
                            .cancelReserve(reserve.reserveId)
                            .compose(new ResponseTransformer<>())
                            .subscribeWith(new VipCancelCallback(VipMemberOperationHolder.this, itemView.getContext()));
                });
            });

            // The flag lives on the reservation object itself, so after notifyDataSetChanged the
            // next bindData reads the new value for the arrow and the adapter.
            tvTechCount.setOnClickListener(v -> {
                reserve.showAllTech = !reserve.showAllTech;
                listener.notifyDataSetChanged();
            });

            // With projects but no room (roomId zero or less) the user picks a room; with projects
            // and a room, the server is asked to check that room and the callback gets the
            // reservation; without any project the room list opens whatever roomId is.
            tvOrder.setOnClickListener(v -> {
                if (hasProjects(reserve)) {
                    if (reserve.roomId <= 0) {
                        Intent i = new Intent(itemView.getContext(), UsableRoomListActivity.class);
                        i.putExtra("reserve", item.reserveInfo);
                        itemView.getContext().startActivity(i);
                    } else {
                        ApiClient.createService(ReserveApi.class)
                                .checkReserveRoom(reserve.reserveId)
                                .compose(new ResponseTransformer<>())
                                .subscribeWith(new VipRoomCheckCallback(VipMemberOperationHolder.this, itemView.getContext(), reserve));
                    }
                } else {
                    Intent i = new Intent(itemView.getContext(), UsableRoomListActivity.class);
                    i.putExtra("reserve", item.reserveInfo);
                    itemView.getContext().startActivity(i);
                }
            });

            // Sends the reservation SMS at once with no confirmation; the button is only clickable
            // when a guest phone was present at bind time.
            tvSms.setOnClickListener(v -> {
                ApiClient.createService(ReserveApi.class)
                        .sendReserveSms(reserve.reserveId)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(new VipSendCallback(VipMemberOperationHolder.this, itemView.getContext()));
            });

            // Refusing also needs confirmation before the refuse request is sent.
            tvRefuse.setOnClickListener(v -> {
                DialogLauncher.showConfirmDialog((Activity) itemView.getContext(), "确定要拒绝该预约吗？", () -> {
                    ApiClient.createService(ReserveApi.class)
                            .refuseReserve(reserve.reserveId)
                            .compose(new ResponseTransformer<>())
                            .subscribeWith(new VipRejectCallback(VipMemberOperationHolder.this, itemView.getContext()));
                });
            });

            // Accepting sends the request straight away with no dialog.
            tvAccept.setOnClickListener(v -> {
                ApiClient.createService(ReserveApi.class)
                        .acceptReserve(reserve.reserveId)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(new VipAcceptCallback(VipMemberOperationHolder.this, itemView.getContext()));
            });

            // Only reservations whose source is FRONT or TECH_RESERVE open the edit screen; taps
            // on reservations from any other source do nothing.
            llBookHost.setOnClickListener(v -> {
                if ("FRONT".equals(reserve.source) || "TECH_RESERVE".equals(reserve.source)) {
                    Intent i = new Intent(itemView.getContext(), BookAddActivity.class);
                    i.putExtra("reserve", item.reserveInfo);
                    itemView.getContext().startActivity(i);
                }
            });
        } else {
            llBaseHost.setVisibility(View.VISIBLE);
            llBookHost.setVisibility(View.GONE);

            // Statuses are made non-null so the equals checks below and the status text helpers
            // never see null.
            String groupStatus = FormatUtils.nullToEmpty(item.groupStatus);
            String orderStatus = FormatUtils.nullToEmpty(item.orderStatus);
            String expressageStatus = FormatUtils.nullToEmpty(item.expressageStatus);
            plPrice.setVisibility(View.VISIBLE);
            llCountHost.setVisibility(View.VISIBLE);
            llUseHost.setVisibility(View.VISIBLE);

            // These defaults stay for any type not listed in the switch, so a "PROJECT" order
            // keeps the pending write-off text and the project icon.
            String statusText = "待核销";
            int imgId = R.mipmap.icon_project;
            switch (orderType) {
                case "PROJECT_GROUP":
                    statusText = FormatUtils.groupOrderStatusText(groupStatus, orderStatus);
                    imgId = R.mipmap.icon_project_group;
                    break;
                case "BARGAIN":
                    statusText = FormatUtils.activityOrderStateText(item.orderStatus);
                    imgId = R.mipmap.icon_bargain;
                    break;
                case "SECKILL":
                    statusText = FormatUtils.activityOrderStateText(item.orderStatus);
                    imgId = R.mipmap.icon_sniping;
                    break;
                case "CENT_GROUP":
                    // Counts arrive as strings and are parsed with a zero fallback before being
                    // passed to the lottery status text.
                    statusText = FormatUtils.lotteryOrderStatusText(groupStatus, orderStatus, item.isWinner, FormatUtils.parseIntOrZero(item.buyNum), FormatUtils.parseIntOrZero(item.settleNum));
                    imgId = R.mipmap.icon_lottery_small;
                    break;
                case "ITEM":
                    statusText = FormatUtils.activityOrderStateText(item.orderStatus);
                    imgId = R.mipmap.icon_group;
                    break;
                case "MALLGOODS":
                    statusText = FormatUtils.orderStatusText(orderStatus, expressageStatus);
                    imgId = R.mipmap.icon_store;
                    break;
            }

            ivType.setImageResource(imgId);
            tvType.setFormattedText(item.orderTypeName);
            // Shop goods orders show a goods list in place of the single product block; every
            // other type shows that block and hides the goods list.
            if ("MALLGOODS".equals(orderType)) {
                llContentHost.setVisibility(View.GONE);
                llGoodsHost.setVisibility(View.VISIBLE);
                if (item.goodsList != null) {
                    // A new adapter and layout manager are built on every bind; the bar linking to
                    // the full order shows only for more than two goods.
                    BaseAdapter2 da = new MarketOrderGoodsAdapter(item.goodsList);
                    rvGoods.setAdapter(da);
                    rvGoods.setLayoutManager(new LinearLayoutManager(rvGoods.getContext()));
                    rlViewHost.setVisibility(item.goodsList.size() > 2 ? View.VISIBLE : View.GONE);
                    rlViewHost.setOnClickListener(v -> {
                        Intent i = new Intent(context, OrderDetailActivity.class);
                        i.putExtra("order_id", item.orderId);
                        context.startActivity(i);
                    });
                    // Tapping any goods row opens the same order detail as the bar, since both
                    // pass only the order id.
                    da.setItemClickListener((holder, view, position1) -> {
                        Intent i2 = new Intent(context, OrderDetailActivity.class);
                        i2.putExtra("order_id", item.orderId);
                        context.startActivity(i2);
                    });
                } else {
                    // Without goods the adapter is cleared so a recycled row does not keep showing
                    // another order's goods.
                    rvGoods.setAdapter(null);
                    rlViewHost.setVisibility(View.GONE);
                }
            } else {
                llContentHost.setVisibility(View.VISIBLE);
                llGoodsHost.setVisibility(View.GONE);
                ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(item.activityLogo), ivPic);
                String during = FormatUtils.formatMinutes(item.projectDuring);
                // Plain project orders show the project name and a single price; activity orders
                // show the activity name with both the activity and original price, each followed
                // by the formatted duration.
                if ("PROJECT".equals(orderType)) {
                    nlName.setChainInfo(item.projectName, item.releaseRole);
                    plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.projectPrice) + during, "");
                } else {
                    nlName.setChainInfo(item.activityName, item.releaseRole);
                    plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.activityPrice) + during, "￥" + FormatUtils.trimTrailingZero(item.originalPrice) + during);
                }
                tvTotal.setText("总个数：" + FormatUtils.nullToEmpty(item.buyNum));
                tvUse.setText("已核销：" + FormatUtils.nullToEmpty(item.settleNum));

                // Refund rows appear only for positive counts, but their texts are set either way.
                llInRefundHost.setVisibility(item.inRefundNum > 0 ? View.VISIBLE : View.GONE);
                llRefundSuccessHost.setVisibility(item.refundNum > 0 ? View.VISIBLE : View.GONE);
                tvInRefund.setText("退款中：" + item.inRefundNum);
                tvRefundSuccess.setText("已退款：" + item.refundNum);
            }

            // For shop goods the button is cleared first and only gets a label and action when the
            // order is paid and either not yet shipped or awaiting pickup; any other state leaves
            // it blank and unclickable.
            switch (orderType) {
                case "MALLGOODS":
                    tvOpt.setText("");
                    tvOpt.setOnClickListener(null);
                    if ("PAY".equals(orderStatus)) {
                        if ("UNRELEASE".equals(expressageStatus)) {
                            tvOpt.setText("发货");
                            tvOpt.setOnClickListener(v -> {
                                Intent i = new Intent(context, SendGoodsActivity.class);
                                i.putExtra("order_id", item.orderId);
                                context.startActivity(i);
                            });
                        } else if ("UNPICKUP".equals(expressageStatus)) {
                            tvOpt.setText("设为已取货");
                            tvOpt.setOnClickListener(v -> {
                                DialogLauncher.showConfirmDialog((Activity) context, "确定要设为已取货", () -> {
                                    markPickedUp();
                                });
                            });
                        }
                    }
                    break;
                // Every non-shop type gets the same write-off button, which opens the write-off
                // screen without passing the order.
                default:
                    tvOpt.setText("去核销");
                    tvOpt.setOnClickListener(v -> {
                        context.startActivity(new Intent(context, WriteOffActivity.class));
                    });
                    break;
            }
            tvStatus.setText(statusText);
            tvExpire.setVisibility(item.isExpired ? View.VISIBLE : View.GONE);
            tvPresent.setVisibility(item.isGive ? View.VISIBLE : View.GONE);
            tvTime.setText(FormatUtils.formatDateTimeMinute(item.createTime));
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.orderPrice));
        }

        // The spacing shows under every row except the last in the list.
        space.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * True as soon as any non-null tech has a non-empty project list; a null or empty tech list,
     * or techs with no projects, give false.
     */
    private boolean hasProjects(BookManager reserve) {
        if (reserve.detailList == null || reserve.detailList.isEmpty()) {
            return false;
        }
        for (TechManager item : reserve.detailList) {
            if (item != null && item.projectList != null && !item.projectList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inverts the tech-to-projects data into projects-to-techs, each tech entry marked with
     * selectType POINT, and returns it as JSON. Projects keep the order they are first seen, keyed
     * by projectId. Example: tech A with projects 1 and 2 and tech B with project 1 give
     * [{1:[A,B]}, {2:[A]}]. detailList and each listed project must be non-null, or this throws a
     * NullPointerException.
     */
    public String buildProjectTechJson(BookManager reserve) {
        List<ProjectManager> projectList = new ArrayList<>();
        Map<String, ProjectManager> temp = new HashMap<>();
        for (TechManager tech : reserve.detailList) {
            if (tech.projectList != null) {
                for (ProjectManager project : tech.projectList) {
                    // The first time a projectId appears, a new entry holding only the id is
                    // created and recorded in both the map and the ordered result list.
                    if (!temp.containsKey(project.projectId)) {
                        ProjectManager p1 = new ProjectManager();
                        p1.projectId = project.projectId;
                        temp.put(project.projectId, p1);
                        if (p1.techList == null) {
                            p1.techList = new ArrayList<>();
                        }
                        TechManager t1 = new TechManager();
                        t1.selectType = "POINT";
                        t1.techId = tech.techId;
                        p1.techList.add(t1);
                        projectList.add(p1);
                    } else {
                        TechManager t2 = new TechManager();
                        t2.selectType = "POINT";
                        t2.techId = tech.techId;
                        temp.get(project.projectId).techList.add(t2);
                    }
                }
            }
        }
        return new Gson().toJson(projectList);
    }

    /**
     * Marks the current order as picked up; throttleFirst keeps only the first emission in each
     * 1000 ms window, and on success a toast is shown and event 16 is posted through
     * ResourceUtils.
     */
    private void markPickedUp() {
        ApiClient.createService(ShopMallGoodsService.class)
                .setPickup(item.orderId)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showText("已设为已取货");
                        ResourceUtils.postEvent(16);
                    }
                });
    }
}
