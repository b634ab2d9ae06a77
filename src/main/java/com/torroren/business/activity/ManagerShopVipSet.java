/*
 * Shows the shop price and a card discount list, with a switch that shows or hides the list. The
 * price and the starting switch state come from the intent. The discounts are fetched once from
 * the server and shown through VipDiscountAdapter together with the price. Nothing is sent to the
 * server from here. Leaving through bar_left or the back key posts the switch state as a Message2
 * with code 68 and then finishes.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.VipDiscountAdapter;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.ShopVipListTask;

import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity--管理--单店会员卡折扣设置
 */
public class ManagerShopVipSet extends BaseActivity {

	private ImageView switchView;
	private ListView vipList;
	private View divider;

	private boolean vipOn;
	/**
	 * Defaults to 0 when the intent has no price. It is also passed to the adapter with each
	 * discount.
	 */
	private double price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_shop_vip_set);
		initView();
		loadVipData();
	}

	@Override
	protected void initView() {
		super.initView();
		barTitle.setText("设置单店会员卡折扣");
		// The submit button stays hidden because the only result, the switch state, is returned
		// through the event when the screen is left.
		barRight.setVisibility(View.GONE);
		barRight.setText("提交");

		TextView shopPrice = (TextView) findViewById(R.id.shop_vip_set_shop_price);

		switchView = (ImageView) findViewById(R.id.shop_vip_set_switch);
		switchView.setOnClickListener(this);
		divider = findViewById(R.id.shop_vip_set_line);
		vipList = (ListView) findViewById(R.id.shop_vip_set_list);

		Intent intent = getIntent();
		price = intent.getDoubleExtra("price", 0);
		shopPrice.setText(price + "");
		// Defaults to true, so a caller that omits the extra gets the switch on.
		vipOn = intent.getBooleanExtra("is_vip_on", true);
		updateVipViews();
	}

	private void toggleVip() {
		vipOn = !vipOn;
		updateVipViews();
	}

	private void updateVipViews() {
		if (vipOn) {
			switchView.setImageResource(R.drawable.icon_on);
			vipList.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			switchView.setImageResource(R.drawable.icon_off);
			// INVISIBLE keeps the list's space in the layout, while the divider uses GONE and
			// gives up its space.
			vipList.setVisibility(View.INVISIBLE);
			divider.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick is not called, so bar_left is handled only here, with the event posted
		// before finish.
		switch (v.getId()) {
		case R.id.bar_left:
			Message2 eventMessage = new Message2(68);
			eventMessage.setData(Boolean.valueOf(vipOn));
			EventBus.getDefault().post(eventMessage);
			finish();
			break;
		case R.id.shop_vip_set_switch:
			toggleVip();
			break;
		default:
			break;
		}
	}

	// 加载会员折扣数据
	private void loadVipData() {
		String shop_id = PrefsUtil.getString("shop_id");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		long timestamp = new Date().getTime();
		map.put("shop_id", shop_id);
		map.put("time", timestamp + "");
		// The signature covers only shop_id and the timestamp, joined with a constant suffix, and
		// matches the two values sent with it.
		String mac = SignUtil.sign(shop_id + timestamp + "MAC_SALT_PLACEHOLDER");
		map.put("mac", mac);

		new ShopVipListTask(ManagerShopVipSet.this, callback, map).execute();
	}

	ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onFailure() {
		}

		@Override
		public void onSuccess(String response) {
			try {
				JSONObject j = new JSONObject(response);
				int code = j.getInt("statusCode");
				if (1 == code) {
					JSONObject data = j.getJSONObject("data");
					JSONArray array = data.getJSONArray("datalist");
					// One slot per datalist entry, in server order. For example, three entries
					// with consume_discount 9.5, 9 and 8.8 give {9.5, 9, 8.8}. An empty datalist
					// gives an empty array.
					double[] discounts = new double[array.length()];

					for (int i = 0; i < discounts.length; i++) {
						double discount = array.getJSONObject(i).getDouble("consume_discount");
						discounts[i] = discount;
					}

					VipDiscountAdapter adapter = new VipDiscountAdapter(ManagerShopVipSet.this, discounts, price);

					vipList.setAdapter(adapter);
				} else {
					// A non-1 status or a parse failure, reported with code 101, leaves the list
					// empty.
					ErrorHandler.handle(ManagerShopVipSet.this, code, new Throwable(j.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(ManagerShopVipSet.this, 101, e);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is handled, so a held key does not post the event more
		// than once. Returning true stops the default back handling, which would otherwise finish
		// a second time.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Message2 eventMessage = new Message2(68);
			eventMessage.setData(Boolean.valueOf(vipOn));
			EventBus.getDefault().post(eventMessage);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
