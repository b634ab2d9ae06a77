/*
 * Shows member checkout records in a paged list, with data from a CheckoutListPresenter built for
 * the "CARD" kind. A search box feeds debounced text into the presenter, and an event-bus message
 * of type 136 reloads the list. The event-bus registration in initViews and the unregistration in
 * onDestroy bracket the fragment's life.
 */
package com.torroren.business.home.checkout.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.frame.LoadPagerFragment;

import app.adapter.SpacingItemDecoration;
import app.checkout.adapter.CheckoutMemberAdapter;
import app.event.Message2;
import app.sectionadapter.BaseListAdapter;

import checkout.CheckoutContract;
import checkout.CheckoutListPresenter;

import com.jakewharton.rxbinding2.widget.RxTextView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CheckoutMemberFragment extends LoadPagerFragment<CheckoutContract.CheckoutView, CheckoutManager> implements CheckoutContract.CheckoutPresenter {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checkout_member;
    }

    @Override
    public CheckoutContract.CheckoutView createPresenter() {
        return new CheckoutListPresenter("CARD");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Paired with unregister(this) in onDestroy; both calls must stay in step.
        EventBus.getDefault().register(this);

        EditText searchEt = (EditText) rootView.findViewById(R.id.search_et);
        searchEt.setHint("搜索会员姓名/手机号");
        // Debounce waits until 400 ms pass with no new edit, so quickly typing "ab" sends one
        // search for "ab". The stream also emits the current text on subscription, so one search
        // runs shortly after setup. observeOn brings the event back to the main thread before the
        // view's text is read.
        addDisposable(RxTextView.textChangeEvents(searchEt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textChangeEvent -> {
                    presenter.search(textChangeEvent.view().getText().toString());
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The method name makes EventBus deliver Message2 posts on the main thread; any other type
     * value is ignored.
     */
    public void onEventMainThread(Message2 message2) {
        int eventType = message2.getType();
        // 收到对应事件后重新加载列表
        if (eventType == 136) {
            loadData(false);
        }
    }

    @Override
    public BaseListAdapter<CheckoutManager> createAdapter() {
        return new CheckoutMemberAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(10);
    }

}
