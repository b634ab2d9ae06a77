/*
 * Lists promoters page by page through a DistributionCustomerListPagedList presenter, with a
 * search box that passes the typed keyword to the presenter after a pause. An EventBus message of
 * type 31 triggers a reload. After each result, a count is republished as event 39. Tapping a row
 * opens DistributionCustomerDetailActivity for that row's userId, and the empty state links to
 * DistributionCustomerRecruitActivity.
 */
package com.torroren.business.manager.distribute.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import de.greenrobot.event.EventBus;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionCustomerListContract;
import app.distribution.DistributionCustomerListPagedList;

import app.util.ResourceUtils;

import app.adapter.BaseAdapter2;

import app.distribute.DistributionCustomerAdapter;

import app.event.Message2;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 推广员分销记录列表Fragment
 */
public class DistributionCustomerListFragment extends LoadPagerFragment<DistributionCustomerListPagedList, DistributionCustomer>
        implements DistributionCustomerListContract.View{

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checkout_member;
    }

    @Override
    public DistributionCustomerListPagedList createPresenter() {
        return new DistributionCustomerListPagedList();
    }

    @Override
    public BaseListAdapter<DistributionCustomer> createAdapter() {
        return new DistributionCustomerAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null leaves rows without any item decoration.
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Below, each text change restarts a 400 ms timer, so the keyword is set only once typing
        // pauses; typing "138" quickly sets it once, to "138". debounce emits on a background
        // scheduler, so observeOn moves the event back to the main thread before the view's text
        // is read. subscribeOn main attaches the text listener on the UI thread.
        EditText etSearch = (EditText) rootView.findViewById(R.id.search_et);
        etSearch.setHint("搜索推广员昵称/手机号");

        // 搜索
        addDisposable(RxTextView.textChangeEvents(etSearch)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((TextViewTextChangeEvent event) -> {
                    // 响应搜索
                    presenter.setKeyword(event.view().getText().toString());
                }));
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();

        // Registered in beforeInflate and unregistered in onDestroy, so onEventMainThread receives
        // messages only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    // 消息监听
    public void onEventMainThread(Message2 event) {

        // EventBus delivers Message2 posts to this method on the main thread because of its
        // onEventMainThread name. Only type 31 triggers a reload; every other type is ignored.
        int type = event.getType();

        if (type == 31) {
            loadData(false);
        }
    }

    @Override
    public void onResult(PagerResult<DistributionCustomer> list, Object extra) {
        super.onResult(list, extra);

        // Posts the total of the inherited result member, not a value read from the list
        // parameter.
        ResourceUtils.postEvent(39, result.total);
    }

    @Override
    public void onDataLoaded(PagerResult<DistributionCustomer> list, List<Title> titles) {
        super.onDataLoaded(list, titles);

        // When more than one title is present, the first title's num overwrites the count for key
        // 39. With zero or one title, the total from onResult stays.
        if (titles != null && titles.size() > 1) {
            Title item = titles.get(0);
            ResourceUtils.postEvent(39, item.num);
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();

        // Tapping anywhere in the empty area opens the recruit screen. The image and the three
        // texts below are set again each time the empty state is shown.
        rootView.findViewById(R.id.empty_host).setOnClickListener(view -> {
            openActivity(DistributionCustomerRecruitActivity.class);
        });

        ((ImageView) rootView.findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_tech);
        ((TextView) rootView.findViewById(R.id.empty_tip)).setText("暂无推广员");
        ((TextView) rootView.findViewById(R.id.empty_add)).setText("招募推广员");
    }

    @Override
    public String getErrorText() {
        return "暂无权限";
    }

    @Override
    public void onDataLoaded(DistributionCustomer item) {
        super.onDataLoaded(item);

        // Reads the row through the adapter field rather than the adapter1 parameter. The userId
        // goes into the "id" extra, which DistributionCustomerDetailActivity.createPresenter
        // reads.
        adapter.setItemClickListener((BaseAdapter2 adapter1, View view, int position) -> {
            Intent intent = new Intent(getActivity(), DistributionCustomerDetailActivity.class);
            intent.putExtra("id", adapter.getItem(position).userId);
            startActivity(intent);
        });
    }
}
