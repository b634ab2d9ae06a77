/*
 * Shows the order's own room in a three-column grid, together with the member who placed the
 * order, if there is one. The constructor sets up the grid and the inner adapter once. bindData
 * reads everything from the holder's extra value when it is an OrderWrapper. It marks that order's
 * room as selected and current, then fills the member block according to member type.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.RoomManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.home.adapter.InUsingRoomAdapter;

/**
 * 合并结账包间
 */
public class MergeCashSelfHolder extends BaseViewHolder {

    @BindView(R.id.item_merge_cash_line)
    public View viewLine;
    @BindView(R.id.item_merge_cash_tv_member_name)
    public TextView tvMemberName;
    @BindView(R.id.item_merge_cash_iv_vip)
    public ImageView ivVip;
    @BindView(R.id.item_merge_cash_tv_consume)
    public TextView tvConsume;
    @BindView(R.id.item_merge_cash_ll_consume)
    public AutoLinearLayout llConsume;
    @BindView(R.id.item_merge_cash_ll_member)
    public AutoLinearLayout llMember;
    @BindView(R.id.item_merge_cash_rv_room)
    public RecyclerView rvRoom;
    @BindView(R.id.item_merge_cash_tv_phone)
    public TextView tvPhone;

    public final InUsingRoomAdapter adapter;

    public MergeCashSelfHolder(View itemView) {
        // The views must already be bound when super returns, because rvRoom is used on the next
        // line.
        super(itemView);
        rvRoom.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        adapter = new InUsingRoomAdapter(null);
        rvRoom.setAdapter(adapter);
    }

    @Override
    public void bindData(List itemList, int position, BaseAdapter2 adapter) {
        if (extra instanceof OrderWrapper) {
            // A new one-element list holds only this order's room; roomInfo and orderInfo must be
            // non-null or binding throws.
            List<RoomManager> roomList = new ArrayList<>();
            ((OrderWrapper) extra).roomInfo.isSelected = true;   // 设为选中状态
            ((OrderWrapper) extra).roomInfo.isSelf = true;       // 当前包间
            // The two flags above are written onto the roomInfo object itself, so any other code
            // holding that object also sees them as true, not only this grid.
            roomList.add(((OrderWrapper) extra).roomInfo);
            this.adapter.setItems(roomList);
            // 会员
            if (((OrderWrapper) extra).orderInfo.memberInfo == null) {
                // With no member, the member block and its divider line are hidden.
                llMember.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                llMember.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                tvMemberName.setText(((OrderWrapper) extra).orderInfo.memberInfo.memberName);
                tvPhone.setText(((OrderWrapper) extra).orderInfo.memberInfo.memberPhone);
                // Only the exact type CUSTOMER counts as a plain customer. Any other value,
                // including null, takes the VIP branch, which hides the consume row and shows the
                // VIP icon.
                if ("CUSTOMER".equals(((OrderWrapper) extra).orderInfo.memberInfo.memberType)) {
                    // 普通顾客
                    llConsume.setVisibility(View.VISIBLE);
                    ivVip.setVisibility(View.GONE);
                    // With 3 visits and an amount of 120 the text reads 已消费3次 ￥120; zero or fewer
                    // visits show 首次消费 instead.
                    if (((OrderWrapper) extra).orderInfo.memberInfo.consumeTimes > 0) {
                        tvConsume.setText("已消费" + ((OrderWrapper) extra).orderInfo.memberInfo.consumeTimes
                                + "次 ￥" + ((OrderWrapper) extra).orderInfo.memberInfo.consumeAmt);
                    } else {
                        tvConsume.setText("首次消费");
                    }
                } else {
                    // vip会员
                    llConsume.setVisibility(View.GONE);
                    ivVip.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
