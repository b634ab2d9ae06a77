package com.torroren.business.manager.projectgroup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketFirstListFragment;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketTestCase;
import com.torroren.business.manager.market.ui.MarketThirdListFragment;
import com.torroren.business.manager.toker.ui.TokerActivity;

import org.junit.Test;

import server.MarketData;

/** Project groups: created from the marketing grid's manager, ended and deleted from its list. */
public class ProjectGroupTest extends MarketTestCase {

    static String label(MarketManagerActivity m, int i) {
        return (i == 0 ? m.tlCount.firstItem : i == 1 ? m.tlCount.secondItem : m.tlCount.thirdItem).titleView.getText().toString();
    }

    @Test
    public void createAProjectGroupFromTheMarketingGrid() throws Exception {
        addProject();
        login();
        TokerActivity toker = open(TokerActivity.class);
        toker.rvToker.findViewHolderForAdapterPosition(2).itemView.performClick();
        MarketManagerActivity manager = open(MarketManagerActivity.class, nextStarted(toker));
        assertEquals("项目拼团", manager.titleBar.getTitleView().getText().toString());
        assertEquals("进行中(0)", label(manager, 0));

        manager.titleBar.getRightView().performClick();
        ProjectGroupAddActivity add = open(ProjectGroupAddActivity.class, nextStarted(manager));
        pickProject(add, R.id.project_group_add_project);
        assertEquals("足底按摩 ￥128/60分钟", add.slProject.getContent());
        assertEquals("足底按摩", add.elName.getContent());
        assertEquals("128", add.euOriginalPrice.getContent());
        add.miImage.addUploadedImage("a.png");
        add.euPrice.setContentText("99");
        add.stStart.contentView.setText(time(0));
        add.stEnd.contentView.setText(time(7));
        add.euPeriod.setContentText("30");
        add.dsUseTime.findViewById(R.id.custom_day_special_full_day_host).performClick();
        fillNotices(add, add.nlDetail, "全身放松");
        add.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("PROJECT_GROUP", done.getStringExtra("type"));
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("99", a.get("activityPrice").getAsString());
        assertEquals(2, a.get("activityPeopleNum").getAsInt());
        assertEquals("30", a.get("expityDuring").getAsString());

        // the manager hears of it: its count and its running list show the new group
        assertEquals("进行中(1)", await(() -> "进行中(1)".equals(label(manager, 0)) ? label(manager, 0) : null));
        RecyclerView rows = rows((MarketFirstListFragment) manager.firstFragment, 1);
        assertEquals("足底按摩", ((android.widget.TextView) row(rows, 0).findViewById(R.id.item_activity_list_name)).getText().toString());
    }

    @Test
    public void theFormRefusesBadPricesAndPeriods() throws Exception {
        addProject();
        login();
        ProjectGroupAddActivity add = open(ProjectGroupAddActivity.class);
        add.tbSubmit.secondButton.performClick();
        assertEquals("请选择项目", toast());
        pickProject(add, R.id.project_group_add_project);
        add.miImage.addUploadedImage("a.png");
        add.euPrice.setContentText("99");
        add.euPioneerPrice.setContentText("99");
        add.tbSubmit.secondButton.performClick();
        assertEquals("团长价需小于拼团价", toast());
        add.euPioneerPrice.setContentText("89");
        add.stStart.contentView.setText(time(7));
        add.stEnd.contentView.setText(time(1));
        add.tbSubmit.secondButton.performClick();
        assertEquals("活动结束时间应晚于活动开始时间", toast());
        add.stEnd.contentView.setText(time(8));
        add.dsUseTime.findViewById(R.id.custom_day_special_full_day_host).performClick();
        fillNotices(add, add.nlDetail, "全身放松");
        add.euPeriod.setContentText("6");
        add.tbSubmit.secondButton.performClick();
        assertEquals("有效天数至少需7天", toast());
        add.euPeriod.setContentText("361");
        add.tbSubmit.secondButton.performClick();
        assertEquals("有效天数最长不超过360天", toast());
        assertTrue(market().activities.isEmpty());
    }

    @Test
    public void endARunningGroupThenDeleteIt() throws Exception {
        addProject();
        String id = seed(MarketData.PROJECT_GROUP, "PG", -1, 6);
        login();
        Intent open = new Intent().putExtra("type", 1);
        MarketManagerActivity manager = open(MarketManagerActivity.class, open);
        RecyclerView rows = rows((MarketFirstListFragment) manager.firstFragment, 1);
        row(rows, 0).findViewById(R.id.item_activity_list_more_host).performClick();
        choose("立即结束");
        confirm(manager);
        rows((MarketFirstListFragment) manager.firstFragment, 0);
        assertTrue(market().activities.get(id).get("stopped").getAsBoolean());
        assertEquals("已完成(1)", await(() -> "已完成(1)".equals(label(manager, 2)) ? label(manager, 2) : null));

        manager.tlCount.thirdItem.performClick();
        RecyclerView finished = rows(await(() -> (MarketThirdListFragment) manager.thirdFragment), 1);
        row(finished, 0).findViewById(R.id.item_activity_list_more_host).performClick();
        choose("删除");
        confirm(manager);
        rows((MarketThirdListFragment) manager.thirdFragment, 0);
        assertNull(market().activities.get(id));
    }

    @Test
    public void aGroupSomeoneBoughtCannotBeDeleted() throws Exception {
        addProject();
        String id = seed(MarketData.PROJECT_GROUP, "PG", 2, 9);
        order(id, "99");
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 1).putExtra("index", 1));
        RecyclerView rows = rows(await(() -> (com.torroren.business.manager.market.ui.MarketSecondListFragment) manager.secondFragment), 1);
        row(rows, 0).findViewById(R.id.item_activity_list_more_host).performClick();
        choose("删除");
        confirm(manager);
        assertEquals("活动已有订单，不能删除", toast());
        assertFalse(market().activities.isEmpty());
    }
}
