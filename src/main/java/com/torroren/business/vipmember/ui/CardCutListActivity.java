/*
 * Lists the deductions of one card so they can be revoked. The presenter is built from the
 * Intent's card_id, and the adapter receives cutType from the Intent's type. The screen is
 * registered with EventBus from bindViews until onDestroy, so a Message2 of type 3015 reloads the
 * list.
 */
package com.torroren.business.vipmember.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardCutList;
import com.torroren.business.frame.LoadListActivity;

import vipmember.adapter.CardCutListAdapter;
import app.adapter.BaseAdapter2;
import app.event.Message2;
import de.greenrobot.event.EventBus;
import app.request.member.CardCutListPresenterImpl;

public class CardCutListActivity extends LoadListActivity<CardCutListPresenterImpl, CardCutList> {

    @BindView(R.id.card_opt_list_tip)
    public TextView tvTip;

    public int cutType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_opt_list;
    }

    @Override
    public void initData() {
        super.initData();
        // 3 and 1 select their own titles; every other value, including the default 0, uses the
        // recharge-card title.
        cutType = getIntent().getIntExtra("type", 0);
        initTitleBar(cutType == 3 ? "撤销期限卡扣除" :
                (cutType == 1 ? "撤销疗程卡扣除" : "撤销充值卡扣款"));
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public CardCutListPresenterImpl createPresenter() {
        return new CardCutListPresenterImpl(getIntent().getStringExtra("card_id"));
    }

    @Override
    public BaseAdapter2<CardCutList> createAdapter() {
        return new CardCutListAdapter(dataList, cutType);
    }

    @Override
    public void onDataLoaded(CardCutList info) {
        super.onDataLoaded(info);
        // The tip is made visible on each data delivery, after the base class has handled it.
        tvTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // reload after a cut has been revoked on the detail screen
    public void onEventMainThread(Message2 message) {
        // Other message types are ignored; loadData(false) is the base class reload.
        if (message.getType() == 3015) {
            loadData(false);
        }
    }
}
