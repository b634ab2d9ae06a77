/*
 * Fills one row of a list from a TechManager item: an avatar image or a number tile, the turn and
 * point counts, a state label on a colored strip, room text, a countdown status and a round
 * counter with minus and plus buttons. The companion ViewBinding class fills the view fields from
 * layout ids before init wires the two buttons. After that, bindData repaints every view from the
 * current item. Each holder owns two GradientDrawables and reuses them across binds, and only the
 * state drawable's color changes per item.
 */
package com.torroren.business.home.clock.holder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import callback.AddRoundCallback;
import callback.SubRoundCallback;

import java.util.List;

import app.util.ApiClient;
import app.util.DecimalMath;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.ResourceUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;

import scheduling.SchedulingApi;

public class ClockManagerHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_clock_manager_iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.item_clock_manager_tv_no)
    public CustomTextView tvNo;

    @BindView(R.id.item_clock_manager_tv_turn)
    public TextView tvTurn;

    @BindView(R.id.item_clock_manager_tv_point)
    public TextView tvPoint;

    @BindView(R.id.item_clock_manager_tv_clock)
    public TextView tvClock;

    @BindView(R.id.item_clock_manager_tv_schedule)
    public TextView tvSchedule;

    @BindView(R.id.item_clock_manager_ll_state)
    public AutoLinearLayout llState;

    @BindView(R.id.item_clock_manager_tv_room)
    public TextView tvRoom;

    @BindView(R.id.item_clock_manager_tv_status)
    public TextView tvStatus;

    @BindView(R.id.item_clock_manager_iv_sub)
    public ImageView ivSub;

    @BindView(R.id.item_clock_manager_tv_num)
    public TextView tvNum;

    @BindView(R.id.item_clock_manager_iv_add)
    public ImageView ivAdd;

    @BindView(R.id.item_clock_manager_ll_num)
    public AutoLinearLayout llNum;

    @BindView(R.id.item_clock_manager_tv_avatar)
    public TextView tvAvatar;

    /**
     * Reused on every bind. bindData only resets its color, so the corner radii set in the
     * constructor stay in place.
     */
    public final GradientDrawable stateBackground = new GradientDrawable();
    /**
     * Its shape and stroke are set once in the constructor and are never recolored.
     */
    public final GradientDrawable numBackground;

    public ClockManagerHolder(View itemView) {
        super(itemView);
        // The array holds four x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two bottom corners are rounded, by 10dp.
        stateBackground.setCornerRadii(new float[]{0, 0, // 左上角
                0, 0, // 右上角
                DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), // 右下角
                DensityUtil.dpToPx(10), DensityUtil.dpToPx(10)  // 左下角
        });

        numBackground = new GradientDrawable();
        numBackground.setCornerRadius(DensityUtil.dpToPx(6));
        // The stroke width is 1 raw pixel, not a dp value passed through dpToPx.
        numBackground.setStroke(1, ResourceUtils.getColor(R.color.dot));
    }

    @Override
    public void init() {
        super.init();

        // The lambda reads item.techId when the button is clicked, not when it is wired, so a
        // recycled holder acts on whichever item it was last bound to. The callback receives this
        // holder and the row's context.
        ivSub.setOnClickListener(v -> ApiClient.createService(SchedulingApi.class).subRound(item.techId)
                .compose(new ResponseTransformer())
                .subscribeWith(new SubRoundCallback(ClockManagerHolder.this, itemView.getContext())));

        // This follows the same request path as the minus button but calls addRound for the item's
        // techId.
        ivAdd.setOnClickListener(v -> ApiClient.createService(SchedulingApi.class).addRound(item.techId)
                .compose(new ResponseTransformer())
                .subscribeWith(new AddRoundCallback(ClockManagerHolder.this, itemView.getContext())));
    }

    @Override
    public void bindData(List<TechManager> items, int position, BaseAdapter2<TechManager> adapter) {
        // Both avatar views are hidden first so that exactly one of them is visible after a
        // rebind, whatever the previous item showed.
        ivAvatar.setVisibility(View.GONE);
        tvAvatar.setVisibility(View.GONE);
        // A null or empty avatar URL falls back to a text tile showing techNo.
        if (TextUtils.isEmpty(item.techAvatar)) {
            tvAvatar.setVisibility(View.VISIBLE);
            tvAvatar.setText(item.techNo);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadCroppedImage(item.techAvatar, ivAvatar, R.mipmap.project_default_ten, 10);
        }

        tvNo.setFormattedText(item.techNo);
        tvTurn.setText("轮钟：" + item.turnNum);
        tvPoint.setText("点钟：" + item.choseNum);
        tvClock.setText(OrderStatusHelper.getStatusName(item.state));
        tvSchedule.setText(OrderStatusHelper.getShiftName(item.schedule));
        // The color defaults to blue. A return of 0 from getStatusColor is treated as "no color
        // for this state" and keeps the default.
        int statusColor = ResourceUtils.getColor(R.color.blue);
        if (OrderStatusHelper.getStatusColor(item.state) != 0) {
            statusColor = OrderStatusHelper.getStatusColor(item.state);
        }

        // In state 0 with rooms, the label comes from the rooms' selectType when they all agree.
        // For example, [A, A] shows A's label and A's text color, while [A, B] falls back to the
        // state name.
        if (item.state == 0) {
            if (item.roomList != null && !item.roomList.isEmpty()) {
                String select = null;
                boolean allEqual = true;
                for (RoomManager roomManager : item.roomList) {
                    // select is only set while it is still null, so null selectTypes at the start
                    // of the list are skipped until a non-null one appears.
                    if (select == null) {
                        select = roomManager.selectType;
                    } else if (!select.equals(roomManager.selectType)) {
                        allEqual = false;
                        break;
                    }
                }

                if (allEqual) {
                    tvClock.setText(OrderStatusHelper.getStatusLabel(item.roomList.get(0).selectType));
                    if (OrderStatusHelper.getStatusTextColor(item.roomList.get(0).selectType) != 0) {
                        statusColor = OrderStatusHelper.getStatusTextColor(item.roomList.get(0).selectType);
                    }

                } else {
                    tvClock.setText(OrderStatusHelper.getStatusName(item.state));
                }
            }

            String s = "";
            if (item.roomList != null && !item.roomList.isEmpty()) {
                // Room text is taken from the last room in the list. A zero or empty roomId gives
                // a fixed placeholder, otherwise the text is roomName plus a suffix. An empty or
                // null list yields "", which clears text left over from a previous item.
                if (DecimalMath.isZeroOrEmpty(item.roomList.get(item.roomList.size() - 1).roomId)) {
                    s = "未知房间";
                } else {
                    s = item.roomList.get(item.roomList.size() - 1).roomName + "房间";
                }
            }
            tvRoom.setText(s);
        } else {
            String s = "";
            // For states other than 0, the item's own roomId and roomName are used, and a zero or
            // empty id leaves the room text empty.
            if (DecimalMath.isZeroOrEmpty(item.roomId)) {
            } else {
                s = item.roomName + "房间";
            }
            tvRoom.setText(s);
        }


        // The shared drawable gets this item's color before it is attached, so a recycled row
        // never keeps the previous item's color.
        stateBackground.setColor(statusColor);
        llState.setBackgroundDrawable(stateBackground);

        String statusName = "";
        int statusNameColor = ResourceUtils.getColor(R.color.two_level);
        // State 0 with at least one room shows a fixed waiting label. States 1, 2 and 5 show a
        // countdown built from endTime. Any other state, including state 0 without rooms, shows
        // empty text in the two_level color.
        if (item.state == 0 && item.roomList != null && item.roomList.size() > 0) {
            statusNameColor = ResourceUtils.getColor(R.color.two_level);
            statusName = "待上钟";
        } else if (item.state == 1 ||
                item.state == 2 ||
                item.state == 5) {
            statusName = OrderStatusHelper.getCountdownLabel("ON", item.endTime, 0);
            // When the countdown text contains the overtime marker, it is replaced by a short
            // fixed label in red; otherwise the countdown stays as it is, in blue.
            if (statusName.contains("超时")) {
                statusNameColor = ResourceUtils.getColor(R.color.red);
                statusName = "已超时";
            } else {
                statusNameColor = ResourceUtils.getColor(R.color.blue);
            }
        }
        tvStatus.setText(statusName);
        tvStatus.setTextColor(statusNameColor);

        // When round is 0 or less, a fixed label is shown and the minus button turns gray and is
        // disabled, so no subRound request can be sent from that state.
        tvNum.setText(item.round > 0 ? "第" + item.round + "轮" : "未开轮");
        llNum.setBackgroundDrawable(numBackground);
        ivSub.setImageResource(item.round > 0 ? R.mipmap.arrange_hour_sub_bule : R.mipmap.arrange_hour_sub_gray);
        ivSub.setEnabled(item.round > 0);
    }
}
