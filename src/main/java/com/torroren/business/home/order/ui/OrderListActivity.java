/*
 * Hosts two OrderListFragment tabs, index 0 and 1, that share one search box, plus a title-bar
 * popup leading to two other screens. tabIndex records the selected tab; a tab click restyles the
 * header, then runs a transaction that hides both fragments and shows the chosen one. Fragments
 * are first looked up by tag so ones restored by the FragmentManager are reused, and are otherwise
 * created with the current keyword in their arguments. Search text is debounced and sent only to
 * the visible fragment; the other fragment receives it when it is next shown.
 */
package com.torroren.business.home.order.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.checkout.ui.CheckoutManagerActivity;
import com.torroren.business.manager.order.ui.BackRecordOrderActivity;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.popup.IndexedFilterListPopup;

import app.util.PrefsUtil;
import app.util.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderListActivity extends SimpleActivity implements View.OnClickListener {

    @BindView(R.id.order_list_tv_current)
    public TextView tvCurrent;
    @BindView(R.id.order_list_line_current)
    public View lineCurrent;
    @BindView(R.id.order_list_tv_history)
    public TextView tvHistory;
    @BindView(R.id.order_list_line_history)
    public View lineHistory;
    @BindView(R.id.search_et)
    public EditText searchEt;

    /**
     * Null until found by tag or created in showFragment.
     */
    public OrderListFragment currentFragment;
    public OrderListFragment historyFragment;
    /**
     * 0 selects the current tab and 1 the history tab.
     */
    public int tabIndex;
    /**
     * Latest search text; null until the first text event arrives.
     */
    public String searchKeyword;

    /**
     * These tags let initData find fragments that the FragmentManager has already re-attached, so
     * they are not added a second time.
     */
    private static final String TAG_CURRENT = "order_list_current";
    private static final String TAG_HISTORY = "order_list_history";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.home_order));
        titleBar.rightView.setVisibility(View.VISIBLE);
        titleBar.rightView.setOnClickListener(v -> {
            // Position 0 opens BackRecordOrderActivity and any other position opens
            // CheckoutManagerActivity.
            List<String> items = Arrays.asList("\u8865\u5f55\u8ba2\u5355  ", "\u64a4\u9500\u7ed3\u8d26  ");
            new IndexedFilterListPopup.Builder()
                    .setIndex(3)
                    .setAnchor(titleBar.rightView)
                    .setItems(items)
                    .setListener((parent, view, position) -> {
                        if (position == 0) {
                            openActivity(BackRecordOrderActivity.class);
                        } else {
                            openActivity(CheckoutManagerActivity.class);
                        }
                    })
                    .show();
        });

        // The hint puts the tech title from preferences between two fixed pieces of text.
        searchEt.setHint("\u641c\u7d22\u5ba2\u4eba\u59d3\u540d/\u624b\u673a\u53f7/\u623f\u95f4/" + PrefsUtil.getTechTitle()
                + "\u5de5\u53f7/\u827a\u540d");

        tvCurrent.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        // The activity always starts on tab 0, even when restored fragments are found.
        tabIndex = 0;
        currentFragment = (OrderListFragment) getFragmentManager().findFragmentByTag(TAG_CURRENT);
        historyFragment = (OrderListFragment) getFragmentManager().findFragmentByTag(TAG_HISTORY);
        updateTabs();
        showFragment();

        // Fires 400 ms after the last change, so quick typing causes a single refresh. RxBinding's
        // textChangeEvents also emits the starting text, which passes through the same debounce.
        addDisposable(RxTextView.textChangeEvents(searchEt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textChangeEvent -> {
                    searchKeyword = textChangeEvent.view().getText().toString();
                    refreshFragment();
                }));

    }

    /**
     * Hides both fragments, then either adds the fragment for tabIndex or shows the existing one.
     * It passes searchKeyword in both paths, so a tab coming back into view picks up text typed
     * while it was hidden.
     */
    private void showFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        hideFragments(ft);
        if (tabIndex == 0) {
            if (currentFragment == null) {
                currentFragment = new OrderListFragment();
                Bundle args = new Bundle();
                args.putInt(OrderListFragment.QUERY_TYPE_KEY, 0);
                args.putString(OrderListFragment.QUERY_CONDITION_KEY, searchKeyword);
                currentFragment.setArguments(args);
                // New fragments go into order_list_fl under their tag, so a later
                // findFragmentByTag can locate them.
                ft.add(R.id.order_list_fl, currentFragment, TAG_CURRENT);
            } else {
                ft.show(currentFragment);
                currentFragment.updateQueryCondition(searchKeyword);
            }
        } else if (tabIndex == 1) {
            if (historyFragment == null) {
                historyFragment = new OrderListFragment();
                Bundle args = new Bundle();
                args.putInt(OrderListFragment.QUERY_TYPE_KEY, 1);
                args.putString(OrderListFragment.QUERY_CONDITION_KEY, searchKeyword);
                historyFragment.setArguments(args);
                ft.add(R.id.order_list_fl, historyFragment, TAG_HISTORY);
            } else {
                ft.show(historyFragment);
                historyFragment.updateQueryCondition(searchKeyword);
            }
        }
        // commit is asynchronous, so the added fragment is attached after this method returns.
        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (historyFragment != null) {
            ft.hide(historyFragment);
        }
    }

    private void updateTabs() {
        // The selected tab gets blue text and a visible underline; the other gets the three_level
        // color with its line gone.
        tvCurrent.setTextColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineCurrent.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);

        tvHistory.setTextColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineHistory.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the visible tab is refreshed; a fragment not yet created is skipped, since it receives
     * the keyword through its arguments when showFragment creates it.
     */
    private void refreshFragment() {
        if (tabIndex == 0) {
            if (currentFragment != null) {
                currentFragment.updateQueryCondition(searchKeyword);
            }
        } else if (tabIndex == 1) {
            if (historyFragment != null) {
                historyFragment.updateQueryCondition(searchKeyword);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_list_tv_current:
                // Tapping the tab that is already active returns early, so no redundant
                // transaction or refresh runs.
                if (tabIndex == 0) {
                    return;
                }
                tabIndex = 0;
                updateTabs();
                showFragment();
                break;
            case R.id.order_list_tv_history:
                if (tabIndex == 1) {
                    return;
                }
                tabIndex = 1;
                updateTabs();
                showFragment();
                break;
        }
    }
}
