/*
 * Shows a paged list of members for SelectMemberActivity and returns the tapped member as the
 * activity's result. The arguments give the query type and the initial keyword, which feed the
 * presenter when it is created; later keywords arrive through search. While its views exist, the
 * fragment listens on EventBus and reloads the own-shop list on certain messages. The own-shop
 * variant uses a custom empty page that links to adding a member.
 */
package com.torroren.business.vipmember.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.LoadPagerFragment;

import vipmember.adapter.VipMemberListAdapter;

import app.request.member.VipMemberFilterContract;
import app.request.member.VipMemberFilterPresenterImpl;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import de.greenrobot.event.EventBus;

/**
 * 选择会员
 */

public class SelectMemberFragment extends LoadPagerFragment<VipMemberFilterContract.VipMemberFilterPresenter, VipMemberManager> implements VipMemberFilterContract.VipMemberFilterView {

    /**
     * Stays 0 when no arguments are set, which matches neither 1 nor 2, so the default empty
     * layout is used.
     */
    public int queryType; // 查询类型（1、其他；2、本店）
    public String queryCondition; // 关键词

    public static final String QUERY_TYPE = "queryType";
    public static final String QUERY_CONDITION = "queryCondition";

    @Override
    public void beforeInflate() {
        super.beforeInflate();

        if (getArguments() != null) {
            queryType = getArguments().getInt(QUERY_TYPE);
            // The empty-string default also covers a null value stored under the key, as
            // SelectMemberActivity stores before any search.
            queryCondition = getArguments().getString(QUERY_CONDITION, "");
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        int type = message.getType();
        // Only the own-shop list (queryType 2) reloads on message types 3012 and 3013; the
        // other-shops list ignores them.
        if ((type == 3012 || type == 3013) && queryType == 2) {
            loadData(false);
        }
    }

    @Override
    public int getEmptyLayoutId() {
        if (queryType == 2) {
            return R.layout.activity_manager_empty;
        }
        else {
            return super.getEmptyLayoutId();
        }
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        if (queryType == 2) {
            // Tapping the empty page opens VipMemberAddActivity.
            frameLayout.findViewById(R.id.empty_host).setOnClickListener(v -> {
                openActivity(VipMemberAddActivity.class);
            });
            ((ImageView) frameLayout.findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_vip_member);
            ((TextView) frameLayout.findViewById(R.id.empty_tip)).setText("暂时还没有会员");
            ((TextView) frameLayout.findViewById(R.id.empty_add)).setText("添加会员");
        }
    }

    @Override
    public BaseListAdapter<VipMemberManager> createAdapter() {
        return new VipMemberListAdapter(items);
    }

    @Override
    public void onDataLoaded(VipMemberManager item) {
        super.onDataLoaded(item);
        // 选择该会员关闭回传数据
        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent();
            // Reads from items by the clicked position, so the adapter and items must describe the
            // same list.
            intent.putExtra(SelectMemberActivity.MEMBER_KEY, items.get(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public VipMemberFilterContract.VipMemberFilterPresenter createPresenter() {
        return new VipMemberFilterPresenterImpl(queryType, queryCondition);
    }

    public void search(String condition) {
        // Ignored until the presenter exists; the keyword is stored only when it is also
        // forwarded.
        if (presenter != null) {
            queryCondition = condition;
            presenter.searchByKeyword(condition);
        }
    }
}
