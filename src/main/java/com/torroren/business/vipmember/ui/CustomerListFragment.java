/*
 * Lists walk-in customers in a paged list fragment, with a debounced search box that feeds the
 * presenter. It stays registered on EventBus from bindButterKnife until onDestroy and reloads when
 * any of six customer-change event types arrives, including the 3033 and 3034 that the edit and
 * delete code posts. Row actions depend on the host activity. Inside SelectCustomerActivity a tap
 * returns the chosen customer as the activity result; elsewhere a tap opens the customer's detail
 * and a long press offers deletion.
 */
package com.torroren.business.vipmember.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.LoadPagerFragment;

import com.jakewharton.rxbinding2.widget.RxTextView;

import vipmember.adapter.CustomerListAdapter;

import member.CustomerListContract;
import member.CustomerListPresenterImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.BaseAdapter2;
import app.sectionadapter.BaseListAdapter;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.event.Message2;

import app.vipmember.VipMemberApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CustomerListFragment extends LoadPagerFragment<
        CustomerListContract.Presenter,
        VipMemberManager> implements CustomerListContract.View {

    @Override
    public CustomerListContract.Presenter createPresenter() {
        return new CustomerListPresenterImpl();
    }

    @Override
    public BaseListAdapter<VipMemberManager> createAdapter() {
        return new CustomerListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void bindButterKnife() {

        super.bindButterKnife();
        // Paired with the unregister call in onDestroy; keep both or neither.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {

        super.initViews();
        EditText et = (EditText) rootView.findViewById(R.id.search_et);
        et.setHint("搜索散客姓名/手机号");
        // Each change in the search box is sent as full text to presenter.search on the main
        // thread, after 400 ms with no further typing. With RxBinding this also covers the field's
        // initial text.
        addDisposable(RxTextView.textChangeEvents(et)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tce -> {
                    presenter.search(tce.view().getText().toString());
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 用于刷新用户
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 3012:
            case 3013:
            case 3030:
            case 3032:
            case 3033:
            case 3034:
                loadData(false);
                break;
        }
    }

    @Override
    public void onDataLoaded(VipMemberManager item) {
        // The listeners are set again on every call and replace the previous ones. Rows are read
        // from items at click time, so they follow the current list.
        super.onDataLoaded(item);
        if (activity instanceof SelectCustomerActivity) {
            adapter.setItemClickListener((item1, view, position) -> {
                Intent intent = new Intent();
                // The whole VipMemberManager goes back under "MEMBER_INFO", and the host activity
                // finishes at once.
                intent.putExtra("MEMBER_INFO", items.get(position));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            });
        } else {
            adapter.setItemClickListener((item1, view, position) -> {
                Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
                intent.putExtra("member_id", items.get(position).memberId);
                startActivity(intent);
            });
            adapter.setItemLongClickListener((view, position) -> {
                DialogLauncher.showConfirmDialogWithButtons(getActivity(),
                        "删除散客后将无法恢复", "取消", "删除", () -> {
                            // The row is looked up by position only when the user confirms, inside
                            // deleteCustomer.
                            deleteCustomer(position);
                        });
            });
        }

    }


    @Override
    public void onDataLoaded(PagerResult<VipMemberManager> result, List<Title> titles) {

        super.onDataLoaded(result, titles);
        // Posts event 3016 after each paged result has been handled by the base class.
        ResourceUtils.postEvent(3016);
    }

    /**
     * On success this posts 3034, which this fragment's own onEventMainThread receives. That is
     * how the list reloads, since there is no direct loadData call here.
     */
    private void deleteCustomer(int position) {
        String memberId = items.get(position).memberId;
        VipMemberApi api = ApiClient.createService(VipMemberApi.class);
        api.deleteFitMember(memberId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(getActivity()) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(3034);
                        showToast("散客删除成功");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checkout_member;
    }

}
