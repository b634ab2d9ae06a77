/*
 * Lists sample cards in four groups taken from the loaded data and opens CardAddActivity with a
 * type number from 0 to 3 for the card kind that was tapped. The activity listens on the default
 * EventBus between bindViews and onDestroy and closes itself when a Message2 of type 4 or 102
 * arrives.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import card.CardSampleAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardSample;
import com.torroren.business.bean.CardSampleWrapper;
import com.torroren.business.frame.LoadActivity;

import app.card.CardSampleLoader;

import java.util.ArrayList;

import app.event.Message2;

import de.greenrobot.event.EventBus;

public class CardAddGuideActivity extends LoadActivity<CardSampleLoader, CardSampleWrapper> {

    @Override
    public void onDataLoaded(CardSampleWrapper data) {
        ArrayList<CardSample> list = new ArrayList<>();
        // The numbers 0 to 3 given to the groups are the same numbers that onViewClicked sends as
        // the "type" extra for each card kind.
        list.add(new CardSample("充值卡", 0, data.chargePackageList));
        list.add(new CardSample("疗程卡", 1, data.timesPackageList));
        list.add(new CardSample("折扣卡", 2, data.discountPackageList));
        list.add(new CardSample("期限卡", 3, data.termPackageList));
        CardSampleAdapter adapter = new CardSampleAdapter(list);
        rvSamples.setAdapter(adapter);
        rvSamples.setLayoutManager(new LinearLayoutManager(this));
    }

    @BindView(R.id.card_add_samples) public RecyclerView rvSamples;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_card_add_guide;
    }

    @Override
    public CardSampleLoader createPresenter() {
        return new CardSampleLoader();
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("添加会员卡");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration here pairs with the unregister in onDestroy; onEventMainThread below is the
        // handler EventBus calls on the main thread for Message2 posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Types 4 and 102 both close this screen; any other type is ignored.
            case 4:
            case 102:
                finish();
                break;
        }
    }

    @OnClick({R.id.card_type_charge, R.id.card_type_time,
            R.id.card_type_discount, R.id.card_type_period})
    public void onViewClicked(View view) {
        // Stays 0 if the id matches no case, though only the four ids in the annotation are bound.
        int type = 0;
        switch (view.getId()) {
            case R.id.card_type_charge:
                type = 0;
                break;
            case R.id.card_type_discount:
                type = 2;
                break;
            case R.id.card_type_time:
                type = 1;
                break;
            case R.id.card_type_period:
                type = 3;
                break;
        }
        Intent i = new Intent(this, CardAddActivity.class);
        // The chosen number goes to CardAddActivity under the key "type": charge 0, time 1,
        // discount 2, period 3.
        i.putExtra("type", type);
        startActivity(i);
    }

}
