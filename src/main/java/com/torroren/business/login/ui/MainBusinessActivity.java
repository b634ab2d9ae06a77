/*
 * Shows a list of main-business groups through the shared list-loading base, then marks and
 * scrolls to the entry whose id arrived in the launching intent. The presenter and adapter come
 * from the factory methods below, and the adapter wraps the same dataList that onDataLoaded scans.
 */
package com.torroren.business.login.ui;

import android.support.v7.widget.RecyclerView;

import app.adapter.BaseAdapter2;
import app.mainbusiness.MainBusinessAdapter;

import com.torroren.business.bean.MainBusiness;
import com.torroren.business.frame.LoadListActivity;

import presenter.MainContract;
import presenter.MainPresenterImpl;

public class MainBusinessActivity extends LoadListActivity<MainContract.MainPresenter, MainBusiness>
        implements MainContract.MainView {

    @Override
    public MainContract.MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    public BaseAdapter2<MainBusiness> createAdapter() {
        return new MainBusinessAdapter(dataList);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // No divider is drawn between rows.
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("主营业务");
    }

    @Override
    public void onDataLoaded(MainBusiness info) {
        super.onDataLoaded(info);
        // Pull-to-refresh is switched off once data arrives.
        refreshLayout.setEnabled(false);
        // An absent or empty id leaves the list unselected; RegisterActivity sends an empty one
        // before anything has been picked.
        String id = getIntent().getStringExtra("id");
        if (id == null || "".equals(id)) {
            return;
        }
        try {
            // index counts outer groups and advances only after a group has no match, so a hit in
            // the second group scrolls to position 1.
            int index = 0;
            for (MainBusiness expand : dataList) {
                for (MainBusiness business : expand.mainBusinessList) {
                    if (id.equals(business.mainBusinessId)) {
                        business.selected = true;
                        adapter.notifyDataSetChanged();
                        lvLoad.scrollToPosition(index);
                        return;
                    }
                }
                index++;
            }
        } catch (Exception e) {
        }
    }

}
