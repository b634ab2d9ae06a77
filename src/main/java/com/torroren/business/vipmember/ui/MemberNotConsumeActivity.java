/*
 * Shows a list of members passed in the intent and lets the user delete them through the server.
 * initData builds the list from the "data" extra and wires the two-button bar to deleteMember. A
 * successful delete posts event 3031 and closes the screen.
 */
package com.torroren.business.vipmember.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomTwoButtonLayout;

import vipmember.adapter.MemberNotConsumeAdapter;

import app.vipmember.VipMemberApi;

import app.adapter.ApiCallback;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;

import app.util.ApiClient;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MemberNotConsumeActivity extends SimpleActivity {

    @BindView(R.id.member_not_consume_list)
    public RecyclerView rvList;
    @BindView(R.id.member_not_consume_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Taken from the "id" extra and sent unchanged as the first argument of the delete request.
     */
    public String memberId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_not_consume;
    }

    @Override
    public void initData() {
        initTitleBar("删除会员");
        memberId = getIntent().getStringExtra("id");
        // The raw list from the "data" extra goes straight to the adapter; which element type it
        // holds is left to MemberNotConsumeAdapter.
        ArrayList infoList = (ArrayList)getIntent().getSerializableExtra("data");
        MemberNotConsumeAdapter adapter = new MemberNotConsumeAdapter(infoList);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));
        // The button index chooses the delete mode: index 0 sends isAllDelete as true, and any
        // other index sends false.
        tbSubmit.setOnButtonClickListener(index -> { deleteMember(index == 0); });
    }

    private void deleteMember(boolean isAllDelete) {
        // throttleFirst lets through only the first emission in each 1000 ms window. On success,
        // event 3031 is posted before finish so that listeners elsewhere can react to the
        // deletion.
        ApiClient.createService(VipMemberApi.class)
                .deleteMembers(memberId, isAllDelete)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        ResourceUtils.postEvent(3031);
                        finish();
                    }
                });
    }

}
