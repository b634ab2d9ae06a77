/*
 * Lets the user edit a memo passed as the "memo" extra, and on save posts the text as a Message2
 * of type 72 unless it matches the original, then closes.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.event.Message2;

import app.call.LengthLimitWatcher;

import com.torroren.business.R;

import app.util.FormatUtils;
import de.greenrobot.event.EventBus;

public class HomeVipMemoActivity extends BaseActivity {

    private EditText memoEdit;
    private String originalMemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_vip_memo);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView.setText("添加备注");
        rightView.setText("保存");

        TextView tvTip = (TextView) findViewById(R.id.home_order_memo_count_tip);
        memoEdit = (EditText) findViewById(R.id.home_order_memo_content);
        // The watcher receives 150 and the tip view that shows the count.
        memoEdit.addTextChangedListener(new LengthLimitWatcher(150, tvTip));

        originalMemo = getIntent().getStringExtra("memo");
        // A null, empty or literal "null" memo leaves the box empty.
        if (originalMemo != null && !originalMemo.equals("")
                && !originalMemo.equals("null")) {
            memoEdit.getText().append(originalMemo);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.bar_right:
                //保存
                String memo1 = FormatUtils.getText(memoEdit);
                // Text equal to the original closes without posting; when no memo was passed, any
                // text, even an empty one, is posted.
                if (originalMemo != null && originalMemo.equals(memo1)) {
                    finish();
                    break;
                }
                EventBus.getDefault().post(new Message2(72, memo1));
                finish();
                break;
            default:
                break;
        }
    }

}
