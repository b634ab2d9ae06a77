/*
 * Lists the recharge and card-opening records of one card that can be reversed. The records come
 * from a CardRechargeListPresenterImpl built from the "card_id" extra, and the "type" extra picks
 * the screen title. The screen is registered with EventBus from bindViews until onDestroy, and a
 * message of type 3014 triggers a reload through loadData(false). Each successful load shows a
 * fixed usage tip.
 */
package com.torroren.business.vipmember.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardRechargeList;
import com.torroren.business.frame.LoadListActivity;

import vipmember.adapter.CardRechargeListAdapter;
import app.adapter.BaseAdapter2;
import app.event.Message2;
import de.greenrobot.event.EventBus;
import app.request.member.CardRechargeListPresenterImpl;

// 撤销办卡/充值记录列表
public class CardRechargeListActivity extends LoadListActivity<CardRechargeListPresenterImpl, CardRechargeList> {

    @BindView(R.id.card_opt_list_tip)
    public TextView tvTip;

    @Override
    public CardRechargeListPresenterImpl createPresenter() {
        String cardId = getIntent().getStringExtra("card_id");
        // finish() only schedules closing, so a missing or empty id still produces a presenter
        // built with that value.
        if (cardId == null || "".equals(cardId)) finish();
        return new CardRechargeListPresenterImpl(cardId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_opt_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration happens here and is undone in onDestroy, so events are received only while
        // the views are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Types 1, 2 and 3 select their own titles; any other value, including a missing extra
        // (0), falls through to the default title.
        int type = getIntent().getIntExtra("type", 0);
        String title;
        switch (type) {
            case 1:
                title = "撤销疗程卡充值";
                break;
            case 2:
                title = "撤销折扣卡办卡";
                break;
            case 3:
                title = "撤销期限卡充值";
                break;
            default:
                title = "撤销充值卡充值";
        }
        initTitleBar(title);
    }

    @Override
    public BaseAdapter2<CardRechargeList> createAdapter() {
        // The adapter receives the base class's dataList, so items loaded into that list are the
        // ones displayed.
        return new CardRechargeListAdapter(dataList);
    }

    @Override
    public void onDataLoaded(CardRechargeList data) {
        super.onDataLoaded(data);
        // The tip stays hidden until the first load succeeds, and its text is set again on every
        // load.
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText("*适用场景：办卡内容选择错误、充错客户等情况。已办理卡如果已经消费，不支持撤销");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread by its method name. Only type 3014 is acted on, and
     * every other message type is ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 3014:
                loadData(false);
                break;
        }
    }
}
