package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.sectionadapter.BaseListAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionMember;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.frame.LoadPagerFragment;

import distributeadapter.DistributionMemberAdapter;

import distributepresenter.DistributionMemberListContract;
import distributepresenter.DistributionMemberListPresenter;

import e3.x0_2;

import app.event.Message2;

import java.util.concurrent.TimeUnit;

import pf.c_2;

import uf.a_2;

import app.util.ResourceUtils;

/**
 * Promoter list with debounced search. Each page load reports the total as a type-39 event, which
 * DistributionMemberFragment shows in its first section title.
 */
public class DistributionMemberListFragment extends LoadPagerFragment<DistributionMemberListPresenter, DistributionMember> implements DistributionMemberListContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checkout_member;
    }

    @Override
    public void initViews() {
        super.initViews();
        EditText etSearch = (EditText) rootView.findViewById(R.id.search_et);
        etSearch.setHint("搜索推广员昵称/手机号");
        // search once typing has paused for 400 ms
        x0_2.k(etSearch)
                .b(400, TimeUnit.MILLISECONDS)
                .c(a_2.a())
                .a(a_2.a())
                .i(event -> presenter.search(event.e().getText().toString()));
    }

    @Override
    public BaseListAdapter<DistributionMember> createAdapter() {
        return new DistributionMemberAdapter(dataList);
    }

    @Override
    public DistributionMemberListPresenter createPresenter() {
        return new DistributionMemberListPresenter();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(PagerResult<DistributionMember> result, Object tag) {
        super.onDataLoaded(result, tag);
        // The total is sent as a number, not a string, because the type-39 handler reads
        // event.count.
        ResourceUtils.postEvent(39, pagerResult.total);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Pairs with the c_2 call in onDestroy, which passes the same fragment.
        c_2.e().e(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c_2.e().h(this);
    }

    public void onEventMainThread(Message2 event) {
        // Type 31 reloads the list; all other event types are ignored here.
        if (event.getType() == 31) loadData(false);
    }

    @Override
    public String getEmptyText() {
        return "暂无权限";
    }
}
