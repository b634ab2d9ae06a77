/*
 * Edits a project's group-card settings and returns them over the event bus instead of as an
 * activity result. initViews fills the fields from the intent extras. submit is reached from both
 * the bar's back button and the back key. It validates the fields only when the card is switched
 * on, then posts the event and closes.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;

import app.event.Message2;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

/**
 * 项目管理 - 项目 - 圈团卡: whether the project is sold as a group card, its price and the number of
 * times it holds (the store price shown for reference). Leaving the screen sends event 69 to the
 * project screen: data the on/off Boolean, count (arg) the times, text the price.
 */
public class ManagerProjectTuanSet extends BaseActivity {

    private CheckBox onBox;
    private EditText priceEdit, countEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_project_tuan_set);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("圈团卡");
        rightText.setVisibility(View.GONE);
        Intent intent = getIntent();
        TextView shopPrice = (TextView) findViewById(R.id.tuan_set_shop_price);
        onBox = (CheckBox) findViewById(R.id.tuan_set_on);
        priceEdit = (EditText) findViewById(R.id.tuan_set_price);
        countEdit = (EditText) findViewById(R.id.tuan_set_count);
        shopPrice.setText("门市价：" + intent.getStringExtra("price") + "元");
        onBox.setChecked(intent.getBooleanExtra("is_tuan_on", false));
        String price = intent.getStringExtra("tuan_price");
        // A price of "-1" from the project screen means no price and shows as an empty field;
        // submit turns an empty field back into "-1".
        priceEdit.setText(price == null || "-1".equals(price) ? "" : price);
        int count = intent.getIntExtra("tuanCount", 0);
        // A count of 0 or less shows as an empty field.
        countEdit.setText(count > 0 ? String.valueOf(count) : "");
    }

    private void submit() {
        boolean on = onBox.isChecked();
        String price = priceEdit.getText().toString().trim();
        String count = countEdit.getText().toString().trim();
        // Validation applies only when the switch is on, so an off card can leave both fields
        // empty.
        if (on && (price.length() == 0 || ".".equals(price))) {
            ToastUtil.show(this, "请输入圈团卡价格");
            return;
        }
        if (on && count.length() == 0) {
            ToastUtil.show(this, "请输入圈团卡次数");
            return;
        }
        // An empty count is sent as 0, and "5" is sent as 5.
        Message2 message = new Message2(69, count.length() == 0 ? 0 : Integer.parseInt(count));
        message.setData(Boolean.valueOf(on));
        // The price is normalised through Double, so "12" becomes "12.0". An empty price or a lone
        // "." becomes "-1".
        message.setFirstText(price.length() == 0 || ".".equals(price) ? "-1" : Double.parseDouble(price) + "");
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    public void onClick(View v) {
        // This replaces the base onClick, so the bar's back button closes the screen only through
        // submit, and bar_right clicks do nothing.
        if (v.getId() == R.id.bar_left) {
            submit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held key submits only once. Returning true keeps the default
        // back handling from closing the screen without sending.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            submit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
