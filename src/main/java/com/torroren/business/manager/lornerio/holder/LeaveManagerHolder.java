/*
 * Binds one technician card in the manager's leave-scheduling grid. The card shows an avatar or
 * job-number badge, the shift name, and a status tag only for paused or on-leave technicians. It
 * also adds a bottom spacer to the cards on the last row of a three-column layout.
 */
package com.torroren.business.manager.lornerio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioTech;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 排休 店长 技师Holder
 */
public class LeaveManagerHolder extends BaseViewHolder<LorneRioTech> {

    @BindView(R.id.item_ask_leave_tech_head)
    public ImageView ivHead;
    @BindView(R.id.item_ask_leave_text_pic)
    public TextView tvPic;
    @BindView(R.id.item_ask_leave_tech_no)
    public TextView tvNo;
    @BindView(R.id.item_ask_leave_tech_schedule)
    public TextView tvSchedule;
    @BindView(R.id.item_ask_leave_tech_line)
    public View viewLine;
    @BindView(R.id.item_ask_leave_tech_status)
    public TextView tvStatus;
    @BindView(R.id.item_ask_leave_tech_space)
    public Space space;

    public LeaveManagerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<LorneRioTech> items, int position, BaseAdapter2<LorneRioTech> adapter) {
        // 技师头像
        String avatarUrl = FormatUtils.nullToEmpty(item.techAvatar);
        // 技师工号
        String techNo = FormatUtils.nullToEmpty(item.techNo);

        if ("".equals(avatarUrl)) {
            ivHead.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(techNo);
        } else {
            ivHead.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadCroppedImage(avatarUrl, ivHead, R.mipmap.project_default_ten, 10);
        }

        // 技师工号
        tvNo.setText("  " + techNo);

        // Shifts 1, 2 and 3 map to their own names; any other value, 0 included, gets the default
        // label.
        tvSchedule.setText(getScheduleName(item.schedule));
        // The divider and status tag appear only for state 3 or 4. Any other state hides both, so
        // a rebound card loses them.
        if (item.state == 3 || item.state == 4) {
            viewLine.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            // 状态 3暂停 4请假
            tvStatus.setText(item.state == 3 ? "暂停" : "请假");
        } else {
            viewLine.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }

        // Only cards on the last row of three get the spacer. For size 7, lines = 2 and the
        // remainder is 1, so only position 6 gets it. For size 6 the remainder is 0, so positions
        // 3 to 5 get it.
        int size = items.size();
        int every = 3;
        int lines = size / every;
        if (size % every == 0) {
            space.setVisibility(position >= size - every ? View.VISIBLE : View.GONE);
        } else {
            space.setVisibility(position >= every * lines ? View.VISIBLE : View.GONE);
        }
    }

    private String getScheduleName(int schedule) {
        switch (schedule) {
            case 1: {
                return "早班";
            }
            case 2: {
                return "中班";
            }
            case 3: {
                return "晚班";
            }
            default: {
                return "通班";
            }
        }
    }
}
