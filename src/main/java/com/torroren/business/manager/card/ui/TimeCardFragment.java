/*
 * Shows a paged list of card packages fetched by a CardListLoader created with "TIMES", displayed
 * through CardManagerAltAdapter. The empty page offers to add a package by opening CardAddActivity
 * with type 1. Tapping a row opens CardInfoActivity with type 1 and the package's id. An EventBus
 * message of type 102 reloads the list.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import card.CardManagerAltAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.frame.LoadPagerFragment;

import app.card.CardListLoader;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import de.greenrobot.event.EventBus;

/**
 * @ClassName - TimeCardFragment
 **/
public class TimeCardFragment extends LoadPagerFragment<CardListLoader, CardManager> {

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseListAdapter<CardManager> createAdapter() {
        return new CardManagerAltAdapter(items);
    }

    @Override
    public CardListLoader createPresenter() {
        return new CardListLoader("TIMES");
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Registered before the views are inflated and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // 添加按钮
        emptyView.findViewById(R.id.empty_host).setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), CardAddActivity.class);
            i.putExtra("type", 1);
            startActivity(i);
        });
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_card);
        ((TextView) emptyView.findViewById(R.id.empty_tip)).setText("暂时还没有疗程卡套餐");
        ((TextView) emptyView.findViewById(R.id.empty_add)).setText("添加疗程卡套餐");
    }

    @Override
    public void onDataLoaded(CardManager data) {
        super.onDataLoaded(data);
        // Set again after every load. p indexes items, whose entries are cast to CardManager to
        // read packageId.
        adapter.setItemClickListener((a, v, p) -> {
            Intent i = new Intent(getActivity(), CardInfoActivity.class);
            i.putExtra("type", 1);
            i.putExtra("id", ((CardManager) items.get(p)).packageId);
            startActivity(i);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            // Only type 102 triggers a reload, and other types are ignored.
            case 102:
                loadData(false);
                break;
        }
    }

}
