/*
 * Shown when a member card being deleted still has recharges that were never consumed, and asks
 * whether to keep their recharge performance. initData takes the title, the card id and a
 * serialized list from intent extras, shows the list through CardNotConsumeAdapter, and wires the
 * two-button bar to deleteCard. A successful delete posts event 3028 and closes the screen.
 */
package com.torroren.business.vipmember.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomTwoButtonLayout;

import app.adapter.ApiCallback;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;
import app.vipmember.VipMemberApi;
import app.util.ApiClient;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import vipmember.adapter.CardNotConsumeAdapter;

/**
 * 删除会员卡时，存在充值但未消费的活动
 */
public class CardNotConsumeActivity extends SimpleActivity {

    @BindView(R.id.member_not_consume_tip)
    public TextView tvTip;
    @BindView(R.id.member_not_consume_list)
    public RecyclerView rvList;
    @BindView(R.id.member_not_consume_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Read from the "id" extra in initData, before any button can call deleteCard.
     */
    public String cardId;  // 会员卡id

    // 删除会员卡
    private void deleteCard(boolean isSave) {
        // isSave carries the user's choice to the server along with the card id.
        ApiClient.createService(VipMemberApi.class)
                .deleteCard(cardId, isSave)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object nothing) {
                        // Runs only after ResponseTransformer lets the response through; on
                        // failure the screen stays open.
                        ResourceUtils.postEvent(3028);
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        initTitleBar(getIntent().getStringExtra("title"));
        tvTip.setText("*该卡存在以下从未消费的充值信息，删除卡时需要保留对应的充值业绩吗？");
        cardId = getIntent().getStringExtra("id");
        // Raw list cast straight from the serializable extra and handed to the adapter unchecked.
        ArrayList data = (ArrayList) getIntent().getSerializableExtra("data");
        CardNotConsumeAdapter adapter = new CardNotConsumeAdapter(data);
        rvList.setAdapter(adapter);
        // Vertical list; the decoration adds dividers between rows.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));
        // Button index 0 means keep the performance (isSave true); any other index deletes without
        // keeping it.
        tbSubmit.setOnButtonClickListener(number -> deleteCard(number == 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_not_consume;
    }
}
