/*
 * Lists distribution scopes of type PROJECT and opens DistributionScopeInfoActivity with the
 * tapped item under "data". The fragment registers with EventBus when ButterKnife binds and
 * unregisters in onDestroy. Message types 69 and 70 reload the list.
 */
package com.torroren.business.manager.distribute.ui;

import android.content.Intent;

import com.torroren.business.bean.DistributionScope;
import com.torroren.business.frame.LoadPagerFragment;

import app.distribute.DistributionScopeAdapter;

import java.io.Serializable;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionScopePagedList;

import app.event.Message2;

import de.greenrobot.event.EventBus;

public class DistributionProjectListFragment extends LoadPagerFragment<DistributionScopePagedList, DistributionScope> {

  @Override
  public void bindButterKnife() {
    super.bindButterKnife();
    // Registration happens in bindButterKnife, so events arrive only after binding; onDestroy
    // undoes it.
    EventBus.getDefault().register(this);
  }

  @Override
  public BaseListAdapter<DistributionScope> createAdapter() {
    return new DistributionScopeAdapter(items);
  }

  @Override
  public void onDataLoaded(DistributionScope data) {
    super.onDataLoaded(data);
    // Set again on every onDataLoaded. Each item must be Serializable, or the cast throws
    // ClassCastException.
    adapter.setItemClickListener((parent, view, position) -> {
      Intent intent = new Intent(getActivity(), DistributionScopeInfoActivity.class);
      intent.putExtra("data", (Serializable) adapter.getItem(position));
      startActivity(intent);
    });
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public String getErrorText() {
    return "暂无权限";
  }

  @Override
  public DistributionScopePagedList createPresenter() {
    // The scope type string is fixed at creation and selects which scopes the paged list fetches.
    return new DistributionScopePagedList("PROJECT");
  }

  public void onEventMainThread(Message2 message2) {
    int type = message2.getType();
    // Both types reload the list with loadData(false); any other type is ignored.
    if (type == 69 || type == 70) {
      loadData(false);
    }
  }

}
