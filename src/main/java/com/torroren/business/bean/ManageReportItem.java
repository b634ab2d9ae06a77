/*
 * Fixed set of report entries, each tying an icon, a text label and the report Activity to open,
 * served through ManageItem. Every constant has a non-null Activity class. Tips are not supported:
 * setIsShowTip does nothing and getShowTip always returns false.
 */
package com.torroren.business.bean;

import android.app.Activity;

import com.torroren.business.R;
import com.torroren.business.manager.report.chainMember.ui.ChainMemberReportActivity;
import com.torroren.business.manager.report.customer.ui.CustomerReportActivity;
import com.torroren.business.manager.report.daily.ui.DailyReportActivity;
import com.torroren.business.manager.report.project.ui.ProjectReportActivity;
import com.torroren.business.manager.report.tech.ui.TechReportActivity;

import app.util.PrefsUtil;

public enum ManageReportItem implements ManageItem {

    DailyReportItem(R.mipmap.manage_daily_report, "营业日报", DailyReportActivity.class, ""),
    CustomerReportItem(R.mipmap.manage_customer_report, "会员分析", CustomerReportActivity.class, ""),
    /**
     * The label is built from the tech title at class initialization, so it will not follow a
     * later title change unless setName is called.
     */
    TechReportItem(R.mipmap.manage_tech_report, PrefsUtil.getTechTitle() + "分析", TechReportActivity.class, ""),
    ProjectReportItem(R.mipmap.manage_project_report, "项目分析", ProjectReportActivity.class, ""),
    ChainMemberReportItem(R.mipmap.report_chain_member, "充值卡跨店结算", ChainMemberReportActivity.class, "");

    public int resId;
    /**
     * The constructor never sets it, so it is 0 for each constant.
     */
    public int strId;
    public String name;
    public Class<? extends Activity> clazz;
    public String promptCount = "";

    ManageReportItem(int resId, String name, Class<? extends Activity> clazz, String promptCount) {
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
        return false;
    }

    @Override
    public void setIsShowTip(boolean isTip) {
        //no op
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
