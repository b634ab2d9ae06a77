/*
 * Lists promoters page by page with a debounced keyword search and reports the total to the parent
 * page. Each page result posts the total as a type 39 event, which DistributionMemberFragment uses
 * for its first label. A type 31 event makes the list load again.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.sectionadapter.BaseListAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.frame.LoadPagerFragment;

import distributeadapter.DistributionMemberAdapter;

import app.distribution.DistributionCustomerListContract;
import app.distribution.DistributionCustomerListPagedList;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.event.Message2;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.ResourceUtils;

public class DistributionMemberListFragment extends LoadPagerFragment<DistributionCustomerListPagedList, DistributionCustomer> implements DistributionCustomerListContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checkout_member;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The search box comes from the inflated root. Its text changes reach the presenter
        // through setKeyword, and the subscription is handed to the base class through
        // addDisposable.
        EditText etSearch = (EditText) rootView.findViewById(R.id.search_et);
        etSearch.setHint("搜索推广员昵称/手机号");
        // search once typing has paused for 400 ms
        addDisposable(RxTextView.textChangeEvents(etSearch)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> presenter.setKeyword(event.view().getText().toString())));
    }

    @Override
    public BaseListAdapter<DistributionCustomer> createAdapter() {
        return new DistributionMemberAdapter(items);
    }

    @Override
    public DistributionCustomerListPagedList createPresenter() {
        // Built with no date range or status, unlike the application list's presenter.
        return new DistributionCustomerListPagedList();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onResult(PagerResult<DistributionCustomer> result, Object tag) {
        super.onResult(result, tag);
        // Posts the total as a number, which the parent reads from the event's subtype.
        ResourceUtils.postEvent(39, this.result.total);
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Pairs with the unregister call in onDestroy, which passes the same fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        // A type 31 event calls loadData(false) to load the list again.
        if (event.getType() == 31) loadData(false);
    }

    @Override
    public String getEmptyText() {
        return "暂无权限";
    }
}
