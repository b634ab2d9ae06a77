package com.torroren.business.me.bind.ui;

import static org.junit.Assert.assertEquals;

import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

/** The page that lets customers bind the shop's mini program: its name and what binding gives them. */
public class BindTest extends ServerTestCase {

    @Test
    public void theBindPageShowsTheShopsMiniProgram() throws Exception {
        server.openMiniProgram(shopId, "测试门店小程序");
        login();
        BindActivity bind = open(BindActivity.class);
        assertEquals("测试门店小程序", bind.tvName.getText().toString());
        assertEquals("客人微信扫码绑定贵店小程序后，可以查看\n会员余额、护理档案、预约技师",
                bind.tvTip.getText().toString());
    }
}
