/*
 * Shows the paged list of bookings with a search box and reloads it when certain EventBus messages
 * arrive. The LoadPagerActivity base drives loading with the layouts, adapter, item decoration and
 * presenter supplied here. initData registers for events and connects a debounced search box to
 * presenter.search, and onDestroy unregisters. Both the empty-state button and the title bar's
 * right button open BookAddActivity.
 */
package com.torroren.business.home.book.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import presenter.BookManagerContract;
import presenter.BookManagerPresenter;

import com.torroren.business.R;
import com.torroren.business.bean.BookManager;
import com.torroren.business.frame.LoadPagerActivity;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import app.sectionadapter.BaseListAdapter;

import app.util.PrefsUtil;

import de.greenrobot.event.EventBus;

import app.adapter.SpacingItemDecoration;

import app.booking.adapter.BookAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.event.Message2;

public class BookManagerActivity extends LoadPagerActivity<BookManagerContract.FragmentDelegate, BookManager> implements BookManagerContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_manager;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_order_empty;
    }

    /**
     * Runs when there are no bookings. It reuses the order empty layout with booking texts and
     * makes its button open the booking form.
     */
    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        ((TextView) emptyView.findViewById(R.id.activity_order_empty_tv_prompt)).setText("暂时还没有预约，");
        ((TextView) emptyView.findViewById(R.id.activity_order_empty_tv_order)).setText("去预约");
        emptyView.findViewById(R.id.activity_order_empty_ll_order).setOnClickListener(
                view -> openActivity(BookAddActivity.class));
    }

    @Override
    public BaseListAdapter<BookManager> createAdapter() {
        return new BookAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // 10 is the spacing value passed to SpacingItemDecoration between list items.
        return new SpacingItemDecoration(10);
    }

    @Override
    public BookManagerContract.FragmentDelegate createPresenter() {
        return new BookManagerPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each Message2 posted. Any of the listed types
     * reloads through loadData(false), and every other type is ignored.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 132:
            case 6008:
            case 5001:
            case 5002:
            case 5003:
            case 5004:
                loadData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The base setup runs first; registering with EventBus here pairs with the unregister in
        // onDestroy.
        super.initData();
        EventBus.getDefault().register(this);
        setTitleText("预约管理")
                .setRightText("预约")
                .setRightClickListener(view -> openActivity(BookAddActivity.class));
        EditText mEditText = (EditText) findViewById(R.id.search_et);
        //提示文案，根据技师的昵称设置
        mEditText.setHint("搜索客人姓名/手机号/房间/" + PrefsUtil.getTechTitle() + "工号/艺名");
        // debounce(400 ms) searches only after typing pauses. For example, three letters typed 100
        // ms apart give one search, 400 ms after the last letter. RxTextView also emits the
        // current text when subscribed, so a search with the box's starting text runs too.
        addDisposable(RxTextView.textChangeEvents(mEditText)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textChangeEvent -> {
                    //搜索相关逻辑
                    presenter.search(textChangeEvent.view().getText().toString());
                }));
    }

}
