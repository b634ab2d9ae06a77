/*
 * Defines the fixed set of shop management entries. Each entry pairs an icon resource, a display
 * label and the Activity class to open, plus a badge-count string. Because the enum implements
 * ManageItem, a management grid can read the icon, label, target and badge through the interface
 * getters without knowing the concrete constant. Labels and badges can be changed through setName
 * and setPromptCount. Enum constants are single shared instances, so such a change is seen by
 * every screen that reads that constant for the rest of the process. Tips are always off:
 * getShowTip returns false and setIsShowTip ignores its argument.
 */
package com.torroren.business.bean;

import android.app.Activity;

import com.torroren.business.R;
import com.torroren.business.home.checkout.ui.CheckoutManagerActivity;
import com.torroren.business.manager.lornerio.ui.LorneRioManagerActivity;
import com.torroren.business.manager.attendance.ui.AttendanceManagerActivity;
import com.torroren.business.manager.card.ui.CardManagerActivity;
import com.torroren.business.manager.evaluate.ui.EvaluateManagerActivity;
import com.torroren.business.manager.order.ui.BackRecordOrderActivity;
import com.torroren.business.manager.product.ui.ProductManagerActivity;
import com.torroren.business.manager.project.ui.ProjectManagerActivity;
import com.torroren.business.manager.recommend.ui.RecommendManagerActivity;
import com.torroren.business.manager.record.ui.RecordListActivity;
import com.torroren.business.manager.room.ui.RoomManagerActivity;
import com.torroren.business.manager.schedule.ui.ScheduleManagerActivity;
import com.torroren.business.manager.set.ui.SetManagerActivity;
import com.torroren.business.manager.staff.ui.StaffManagerActivity;
import com.torroren.business.manager.tech.ui.TechManagerActivity;

import app.util.PrefsUtil;

public enum ManageShopItem implements ManageItem {

    RoomItem(R.mipmap.manage_room, "房间管理", RoomManagerActivity.class, ""),

    ProjectItem(R.mipmap.manage_project, "项目管理", ProjectManagerActivity.class, ""),

    ProductItem(R.mipmap.manage_product, "产品管理", ProductManagerActivity.class, ""),

    RecommendItem(R.mipmap.manage_recommend, "推荐提成管理", RecommendManagerActivity.class, ""),

    /**
     * The label is concatenated once, when the enum class is first initialized, from
     * PrefsUtil.getTechTitle() and the management suffix. If the tech title changes later, this
     * label keeps the old text until setName is called.
     */
    TechItem(R.mipmap.manage_tech, PrefsUtil.getTechTitle() + "管理", TechManagerActivity.class, ""),

    StaffItem(R.mipmap.manage_staff, "账号管理", StaffManagerActivity.class, ""),

    MemberComboItem(R.mipmap.manage_member_combo, "会员卡套餐", CardManagerActivity.class, ""),

    EvaluateItem(R.mipmap.manage_evaluate, "评价管理", EvaluateManagerActivity.class, ""),

    MemberRecordItem(R.mipmap.manage_member_record, "会员账户记录", RecordListActivity.class, ""),

    CheckoutItem(R.mipmap.manage_checkout, "撤销结账", CheckoutManagerActivity.class, ""),

    RecordOrderItem(R.mipmap.manage_record_order, "补录订单", BackRecordOrderActivity.class, ""),

    LeaveItem(R.mipmap.manage_leave, "请假暂停", LorneRioManagerActivity.class, ""),

    ScheduleItem(R.mipmap.manage_schedule, "排班管理", ScheduleManagerActivity.class, ""),

    AttendanceItem(R.mipmap.manage_attendance, "考勤管理", AttendanceManagerActivity.class, ""),

    /**
     * Every constant starts with an empty badge string, so nothing shows a count until
     * setPromptCount supplies one.
     */
    SetItem(R.mipmap.manage_set, "参数设置", SetManagerActivity.class, "");

    public int resId;                                   // 图片资源
    public String name;                                 // 名字
    public Class<? extends Activity> clazz;             // 跳转页
    public String promptCount;                          // 角标显示数量

    /**
     * Enum constructors run once per constant, at class initialization, in declaration order.
     */
    ManageShopItem(int resId, String name, Class<? extends Activity> clazz, String promptCount) {
        this.resId = resId;
        this.name = name;
        this.clazz = clazz;
        this.promptCount = promptCount;
    }

    @Override
    public Class<? extends Activity> getActivity() {
        return clazz;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPromptCount() {
        return promptCount;
    }

    @Override
    public int getResId() {
        return resId;
    }

    @Override
    public boolean getShowTip() {
        return false;
    }

    @Override
    public int getStrId() {
        // Returns 0 for every constant because labels come from the name field rather than from a
        // string resource.
        return 0;
    }

    @Override
    public void setIsShowTip(boolean isShow) {

    }

    @Override
    public void setName(String name) {
        // Mutates the shared constant, so the new label replaces the old one everywhere the
        // constant is used.
        this.name = name;
    }

    @Override
    public void setPromptCount(String promptCount) {
        // The badge text is stored as given; an empty string is the starting value.
        this.promptCount = promptCount;
    }
}
