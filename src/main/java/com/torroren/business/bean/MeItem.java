/*
 * Defines the fixed entries of the personal page. Each entry pairs an icon, a label and a target
 * Activity, plus a red-dot flag read by isShowPoint. All constants start with the flag off.
 * setShowPoint changes the single shared constant, so the dot stays set for every reader until it
 * is cleared.
 */
package com.torroren.business.bean;

import android.app.Activity;

import com.torroren.business.R;
import com.torroren.business.manager.product.ui.ProductManagerActivity;
import com.torroren.business.manager.project.ui.ProjectManagerActivity;
import com.torroren.business.me.bind.ui.BindActivity;
import com.torroren.business.me.mall.ui.MallActivity;
import com.torroren.business.me.person.ui.PersonInfoActivity;
import com.torroren.business.me.setting.ui.SettingActivity;

import app.util.PrefsUtil;

public enum MeItem {

    /**
     * 微信小程序
     * 分享技师版
     * 分享商家版
     * 系统商城
     * 个人信息
     * 设置
     */

    MiniItem(R.mipmap.icon_mini_program, "微信小程序", BindActivity.class, false),

    /**
     * The label is built from PrefsUtil.getTechTitle() once, at enum class initialization, and
     * does not follow later title changes.
     */
    ShareTechItem(R.mipmap.self_tech, "分享" + PrefsUtil.getTechTitle() + "版", ProjectManagerActivity.class, false),

    ShareBusinessItem(R.mipmap.self_business, "分享商家版", ProductManagerActivity.class, false),

    MarketItem(R.mipmap.self_mall, "系统商城", MallActivity.class, false),

    InfoItem(R.mipmap.self_person, "个人信息", PersonInfoActivity.class, false),

    SetItem(R.mipmap.self_setting, "设置", SettingActivity.class, false);

    public int resId;                                   // 资源
    public String name;                                 // 名字
    public Class<? extends Activity> clazz;             // 跳转页
    public boolean showPoint;                           // 是否现实小红点；默认未false

    /**
     * Fields are assigned once per constant when the enum class loads; only showPoint has a setter
     * afterwards.
     */
    MeItem(int resId, String name, Class<? extends Activity> clazz, boolean showPoint) {
        this.resId = resId;
        this.clazz = clazz;
        this.name = name;
        this.showPoint = showPoint;
    }

    public Class<? extends Activity> getActivity() {
        return clazz;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    /**
     * Because enum constants are shared for the process, a true set here persists until it is set
     * back to false.
     */
    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }
}
