/*
 * Fixed set of home-screen shortcuts, each tying an icon, a string resource id for its label and
 * the Activity to open, served through ManageItem. Unlike the marketing and report enums, the
 * label comes from strId, and name starts null until setName is called. promptCount can be changed
 * at runtime and is shared process-wide because enum constants are singletons. Tips are not
 * supported: setIsShowTip ignores its argument and getShowTip always returns false.
 */
package com.torroren.business.bean;

import android.app.Activity;

import com.torroren.business.R;
import com.torroren.business.home.bill.ui.BillManagerActivity;
import com.torroren.business.home.book.ui.BookActivity;
import com.torroren.business.home.book.ui.BookManagerActivity;
import com.torroren.business.home.clock.ui.ClockTableManagerActivity;
import com.torroren.business.home.market.ui.MarketListActivity;
import com.torroren.business.home.market.ui.MarketOrderActivity;
import com.torroren.business.home.order.ui.OrderListActivity;
import com.torroren.business.manager.writeoff.ui.WriteOffActivity;
import com.torroren.business.vipmember.ui.CustomerManagerActivity;
import com.torroren.business.vipmember.ui.VipMemberManagerActivity;

public enum HomeShortcutItem implements ManageItem {

    /**
     * The second argument is a string resource id stored in strId, whereas the other ManageItem
     * enums pass text.
     */
    MemberItem(R.mipmap.icon_home_vip, R.string.home_member, VipMemberManagerActivity.class, ""),
    OrderItem(R.mipmap.icon_home_order, R.string.home_order, OrderListActivity.class, ""),
    AppointmentItem(R.mipmap.home_appointment, R.string.home_appointment, BookManagerActivity.class, ""),
    TimeItem(R.mipmap.icon_home_book, R.string.home_time, BookActivity.class, ""),
    ScheduleItem(R.mipmap.icon_home_clock, R.string.home_schedule, ClockTableManagerActivity.class, ""),
    CustomerItem(R.mipmap.icon_home_customer, R.string.home_customer, CustomerManagerActivity.class, ""),
    MarketActivityItem(R.mipmap.icon_home_market_activity, R.string.home_market_activity, MarketListActivity.class, ""),
    MarketOrderItem(R.mipmap.icon_home_market_order, R.string.home_market_order, MarketOrderActivity.class, ""),
    WriteOffItem(R.mipmap.icon_home_write_off, R.string.home_write_off, WriteOffActivity.class, ""),
    ClockItem(R.mipmap.home_bill, R.string.home_bill, BillManagerActivity.class, "");

    public int resId;
    public int strId;
    public Class<? extends Activity> clazz;
    public String promptCount = "";
    /**
     * The constructor does not set it, so getName returns null until setName is called.
     */
    public String name;
    HomeShortcutItem(int resId, int strId, Class<? extends Activity> clazz, String promptCount) {
        this.resId = resId;
        this.strId = strId;
        this.clazz = clazz;
        this.promptCount = promptCount;
    }

    @Override
    public int getResId() {
        return resId;
    }

    @Override
    public int getStrId() {
        return strId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<? extends Activity> getActivity() {
        return clazz;
    }

    @Override
    public String getPromptCount() {
        return promptCount;
    }

    /**
     * Empty body: the flag is not stored, which matches getShowTip returning a constant false.
     */
    @Override
    public void setIsShowTip(boolean isTip) {

    }

    @Override
    public boolean getShowTip() {
        return false;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setPromptCount(String promptCount) {
        this.promptCount = promptCount;

    }

}
