/*
 * Lists period card packages in the same way as DiscountCardFragment: CardListLoader is created
 * with "TERM", and CardManagerAltAdapter shows the items list. Tapping a row opens
 * CardInfoActivity with type 3 and that row's packageId. The fragment is registered on EventBus
 * from bindButterKnife until onDestroy and reloads when a type 103 message arrives. When the list
 * is empty, the empty layout gets period-card text, and tapping it opens CardAddActivity with type
 * 3.
 */
package com.torroren.business.manager.card.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class PeriodCardFragment extends LoadPagerFragment<CardListLoader, CardManager> {

    @Override
    public CardListLoader createPresenter() {
        return new CardListLoader("TERM");
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // subscribe to events
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseListAdapter<CardManager> createAdapter() {
        // The adapter receives items, the same list the click handler indexes by position.
        return new CardManagerAltAdapter(items);
    }

    @Override
    public void onDataLoaded(CardManager data) {
        super.onDataLoaded(data);
        // Installed again after every load; position is used directly as an index into items.
        adapter.setItemClickListener((nil, view, position) -> {
            Intent intent = new Intent(getActivity(), CardInfoActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("id", items.get(position).packageId);
            startActivity(intent);
        });
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // No item decoration is supplied for this list.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unsubscribe from events
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        if (message.getType() == 103) {
            // Reloads the list through the loader.
            loadData(false);
        }
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // Runs after the base class shows the empty view, then fills that layout's empty_host,
        // empty_img, empty_tip and empty_add with this card type's content.
        emptyView.findViewById(R.id.empty_host).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CardAddActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        });
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_card);
        ((TextView) emptyView.findViewById(R.id.empty_tip)).setText("暂时还没有期限卡套餐");
        ((TextView) emptyView.findViewById(R.id.empty_add)).setText("添加期限卡套餐");
    }

    @Override
    public int getEmptyLayoutId() {
        // This layout has to contain the four ids that onEmptyShown looks up.
        return R.layout.activity_manager_empty;
    }
}
