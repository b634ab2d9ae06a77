/*
 * Screen for editing an order's memo, limited to 150 characters with a live count shown. Saving
 * unchanged text just closes the screen; otherwise OrderMemoTask sends the order id and the new
 * memo. A response with statusCode 1 shows a toast, posts a type 1009 message with the order id
 * and closes the screen, while other codes and parse errors go to ErrorHandler. The activity is
 * registered on EventBus while it is alive and closes itself when a type 2025 message for the same
 * order arrives.
 */
package com.torroren.business.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.event.Message2;

import app.call.LengthLimitWatcher;

import net.ApiCallbacks;

import task.OrderMemoTask;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;

import app.util.ToastUtil;
import util.ErrorHandler;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 订单备注
 */
public class HomeOrderMemoActivity extends BaseActivity {

	private int orderId;

	private TextView countTipView;
	private EditText memoInput;
	private String originalMemo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_order_memo);
		orderId = getIntent().getIntExtra("orderId", 0);
		// A missing id only shows a toast; the screen stays open.
		if (orderId == 0) {
			ToastUtil.show(HomeOrderMemoActivity.this, "订单不存在！");
		}
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(HomeOrderMemoActivity.this);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText("添加备注");
		rightText.setText("保存");
		countTipView = (TextView) findViewById(R.id.home_order_memo_count_tip);
		memoInput = (EditText) findViewById(R.id.home_order_memo_content);
		memoInput.addTextChangedListener(new LengthLimitWatcher(150, countTipView));
		originalMemo = getIntent().getStringExtra("memo");
		// Null, empty and the literal text "null" all count as no memo and become "", so the
		// equality check in onClick still works.
		if (originalMemo != null && !originalMemo.equals("") && !originalMemo.equals("null")) {
			memoInput.getText().append(originalMemo);
		} else {
			originalMemo = "";
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bar_right:
			String newMemo = memoInput.getText().toString();
			// Unchanged text closes the screen without sending a request.
			if (originalMemo.equals(newMemo)) {
				finish();
			} else {
				new OrderMemoTask(HomeOrderMemoActivity.this, memoCallback, orderId + "", newMemo).execute();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(HomeOrderMemoActivity.this);
	}

	// 添加备注
	ApiCallbacks.ResponseCallback memoCallback = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onFailure() {

		}

		@Override
		public void onSuccess(String response) {
			try {
				JSONObject object = new JSONObject(response);
				int statusCode = object.getInt("statusCode");
				// Only statusCode 1 counts as success.
				if (statusCode == 1) {
					ToastUtil.show(HomeOrderMemoActivity.this, "备注成功");
					// 发送刷新消息
					Message2 eventMessage = new Message2(1009);
					eventMessage.setId(orderId);
					EventBus.getDefault().post(eventMessage);
					finish();
				} else {
					String errorMessage = object.getString("message");
					// Any other status code goes to ErrorHandler together with the server's
					// message.
					ErrorHandler.handle(HomeOrderMemoActivity.this, statusCode,new Throwable(errorMessage));
				}
			} catch (Exception e) {
				// JSON parse failures are reported with code 105.
				ErrorHandler.handle(HomeOrderMemoActivity.this, 105, e);
			}
		}

	};

	// ======================= EventBus =========================

	public void onEventMainThread(Message2 message) {
		// Only type 2025 messages for this order close the screen; all others are ignored.
		if (message.getType() == 2025) {
			int id = message.getId();
			if (id == orderId) {
				finish();
			}
		}
	}

}
