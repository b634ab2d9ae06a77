/*
 * Connects IncomeLoader and IncomeAdapter to LoadPagerActivity. createPresenter supplies the
 * loader and createAdapter wraps the inherited items list. The other overrides only call the base
 * class, and initData also sets the title once the base setup has run.
 */
package com.torroren.business.me.amount.ui;

import com.torroren.business.bean.IncomeList;
import com.torroren.business.frame.LoadPagerActivity;

import app.sectionadapter.BaseListAdapter;

import income.IncomeAdapter;

import account.api.IncomeLoader;

public class IncomeDetailActivity extends LoadPagerActivity<IncomeLoader, IncomeList> {

    @Override
    public BaseListAdapter<IncomeList> createAdapter() {
        // The adapter is built over the inherited items field, so the rows follow whatever the
        // base class puts into that list.
        return new IncomeAdapter(items);
    }

    @Override
    public void initRecycler(IncomeList entry) {
        super.initRecycler(entry);
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    @Override
    public void initData() {
        super.initData();
        // Set after super.initData so the title is applied once the base class has done its own
        // setup.
        setTitleText("收支明细");
    }

    @Override
    public IncomeLoader createPresenter() {
        return new IncomeLoader();
    }
}
