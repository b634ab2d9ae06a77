/*
 * Hosts the product management screen. It loads product counts per shelf state, shows them as
 * three selectable labels, and switches between three list fragments for on-shelf, sold-out and
 * off-shelf goods. Each count load calls onDataLoaded, which rebuilds the title button, the labels
 * and the keyword subscription. Keyword typing is debounced and pushed to whichever fragments
 * exist. EventBus events of type 66 or 128 trigger a count reload, and the list fragments post
 * type 66 after every page load, so the counts refresh whenever a list refreshes.
 */
package com.torroren.business.manager.product.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.EditText;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProductCount;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomThreeLabelLayout;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import app.event.Message2;

import java.util.concurrent.TimeUnit;

import app.presenter.product.ProductCountPager;

import de.greenrobot.event.EventBus;

import app.util.FormatUtils;
import app.adapter.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProductManagerActivity extends LoadActivity<ProductCountPager, ProductCount> {

    @BindView(R.id.manager_product_keyword)
    public EditText etKey;
    @BindView(R.id.manager_product_count)
    public CustomThreeLabelLayout tlCount;

    /**
     * Fragments are created lazily by showTab and kept for the life of the activity; null means
     * that tab has not been opened yet.
     */
    public ProductUpListFragment upListFragment;
    public ProductSoldListFragment soldListFragment;
    public ProductDownListFragment downListFragment;

    /**
     * Prevents a jump back to the first tab on every count reload: only the first onDataLoaded
     * picks a tab.
     */
    public boolean firstLoad = true;

    private Disposable keyDisposable;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_product;
    }

    @Override
    public TitleBar initTitleBar(String title) {
        return super.initTitleBar("产品管理");
    }

    @Override
    public ProductCountPager createPresenter() {
        return new ProductCountPager();
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with unregister in onDestroy, so onEventMainThread receives events only while the
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDataLoaded(ProductCount data) {
        titleBar.setRightText("添加").setRightClickListener(v -> openActivity(ProductAddActivity.class));

        // nullToEmpty keeps a missing count from printing as the word null inside the brackets.
        tlCount.setLabels("已上架(" + FormatUtils.nullToEmpty(data.upperCount) + ")",
                "已售罄(" + FormatUtils.nullToEmpty(data.selloutCount) + ")",
                "未上架(" + FormatUtils.nullToEmpty(data.unUpperCount) + ")");
        tlCount.setOnSelectListener(index -> showTab(index));

        if (firstLoad) {
            showTab(0);
            firstLoad = false;
        }

        // onDataLoaded runs again on every count reload, so the previous keyword subscription is
        // disposed first. Without this, each reload would add another subscription and every
        // keystroke would filter the lists several times.
        if (keyDisposable != null) {
            keyDisposable.dispose();
        }
        // debounce waits for typing to pause: three letters typed 100 ms apart give one callback,
        // 400 ms after the last letter. Debounce emits on a background scheduler, so observeOn
        // returns the callback to the main thread before it touches fragments.
        addDisposable(keyDisposable = RxTextView.textChangeEvents(etKey)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<TextViewTextChangeEvent>) change -> {
                    String keyword = change.view().getText().toString().trim();
                    // Only fragments that already exist are filtered. A tab opened later picks up
                    // the current keyword through its arguments in showTab.
                    if (upListFragment != null) {
                        upListFragment.filterByKeyword(keyword);
                    }
                    if (soldListFragment != null) {
                        soldListFragment.filterByKeyword(keyword);
                    }
                    if (downListFragment != null) {
                        downListFragment.filterByKeyword(keyword);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both event types lead to the same count reload, which in turn runs onDataLoaded again.
     */
    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        if (type == 66) {
            loadData(false);
        } else if (type == 128) {
            loadData(false);
        }
    }

    /**
     * Adds the chosen fragment on first use or shows it otherwise, and hides the other two in the
     * same transaction. Any index other than 0 or 1 selects the off-shelf list.
     */
    private void showTab(int index) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The keyword read here only reaches a fragment being created now; existing fragments get
        // keyword changes through filterByKeyword.
        String keyword = etKey.getText().toString().trim();
        if (index == 0) {
            if (upListFragment == null) {
                upListFragment = new ProductUpListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("content", keyword);
                upListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.manager_product_content, upListFragment);
            } else {
                fragmentTransaction.show(upListFragment);
            }
            if (soldListFragment != null) {
                fragmentTransaction.hide(soldListFragment);
            }
            if (downListFragment != null) {
                fragmentTransaction.hide(downListFragment);
            }
        } else if (index == 1) {
            if (soldListFragment == null) {
                soldListFragment = new ProductSoldListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("content", keyword);
                soldListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.manager_product_content, soldListFragment);
            } else {
                fragmentTransaction.show(soldListFragment);
            }
            if (upListFragment != null) {
                fragmentTransaction.hide(upListFragment);
            }
            if (downListFragment != null) {
                fragmentTransaction.hide(downListFragment);
            }
        } else {
            if (downListFragment == null) {
                downListFragment = new ProductDownListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("content", keyword);
                downListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.manager_product_content, downListFragment);
            } else {
                fragmentTransaction.show(downListFragment);
            }
            if (upListFragment != null) {
                fragmentTransaction.hide(upListFragment);
            }
            if (soldListFragment != null) {
                fragmentTransaction.hide(soldListFragment);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of losing the change if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
