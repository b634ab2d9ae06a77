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
import com.torroren.business.vipmember.ui.VipMemberOperationActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.DividerItemDecoration;
import app.adapter.ResponseTransformer;

import app.booking.adapter.BookTechAdapter;

import app.market.adapter.MarketOrderGoodsAdapter;

import app.util.ApiClient;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.vipmember.callback.AcceptMemberCallback;
import app.vipmember.callback.CancelMemberCallback;
import app.vipmember.callback.RejectMemberCallback;
import app.vipmember.callback.RoomCheckCallback;
import app.vipmember.callback.SendMemberCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

/**
 * Row for one member operation. "RESERVE" orders use the booking layout; every other order type
 * uses the base layout, with mall goods shown as a goods list.
 */
public class MemberOperationHolder extends BaseViewHolder<VipMemberOperation> {

    @BindView(R.id.item_member_operation_view_host)
    public AutoRelativeLayout rlViewHost;
    @BindView(R.id.item_member_operation_base_host)
    public AutoLinearLayout llBaseHost;
    @BindView(R.id.item_member_operation_book_host)
    public AutoLinearLayout llBookHost;
    @BindView(R.id.item_member_operation_more_host)
    public AutoLinearLayout llMoreHost;
    @BindView(R.id.item_member_operation_space)
    public View space;
    @BindView(R.id.item_member_operation_content_host)
    public AutoLinearLayout llContentHost;
    @BindView(R.id.item_member_operation_goods_host)
    public AutoLinearLayout llGoodsHost;
    @BindView(R.id.item_member_operation_count_host)
    public AutoLinearLayout llCountHost;
    @BindView(R.id.item_member_operation_use_host)
    public AutoLinearLayout llUseHost;
    @BindView(R.id.item_member_operation_refund_success_host)
    public AutoLinearLayout llRefundSuccessHost;
    @BindView(R.id.item_member_operation_in_refund_host)
    public AutoLinearLayout llInRefundHost;

    @BindView(R.id.item_member_operation_name)
    public CustomChainNameLayout nlName;
    @BindView(R.id.item_member_operation_expire)
    public TextView tvExpire;
    @BindView(R.id.item_member_operation_present)
    public TextView tvPresent;

    ///booking
    @BindView(R.id.item_member_operation_book_iv_source)
    public ImageView ivSource;
    @BindView(R.id.item_member_operation_book_tv_source)
    public TextView tvSource;
    @BindView(R.id.item_member_operation_book_time)
    public TextView tvDate;
    @BindView(R.id.item_member_operation_book_person)
    public TextView tvPerson;
    @BindView(R.id.item_member_operation_book_room)
    public TextView tvRoom;
    @BindView(R.id.item_member_operation_book_price_tip)
    public TextView tvPriceTip;
    @BindView(R.id.item_member_operation_book_price)
    public TextView tvPrice;
    @BindView(R.id.item_member_operation_book_cancel)
    public ShapeTextView tvCancel;
    @BindView(R.id.item_member_operation_book_order)
    public ShapeTextView tvOrder;
    @BindView(R.id.item_member_operation_book_refuse)
    public TextView tvRefuse;
    @BindView(R.id.item_member_operation_book_sms)
    public TextView tvSms;
    @BindView(R.id.item_member_operation_book_accept)
    public TextView tvAccept;

    @BindView(R.id.item_member_operation_book_tech_count)
    public TextView tvTechCount;
    @BindView(R.id.item_member_operation_book_tech)
    public RecyclerView rvList;
    public BookTechAdapter techAdapter;

    /// 基本态
    @BindView(R.id.item_member_operation_iv_type)
    public ImageView ivType;
    @BindView(R.id.item_member_operation_tv_type)
    public CustomTextView tvType;
    @BindView(R.id.item_member_operation_status)
    public TextView tvStatus;

    @BindView(R.id.item_member_operation_pic)
    public ImageView ivPic;
    @BindView(R.id.item_member_operation_price)
    public CustomPriceTwoLayout plPrice;
    @BindView(R.id.item_member_operation_total)
    public TextView tvTotal;
    @BindView(R.id.item_member_operation_use)
    public TextView tvUse;

    @BindView(R.id.item_member_operation_pay_time)
    public TextView tvTime;

    @BindView(R.id.item_member_operation_goods)
    public RecyclerView rvGoods;
    @BindView(R.id.item_member_operation_amount)
    public TextView tvAmount;
    @BindView(R.id.item_member_operation_refund_success)
    public TextView tvRefundSuccess;
    @BindView(R.id.item_member_operation_in_refund)
    public TextView tvInRefund;
    @BindView(R.id.item_member_operation_opt_host)
    public AutoRelativeLayout llOptHost;
    @BindView(R.id.item_member_operation_opt)
    public TextView tvOpt;

    public Context context;
    public int listCount;
    public String memberId;

    /**
     * The tech list is set up once per holder. Its adapter starts with no data and gets each
     * booking's tech list on bind.
     */
    public MemberOperationHolder(View itemView, int listCount, String memberId) {
        super(itemView);
        context = itemView.getContext();
        this.listCount = listCount;
        this.memberId = memberId;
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
    public void bindData(List<VipMemberOperation> list, final int position, final BaseAdapter2<VipMemberOperation> adapter) {
        // orderType is mapped from null to empty because a switch on a null String throws
        // NullPointerException; an empty role falls through to the base layout with its defaults.
        String role = FormatUtils.nullToEmpty(item.orderType);
        if ("RESERVE".equals(role)) {
            //预约相关
            llBaseHost.setVisibility(View.GONE);
            llBookHost.setVisibility(View.VISIBLE);
            final BookManager bookInfo = item.reserveInfo;
            // Without booking details the booking host is hidden, and the divider and "more"
            // footer at the end of this method are still set up.
            if (bookInfo == null) {
                llBookHost.setVisibility(View.GONE);
            } else {
            if (FormatUtils.notBlank(bookInfo.sourceItem)) {
                ImageLoader.loadDefaultImage(bookInfo.sourceItem, ivSource);
            } else {
                ivSource.setImageResource(R.mipmap.icon_launcher_small);
            }
            tvSource.setText(bookInfo.sourceName);
            tvDate.setText(DateUtil.formatTime(bookInfo.reserveTime));
            String personText = "";
            if (bookInfo.menNum > 0) {
                personText += (bookInfo.menNum + "男");
            }
            if (bookInfo.womenNum > 0) {
                personText += (bookInfo.womenNum + "女");
            }
            tvPerson.setText(personText);
            tvRoom.setText(!TextUtils.isEmpty(bookInfo.roomName) ? bookInfo.roomName + "房间" : "");
            // When the paid amount is above zero it is shown as paid; otherwise the list price is
            // shown. A null or "0" paid amount falls to the list price, as far as compareStrings
            // orders it below zero.
            if (DecimalMath.compareStrings(bookInfo.reservePayPrice, "0") > 0) {
                tvPriceTip.setText("已付款");
                tvPrice.setText("￥" + FormatUtils.trimTrailingZero(bookInfo.reservePayPrice));
            } else {
                tvPriceTip.setText("金额");
                tvPrice.setText("￥" + FormatUtils.trimTrailingZero(bookInfo.price));
            }


            // The count and toggle row only appears for more than two techs, e.g. 3 techs gives
            // "共3个" followed by the tech title.
            if (bookInfo.detailList != null && bookInfo.detailList.size() > 2) {
                tvTechCount.setVisibility(View.VISIBLE);
                tvTechCount.setText("共" + bookInfo.detailList.size() + "个" + PrefsUtil.getTechTitle());
                Drawable drawableRight = ResourceUtils.getDrawable(bookInfo.showAllTech ? R.mipmap.operator_up : R.mipmap.operator_down);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set from its minimum size first.
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                tvTechCount.setCompoundDrawables(null, null, drawableRight, null);
            } else {
                tvTechCount.setVisibility(View.GONE);
            }

            // Holders are recycled, so every booking button is hidden first and then only the ones
            // for the current status are shown. Without this, buttons from a previously bound row
            // would stay visible.
            tvAccept.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            tvSms.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvOrder.setVisibility(View.GONE);
            if ("TODEAL".equals(bookInfo.reserveStatus)) {
                tvAccept.setVisibility(View.VISIBLE);
                tvRefuse.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvOrder.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the SMS button's space, so the other buttons
                // keep their place when there is no guest phone.
                tvSms.setVisibility(FormatUtils.isBlank(bookInfo.guestPhone) ? View.INVISIBLE : View.VISIBLE);
            }
            techAdapter.setShowAll(bookInfo.showAllTech);
            techAdapter.setItems(bookInfo.detailList);

            // The holder's context is cast to Activity, so this row must be inflated from an
            // Activity context.
            tvCancel.setOnClickListener(v -> DialogLauncher.showConfirmDialog((Activity) itemView.getContext(),
                    "确定要取消该预约吗？", () -> ApiClient.createService(ReserveApi.class)
                            .cancelReserve(bookInfo.reserveId).compose(new ResponseTransformer())
                            .subscribeWith(new CancelMemberCallback(MemberOperationHolder.this, itemView.getContext()))));

            tvTechCount.setOnClickListener(v -> {
                // The expand flag lives on the reserveInfo bean, not the holder, so it survives
                // recycling. The full notifyDataSetChanged rebinds the row, and with it the arrow
                // icon and the adapter's flag.
                bookInfo.showAllTech = !bookInfo.showAllTech;
                listener.notifyDataSetChanged();
            });

            tvOrder.setOnClickListener(v -> {
                // The server room check runs only when the booking has projects and a room id
                // above zero. No projects, or a room id of zero or less, opens the room picker
                // with the booking instead.
                if (hasProjects(bookInfo)) {
                    if (bookInfo.roomId <= 0) {
                        Intent intent = new Intent(itemView.getContext(), UsableRoomListActivity.class);
                        intent.putExtra("reserve", item.reserveInfo);
                        itemView.getContext().startActivity(intent);
                    } else {
                        ApiClient.createService(ReserveApi.class).checkReserveRoom(bookInfo.reserveId)
                                .compose(new ResponseTransformer())
                                .subscribeWith(new RoomCheckCallback(MemberOperationHolder.this, itemView.getContext(), bookInfo));
                    }
                } else {
                    //前往使用房间选择页面
                    Intent intent = new Intent(itemView.getContext(), UsableRoomListActivity.class);
                    intent.putExtra("reserve", item.reserveInfo);
                    itemView.getContext().startActivity(intent);
                }
            });

            tvSms.setOnClickListener(v -> ApiClient.createService(ReserveApi.class).
                    sendReserveSms(bookInfo.reserveId).compose(new ResponseTransformer())
                    .subscribeWith(new SendMemberCallback(MemberOperationHolder.this, itemView.getContext())));

            tvRefuse.setOnClickListener(v -> DialogLauncher.showConfirmDialog((Activity) itemView.getContext(), "确定要拒绝该预约吗？", () ->
                    ApiClient.createService(ReserveApi.class).refuseReserve(bookInfo.reserveId).compose(new ResponseTransformer())
                            .subscribeWith(new RejectMemberCallback(MemberOperationHolder.this, itemView.getContext()))));

            tvAccept.setOnClickListener(v -> ApiClient.createService(ReserveApi.class).acceptReserve(bookInfo.reserveId).compose(new ResponseTransformer())
                    .subscribeWith(new AcceptMemberCallback(MemberOperationHolder.this, itemView.getContext())));

            llBookHost.setOnClickListener(v -> {
                // Only front-desk and tech bookings open the edit screen; a click on any other
                // source does nothing.
                if ("FRONT".equals(bookInfo.source) || "TECH_RESERVE".equals(bookInfo.source)) {
                    Intent intent = new Intent(itemView.getContext(), BookAddActivity.class);
                    intent.putExtra("reserve", item.reserveInfo);
                    itemView.getContext().startActivity(intent);
                }
            });
            }
        } else {
            llBaseHost.setVisibility(View.VISIBLE);
            llBookHost.setVisibility(View.GONE);
            // These defaults cover roles the switch below does not list, such as "PROJECT", which
            // keep the plain project icon and "待核销".
            String statusMsg = "待核销";
            int typeResId = R.mipmap.icon_project;

            String groupStatus = FormatUtils.nullToEmpty(item.groupStatus);
            String orderStatus = FormatUtils.nullToEmpty(item.orderStatus);
            String expressageStatus = FormatUtils.nullToEmpty(item.expressageStatus);
            // Reset on every bind because the same holder may have shown a booking or another
            // order type before.
            plPrice.setVisibility(View.VISIBLE);
            llCountHost.setVisibility(View.VISIBLE);
            llUseHost.setVisibility(View.VISIBLE);

            switch (role) {
                case "PROJECT_GROUP":
                    typeResId = R.mipmap.icon_project_group;
                    statusMsg = FormatUtils.groupOrderStatusText(groupStatus, orderStatus);
                    break;
                case "CENT_GROUP":
                    typeResId = R.mipmap.icon_lottery_small;
                    statusMsg = FormatUtils.lotteryOrderStatusText(groupStatus, orderStatus, item.isWinner,
                            FormatUtils.parseIntOrZero(item.buyNum), FormatUtils.parseIntOrZero(item.settleNum));
                    break;
                case "SECKILL":
                    typeResId = R.mipmap.icon_sniping;
                    statusMsg = FormatUtils.activityOrderStateText(item.orderStatus);
                    break;
                case "BARGAIN":
                    typeResId = R.mipmap.icon_bargain;
                    statusMsg = FormatUtils.activityOrderStateText(item.orderStatus);
                    break;
                case "MALLGOODS":
                    typeResId = R.mipmap.icon_store;
                    statusMsg = FormatUtils.orderStatusText(orderStatus, expressageStatus);
                    break;
                case "ITEM":
                    typeResId = R.mipmap.icon_group;
                    statusMsg = FormatUtils.activityOrderStateText(item.orderStatus);
                    break;
            }

            ivType.setImageResource(typeResId);
            tvType.setFormattedText(item.orderTypeName);

            if ("MALLGOODS".equals(role)) {
                llContentHost.setVisibility(View.GONE);
                llGoodsHost.setVisibility(View.VISIBLE);
                if (item.goodsList != null) {
                    BaseAdapter2 goodsAdapter = new MarketOrderGoodsAdapter(item.goodsList);
                    rvGoods.setAdapter(goodsAdapter);
                    // A new adapter and layout manager are set on each bind with goods, so rows
                    // never share goods adapters.
                    rvGoods.setLayoutManager(new LinearLayoutManager(rvGoods.getContext()));
                    // The "view all" row only shows for more than two goods; both it and a goods
                    // click open the order detail.
                    rlViewHost.setVisibility(item.goodsList.size() > 2 ? View.VISIBLE : View.GONE);
                    rlViewHost.setOnClickListener(v -> {
                        context.startActivity(new Intent(context, OrderDetailActivity.class)
                                .putExtra("order_id", item.orderId));
                    });
                    goodsAdapter.setItemClickListener((view, pos, id) -> {
                        context.startActivity(new Intent(context, OrderDetailActivity.class)
                                .putExtra("order_id", item.orderId));
                    });

                } else {
                    rvGoods.setAdapter(null);
                    rlViewHost.setVisibility(View.GONE);
                }
            } else {
                llContentHost.setVisibility(View.VISIBLE);
                llGoodsHost.setVisibility(View.GONE);
                ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(item.activityLogo), ivPic);
                // The duration suffix is added after each price, so both prices read as price per
                // duration.
                String suffix = FormatUtils.formatMinutes(item.projectDuring);
                if ("PROJECT".equals(role)) {
                    //项目,价格用项目；
                    nlName.setChainInfo(item.projectName, item.releaseRole);
                    // Project rows have no original price, so the second price is empty; package
                    // and activity rows show the activity price and the original price.
                    plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.projectPrice) + suffix, "");
                } else {
                    //套餐，活动价格，原价，总数，已核销
                    nlName.setChainInfo(item.activityName, item.releaseRole);
                    plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.activityPrice) + suffix,
                            "￥" + FormatUtils.trimTrailingZero(item.originalPrice) + suffix);
                }
                tvTotal.setText("总个数：" + FormatUtils.nullToEmpty(item.buyNum));
                tvUse.setText("已核销：" + FormatUtils.nullToEmpty(item.settleNum));

                //退款
                llInRefundHost.setVisibility(item.inRefundNum > 0 ? View.VISIBLE : View.GONE);
                llRefundSuccessHost.setVisibility(item.refundNum > 0 ? View.VISIBLE : View.GONE);
                tvInRefund.setText("退款中：" + item.inRefundNum);
                tvRefundSuccess.setText("已退款：" + item.refundNum);
            }

            llOptHost.setVisibility(View.GONE);
            switch (role) {
                case "MALLGOODS":
                    // A mall order offers an action only while paid: ship when not yet released,
                    // or mark as picked up when awaiting pickup.
                    if ("PAY".equals(orderStatus)) {
                        if ("UNRELEASE".equals(expressageStatus)) {
                            llOptHost.setVisibility(View.VISIBLE);
                            tvOpt.setText("发货");
                            tvOpt.setOnClickListener(v -> context.startActivity(new Intent(context, SendGoodsActivity.class)
                                    .putExtra("order_id", item.orderId)));
                        } else if ("UNPICKUP".equals(expressageStatus)) {
                            llOptHost.setVisibility(View.VISIBLE);
                            tvOpt.setText("设为已取货");
                            tvOpt.setOnClickListener(v -> {
                                // Marking as picked up needs a confirmation first.
                                DialogLauncher.showConfirmDialog((Activity) context, "确定要设为已取货", () -> markPickedUp());
                            });
                        }
                    }
                    break;
                default:
                    // Every non-mall order type gets the write-off shortcut, which opens the
                    // write-off screen without passing this order.
                    llOptHost.setVisibility(View.VISIBLE);
                    tvOpt.setText("去核销");
                    tvOpt.setOnClickListener(v -> {
                        context.startActivity(new Intent(context, WriteOffActivity.class));
                    });
                    break;
            }

            tvStatus.setText(statusMsg);
            tvExpire.setVisibility(item.isExpired ? View.VISIBLE : View.GONE);
            tvPresent.setVisibility(item.isGive ? View.VISIBLE : View.GONE);
            tvTime.setText(FormatUtils.formatDateTimeMinute(item.createTime));
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.orderPrice));
        }
        //根据position，设置适配器尾部对应的分割空间
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        //根据是否有更多数据，设置适配器尾部对应的“更多”布局
        if (listCount > 10) {
            if (position == items.size() - 1) {
                llMoreHost.setVisibility(View.VISIBLE);
                llMoreHost.setOnClickListener(v -> {
                    Intent intent = new Intent(context, VipMemberOperationActivity.class);
                    intent.putExtra("member_id", memberId);
                    context.startActivity(intent);
                });
            } else {
                llMoreHost.setVisibility(View.GONE);
            }
        } else {
            llMoreHost.setVisibility(View.GONE);
        }
    }

    private void markPickedUp() {
        ApiClient.createService(ShopMallGoodsService.class).setPickup(item.orderId)
                .compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showText("已设为已取货");
                        // Only on success are the toast shown and event 16 posted.
                        ResourceUtils.postEvent(16);
                    }
                });
    }

    /**
     * True as soon as one tech has a non-empty project list. A null or empty tech list, null techs
     * and null project lists all count as no projects.
     */
    private boolean hasProjects(BookManager bookInfo) {
        if (bookInfo.detailList == null || bookInfo.detailList.isEmpty()) {
            return false;
        }
        boolean hasProject = false;
        for (TechManager techManager : bookInfo.detailList) {
            if (techManager != null && techManager.projectList != null && !techManager.projectList.isEmpty()) {
                hasProject = true;
                break;
            }
        }
        return hasProject;
    }

    //根据预约服务师列表和其每个师对应的项目列表，生成项目列表的 JSON
    public String buildProjectJson(BookManager appointment) {
        List<ProjectManager> projectList = new ArrayList<>();
        Map<String, ProjectManager> projectMap = new HashMap<>();
        for (TechManager techItem : appointment.detailList) {
            if (techItem != null && techItem.projectList != null) {
                for (ProjectManager techProject : techItem.projectList) {
                    if (!projectMap.containsKey(techProject.projectId)) {
                        ProjectManager projectManager = new ProjectManager();
                        projectManager.projectId = techProject.projectId;
                        projectMap.put(techProject.projectId, projectManager);
                        if (projectManager.techList == null) {
                            projectManager.techList = new ArrayList<>();
                        }
                        TechManager tech = new TechManager();
                        tech.selectType = "POINT";
                        tech.techId = techItem.techId;
                        projectManager.techList.add(tech);
                        projectList.add(projectManager);
                    } else {
                        TechManager tech = new TechManager();
                        tech.selectType = "POINT";
                        tech.techId = techItem.techId;
                        projectMap.get(techProject.projectId).techList.add(tech);
                    }
                }
            }
        }
        return new Gson().toJson(projectList);
    }

}
