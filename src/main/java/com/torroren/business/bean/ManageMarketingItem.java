/*
 * Fixed set of marketing management entries, each tying an icon resource, a text name and an
 * Activity class, served through ManageItem. Labels are plain text, so strId stays 0. name,
 * promptCount and isShowTip are mutable fields of singleton enum constants, so updates are visible
 * process-wide. Several entries have a null Activity class, so getActivity can return null and
 * must be checked before opening a screen.
 */
package com.torroren.business.bean;

import android.app.Activity;

import com.torroren.business.R;
import com.torroren.business.manager.MiniProgramGuideActivity;
import com.torroren.business.manager.distribute.ui.DistributionManagerActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.refund.ui.RefundManagerActivity;
import com.torroren.business.manager.reward.ui.RewardManagerActivity;
import com.torroren.business.manager.sms.ui.SmsManagerActivity;
import com.torroren.business.manager.store.ui.StoreManagerActivity;

import app.util.PrefsUtil;

public enum ManageMarketingItem implements ManageItem {

    WXMiniProgramItem(R.mipmap.manage_mini_wechat, "微信小程序", MiniProgramGuideActivity.class, ""),
    DistributeItem(R.mipmap.manage_distribution, "分销", DistributionManagerActivity.class, ""),
    /**
     * From here through LotteryItem, every entry except StoreItem has a null Activity class.
     */
    ProjectGroupItem(R.mipmap.manage_project_group, "项目拼团", null, ""),
    ActivityCardItem(R.mipmap.vip_card_group, "活动卡", null, ""),
    GroupItem(R.mipmap.manage_group, "团购", null, ""),
    StoreItem(R.mipmap.manage_store, "商城", StoreManagerActivity.class, ""),
    BargainItem(R.mipmap.manage_bargain, "砍价", null, ""),
    SnipingItem(R.mipmap.manage_sniping, "秒杀", null, ""),
    RedPackageItem(R.mipmap.manage_red_package, "红包", null, ""),
    LotteryItem(R.mipmap.manage_lottery, "1分钱抽奖", null, ""),
    /**
     * The name is built once, at class initialization, from the stored tech title; a later title
     * change needs setName or a direct field write.
     */
    RewardItem(R.mipmap.manage_reward, "打赏" + PrefsUtil.getTechTitle(), RewardManagerActivity.class, ""),
    FestivalItem(R.mipmap.manage_festival, "节日营销", FestivalManagerActivity.class, ""),
    SmsItem(R.mipmap.manage_email, "短信营销", SmsManagerActivity.class, ""),
    RefundItem(R.mipmap.manage_refund, "退款申请", RefundManagerActivity.class, "");

    public int resId;
    public int strId;
    public String name;
    public Class<? extends Activity> clazz;
    public String promptCount = "";
    public boolean isShowTip = false;

    ManageMarketingItem(int resId, String name, Class<? extends Activity> clazz, String promptCount) {
        this.resId = resId;
        this.name = name;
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

    @Override
    public boolean getShowTip() {
        return isShowTip;
    }

    /**
     * Stores the flag, unlike HomeShortcutItem and ManageReportItem, which ignore it.
     */
    @Override
    public void setIsShowTip(boolean isTip) {
        isShowTip = isTip;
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
