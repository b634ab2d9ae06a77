/*
 * Lets the user pick a membership card package, grouped into four card types, and returns it as
 * the activity result with type "CARD" and the package id. onDataLoaded groups the loaded lists by
 * cardType and shows the first type's packages. The label bar swaps the adapter's items when
 * another type is chosen.
 */
package com.torroren.business.manager.festival.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import card.CardManagerAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardList;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.DataList;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomFourLabelLayout;
import com.torroren.business.view.CustomNoDataLayout;

import java.util.ArrayList;
import java.util.HashMap;

import presenter2.CardListTask;

public class FestivalCardSelectActivity extends LoadActivity<CardListTask, DataList<CardList>> {

    @BindView(R.id.festival_card_select_type)
    public CustomFourLabelLayout flType;
    @BindView(R.id.festival_card_select_list)
    public RecyclerView rvList;
    @BindView(R.id.festival_card_select_empty)
    public CustomNoDataLayout nlEmpty;

    /**
     * Card types in label order: label position pos shows cardHashMap.get(keys[pos]) and, when
     * that list is empty, tips[pos].
     */
    public String[] keys = {"CHARGE", "TIMES", "DISCOUNT", "TERM"};
    public String[] tips = {"暂无充值卡套餐", "暂无疗程卡套餐", "暂无折扣卡套餐", "暂无期限卡套餐"};
    public HashMap<String, ArrayList<CardManager>> cardHashMap = new HashMap<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_festival_card_select;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("会员卡套餐");
    }

    @Override
    public void onDataLoaded(DataList<CardList> data) {
        for (CardList cardList : data.dataList) {
            // A repeated cardType replaces the earlier list, so only the last list of each type is
            // kept. Types outside keys are stored but never shown.
            cardHashMap.put(cardList.cardType, cardList.dataList);
        }
        ArrayList<CardManager> cards = cardHashMap.get(keys[0]);
        // The first view shows keys[0]; a missing or empty list shows the empty layout with its
        // default tip.
        if (cards == null || cards.isEmpty()) {
            nlEmpty.setVisibility(View.VISIBLE);
        }
        CardManagerAdapter managerAdapter = new CardManagerAdapter(cards);
        rvList.setAdapter(managerAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        managerAdapter.setItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            CardManager cardManager = managerAdapter.getItem(position);
            intent.putExtra("type", "CARD");
            intent.putExtra("id", cardManager.packageId);
            setResult(RESULT_OK, intent);
            finish();
        });
        flType.setOnLabelSelectListener(pos -> {
            ArrayList<CardManager> arrayList = cardHashMap.get(keys[pos]);
            if (arrayList == null || arrayList.isEmpty()) {
                nlEmpty.setVisibility(View.VISIBLE);
                nlEmpty.setTip(tips[pos]);
            } else {
                nlEmpty.setVisibility(View.GONE);
            }
            // A null list is passed on unchanged when that type was not loaded.
            managerAdapter.setItems(arrayList);
        });
    }

    @Override
    public CardListTask createPresenter() {
        return new CardListTask();
    }

}
