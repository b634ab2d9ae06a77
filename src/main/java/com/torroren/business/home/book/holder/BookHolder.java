/*
 * Fills one booking row and wires its buttons to the booking service. The constructor looks up the
 * row's views once and sets up a nested list of techs. bindData then writes the booking's fields
 * into those views and re-attaches every click listener, so each listener captures the booking
 * bound at that moment. Accept, refuse, cancel, SMS and the room check each build a ReserveApi
 * call, pass it through ResponseTransformer and hand this holder to a callback class, which can
 * read the booking back through the static getters. toProjectJson rebuilds the techs as a
 * per-project list for the order request.
 */
package com.torroren.business.home.book.holder;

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

import com.google.gson.Gson;
import com.torroren.business.R;
import com.torroren.business.bean.BookManager;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.book.ui.BookAddActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.DividerItemDecoration;
import app.adapter.ResponseTransformer;
import app.booking.adapter.BookTechAdapter;
import app.booking.callback.AcceptSuccessCallback;
import app.booking.callback.CancelBookCallback;
import app.booking.callback.CheckRoomCallback;
import app.booking.callback.RejectSuccessCallback;
import app.booking.callback.SendSuccessCallback;
import app.reserve.ReserveApi;
import app.util.ApiClient;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

/**
 * One booking of the booking manager list (item_book): guest, time, room, party, price and the
 * booked techs with their projects, with the actions of its status. A booking waiting to be dealt
 * with (TODEAL) is accepted or refused; any other is cancelled, turned into an order or sent to
 * the guest by SMS. Tapping a booking made at the front desk or by a tech opens it for editing.
 */
public class BookHolder extends BaseViewHolder<BookManager> {

    public View llHost;
    public ImageView ivSource;
    public TextView tvSource;
    public TextView tvStatus;
    public TextView tvGuest;
    public TextView tvPhone;
    public TextView tvTime;
    public TextView tvRoom;
    public TextView tvPerson;
    public TextView tvPriceTip;
    public TextView tvPrice;
    public TextView tvTechCount;
    public RecyclerView rvTech;
    public TextView tvSms;
    public TextView tvCancel;
    public TextView tvOrder;
    public TextView tvRefuse;
    public TextView tvAccept;

    /**
     * Nested adapter of the booked techs. It starts with no items and is refilled on each bind,
     * and its showAll flag follows the booking's showAllTech.
     */
    public BookTechAdapter techAdapter;
    /**
     * The row view's context. The cancel and refuse dialogs cast it to Activity, so the row must
     * be shown inside an Activity.
     */
    public Context context;

    public BookHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        llHost = itemView.findViewById(R.id.item_book_host);
        ivSource = (ImageView) itemView.findViewById(R.id.item_book_iv_source);
        tvSource = (TextView) itemView.findViewById(R.id.item_book_tv_source);
        tvStatus = (TextView) itemView.findViewById(R.id.item_book_tv_status);
        tvGuest = (TextView) itemView.findViewById(R.id.item_book_tv_guest);
        tvPhone = (TextView) itemView.findViewById(R.id.item_book_tv_phone);
        tvTime = (TextView) itemView.findViewById(R.id.item_book_tv_time);
        tvRoom = (TextView) itemView.findViewById(R.id.item_book_tv_room);
        tvPerson = (TextView) itemView.findViewById(R.id.item_book_tv_person);
        tvPriceTip = (TextView) itemView.findViewById(R.id.item_book_tv_price_tip);
        tvPrice = (TextView) itemView.findViewById(R.id.item_book_tv_price);
        tvTechCount = (TextView) itemView.findViewById(R.id.item_book_tv_tech_count);
        rvTech = (RecyclerView) itemView.findViewById(R.id.item_book_rv_tech);
        tvSms = (TextView) itemView.findViewById(R.id.item_book_tv_sms);
        tvCancel = (TextView) itemView.findViewById(R.id.item_book_tv_cancel);
        tvOrder = (TextView) itemView.findViewById(R.id.item_book_tv_order);
        tvRefuse = (TextView) itemView.findViewById(R.id.item_book_tv_refuse);
        tvAccept = (TextView) itemView.findViewById(R.id.item_book_tv_accept);
        rvTech.setLayoutManager(new LinearLayoutManager(context));
        techAdapter = new BookTechAdapter(null);
        rvTech.setAdapter(techAdapter);
        // The divider is set up once here, not in bindData, so a recycled holder does not stack
        // another decoration on each bind.
        rvTech.addItemDecoration(new DividerItemDecoration(context));
    }

    @Override
    public void bindData(List<BookManager> list, int position, BaseAdapter2<BookManager> adapter) {
        // Reads the inherited item rather than list.get(position). It is final so that the click
        // lambdas below capture this booking.
        final BookManager reserve = item;
        // A blank source image falls back to the small launcher icon, so a recycled row never
        // keeps the previous booking's picture.
        if (FormatUtils.notBlank(reserve.sourceItem)) {
            ImageLoader.loadDefaultImage(reserve.sourceItem, ivSource);
        } else {
            ivSource.setImageResource(R.mipmap.icon_launcher_small);
        }
        tvSource.setText(reserve.sourceName);
        // Only "TODEAL" gets the pending label; every other status, null included, shows as
        // booked.
        tvStatus.setText("TODEAL".equals(reserve.reserveStatus) ? "待处理" : "已预约");
        tvGuest.setText(FormatUtils.nullToEmpty(reserve.guestName));
        tvPhone.setText(FormatUtils.nullToEmpty(reserve.guestPhone));
        tvTime.setText(DateUtil.formatTime(reserve.reserveTime));
        tvRoom.setText(TextUtils.isEmpty(reserve.roomName) ? "" : reserve.roomName + "房间");
        // Counts of zero or below are left out: 2 men and 1 woman give "2男1女", and no guests give
        // an empty text.
        String person = "";
        if (reserve.menNum > 0) {
            person += reserve.menNum + "男";
        }
        if (reserve.womenNum > 0) {
            person += reserve.womenNum + "女";
        }
        tvPerson.setText(person);
        // A paid amount above zero wins over the list price. With nothing paid, an empty price is
        // passed on as "0".
        if (DecimalMath.compareStrings(reserve.reservePayPrice, "0") > 0) {
            tvPriceTip.setText("已付款");
            tvPrice.setText("￥" + DecimalMath.stripZeros(reserve.reservePayPrice));
        } else {
            tvPriceTip.setText("金额");
            tvPrice.setText("￥" + DecimalMath.stripZeros(TextUtils.isEmpty(reserve.price) ? "0" : reserve.price));
        }
        // More than two techs fold to two rows behind a toggle, which flips showAllTech.
        if (reserve.detailList != null && reserve.detailList.size() > 2) {
            tvTechCount.setVisibility(View.VISIBLE);
            // With 3 techs this reads "共3个" followed by the configured tech title.
            tvTechCount.setText("共" + reserve.detailList.size() + "个" + PrefsUtil.getTechTitle());
            Drawable drawable = ResourceUtils.getDrawable(reserve.showAllTech ? R.mipmap.operator_up : R.mipmap.operator_down);
            // setCompoundDrawables draws a drawable within its own bounds, so they are set to its
            // size first; without this the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTechCount.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvTechCount.setVisibility(View.GONE);
        }
        // The flag is applied on every bind, also for two or fewer techs, where the toggle is
        // hidden.
        techAdapter.setShowAll(reserve.showAllTech);
        techAdapter.setItems(reserve.detailList);

        // All five actions are hidden first because the holder is reused for bookings of other
        // statuses; the branch then shows only the ones that fit.
        tvAccept.setVisibility(View.GONE);
        tvRefuse.setVisibility(View.GONE);
        tvSms.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvOrder.setVisibility(View.GONE);
        if ("TODEAL".equals(reserve.reserveStatus)) {
            tvAccept.setVisibility(View.VISIBLE);
            tvRefuse.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvOrder.setVisibility(View.VISIBLE);
            // Without a phone number the SMS action is INVISIBLE rather than GONE, so it keeps its
            // place in the row.
            tvSms.setVisibility(!FormatUtils.isBlank(reserve.guestPhone) ? View.VISIBLE : View.INVISIBLE);
        }

        // The flag lives on the booking, not on the holder, so the folded or expanded state
        // survives recycling. The whole list is redrawn, which runs bindData again.
        tvTechCount.setOnClickListener(v -> {
            reserve.showAllTech = !reserve.showAllTech;
            if (listener != null) {
                listener.notifyDataSetChanged();
            }
        });
        // Cancel and refuse ask for confirmation first; accept and SMS below are sent as soon as
        // they are tapped.
        tvCancel.setOnClickListener(v -> DialogLauncher.showConfirmDialog((Activity) context, "确定要取消该预约吗？",
                () -> ApiClient.createService(ReserveApi.class)
                        .cancelReserve(reserve.reserveId)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(new CancelBookCallback(BookHolder.this, context))));
        tvRefuse.setOnClickListener(v -> DialogLauncher.showConfirmDialog((Activity) context, "确定要拒绝该预约吗？",
                () -> ApiClient.createService(ReserveApi.class)
                        .refuseReserve(reserve.reserveId)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(new RejectSuccessCallback(BookHolder.this, context))));
        tvAccept.setOnClickListener(v -> ApiClient.createService(ReserveApi.class)
                .acceptReserve(reserve.reserveId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new AcceptSuccessCallback(BookHolder.this, context)));
        tvSms.setOnClickListener(v -> ApiClient.createService(ReserveApi.class)
                .sendReserveSms(reserve.reserveId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new SendSuccessCallback(BookHolder.this, context)));
        tvOrder.setOnClickListener(v -> {
            // A booking with projects and a room is checked first (CheckRoomCallback opens the
            // order or room selection); without projects or room, a room is chosen first.
            if (hasProjects(reserve) && reserve.roomId > 0) {
                ApiClient.createService(ReserveApi.class)
                        .checkReserveRoom(reserve.reserveId)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(new CheckRoomCallback(BookHolder.this, context));
            } else {
                // The room list receives the whole booking under "reserve".
                Intent intent = new Intent(context, UsableRoomListActivity.class);
                intent.putExtra("reserve", reserve);
                context.startActivity(intent);
            }
        });
        llHost.setOnClickListener(v -> {
            // A booking from any other source ignores the tap.
            if ("FRONT".equals(reserve.source) || "TECH_RESERVE".equals(reserve.source)) {
                Intent intent = new Intent(context, BookAddActivity.class);
                intent.putExtra(BookAddActivity.EXTRA_RESERVE, reserve);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns true when at least one non-null tech has a non-empty project list. A null list, null
     * techs or techs without projects give false.
     */
    private static boolean hasProjects(BookManager reserve) {
        if (reserve.detailList == null) {
            return false;
        }
        for (TechManager tech : reserve.detailList) {
            if (tech != null && tech.projectList != null && !tech.projectList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The booked techs regrouped by project for an order: [{projectId, techList:[{techId,
     * selectType:"POINT"}]}], one entry per project in first-seen order.
     */
    public static String toProjectJson(BookHolder holder, BookManager reserve) {
        // projects keeps first-seen order for the JSON, while byId only finds an existing entry; a
        // HashMap alone would lose that order.
        List<ProjectManager> projects = new ArrayList<>();
        Map<String, ProjectManager> byId = new HashMap<>();
        if (reserve.detailList != null) {
            for (TechManager tech : reserve.detailList) {
                if (tech == null || tech.projectList == null) {
                    continue;
                }
                for (ProjectManager project : tech.projectList) {
                    // Trace: tech A with projects p1 and p2, then tech B with p1, gives
                    // [{p1,[A,B]},{p2,[A]}]. A tech that lists one project twice is added twice.
                    ProjectManager entry = byId.get(project.projectId);
                    if (entry == null) {
                        entry = new ProjectManager();
                        entry.projectId = project.projectId;
                        entry.techList = new ArrayList<>();
                        byId.put(project.projectId, entry);
                        projects.add(entry);
                    }
                    // Only techId and selectType are filled in; the other tech fields stay null
                    // and Gson leaves them out by default.
                    TechManager t = new TechManager();
                    t.techId = tech.techId;
                    t.selectType = "POINT";
                    entry.techList.add(t);
                }
            }
        }
        // No booked techs, or techs without projects, give "[]".
        return new Gson().toJson(projects);
    }

    // The booking bound to the holder, as the callbacks read it.
    public static BookManager getBookManager(BookHolder holder) {
        return holder.item;
    }

    /**
     * Returns the same booking as getBookManager, as does each getter below: holder.item.
     */
    public static BookManager getBookData(BookHolder holder) {
        return holder.item;
    }

    public static BookManager getReserveData(BookHolder holder) {
        return holder.item;
    }

    public static BookManager getBookInfo(BookHolder holder) {
        return holder.item;
    }

    public static BookManager getBookItem(BookHolder holder) {
        return holder.item;
    }

    public static BookManager getBookRecord(BookHolder holder) {
        return holder.item;
    }
}
