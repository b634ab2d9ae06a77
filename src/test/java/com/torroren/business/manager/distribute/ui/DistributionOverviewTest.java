/*
 * Seeds one project in distribution at 10 percent of its 200 price, a second project left out of
 * distribution, one promoter, one settled and one refunded order, a waiting application and a
 * waiting withdrawal, then opens the overview and checks its figures. All seeding happens under
 * the server's data lock before the activity opens, so its first load already sees the data. The
 * same screen instance is then driven through the yesterday filter and the applications shortcut,
 * so each later check depends on the state the earlier steps left.
 */
package com.torroren.business.manager.distribute.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.torroren.business.R;

import org.junit.Test;

/** The distribution overview: what is in distribution, what promoters brought in, and what waits. */
public class DistributionOverviewTest extends DistributionTestCase {

    @Test
    public void theOverviewSumsThePromotersOrdersWithoutRefundsAndListsWhatWaits() throws Exception {
        login();
        String project = projectInDistribution("足浴", "200", "10");
        server.addProject(shopId, "足疗", "修脚", "60", 30);
        String lisi = promoter("李四", "13800001111");
        synchronized (server.data()) {
            dd().settleOrder(shopId, dd().addOrder(shopId, "PROMOTER", lisi, project, "PROJECT", "足浴", "张三", "13900000000", "200.00"));
            dd().refundOrder(shopId, dd().addOrder(shopId, "PROMOTER", lisi, project, "PROJECT", "足浴", "王五", "13900000001", "200.00"));
            dd().addApply(shopId, "赵六", "13800003333", "PROMOTER", lisi);
            dd().addWithdraw(shopId, lisi, "5.00", "WEIXIN", "李四", "wx-lisi", null);
        }
        DistributionManagerActivity overview = open(DistributionManagerActivity.class);
        // The lambda yields non-null only once the adapter exists and holds one row, so the
        // assertion fails if the list never fills.
        assertNotNull(await(() -> overview.adapter != null && overview.adapter.getItemCount() == 1 ? true : null));
        assertEquals("已设置1项内容参与分销", overview.tvSetSummery.getText().toString());
        // The second project was added to the catalogue but given no scope, so it counts as one
        // item left unset.
        assertEquals("1个产品、团购未设置", overview.tvSetLeft.getText().toString());
        // The refunded order counts for nothing.
        assertEquals("200", overview.tvTotal.getText().toString());
        assertEquals("1", overview.tvCount.getText().toString());
        // 20 is 10 percent of the one settled 200 order; the refunded order adds to neither the
        // total nor the commission.
        assertEquals("20", overview.tvAmount.getText().toString());
        assertEquals(" / 1笔", overview.tvFilterCount.getText().toString());
        assertEquals("李四", overview.adapter.getItem(0).thirdName);
        assertEquals("推广员申请(1)", overview.tvMemberApply.getText().toString());
        assertEquals("提现申请(1)", overview.tvCashApply.getText().toString());

        // Yesterday nobody brought anything in.
        overview.tvYesterday.performClick();
        // The same adapter is reused, so the await waits for it to reload to zero rows under the
        // new filter.
        assertNotNull(await(() -> overview.adapter.getItemCount() == 0 ? true : null));
        assertEquals(" / 0笔", overview.tvFilterCount.getText().toString());

        // The waiting application opens on the applications' tab.
        overview.findViewById(R.id.distribution_manager_member_apply_deal).performClick();
        Intent next = nextStarted(overview);
        assertEquals(DistributionCustomerActivity.class.getName(), next.getComponent().getClassName());
        // Index 1 selects the applications' tab of the customer screen, the same extra
        // PromoterApplyTest puts in by hand.
        assertEquals(1, next.getIntExtra("index", 0));
        assertEquals(View.VISIBLE, overview.llMatter.getVisibility());
    }
}
