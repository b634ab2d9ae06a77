/*
 * Lists existing members that match a phone number. The number comes from the launching intent
 * under PHONE_KEY and is passed to the presenter that loads the list. VipMemberListAltAdapter
 * renders the inherited dataList.
 */
package com.torroren.business.vipmember.ui;

import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.LoadListActivity;

import vipmember.adapter.VipMemberListAltAdapter;

import app.adapter.BaseAdapter2;

import app.request.member.VipMemberManagerPresenterImpl;

/**
 * 查看会员
 */

public class ViewMemberActivity extends LoadListActivity<VipMemberManagerPresenterImpl, VipMemberManager> {

    public static final String PHONE_KEY = "phone";

    @Override
    public void initData() {
        super.initData();
        initTitleBar("已有会员");
    }

    @Override
    public BaseAdapter2<VipMemberManager> createAdapter() {
        return new VipMemberListAltAdapter(dataList);
    }

    @Override
    public VipMemberManagerPresenterImpl createPresenter() {
        return new VipMemberManagerPresenterImpl(getIntent().getStringExtra(PHONE_KEY));
    }

}
