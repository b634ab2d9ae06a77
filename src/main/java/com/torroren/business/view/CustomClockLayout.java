/*
 * Renders one technician tile for two screens: the clock board, and the technician picker when
 * hosted by a ChooseTechActivity whose needsDateCheck returns true. bindTech stores the bean and
 * fills the texts, resolveStatus derives a status from 0 to 3 and sets the room line and overtime
 * flag, and applyStyle turns that status, overtime, the bean's selected flag and the screen mode
 * into text colors, a tag background, a stroked foreground and a tile background. After styling,
 * bindTech hides board-only views in picker mode and adds the unlinked banner, so the tile must be
 * rebound to reflect any change in the bean.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.ClockRoom;
import com.torroren.business.bean.ClockTech;
import com.torroren.business.home.room.ui.ChooseTechActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.OrderStatusHelper;
import app.util.ResourceUtils;

/**
 * 自定义控件：用于显示技师信息
 * 用在选择技师界面（ChooseTechActivity）时样式不同
 */
public class CustomClockLayout extends AutoFrameLayout {

    public CustomTextView techNo;
    public TextView schedule;
    public TextView state;
    public AutoLinearLayout roomHost;
    public AutoRelativeLayout selectHost;
    public TextView room;
    public TextView time;
    public TextView round;
    public TextView point;
    public View vLine;
    public View hLine;

    public final LinearLayout bottomHost; //选钟显示
    public final LinearLayout techLayout; //技师整个显示
    public final TextView bottomRelate; // 未关联提示

    /**
     * Kept for applyStyle, which reads its selected and schedule fields.
     */
    public ClockTech bean; // 当前显示的技师
    /**
     * Reset at the start of resolveStatus and set in its status 2 branch. applyStyle reads it to draw the time
     * in red.
     */
    public boolean overtime = false; // true：上钟超时状态

    public CustomClockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 载入视图，将主控件添加给自己
        LayoutInflater.from(context).inflate(R.layout.custom_clock_layout, this, true);
        // 初始化视图
        techNo = (CustomTextView) findViewById(R.id.custom_clock_tech_no);
        schedule = (TextView) findViewById(R.id.custom_clock_schedule);
        state = (TextView) findViewById(R.id.custom_clock_state);
        roomHost = (AutoLinearLayout) findViewById(R.id.custom_clock_room_host);
        selectHost = (AutoRelativeLayout) findViewById(R.id.custom_clock_select_host);
        room = (TextView) findViewById(R.id.custom_clock_room);
        time = (TextView) findViewById(R.id.custom_clock_time);
        round = (TextView) findViewById(R.id.custom_clock_round);
        point = (TextView) findViewById(R.id.custom_clock_point);
        vLine = findViewById(R.id.custom_clock_v_line);
        hLine = findViewById(R.id.custom_clock_h_line);
        bottomHost = (LinearLayout) findViewById(R.id.custom_clock_bottom_host);
        techLayout = (LinearLayout) findViewById(R.id.custom_clock_ll_tech);
        bottomRelate = (TextView) findViewById(R.id.custom_clock_bottom_relate);
    }

    /**
     * 显示技师信息
     */
    public void bindTech(ClockTech bean) {
        // A null bean leaves the previous technician and styling on screen.
        if (bean == null) return;
        this.bean = bean;
        // 数据
        techNo.setFormattedText(bean.techNo);
        // 排班为“休息”时隐藏排班标签
        if (bean.schedule == 4) {
            schedule.setVisibility(GONE);
        } else {
            schedule.setVisibility(VISIBLE);
        }
        // The visibility chosen just above is provisional: applyStyle and the picker branch below
        // may hide the tag again.
        schedule.setText(FormatUtils.timeOfDayText(bean.schedule));
        // describeStatus fills the status text here; resolveStatus, run as the argument to
        // applyStyle just below, then decides whether that text or the room line is visible and
        // sets overtime before applyStyle reads it.
        state.setText(describeStatus(bean));
        round.setText("轮次：" + bean.round);
        point.setText("点钟数：" + FormatUtils.nullToEmpty(bean.choseNum));
        // 显示界面
        applyStyle(resolveStatus(bean)); //更新控件,在选钟界面和钟控界面显示颜色不一样
        if (isChoosingTech()) { //用在选择技师界面（ChooseTechActivity）
            // 选钟界面布局额外显示
            if (techLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) techLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                // The centering rule and the 24 px number size apply only when the tech block has
                // RelativeLayout params; otherwise position and size stay as inflated.
                techNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
            }

            // INVISIBLE keeps the space of the bottom host and line, while GONE below collapses
            // the status, room and schedule views.
            bottomHost.setVisibility(View.INVISIBLE);
            hLine.setVisibility(View.INVISIBLE);
            state.setVisibility(View.GONE);
            roomHost.setVisibility(View.GONE);
            schedule.setVisibility(View.GONE);
        }
        // 未关联时显示底部提示
        if (!bean.isRelated) {
            bottomRelate.setVisibility(View.VISIBLE);
            // Builds a banner background with alpha 178 out of 255 and, following
            // GradientDrawable's corner order top-left, top-right, bottom-right, bottom-left,
            // rounds only the two bottom corners by 6 dp.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ResourceUtils.getContext().getResources().getColor(R.color.black));
            drawable.setAlpha(178);
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, DensityUtil.dpToPx(6),
                    DensityUtil.dpToPx(6), DensityUtil.dpToPx(6), DensityUtil.dpToPx(6)});
            bottomRelate.setBackgroundDrawable(drawable);
        } else {
            // Rebinding a linked technician hides the banner again, so a reused tile does not keep
            // it.
            bottomRelate.setVisibility(View.GONE);
        }
    }

    /**
     * 判断技师状态（0:空闲，1:有房间未开始，2:上钟中，3:暂停、请假或休息）
     */
    private int resolveStatus(ClockTech bean) {
        int result = 0;
        // Cleared first so a technician who is no longer on the clock does not keep the overtime
        // color from an earlier bind.
        overtime = false;
        // This local shadows the state view; the view is reached as this.state below.
        int state = bean.state;
        int schedule = bean.schedule;
        ArrayList<ClockRoom> roomList = bean.roomList;
        // Any assigned room outranks pause, leave or rest; status 3 can only come from the
        // empty-room branch.
        if (roomList != null && roomList.size() > 0) {
            // Example: one room in roomList with roomId 0 gives status 1, showing that room's name
            // plus "房间" and its project name; a non-zero roomId gives status 2 and shows the
            // bean's own room with elapsed time against endTime.
            if (bean.roomId == 0) {
                result = 1;
                ClockRoom room2 = roomList.get(0);
                room.setText(FormatUtils.nullToEmpty(room2.roomName) + "房间");
                time.setText(FormatUtils.nullToEmpty(room2.projectName));
            } else {
                result = 2;
                room.setText(FormatUtils.nullToEmpty(bean.roomName) + "房间");
                time.setText(OrderStatusHelper.getElapsedText("ON", bean.endTime, 0));
                overtime = OrderStatusHelper.isTimedOut("ON", bean.endTime); // 是否超时
            }
        } else {
            // 暂停、请假或休息
            if (state == 3 || state == 4 || schedule == 4) {
                // With no rooms, state 3, state 4 or schedule 4 gives status 3; anything else
                // stays 0.
                result = 3;
            }
        }
        // 标签显示
        if (result == 0 || result == 3) {
            // Statuses 0 and 3 show the status text; 1 and 2 show the room line instead.
            this.state.setVisibility(VISIBLE);
            roomHost.setVisibility(GONE);
        } else {
            this.state.setVisibility(GONE);
            roomHost.setVisibility(VISIBLE);
        }
        return result;
    }

    /**
     * 状态文案：空闲、休息、暂停、请假
     */
    private String describeStatus(ClockTech bean) {
        // Later checks overwrite earlier ones, so leave beats pause beats rest: schedule 4 with
        // state 3 reads "暂停".
        String result = "空闲";
        if (bean.schedule == 4) result = "休息";
        if (bean.state == 3) result = "暂停";
        if (bean.state == 4) result = "请假";
        return result;
    }

    /**
     * 界面设置
     * （1）暂停、休息、请假共用同一种样式
     * （2）选钟和钟控两个界面共用一份代码
     */
    private void applyStyle(int status) {
        // These defaults depend only on the screen mode; on the board they are overridden per
        // status below.
        int mainColor = isChoosingTech() ? Color.parseColor("#323232") : Color.parseColor("#00AAEE");
        int lineColor = isChoosingTech() ? Color.parseColor("#EEEEEE") : Color.parseColor("#CDEDFB");
        // isChoosingTech()用于区分选钟和钟控两个界面
        int backgroundColor = R.drawable.shape_clock_status_zero;
        int boxColor = isChoosingTech() ? R.drawable.shape_clock_status_unselected : R.drawable.shape_clock_status_zero;
        int tagColor = R.drawable.shape_clock_schedule_zero;
        int tagColor2 = isChoosingTech() ? R.drawable.shape_clock_schedule_unselected : R.drawable.shape_clock_schedule_zero;
        // Assigned in every branch below: the main color when selected on the board, otherwise the
        // line color.
        int strokeColor; // 边框颜色
        if (!isChoosingTech()) { //不是在选钟界面
            switch (status) {
                // Statuses 1 and 2 get their own colors and drawables; status 0 falls to default,
                // which on the board resolves to the zero box and tag.
                case 1:
                    if (isSelectEnabled()) {
                        mainColor = Color.parseColor("#FF3B3B");
                        lineColor = Color.parseColor("#FFE0E0");
                        backgroundColor = R.drawable.shape_clock_status_one;
                        tagColor = R.drawable.shape_clock_schedule_one;
                    } else {
                        backgroundColor = boxColor;
                        tagColor = tagColor2;
                    }
                    break;
                case 2:
                    if (isSelectEnabled()) {
                        mainColor = Color.parseColor("#FF8500");
                        lineColor = Color.parseColor("#FFEAD5");
                        backgroundColor = R.drawable.shape_clock_status_two;
                        tagColor = R.drawable.shape_clock_schedule_two;
                    } else {
                        backgroundColor = boxColor;
                        tagColor = tagColor2;
                    }
                    break;
                case 3:
                    mainColor = Color.parseColor("#646464");
                    lineColor = Color.parseColor("#EEEEEE");
                    backgroundColor = R.drawable.shape_clock_status_three;
                    tagColor = R.drawable.shape_clock_schedule_three;
                    break;
                default:
                    backgroundColor = boxColor;
                    tagColor = tagColor2;
                    break;
            }
            if (bean.selected) {
                // 选中状态：隐藏排班标签，显示选择框
                schedule.setVisibility(GONE);
                selectHost.setVisibility(VISIBLE);

                // （0:空闲，1:红色，2:橙色，3:灰色）
                int[] backgroundIds = new int[]{R.drawable.shape_clock_schedule_zero_selected, R.drawable.shape_clock_schedule_one_selected,
                        R.drawable.shape_clock_schedule_two_selected, R.drawable.shape_clock_schedule_three_selected};
                // status comes from resolveStatus as 0 to 3, matching the four entries, so the
                // index stays in range; status 2 picks the two_selected background.
                selectHost.setBackgroundResource(backgroundIds[status]);
                strokeColor = mainColor;
            } else {
                // Unselected board tiles get the schedule tag back unless the schedule is 4.
                schedule.setVisibility(bean.schedule == 4 ? GONE : VISIBLE);
                selectHost.setVisibility(GONE);
                strokeColor = lineColor;
            }
        } else if (!bean.selected) { //未选择状态
            // In picker mode status is ignored: unselected tiles get the unselected box and tag,
            // while selected tiles keep the zero drawables and switch to the board's default main
            // color.
            strokeColor = lineColor;
            backgroundColor = boxColor;
            tagColor = tagColor2;
        } else { //选择状态
            mainColor = Color.parseColor("#00AAEE");
            strokeColor = lineColor;
        }
        // 最后设置框架颜色
        techNo.setTextColor(mainColor);
        schedule.setTextColor(mainColor);
        schedule.setBackgroundResource(tagColor);
        state.setTextColor(mainColor);
        room.setTextColor(mainColor);
        // overtime is only set for status 2, and it overrides the time color in both modes.
        if (overtime) {
            time.setTextColor(Color.parseColor("#FF3B3B"));
        } else {
            time.setTextColor(mainColor);
        }
        round.setTextColor(mainColor);
        point.setTextColor(mainColor);
        vLine.setBackgroundColor(lineColor);
        hLine.setBackgroundColor(lineColor);

        // 重置背景和前景
        GradientDrawable drawable = new GradientDrawable();
        // A fresh drawable on each call draws the 3 px stroke as the frame's foreground, above the
        // background resource and the tile content.
        drawable.setCornerRadius(DensityUtil.dpToPx(6));
        drawable.setStroke(3, strokeColor); // 3：边框宽度（px）
        drawable.setColor(ResourceUtils.getColor(R.color.transparent));
        setForeground(drawable);
        setBackgroundResource(backgroundColor);
    }

    /**
     * 判断当前是否正在选择技师
     */
    private boolean isChoosingTech() {
        // Any other context, or a picker whose needsDateCheck returns false, is treated as the
        // board; the check is repeated on each call rather than cached.
        if (getContext() instanceof ChooseTechActivity) {
            return ((ChooseTechActivity) getContext()).needsDateCheck();
        }
        return false;
    }

    // 是否可以选择
    private boolean isSelectEnabled() {
        return true;
    }
}
