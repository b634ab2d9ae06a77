/*
 * Shows one member's account records as a paged list and opens a detail screen chosen by each
 * record's operation type and sub-type. The member id comes from the launching intent and goes to
 * the presenter; the adapter shares the inherited items list. Tapping a row builds an intent for
 * the matching screen, passes the record id and both type codes, and starts it.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;

import com.torroren.business.bean.MemberRecord;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.home.order.ui.OrderActivity;

import app.request.member.MemberRecordPresenterImpl;

import vipmember.adapter.MemberRecordAdapter;

import app.sectionadapter.BaseListAdapter;

/**
 * member account record
 */
public class VipMemberRecordActivity extends LoadPagerActivity<MemberRecordPresenterImpl, MemberRecord> {

    @Override
    public MemberRecordPresenterImpl createPresenter() {
        // The member id is read from the "member_id" extra, so the launching screen must supply
        // it.
        return new MemberRecordPresenterImpl(getIntent().getStringExtra("member_id"));
    }

    @Override
    public BaseListAdapter<MemberRecord> createAdapter() {
        return new MemberRecordAdapter(items);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("账户记录");
    }

    @Override
    public void initRecycler(MemberRecord empty) {
        super.initRecycler(empty);
        // The click listener is attached after super.initRecycler, which creates the adapter
        // through createAdapter.
        adapter.setItemClickListener((listAdapter, view, position) -> {
            Intent intent;
            MemberRecord item = items.get(position);
            // Operation type 0 opens the recharge detail for every sub-type; any other type picks
            // its screen from the sub-type.
            if (item.optType == 0) {
                intent = new Intent(this, RechargeDetailActivity.class);
            } else {
                switch (item.optSubType) {
                    case 4:
                        intent = new Intent(this, OrderActivity.class);
                        // Sub-type 4 also passes the order id so the order screen can load that
                        // order.
                        intent.putExtra("order_id", item.orderId);
                        break;
                    case 8:
                    case 9:
                    case 22:
                    case 23:
                    case 28:
                        intent = new Intent(this, CutDetailActivity.class);
                        break;
                    case 24:
                        intent = new Intent(this, DelayDetailActivity.class);
                        break;
                    case 14:
                        intent = new Intent(this, RechargeBackDetailActivity.class);
                        break;
                    case 12:
                        intent = new Intent(this, CutBackDetailActivity.class);
                        break;
                    default:
                        // Unlisted sub-types get no intent, so tapping such a row does nothing.
                        intent = null;
                }
            }
            // For example, a record with type 1 and sub-type 24 opens the delay detail with
            // spend_type 1, spend_sub_type 24 and its record id.
            if (intent != null) {
                intent.putExtra("id", item.recordId);
                intent.putExtra("spend_type", item.optType);
                intent.putExtra("spend_sub_type", item.optSubType);
                startActivity(intent);
            }
        });
    }

}
