/*
 * Shows one page of marketing activities in a paged list, fetched through a MarketListParams
 * presenter built from the "type" argument and a status of TO_START, or SELLOUT when the type is
 * 3. Type 7 lists red packets with their own adapter and opens a red-packet editor on tap, and
 * other types open MarketInfoActivity. pageType is set in createPresenter and then read by
 * createAdapter and the click listener, so the presenter has to be created first. Between binding
 * and destroy the fragment listens on EventBus and reloads the list when certain message types
 * arrive.
 */
package com.torroren.business.manager.market.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.event.Message2;
import de.greenrobot.event.EventBus;
import app.market.MarketActivityListAdapter;
import marketpresenter.MarketListParams;
import app.redpackage.adapter.RedPackageListAdapter;
import app.sectionadapter.BaseListAdapter;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import com.torroren.business.bean.MarketList;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.manager.redpackage.ui.FullRedPackageEditActivity;
import com.torroren.business.manager.redpackage.ui.PayRedPackageEditActivity;
import com.torroren.business.manager.redpackage.ui.RedPackageGroupEditActivity;

import java.util.List;

public class MarketSecondListFragment extends LoadPagerFragment<MarketListParams, MarketList> {

    /**
     * Taken from the "type" argument in createPresenter, where Bundle.getInt yields 0 if the key
     * is absent. It picks the adapter, the click target and the request status.
     */
    public int pageType;

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // No divider is drawn between rows.
        return null;
    }

    @Override
    public BaseListAdapter<MarketList> createAdapter() {
        // Relies on pageType already being set by createPresenter. While it is still 0, this takes
        // the MarketActivityListAdapter branch.
        if (pageType == 7) {
            return new RedPackageListAdapter(items);
        } else {
            return new MarketActivityListAdapter(items, pageType);
        }
    }

    @Override
    public void onDataLoaded(MarketList data) {
        super.onDataLoaded(data);
        // Attached after each load. The intent starts as MarketInfoActivity and is replaced only
        // for red packets.
        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent(getActivity(), MarketInfoActivity.class);
            MarketList market = adapter.getItem(position);
            if (pageType == 7) {
                // Red packets open the editor matching their kind
                switch (market.redPacketType) {
                    // A redPacketType other than 0, 1 or 2 keeps the MarketInfoActivity intent.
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
            } else if (pageType == 2){
                // Here the type extra comes from the item's activityType through
                // FormatUtils.subjectTypeCode rather than from the page type. Red-packet editors
                // get no type extra at all.
                intent.putExtra("type", FormatUtils.subjectTypeCode(market.activityType));
            } else {
                intent.putExtra("type", pageType);
            }
            // activityId and category are added to every intent, whichever activity was chosen.
            intent.putExtra("activityId", items.get(position).activityId);
            intent.putExtra("category", market.activityType);
            startActivity(intent);
        });
    }

    @Override
    public MarketListParams createPresenter() {
        pageType = getArguments().getInt("type");
        String status = "TO_START";
        if (pageType == 3) {
            status = "SELLOUT";
        }
        // The presenter carries both the page type and the status string.
        return new MarketListParams(pageType, status);
    }

    @Override
    public void onDataLoaded(PagerResult<MarketList> result, List<Title> titleList) {
        super.onDataLoaded(result, titleList);
        // Posts event code 8 through ResourceUtils after every page load.
        ResourceUtils.postEvent(8);
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Paired with the unregister in onDestroy, so messages stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to onEventMainThread on the main thread, so loadData runs there. Message
     * types not listed below are ignored.
     */
    public void onEventMainThread(Message2 message) {
        int what = message.getType();
        // Reload the list on these events
        switch (what) {
            case 69:
            case 147:
            case 162:
                loadData(false);
                break;
        }
    }

}
