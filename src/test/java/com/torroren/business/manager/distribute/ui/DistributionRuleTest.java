/*
 * Opens the rule screen, switches to its promoters' tab and drives the submit button through each
 * validation refusal before a valid save. Each refusal is checked by its toast alone, and the
 * saved rule is read back from the server data under its lock only once the screen has finished.
 */
package com.torroren.business.manager.distribute.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.torroren.business.testing.Pickers;

import org.junit.Test;

/** The promoters' rules: recruiting, and how they may withdraw their commission. */
public class DistributionRuleTest extends DistributionTestCase {

    @Test
    public void thePromotersRulesAreCheckedThenSaved() throws Exception {
        login();
        DistributionRuleActivity screen = open(DistributionRuleActivity.class);
        assertEquals("规则设置", screen.titleBar.titleView.getText().toString());
        screen.tlTab.secondItem.performClick();
        DistributionCustomerRuleFragment rules = await(() -> screen.customerRuleFragment != null
                && ((DistributionCustomerRuleFragment) screen.customerRuleFragment).tvSubmit != null
                ? (DistributionCustomerRuleFragment) screen.customerRuleFragment : null);
        // The await yields the fragment only after its submit view exists, so a null here means
        // the tab never loaded.
        assertNotNull("the promoters' rules show", rules);
        // As saved so far: not recruiting, both ways to withdraw, no minimum.
        assertFalse(rules.slRecruit.isChecked());
        assertEquals(3, rules.tcGetChannel.getState());

        rules.tvSubmit.performClick();
        Pickers.toast("请输入最低提现金额");
        rules.euMin.editText.setText("0");
        rules.tvSubmit.performClick();
        Pickers.toast("最低提现金额须大于0元");
        rules.euMin.editText.setText("20");
        // Both channel hosts are clicked off, so the next submit finds no channel picked.
        rules.tcGetChannel.firstHost.performClick();
        rules.tcGetChannel.secondHost.performClick();
        rules.tvSubmit.performClick();
        Pickers.toast("银行卡和微信零钱至少选择一个");

        // Clicking the second host again turns one channel back on; the saved rule shows the bank
        // card off and the wallet on, so this host is the wallet.
        rules.tcGetChannel.secondHost.performClick();
        // The recruit switch starts off, and after this click the stored rule holds
        // promoterRecruit as 0.
        rules.slRecruit.iconView.performClick();
        rules.tvSubmit.performClick();
        Pickers.toast("设置成功");
        // A successful save finishes the screen; only then is the server's rule compared.
        assertNotNull(await(() -> screen.isFinishing() ? true : null));
        synchronized (server.data()) {
            JsonObject rule = dd().shop(shopId).rule;
            assertEquals(0, rule.get("promoterRecruit").getAsInt());
            assertEquals("20", rule.get("lowestCashAmt").getAsString());
            assertFalse(rule.get("isCashBankCard").getAsBoolean());
            assertTrue(rule.get("isCashWechatWallet").getAsBoolean());
        }
    }
}
