package com.torroren.business.me.bind.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

/** The page that lets customers bind the shop's mini program: its name, its QR code and what binding gives them. */
public class BindTest extends ServerTestCase {

    @Test
    public void theBindPageShowsTheShopsMiniProgram() throws Exception {
        server.openMiniProgram(shopId, "测试门店小程序");
        login();
        BindActivity bind = open(BindActivity.class);
        assertEquals("测试门店小程序", bind.tvName.getText().toString());
        assertEquals("客人微信扫码绑定贵店小程序后，可以查看\n会员余额、护理档案、预约技师",
                bind.tvTip.getText().toString());
        // the bind code: the server's QR picture (400 by 400), not a picture that failed to load
        Bitmap code = await(() -> bind.ivCode.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) bind.ivCode.getDrawable()).getBitmap() : null);
        assertEquals(400, code.getWidth());
    }
}
