/*
 * Shows a paged list of pending operations for the member given in the "member_id" extra. A row
 * with a known market order type opens that order's detail screen. The activity registers on the
 * EventBus in bindViews, unregisters in onDestroy, and reloads the list on the listed message
 * types.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import vipmember.adapter.VipMemberOperationAdapter;
import app.sectionadapter.BaseListAdapter;
import com.torroren.business.bean.VipMemberOperation;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import app.event.Message2;
import de.greenrobot.event.EventBus;
import app.request.member.VipMemberOperationPresenterImpl;
import app.util.FormatUtils;

public class VipMemberOperationActivity extends LoadPagerActivity<VipMemberOperationPresenterImpl, VipMemberOperation> {

    @Override
    public VipMemberOperationPresenterImpl createPresenter() {
        String memberId = getIntent().getStringExtra("member_id");
        return new VipMemberOperationPresenterImpl(memberId);
    }

    @Override
    public BaseListAdapter<VipMemberOperation> createAdapter() {
        return new VipMemberOperationAdapter(items);
    }

    @Override
    public void initRecycler(VipMemberOperation data) {
        super.initRecycler(data);

        adapter.setItemClickListener((parent, itemView, position) -> {
            VipMemberOperation operation = adapter.getItem(position);
            // orderType passes through nullToEmpty before the switch, which compares strings by
            // content.
            String orderType = FormatUtils.nullToEmpty(operation.orderType);

            int item_type;
            // Maps the order type to a code: PROJECT_GROUP 0, BARGAIN 1, SECKILL 2, CENT_GROUP 3
            // and ITEM 4. Any other string, such as an empty one, gets -1.
            switch (orderType) {
                case "PROJECT_GROUP":
                    item_type = 0;
                    break;
                case "BARGAIN":
                    item_type = 1;
                    break;
                case "SECKILL":
                    item_type = 2;
                    break;
                case "CENT_GROUP":
                    item_type = 3;
                    break;
                case "ITEM":
                    item_type = 4;
                    break;
                default:
                    item_type = -1;
            }

            // 已知的营销订单类型才打开订单详情
            if (item_type == 0
                    || item_type == 1
                    || item_type == 2
                    || item_type == 3
                    || item_type == 4) {
                // Only codes 0 to 4 open the detail screen. The raw orderType goes along with the
                // orderId rather than the code, so a BARGAIN row sends "BARGAIN".
                Intent intent = new Intent(VipMemberOperationActivity.this,
                            MarketOrderDetailActivity.class);
                intent.putExtra("orderId", operation.orderId);
                intent.putExtra("orderType", operation.orderType);
                startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("会员待操作");
    }

    /**
     * Each listed type triggers loadData(false); all other types are ignored.
     */
    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            case 16:
            case 64:
            case 132:
            case 5001:
            case 5002:
            case 5003:
            case 5004:
                loadData(false);
                break;
        }
    }
}
