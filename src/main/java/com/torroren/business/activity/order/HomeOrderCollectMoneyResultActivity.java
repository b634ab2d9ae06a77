/*
 * Shows the screen after money has been collected, parsed from the JSON string in the "result"
 * extra. For a member, it reveals the member view, stored-value balance, discount and times cards,
 * plus a recharge button. The order button posts Message2 2036 and closes. The charge button opens
 * HomeVipAdd1 for the parsed user_id and closes.
 */
package com.torroren.business.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import model.TimesCardItem;

import app.event.Message2;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.activity.HomeVipAdd1;
import com.torroren.business.view.CollectMoneyUserView;

import util.ErrorHandler;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeOrderCollectMoneyResultActivity extends BaseActivity{

    TextView orderView, chargeView;
    CollectMoneyUserView userView;
    ScrollView scrollView;
    /**
     * Stays 0 unless a member response is parsed; the charge button is only made visible in that
     * same branch.
     */
    int userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order_collect_money_result);
        initViews();
        // initViews must run first because handleResult writes into the views it looks up.
        handleResult(getIntent().getStringExtra("result"));
    }

    @Override
    protected void initViews(){
        super.initViews();
        titleText.setText("收银成功");
        orderView = (TextView) findViewById(R.id.activity_home_order_collect_money_order);
        orderView.setOnClickListener(this);
        chargeView = (TextView) findViewById(R.id.activity_home_order_collect_money_charge);
        chargeView.setOnClickListener(this);
        userView = (CollectMoneyUserView) findViewById(R.id.activity_home_order_collect_money_user_info);
        scrollView = (ScrollView) findViewById(R.id.activity_home_order_collect_money_user_layout);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_home_order_collect_money_order:
                EventBus.getDefault().post(new Message2(2036));
                finish();
                break;
            case R.id.activity_home_order_collect_money_charge:
                Intent intent = new Intent();
                intent.setClass(this, HomeVipAdd1.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("isNewVip", false);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void handleResult(String result){
        // A null result, or one without "data", leaves the screen with only the layout's default
        // visibility.
        if (result != null){
            try {
                JSONObject object = new JSONObject(result);
                if (object.has("data")){
                    JSONObject o = object.getJSONObject("data");
                    if (o.getBoolean("ismember")){
                        chargeView.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.VISIBLE);
                        // memberinfo is handed to the view as a raw string, then read again as an
                        // object for user_id.
                        userView.bindData(this, o.getString("memberinfo"));
                        userId = o.getJSONObject("memberinfo").getInt("user_id");
                        ArrayList<TimesCardItem> cards = new ArrayList<>();
                        // Without cardinfo, the balance is zero and the discount is ten.
                        BigDecimal balance = BigDecimal.ZERO;
                        BigDecimal discount = BigDecimal.TEN;
                        if (o.has("cardinfo")) {
                            JSONObject card = o.getJSONObject("cardinfo");
                            balance = new BigDecimal(card.getString("balance"));
                            // consume_discount is scaled by ten; for example "0.85" becomes 8.50.
                            discount = new BigDecimal(card.getString("consume_discount")).multiply(BigDecimal.TEN);
                        }
                        if (o.has("timesinfo")) {
                            JSONArray times = o.getJSONArray("timesinfo");
                            int timesLen = times.length();
                            // Each timesinfo entry becomes a TimesCardItem; rest_num is kept as a
                            // string.
                            for (int i = 0; i < timesLen; i++){
                                JSONObject item = times.getJSONObject(i);
                                TimesCardItem card = new TimesCardItem();
                                card.setProjectName(item.getString("project_name"));
                                card.setProjectId(item.getInt("project_id"));
                                card.setRestNum(item.getString("rest_num"));
                                cards.add(card);
                            }
                        }
                        userView.setBalanceDetail(balance, discount, cards);
                    }
                }
            } catch (Exception e) {
                ErrorHandler.handle(this, 101, e);
            }
        }
    }
}
