/*
 * On any broadcast, creates a WeChat open SDK API object from the received context and registers
 * the app id with it; the intent itself is not read.
 */
package com.torroren.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI WXYHAPI = WXAPIFactory.createWXAPI(context, null);
		WXYHAPI.registerApp("YOUR_WX_APP_ID");
	}

}
