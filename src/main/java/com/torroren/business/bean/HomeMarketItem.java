/*
 * Fixed set of marketing entries, each tying an icon resource, a display name and the Activity
 * class to open, exposed through ManageItem so screens can handle them like the other item enums.
 * Names are plain text rather than string resources, so strId stays 0. Name, prompt count and tip
 * flag are mutable fields on enum constants, which are singletons, so a change made from one
 * screen is seen everywhere for the life of the process.
 */
package com.torroren.business.bean;

import android.app.Activity;

import com.torroren.business.R;
import com.torroren.business.manager.activitycard.ui.ActivityCardAddActivity;
import com.torroren.business.manager.bargain.ui.BargainAddActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.group.ui.GroupAddActivity;
import com.torroren.business.manager.lottery.ui.LotteryAddActivity;
import com.torroren.business.manager.projectgroup.ui.ProjectGroupAddActivity;
import com.torroren.business.manager.reward.ui.RewardManagerActivity;
import com.torroren.business.manager.sms.ui.SmsManagerActivity;
import com.torroren.business.manager.sniping.ui.SnipingAddActivity;

import app.util.PrefsUtil;

public enum HomeMarketItem implements ManageItem {

    ProjectGroupItem(R.mipmap.manage_project_group, "项目拼团", ProjectGroupAddActivity.class, ""),
    CardGroupItem(R.mipmap.vip_card_group, "活动卡", ActivityCardAddActivity.class, ""),
    GroupItem(R.mipmap.manage_group, "团购", GroupAddActivity.class, ""),
    BargainItem(R.mipmap.manage_bargain, "砍价", BargainAddActivity.class, ""),
    SnipingItem(R.mipmap.manage_sniping, "秒杀", SnipingAddActivity.class, ""),
    /**
     * The Activity class is null here, so getActivity returns null for this entry and must be
     * checked before starting a screen.
     */
    RedPackageItem(R.mipmap.manage_red_package, "红包", null, ""),
    LotteryItem(R.mipmap.manage_lottery, "1分钱抽奖", LotteryAddActivity.class, ""),
    /**
     * The tech title is read from preferences once, when the enum class initializes; a later title
     * change shows up only if setName is called.
     */
    RewardItem(R.mipmap.manage_reward, "打赏" + PrefsUtil.getTechTitle(), RewardManagerActivity.class, ""),
    FestivalItem(R.mipmap.manage_festival, "节日营销", FestivalManagerActivity.class, ""),
    SmsItem(R.mipmap.manage_email, "短信营销", SmsManagerActivity.class, "");

    public int resId;
    /**
     * The constructor never sets it, so it starts at 0 for every constant.
     */
    public int strId;
    public String name;
    public Class<? extends Activity> clazz;
    public String promptCount = "";
    public boolean isShowTip = false;

    HomeMarketItem(int resId, String name, Class<? extends Activity> clazz, String promptCount) {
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
