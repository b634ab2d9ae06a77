/*
 * Edits the memo of one order. The editor is prefilled from the intent's "memo" extra, and a
 * remaining-character tip out of 150 is shown as the user types. Saving closes the screen directly
 * when the text is unchanged; otherwise it sends the text with OrderMemoTask, and the result goes
 * to saveCallback. An order-ended event for this order closes the screen.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;

import de.greenrobot.event.EventBus;
import app.event.Message2;
import task.RequestTask;
import task.OrderMemoTask;
import app.util.ToastUtil;

public class HomeOrderMemoActivity extends BaseActivity implements TextWatcher {

    private String originalMemo;
    private TextView countTip;
    private EditText memoEdit;
    int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order_memo);

        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId == 0)
            ToastUtil.show(this, "订单不存在！");

        //事件分发
        EventBus.getDefault().register(this);

        // 初始化视图
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        barTitle.setText("添加备注");
        barRight.setText("保存");

        countTip = (TextView) findViewById(R.id.home_order_memo_count_tip);
        memoEdit = (EditText) findViewById(R.id.home_order_memo_content);
        // The watcher is attached before the memo is appended, so the character tip already counts
        // the prefilled text.
        memoEdit.addTextChangedListener(this);

        originalMemo = getIntent().getStringExtra("memo");
        // The literal text "null" is treated like a missing memo and is not shown.
        if (originalMemo != null && !originalMemo.equals("") && !originalMemo.equals("null"))
            memoEdit.getText().append(originalMemo);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.bar_right:// 保存
                String memo = memoEdit.getText().toString();
                // A missing original memo is compared as an empty string, so saving an empty
                // editor without changes sends no request.
                if (memo.equals(originalMemo == null ? "" : originalMemo)) {
                    finish();
                } else {
                    new OrderMemoTask(
                            HomeOrderMemoActivity.this,
                            saveCallback, orderId + "", memo).execute();
                }
                break;

            default:
                break;

        }

    }

    RequestTask.Callback saveCallback = new MemoSaveCallback(this);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // For example, 140 characters show 10 remaining, and exactly 150 shows the "cannot enter
        // more" text.
        int countNum = 150;
        String memo = memoEdit.getText().toString();
        int length = memo.length();
        if (length <= 0)
            countTip.setText("*最多可输入" + countNum + "个字");
        else {
            int leftCount = countNum - length;
            if (leftCount == 0)
                countTip.setText("*抱歉，您不能再输入了");
            else
                countTip.setText("*还可输入" + leftCount + "个字");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This pairs with the register call in onCreate, so finished screens stop receiving order
        // events.
        EventBus.getDefault().unregister(this);

    }

    public void onEventMainThread(Message2 event) {

        switch (event.getType()) {

            case 67:// 当前订单已结束
                if (event.getId() == orderId) {
                    finish();
                }
                break;

            default:
                break;
        }

    }

}
