/*
 * Paged list of marketing activities whose behaviour depends on the integer "type" argument.
 * createPresenter reads that argument into listType and builds the query parameters, createAdapter
 * picks an adapter from the same value, and each completed load installs a click handler that
 * opens an edit or info screen. EventBus registration spans bindButterKnife to onDestroy, and
 * certain event codes trigger a reload.
 */
package com.torroren.business.manager.market.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.MarketList;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.manager.redpackage.ui.FullRedPackageEditActivity;
import com.torroren.business.manager.redpackage.ui.PayRedPackageEditActivity;
import com.torroren.business.manager.redpackage.ui.RedPackageGroupEditActivity;

import app.market.MarketActivityListAdapter;

import marketpresenter.MarketListParams;

import app.redpackage.adapter.RedPackageListAdapter;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.event.Message2;

public class MarketFirstListFragment extends LoadPagerFragment<MarketListParams, MarketList> {

    /**
     * Stays 0 until createPresenter reads the arguments, so anything that runs earlier sees the
     * default.
     */
    public int listType;

    @Override
    public BaseListAdapter<MarketList> createAdapter() {
        // Type 7 gets the red-package adapter; every other type shares MarketActivityListAdapter,
        // which is also given the type.
        if (listType == 7) {
            return new RedPackageListAdapter(items);
        } else {
            return new MarketActivityListAdapter(items, listType);
        }
    }

    @Override
    public void onDataLoaded(MarketList data) {
        super.onDataLoaded(data);
        // The listener is set again after every load, and it reads the adapter item at the clicked
        // position.
        adapter.setItemClickListener((baseAdapter, v, position) -> {
            Intent intent = new Intent(getActivity(), MarketInfoActivity.class);
            MarketList info = adapter.getItem(position);
            if (listType == 7) {
                // A redPacketType other than 0, 1 or 2 keeps the intent aimed at
                // MarketInfoActivity.
                switch (info.redPacketType) {
                    case 0:
                        intent = new Intent(getActivity(), FullRedPackageEditActivity.class);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), PayRedPackageEditActivity.class);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), RedPackageGroupEditActivity.class);
                        break;
                }
            } else {
                // For type 2 the "type" extra comes from the item's activityType via
                // FormatUtils.subjectTypeCode; other types pass listType itself.
                if (listType == 2) {
                    intent.putExtra("type", FormatUtils.subjectTypeCode(info.activityType));
                } else {
                    intent.putExtra("type", listType);
                }
            }
            // These extras are added whichever screen was chosen, including the red-package
            // editors.
            intent.putExtra("activityId", items.get(position).activityId);
            intent.putExtra("category", info.activityType);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<MarketList> result, List<Title> titles) {
        super.onDataLoaded(result, titles);
        // After the base class handles the page, event code 8 is posted through ResourceUtils.
        ResourceUtils.postEvent(8);
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Codes 69, 147 and 162 all fall through to loadData(false); any other code is ignored.
     */
    public void onEventMainThread(Message2 m) {
        switch (m.getType()) {
            case 69:
            case 147:
            case 162:
                loadData(false);
        }
    }

    @Override
    public MarketListParams createPresenter() {
        // getArguments() is dereferenced directly, so arguments must be set; a missing "type" key
        // gives 0.
        listType = getArguments().getInt("type");
        // Type 3 queries with HAVE_UPPER_SHELF; every other type uses IN_PROGRESS.
        String status = "IN_PROGRESS";
        if (listType == 3) {
            status = "HAVE_UPPER_SHELF";
        }
        return new MarketListParams(listType, status);
    }
}
