/*
 * Form for creating a punch card package tied to one project. The project is picked on
 * CiProjectSelect and arrives as a Message2 of type 63, which fills in the price rows.
 * PriceTextWatcher limits input to two decimals and keeps unitPrice, the price per visit, up to
 * date. On submit, checkInput validates unitPrice against the project's prices, then submit sends
 * a signed AddCiCardTask request. The submit button stays disabled until callback either
 * re-enables it on an error or posts a Message2 of type 102 and closes the form.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.Project;

import app.event.Message2;

import net.HttpTask;

import com.torroren.business.R;

import task.AddCiCardTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import app.util.ToastUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import util.SpanUtil;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 新建次卡套餐
 */
public class ManagerCiAddActivity extends BaseActivity {

    private TextView projectView; // 关联项目
    private TextView originalPriceView; // 原价
    private TextView tuanPriceView; // 团购价
    private TextView tipView; // 平均每次价格提示
    private EditText priceEdit; // 购买价
    private EditText timesEdit; // 次数
    private EditText drawEdit; // 提成
    private ImageView showIcon; // 显示
    private LinearLayout priceLayout; // 价格容器
    private LinearLayout tuanPriceLayout; // 团购价格容器

    private Project selectedProject;
    /**
     * Whether the package is shown to customers; sent as is_open "1" or "0".
     */
    private boolean isOpen = true;
    /**
     * Written only by PriceTextWatcher when price and times are both non-empty and non-zero, so it
     * keeps the last value computed under those conditions.
     */
    private double unitPrice; // 单次价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_ci_add);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("新建次卡套餐");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("提交");
        projectView = (TextView) findViewById(R.id.ci_add_project); // 关联项目
        originalPriceView = (TextView) findViewById(R.id.ci_add_original_price); // 原价
        tuanPriceView = (TextView) findViewById(R.id.ci_add_tuan_price); // 团购价
        tipView = (TextView) findViewById(R.id.ci_add_tip); // 提示
        priceEdit = (EditText) findViewById(R.id.ci_add_price); // 购买价
        // Each field gets its own watcher instance, but all of them recompute the tip from
        // priceEdit and timesEdit, so editing the commission refreshes the tip as well.
        priceEdit.addTextChangedListener(new PriceTextWatcher());
        timesEdit = (EditText) findViewById(R.id.ci_add_times); // 次数
        timesEdit.addTextChangedListener(new PriceTextWatcher());
        drawEdit = (EditText) findViewById(R.id.ci_add_ti); // 提成
        drawEdit.addTextChangedListener(new PriceTextWatcher());
        showIcon = (ImageView) findViewById(R.id.ci_add_show); // 显示
        showIcon.setOnClickListener(this);
        LinearLayout projectHost = (LinearLayout) findViewById(R.id.ci_add_ll_project_host);
        projectHost.setOnClickListener(this);
        priceLayout = (LinearLayout) findViewById(R.id.ci_add_ll_price_host);
        tuanPriceLayout = (LinearLayout) findViewById(R.id.ci_add_ll_tuan_price_host);
        // Registered here so that the project selection event reaches onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    // 切换显示\不显示开关
    private void toggleShow() {
        isOpen = !isOpen;
        refreshShowIcon();
    }

    // 刷新显示\不显示图标
    private void refreshShowIcon() {
        if (isOpen) {
            showIcon.setImageResource(R.drawable.icon_on);
        } else {
            showIcon.setImageResource(R.drawable.icon_off);
        }
    }

    // 校验输入数据
    private boolean checkInput() {
        // Checks run in order; the first failure shows a toast and the method returns false.
        boolean flag = false;
        String price = priceEdit.getText().toString();
        String times = timesEdit.getText().toString();
        if (selectedProject == null) {
            ToastUtil.show(this, "请先选择项目");
        } else {
            // 获取项目的门市价和团购价
            double originalPrice = Double.parseDouble(selectedProject.getOriginalPrice());
            double tuanPrice = Double.parseDouble(selectedProject.getTuanPrice());
            if ("".equals(price)) {
                ToastUtil.show(this, "次卡价格不能为空");
            } else if (".".equals(price) || Double.parseDouble(price) <= 0) {
                ToastUtil.show(this, "次卡价格需大于0");
            } else if ("".equals(times)) {
                ToastUtil.show(this, "次卡次数不能为空");
            } else if (Integer.parseInt(times) <= 0) {
                ToastUtil.show(this, "次卡次数需大于0");
            } else if (unitPrice >= originalPrice) {
                ToastUtil.show(this, "次卡单次价格应小于门市价");
            } else {
                // For group-buy projects, the unit price may equal the group-buy price but not
                // exceed it; with a group-buy price of 20, the 25 above is rejected.
                if (selectedProject.getTuanFlag() == 1) { // 项目参加团购
                    if (unitPrice > tuanPrice) {
                        ToastUtil.show(this, "次卡单次价格应不大于团购价");
                    } else {
                        flag = true;
                    }
                } else { // 项目不参加团购
                    flag = true;
                }
            }
        }
        return flag;
    }

    public void onEventMainThread(Message2 event) {
        // 选择项目完成,refresh view
        if (event.getType() == 63) {
            // The event data is cast to Project; the price rows become visible, and the group-buy
            // row is shown only when the tuan flag is 1.
            selectedProject = (Project) event.getData();
            projectView.setText(selectedProject.getName());
            projectView.setTextColor(getResources().getColor(R.color.one_level));
            originalPriceView.setText(selectedProject.getOriginalPrice() + "元/次");
            tuanPriceView.setText(selectedProject.getTuanPrice() + "元/次");
            priceLayout.setVisibility(View.VISIBLE);
            if (selectedProject.getTuanFlag() == 1) { // 项目参加团购
                tuanPriceLayout.setVisibility(View.VISIBLE);
            } else {
                tuanPriceLayout.setVisibility(View.GONE);
            }
        }
    }

    private void submit() {
        // Relies on checkInput having passed, so selectedProject is set; an empty commission is
        // sent as "0".
        long time = new Date().getTime();
        String mid = PrefsUtil.getString("mid");
        String shopId = PrefsUtil.getString("shop_id");
        String price = priceEdit.getText().toString().trim();
        String times = timesEdit.getText().toString().trim();
        String draw = drawEdit.getText().toString().trim();
        if ("".equals(draw)) {
            draw = "0";
        }
        String open = "1"; // 1 开 0 关
        if (!isOpen) {
            open = "0";
        }
        String token = PrefsUtil.getString("token");
        // The mac signs mid, shop id, project id, price, times, commission, open flag, token and
        // time, concatenated in that order with a fixed key string, so the parameters and the
        // signed string must change together.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mid", mid);
        map.put("shop_id", shopId);
        map.put("project_id", selectedProject.getId());
        map.put("times_price", price);
        map.put("times_num", times);
        map.put("times_draw", draw);
        map.put("is_open", open);
        map.put("token", token);
        map.put("time", time + "");
        map.put("mac", SignUtil.sign(mid + shopId + selectedProject.getId() + price + times
                + draw + open + token + time + "YOUR_SIGN_KEY"));
        // Blocks repeat submits while the request runs; callback re-enables the button on every
        // error path.
        rightText.setClickable(false);
        new AddCiCardTask(this, callback, map).execute();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right: // 提交
                if (checkInput()) {
                    submit();
                }
                break;
            case R.id.ci_add_ll_project_host: // 关联项目
                IntentHelper.start(this, CiProjectSelect.class);
                break;
            case R.id.ci_add_show: // 显示\不显示
                toggleShow();
                break;
        }
    }

    HttpTask.Callback callback = new HttpTask.Callback() {

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jObj = new JSONObject(result);
                int statusCode = jObj.getInt("statusCode");
                if (1 == statusCode) {
                    // Posts a Message2 of type 102 to subscribers, then closes the form.
                    EventBus.getDefault().post(new Message2(102));
                    finish();
                } else {
                    rightText.setClickable(true);
                    ErrorHandler.handle(ManagerCiAddActivity.this, statusCode, new Throwable(jObj.getString("message")));
                }
            } catch (Exception e) {
                rightText.setClickable(true);
                ErrorHandler.handle(ManagerCiAddActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            rightText.setClickable(true);
        }
    };

    /**
     * Shared watcher that trims extra decimals in the field that changed and recomputes the
     * per-visit tip.
     */
    class PriceTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            int dotIndex = str.indexOf(".");
            // For "12.345", the dot is at index 2 and three digits follow, so the character at
            // index 5 is deleted, leaving "12.34". The delete fires this watcher again, so longer
            // tails are trimmed one character per call.
            if (dotIndex >= 0 && str.length() - dotIndex - 1 > 2) { // 只允许两位小数
                s.delete(dotIndex + 3, dotIndex + 4);
            }
            String price = priceEdit.getText().toString().trim();
            String times = timesEdit.getText().toString().trim();
            // The tip shows only when both price and times are filled in.
            if (!"".equals(price) && !"".equals(times)) {
                // A bare "." would make parseDouble throw, so the tip is hidden instead.
                if (".".equals(price)) {
                    tipView.setVisibility(View.GONE);
                    return;
                }
                double priceValue = Double.parseDouble(price);
                int timesValue = Integer.parseInt(times);
                // Zero times would divide by zero, and a zero price gives no average, so both
                // cases hide the tip.
                if (timesValue == 0 || priceValue == 0) {
                    tipView.setVisibility(View.GONE);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                    String unit = null;
                    if (priceValue > 0) {
                        // unitPrice is parsed back from the two-decimal text, so validation
                        // compares exactly the value shown in the tip.
                        String result = FormatUtils.formatTwoDecimal(priceValue / timesValue);
                        unitPrice = Double.parseDouble(result);
                        unit = "平均每次{￥" + result + "}";
                    }
                    // SpanUtil colours the text inside the braces with the highlight colour and
                    // the rest with the grey normal colour.
                    CharSequence content = SpanUtil.from(unit).tags("{}").highlightColor(0xFFF15A24).normalColor(0xFF999999).build();
                    tipView.setText(content);
                }
            } else {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
