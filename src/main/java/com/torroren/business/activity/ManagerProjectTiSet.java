package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.torroren.business.R;

import app.event.Message2;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

/**
 * 项目管理 - 项目 - 设置技师提成: the reward of a project for a turn clock (轮钟), a point clock
 * (点钟), an added clock (加钟) and a recommendation (推荐). Leaving the screen (back or the bar's
 * back) sends them to the project screen as event 71: text turn, second text point, third text
 * added, data recommendation; each normalised through Double ("12" -> "12.0", empty -> "0.0").
 */
public class ManagerProjectTiSet extends BaseActivity {

    private EditText turnEdit, pointEdit, addEdit, recommendEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_project_ti_set);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("设置技师提成");
        rightText.setVisibility(View.GONE);
        turnEdit = (EditText) findViewById(R.id.ti_set_turn_price);
        pointEdit = (EditText) findViewById(R.id.ti_set_point_price);
        addEdit = (EditText) findViewById(R.id.ti_set_add_price);
        recommendEdit = (EditText) findViewById(R.id.ti_set_recommend_price);
        Intent intent = getIntent();
        turnEdit.setText(intent.getStringExtra("lun_price"));
        pointEdit.setText(intent.getStringExtra("dian_price"));
        addEdit.setText(intent.getStringExtra("add_price"));
        recommendEdit.setText(intent.getStringExtra("tui_price"));
    }

    private static String value(EditText edit) {
        String text = edit.getText().toString().trim();
        return text.length() == 0 ? "0.0" : Double.parseDouble(text) + "";
    }

    /** Sends the rewards back and closes; a lone "." stays on the screen. */
    private void submit() {
        for (EditText edit : new EditText[]{turnEdit, pointEdit, addEdit, recommendEdit}) {
            if (".".equals(edit.getText().toString().trim())) {
                ToastUtil.show(this, "提成金额输入有误");
                return;
            }
        }
        Message2 message = new Message2(71);
        message.setFirstText(value(turnEdit));
        message.setSecondText(value(pointEdit));
        message.setThirdText(value(addEdit));
        message.setData(value(recommendEdit));
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_left) {
            submit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            submit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
