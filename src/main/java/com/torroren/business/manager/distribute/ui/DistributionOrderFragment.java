/*
 * Shows distribution order details page by page, with the same four status tabs as the member
 * order screen. Unlike that screen, it takes its date range and type from fragment arguments
 * instead of a picker. Tab clicks store queryType and hand it to the presenter through setKeyword
 * rather than reloading directly. A host can change the shop, start and end dates later through
 * the two setters, which forward straight to the presenter. EventBus registration spans
 * beforeInflate to onDestroy, and type-26 messages trigger loadData(false).
 */
package com.torroren.business.manager.distribute.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionOrder;
import com.torroren.business.frame.LoadPagerFragment;

import app.distribute.DistributionOrderAdapter;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionOrderDetailPagedList;

import app.event.Message2;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

public class DistributionOrderFragment extends LoadPagerFragment<DistributionOrderDetailPagedList, DistributionOrder> implements View.OnClickListener {
  /**
   * Initial filter given to the presenter in createPresenter; "" selects all.
   */
  public String queryType = "";

  public TextView allTab;
  public TextView unSettleTab;
  public TextView unSettleTipTab;
  public TextView settleTab;
  public TextView settleTipTab;
  public TextView invalidTab;

  private void resetTabs() {
    allTab.setTextColor(ResourceUtils.getColor(R.color.one_level));
    unSettleTab.setTextColor(ResourceUtils.getColor(R.color.one_level));
    unSettleTipTab.setTextColor(ResourceUtils.getColor(R.color.three_level));
    settleTab.setTextColor(ResourceUtils.getColor(R.color.one_level));
    settleTipTab.setTextColor(ResourceUtils.getColor(R.color.three_level));
    invalidTab.setTextColor(ResourceUtils.getColor(R.color.one_level));
  }

  @Override
  public BaseListAdapter<DistributionOrder> createAdapter() {
    return new DistributionOrderAdapter(items);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_distribution_order;
  }

  @Override
  public void initViews() {
    super.initViews();
    allTab = (TextView) rootView.findViewById(R.id.distribution_order_all);
    allTab.setOnClickListener(this);
    rootView.findViewById(R.id.distribution_order_un_settle_host).setOnClickListener(this);
    unSettleTab = (TextView) rootView.findViewById(R.id.distribution_order_un_settle);
    unSettleTipTab = (TextView) rootView.findViewById(R.id.distribution_order_un_settle_tip);
    rootView.findViewById(R.id.distribution_order_settle_host).setOnClickListener(this);
    settleTab = (TextView) rootView.findViewById(R.id.distribution_order_settle);
    settleTipTab = (TextView) rootView.findViewById(R.id.distribution_order_settle_tip);
    invalidTab = (TextView) rootView.findViewById(R.id.distribution_order_invalid);
    invalidTab.setOnClickListener(this);
  }

  @Override
  public String getErrorText() {
    return "暂无权限";
  }

  @Override
  public DistributionOrderDetailPagedList createPresenter() {
    Bundle bundle = getArguments();
    // getArguments must be non-null, and a missing key yields a null argument. queryType is still
    // "" here unless it was changed before creation.
    return new DistributionOrderDetailPagedList(bundle.getString("start"), bundle.getString("end"), bundle.getString("type"), queryType);
  }

  @Override
  public RecyclerView.ItemDecoration createItemDecoration() {
    return null;
  }

  /**
   * Unlike the member screen, this does not reload here; setKeyword receives the value. An
   * unmatched id passes the previous queryType again.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.distribution_order_all:
        resetTabs();
        allTab.setTextColor(ResourceUtils.getColor(R.color.blue));
        queryType = "";
        break;
      case R.id.distribution_order_un_settle_host:
        resetTabs();
        unSettleTab.setTextColor(ResourceUtils.getColor(R.color.blue));
        unSettleTipTab.setTextColor(ResourceUtils.getColor(R.color.blue));
        queryType = "UNSETTLE";
        break;
      case R.id.distribution_order_settle_host:
        resetTabs();
        settleTab.setTextColor(ResourceUtils.getColor(R.color.blue));
        settleTipTab.setTextColor(ResourceUtils.getColor(R.color.blue));
        queryType = "SETTLE";
        break;
      case R.id.distribution_order_invalid:
        resetTabs();
        invalidTab.setTextColor(ResourceUtils.getColor(R.color.blue));
        queryType = "INVALID";
        break;
    }
    presenter.setKeyword(queryType);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public void onEventMainThread(Message2 message2) {
    if (message2.getType() == 26) {
      loadData(false);
    }
  }

  @Override
  public void beforeInflate() {
    super.beforeInflate();
    EventBus.getDefault().register(this);
  }

  /**
   * Dereferences presenter, so call it only once the presenter has been set. The same applies to
   * setEndDate.
   */
  public void setShopAndStart(String shopId, String start) {
    presenter.setShopAndStart(shopId, start);
  }

  public void setEndDate(String end) {
    presenter.setEndDate(end);
  }
}
