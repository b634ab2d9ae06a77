/*
 * Shows a four-column grid with one cell per HomeMarketItem value plus two empty cells, and opens
 * the screen behind a tapped cell. The cell at position 5 opens a dialog instead, which picks one
 * of three red-package creation screens. The activity registers on EventBus in bindViews and
 * unregisters in onDestroy, and it closes itself when a Message2 of type 147 arrives.
 */
package com.torroren.business.home.market.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.HomeMarketItem;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.redpackage.ui.FullRedPackageAddActivity;
import com.torroren.business.manager.redpackage.ui.PayRedPackageAddActivity;
import com.torroren.business.manager.redpackage.ui.RedPackageGroupAddActivity;

import app.adapter.BaseAdapter2;
import app.event.Message2;
import app.home.adapter.ManageAdapter;
import app.util.DialogLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 创建营销活动
 */

public class MarketAddActivity extends SimpleActivity {

    @BindView(R.id.management_rv_toker)
    public RecyclerView rvList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_toker;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        if (message.getType() == 147) {
            finish();
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered after super.bindViews() and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        setTitleText("创建");

        List<ManageItem> data = new ArrayList<>();
        Collections.addAll(data, HomeMarketItem.values());
        // Flags the second entry to show a tip. This needs at least two HomeMarketItem values, or
        // get(1) throws.
        data.get(1).setIsShowTip(true);
        // The two null entries become blank grid cells. For example, ten values give twelve cells,
        // which is three full rows of four.
        data.add(null);
        data.add(null);
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        BaseAdapter2<ManageItem> adapter = new ManageAdapter(data);
        adapter.setItemClickListener((parent, view, position) -> {
            ManageItem item = data.get(position);
            // Taps on the null padding cells stop here, before the switch.
            if (item == null) return;
            // Positions 0–4 and 6–9 open the item's own activity when it has one, and position 5
            // goes to the dialog. Any position above 9 falls through and does nothing.
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    if (item.getActivity() != null) {
                        openActivity(item.getActivity());
                    }
                    break;
                case 5:
                    // The dialog reports a type: 1 opens FullRedPackageAddActivity, 2 opens
                    // RedPackageGroupAddActivity, and any other value keeps the default
                    // PayRedPackageAddActivity.
                    DialogLauncher.showAddCardGroupDialog(MarketAddActivity.this, type -> {
                        Intent intent = new Intent(MarketAddActivity.this, PayRedPackageAddActivity.class);
                        if (type == 1) {
                            intent = new Intent(MarketAddActivity.this, FullRedPackageAddActivity.class);
                        } else if (type == 2) {
                            intent = new Intent(MarketAddActivity.this, RedPackageGroupAddActivity.class);
                        }
                        startActivity(intent);
                    });
                    break;
            }
        });
        rvList.setAdapter(adapter);
    }
}
