/*
 * Shows the paged list of recharge-card packages that a CardListLoader fetches for "CHARGE", drawn
 * by CardManagerAltAdapter. Tapping a row opens CardInfoActivity with type 0 and that row's
 * packageId, and tapping the empty state opens CardAddActivity with type 0. The fragment registers
 * with the default EventBus in beforeInflate and unregisters in onDestroy. While registered, a
 * Message2 of type 4 delivered on the main thread reloads the list.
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
 * 充值卡套餐
 */

public class RechargeCardFragment extends LoadPagerFragment<CardListLoader, CardManager> {

    /**
     * Reuses the shared empty-state layout; onEmptyShown fills in its image, tip and add text for
     * recharge cards.
     */
    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public CardListLoader createPresenter() {
        // "CHARGE" is the only argument the loader gets, so it alone picks which card list this
        // fragment requests.
        return new CardListLoader("CHARGE");
    }

    @Override
    public BaseListAdapter<CardManager> createAdapter() {
        return new CardManagerAltAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(CardManager data) {
        super.onDataLoaded(data);
        // The row click listener is attached after every load, so it is in place once rows exist.
        initListener();
    }

    private void initListener() {
        adapter.setItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), CardInfoActivity.class);
            // Type 0 is the same value the empty-state add button sends.
            intent.putExtra("type", 0);
            // Position indexes items, the same list given to the adapter in createAdapter, so the
            // tapped row and its packageId match.
            intent.putExtra("id", items.get(position).packageId);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in beforeInflate; both are given this fragment.
        EventBus.getDefault().unregister(this);
    }

    // Event type 4 reloads the list
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 4) {
            loadData(false);
        }
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // empty_host is the clickable container of the shared empty layout; the image and the two
        // texts set below adapt that layout to recharge cards.
        rootView.findViewById(R.id.empty_host).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(getActivity(), CardAddActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        ImageView iv = (ImageView) rootView.findViewById(R.id.empty_img);
        iv.setImageResource(R.mipmap.empty_card);
        TextView tv1 = (TextView) rootView.findViewById(R.id.empty_tip);
        tv1.setText("暂时还没有充值卡套餐");

        TextView tv2 = (TextView) rootView.findViewById(R.id.empty_add);
        tv2.setText("添加充值卡套餐");
    }
}
