/*
 * Shows one room tile in a room grid and turns a tap on it into the matching order or room
 * request. bindData picks colours and a status icon from item.roomStatus. The click listener set
 * in init routes a FREE room by what the hosting UsableRoomListActivity carries (an order id, a
 * booking, a voucher id, or none of these), and sends any other status to a confirm dialog that
 * frees the room. The private getters read that state from the context on every call, so outside
 * UsableRoomListActivity they yield null, false or 0. Each network call goes through ApiClient and
 * ResponseTransformer and hands its result to a callback that receives this holder.
 */
package com.torroren.business.home.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BookManager;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.room.ui.RoomOrderActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.DensityUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.voucher.api.VoucherApi;
import home.room.ChangeRoomCallback;
import home.room.CheckoutSuccessCallback;
import home.room.OpenOrderCallback;
import home.room.OperationSuccessCallback;

import org.json.JSONArray;

import app.adapter.ResponseTransformer;
import com.google.gson.Gson;

public class HomeUsableRoomHolder extends BaseViewHolder<RoomManager> {

    @BindView(R.id.item_home_usable_room_name)
    public TextView tvName;
    @BindView(R.id.item_home_usable_room_capacity)
    public TextView itemHomeUsableRoomCapacity;
    @BindView(R.id.item_home_iv_usable_room_cleaning)
    public ImageView ivRoomCleaning;
    @BindView(R.id.item_home_usable_room_rl)
    public RelativeLayout rlRoom;


    /**
     * One rounded background per holder. The corner radius is set once in the constructor;
     * bindData recolours it on every bind and installs it only when the view mode is 1 or less.
     */
    public final GradientDrawable roomBackground = new GradientDrawable();


    public HomeUsableRoomHolder(View itemView) {
        super(itemView);
        roomBackground.setCornerRadius(DensityUtil.dp2px(6.0F));

    }

    /**
     * Gives static access to the private getMemberId, which is null outside
     * UsableRoomListActivity.
     */
    public static String memberIdOf(HomeUsableRoomHolder holder) {
        return holder.getMemberId();
    }

    @Override
    public void init() {
        super.init();
        // Taps are ignored unless the context is a SimpleActivity, because the order-page branches
        // cast the context to one.
        itemView.setOnClickListener(v -> {
            if (itemView.getContext() == null || !(itemView.getContext() instanceof SimpleActivity)) return;

            // The FREE branches are tried in a fixed priority: order id, then booking, then
            // voucher id, then a plain order page. Reordering them changes which request is sent
            // when the activity holds several of these.
            if ("FREE".equals(item.roomStatus)) {
                // getTechId returns the activity's getOrderId value. When it is set, the tap moves
                // that order to this room through changeRoom.
                if (!TextUtils.isEmpty(getTechId())) {
                    ApiClient.createService(OrderApi.class)
                            .changeRoom(getTechId(), item.roomId)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ChangeRoomCallback(this, itemView.getContext()));
                } else if (hasBookManager()) {
                    if (itemView.getContext() instanceof UsableRoomListActivity) {
                        BookManager bookManager = ((UsableRoomListActivity) itemView.getContext()).getBookManager();
                        // 如果有小项目, 直接建单并设置项目
                        if (hasTechProjects(bookManager)) {
                            // 重新构建项目，一个项目只点一次钟
                            String projectJson = buildProjectJson(bookManager);
                            // Places the order directly with the regrouped project JSON, two empty
                            // JSON arrays, the booking's reserveId and "FRONT".
                            ApiClient.createService(OrderApi.class).placeOrder(
                                    item.roomId, getMemberId(), projectJson,
                                    new JSONArray().toString(),
                                    new JSONArray().toString(),
                                    bookManager.reserveId, null, "FRONT")
                                    .compose(new ResponseTransformer())
                                    .subscribeWith(new OpenOrderCallback(HomeUsableRoomHolder.this, itemView.getContext()));
                        } else {
                            // 没有小项目, 仅仅跳转到小项开单页
                            Intent intent = RoomOrderActivity.newIntent((SimpleActivity) itemView.getContext(), item);
                            // Without projects, the order page receives the booking's reserveId,
                            // memberId and memberType as extras.
                            intent.putExtra("reserveId", bookManager.reserveId);
                            intent.putExtra("member_id", bookManager.memberId);
                            intent.putExtra("memberType", bookManager.memberType);
                            itemView.getContext().startActivity(intent);
                        }
                    }
                } else if (!TextUtils.isEmpty(getPrepayId())) {
                    // Voucher path: a view mode of exactly 1 revokes the room voucher at once. Any
                    // other mode, including 0 and values above 1, only posts event 164 with the
                    // room id.
                    if (getViewMode() == 1) {
                        ApiClient.createService(VoucherApi.class)
                                .revokeRoomVoucher(item.roomId, getPrepayId(), null)
                                .compose(new ResponseTransformer())
                                .subscribeWith(new CheckoutSuccessCallback(HomeUsableRoomHolder.this, itemView.getContext()));
                    } else {
                        ResourceUtils.postEvent(164, item.roomId);
                    }
                } else {
                    // 小项开单
                    Intent intent = RoomOrderActivity.newIntent((SimpleActivity) itemView.getContext(), item);
                    // recordDate and member_id are added only inside UsableRoomListActivity;
                    // elsewhere the order page opens with just the room.
                    if (itemView.getContext() instanceof UsableRoomListActivity) {
                        intent.putExtra("recordDate", ((UsableRoomListActivity) itemView.getContext()).getRecordDate());
                        intent.putExtra("member_id", getMemberId());
                    }
                    itemView.getContext().startActivity(intent);
                }
            } else {
                // 设为空闲状态
                showSetFreeDialog();
            }
        });
    }

    /**
     * Regroups the booking from per-technician project lists into per-project technician lists and
     * serialises the result with Gson. The map finds the entry already made for a projectId, and
     * the list keeps first-seen order. Example: tech A has P1 and P2, and tech B has P1. The
     * result holds P1 with techs A then B, and P2 with tech A; each tech entry has selectType
     * POINT. It is called only after hasTechProjects returns true, which guarantees detailList is
     * non-null.
     */
    private String buildProjectJson(BookManager manager) {
        List<ProjectManager> list = new ArrayList<>();
        Map<String, ProjectManager> map = new HashMap<>();
        for (TechManager tech : manager.detailList) {
            if (tech != null && tech.projectList != null) {
                for (ProjectManager project : tech.projectList) {
                    // HashMap accepts a null key, so all projects with a null projectId merge into
                    // one entry.
                    if (!map.containsKey(project.projectId)) {
                        ProjectManager projectManager = new ProjectManager();
                        projectManager.projectId = project.projectId;
                        map.put(project.projectId, projectManager);
                        if (projectManager.techList == null) {
                            projectManager.techList = new ArrayList<>();
                        }
                        TechManager techManager = new TechManager();
                        techManager.selectType = "POINT";
                        techManager.techId = tech.techId;
                        projectManager.techList.add(techManager);
                        list.add(projectManager);
                    } else {
                        TechManager techManager = new TechManager();
                        techManager.selectType = "POINT";
                        techManager.techId = tech.techId;
                        map.get(project.projectId).techList.add(techManager);
                    }
                }
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * True when at least one non-null technician has a non-empty projectList. A null or empty
     * detailList gives false.
     */
    private boolean hasTechProjects(BookManager manager) {
        if (manager.detailList == null || manager.detailList.isEmpty()) {
            return false;
        }
        for (TechManager tech : manager.detailList) {
            if (tech != null && tech.projectList != null && !tech.projectList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private String getMemberId() {
        if (itemView.getContext() instanceof UsableRoomListActivity) {
            return ((UsableRoomListActivity) itemView.getContext()).getMemberId();
        }
        return null;
    }

    private String getTechId() {
        if (itemView.getContext() instanceof UsableRoomListActivity) {
            return ((UsableRoomListActivity) itemView.getContext()).getOrderId();
        }
        return null;
    }

    /**
     * Returns the activity's getRoomNum value, or 0 elsewhere. A value of 1 selects the voucher
     * revoke path in the click handler; a value above 1 switches bindData to selection
     * backgrounds.
     */
    private int getViewMode() {
        return itemView.getContext() instanceof UsableRoomListActivity ? ((UsableRoomListActivity) itemView.getContext()).getRoomNum() : 0;
    }

    private String getPrepayId() {
        if (itemView.getContext() instanceof UsableRoomListActivity) {
            return ((UsableRoomListActivity) itemView.getContext()).getVoucherId();
        }
        return null;
    }

    /**
     * True only inside UsableRoomListActivity with a non-null booking, so the nested instanceof
     * check in the click handler always holds on that branch.
     */
    private boolean hasBookManager() {
        return itemView.getContext() instanceof UsableRoomListActivity
                && ((UsableRoomListActivity) itemView.getContext()).getBookManager() != null;
    }

    /**
     * freeRoom is sent only from the dialog's confirm action. In a non-Activity context, nothing
     * is shown or sent.
     */
    private void showSetFreeDialog() {
        if (itemView.getContext() instanceof Activity) {
            DialogLauncher.showConfirmDialog((Activity) itemView.getContext(),
                    "是否将该房间设为空闲状态?",
                    () -> ApiClient.createService(OrderApi.class).freeRoom(item.roomId)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new OperationSuccessCallback(HomeUsableRoomHolder.this, itemView.getContext())));
        }
    }


    @Override
    public void bindData(List<RoomManager> items, int position, BaseAdapter2<RoomManager> adapter) {
        // Holders are reused, so the default palette and a hidden icon are applied first. Without
        // this reset, a recycled tile would keep the previous room's status colours.
        tvName.setText(FormatUtils.wrapAtFour(item.roomName));
        // A negative capacity leaves the label empty; 0 or more shows, for example, 8 as "8人间".
        itemHomeUsableRoomCapacity.setText(item.roomCapacity >= 0 ? item.roomCapacity + "人间" : "");
        ivRoomCleaning.setVisibility(View.GONE);

        roomBackground.setColor(Color.parseColor("#EBF9FE"));
        roomBackground.setStroke(2, Color.parseColor("#CDEDFB"));
        tvName.setTextColor(Color.parseColor("#00AAEE"));
        itemHomeUsableRoomCapacity.setTextColor(Color.parseColor("#00AAEE"));

        // WAIT_CLEAN and CLEANING share one icon and palette, and TAKE_UP has its own. Any other
        // status keeps the defaults.
        if ("WAIT_CLEAN".equals(item.roomStatus) || "CLEANING".equals(item.roomStatus)) {
            ivRoomCleaning.setVisibility(View.VISIBLE);
            ivRoomCleaning.setImageResource(R.mipmap.room_cleaning);

            roomBackground.setColor(Color.parseColor("#EBFCFE"));
            roomBackground.setStroke(2, Color.parseColor("#CCF6FB"));
            tvName.setTextColor(Color.parseColor("#00D5EE"));
            itemHomeUsableRoomCapacity.setTextColor(Color.parseColor("#00D5EE"));
        } else if ("TAKE_UP".equals(item.roomStatus)) {
            ivRoomCleaning.setVisibility(View.VISIBLE);
            ivRoomCleaning.setImageResource(R.mipmap.room_take_up);

            roomBackground.setColor(Color.parseColor("#FFF1F1"));
            roomBackground.setStroke(2, Color.parseColor("#FFDADA"));
            tvName.setTextColor(Color.parseColor("#FF4C4C"));
            itemHomeUsableRoomCapacity.setTextColor(Color.parseColor("#FF4C4C"));
        }
        // When the view mode is above 1, selection drawables replace the status background and
        // override the text colours set above, so status colours don't show in that mode.
        if (getViewMode() > 1) {
            rlRoom.setBackgroundResource(item.isSelected ? R.drawable.shape_using_room_selected : R.drawable.shape_using_room_unselected);
            tvName.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
            itemHomeUsableRoomCapacity.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
        } else
            rlRoom.setBackgroundDrawable(roomBackground);
    }
}
