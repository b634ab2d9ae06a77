/*
 * Presents a member picker with an optional two-tab layout: members of this shop and members of
 * other shops. Once the presenter's data arrives, onDataLoaded shows the tab bar only for chain
 * shops, selects tab 0 and attaches a debounced search listener. tabIndex drives three things
 * together: the tab highlighting in refreshTabs, which SelectMemberFragment showCurrentFragment
 * displays, and which fragment receives the search text. Each tab's fragment is created lazily
 * once, then hidden and shown on later switches so that it keeps its list state.
 */
package com.torroren.business.vipmember.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.LoadActivity;

import com.jakewharton.rxbinding2.widget.RxTextView;

import contract.MemberSelectContract;
import contract.MemberSelectPresenterImpl;

import java.util.concurrent.TimeUnit;

import app.util.ResourceUtils;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 选择会员界面
 */

public class SelectMemberActivity extends LoadActivity<MemberSelectContract.MemberSelectPresenter, JsonObject>
        implements MemberSelectContract.MemberSelectView, View.OnClickListener {

    @BindView(R.id.select_member_ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.select_member_tv_origin)
    public TextView tvOrigin;
    @BindView(R.id.select_member_tv_other)
    public TextView tvOther;
    @BindView(R.id.search_et)
    public EditText etSearch; // 搜索框
    @BindView(R.id.select_member_line_other)
    public View lineOther;
    @BindView(R.id.select_member_line_origin)
    public View lineOrigin;

    /**
     * Extra key under which SelectMemberFragment returns the picked member in the result intent.
     */
    public static final String MEMBER_KEY = "member"; // 保存会员参数key

    /**
     * Null until the search box first changes; a fragment created before then gets a null
     * queryCondition, which it reads back as an empty string.
     */
    public String searchCondition; // 搜索条件
    public int tabIndex; // 本店总店切换(0、本店会员；1、其他店铺会员)

    public SelectMemberFragment originFragment; // 选择会员(本店会员)Fragment
    public SelectMemberFragment otherFragment; // 选择会员(其他店铺会员)Fragment


    @Override
    public MemberSelectContract.MemberSelectPresenter createPresenter() {
        return new MemberSelectPresenterImpl();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_member;
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("选择会员");
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        // Throws if the response lacks isChainShop or holds a non-boolean value there.
        boolean isChainShop = data.get("isChainShop").getAsBoolean(); // 是否为连锁门店
        if (isChainShop) {
            llTab.setVisibility(View.VISIBLE);
        }
        else {
            llTab.setVisibility(View.GONE);
        }

        etSearch.setHint("搜索会员编号/姓名/手机号");

        tvOrigin.setOnClickListener(this);
        tvOther.setOnClickListener(this);
        // Every load starts on the own-shop tab; the first showCurrentFragment call creates
        // originFragment.
        tabIndex = 0;
        refreshTabs();
        showCurrentFragment();

        // 监听搜索框输入，刷新当前列表的查询
        RxTextView
                .textChangeEvents(etSearch)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Runs 400 ms after the last keystroke, so typing "138" quickly issues one
                    // query for "138" instead of three.
                    searchCondition = event.view().getText().toString();
                    refreshFragmentQuery();
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_member_tv_origin: // 本店会员
                // Tapping the active tab again returns early, which avoids a redundant transaction
                // and search.
                if (tabIndex == 0) {
                    return;
                }
                tabIndex = 0;
                refreshTabs();
                showCurrentFragment();
                break;

            case R.id.select_member_tv_other: // 其他会员
                if (tabIndex == 1) {
                    return;
                }
                tabIndex = 1;
                refreshTabs();
                showCurrentFragment();
                break;
        }
    }

    /**
     * 切换tabs
     */
    private void refreshTabs() {
        tvOrigin.setTextColor(tabIndex == 0 ?
                ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineOrigin.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);

        tvOther.setTextColor(tabIndex == 1 ?
                ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineOther.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新fragment查询
     */
    private void refreshFragmentQuery() {
        // Only the visible tab's fragment is queried; the hidden one catches up when it is shown
        // again, since showCurrentFragment calls search on reuse.
        if (tabIndex == 0) { // 本店会员
            if (originFragment != null) {
                originFragment.search(searchCondition);
            }
        }
        else if (tabIndex == 1) { // 其他会员
            if (otherFragment != null) {
                otherFragment.search(searchCondition);
            }
        }
    }

    /**
     * 显示当前tab对应的Fragment
     */
    private void showCurrentFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides both existing fragments first, so that only the selected one is visible after the
        // commit.
        hideFragments(transaction);

        if (tabIndex == 0) { // 本店会员
            if (originFragment == null) {
                originFragment = new SelectMemberFragment();
                Bundle bundle = new Bundle();
                // Tab 0 maps to queryType 2 (this shop) and tab 1 to queryType 1 (other shops),
                // matching the field comment in SelectMemberFragment.
                bundle.putInt("queryType", 2);
                bundle.putString("queryCondition", searchCondition);
                originFragment.setArguments(bundle);
                transaction.add(R.id.select_member_fl, originFragment);
            }
            else {
                transaction.show(originFragment);
                // A reused fragment is queried again with the current search text, which may have
                // changed while it was hidden.
                originFragment.search(searchCondition);
            }
        }
        else if (tabIndex == 1) { // 其他会员
            if (otherFragment == null) {
                otherFragment = new SelectMemberFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("queryType", 1);
                bundle.putString("queryCondition", searchCondition);
                otherFragment.setArguments(bundle);
                transaction.add(R.id.select_member_fl, otherFragment);
            }
            else {
                transaction.show(otherFragment);
                otherFragment.search(searchCondition);
            }
        }
        // Allows the commit after the activity state has been saved; the change may then not
        // survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (originFragment != null) {
            transaction.hide(originFragment);
        }
        if (otherFragment != null) {
            transaction.hide(otherFragment);
        }
    }
}
