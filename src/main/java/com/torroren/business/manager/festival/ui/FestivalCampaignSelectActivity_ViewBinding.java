/*
 * Binds the campaign select screen's views by id into the activity's fields and routes taps on the
 * search host to onViewClicked. unbind clears those fields and detaches the listener. The
 * one-argument constructor searches under the activity's window decor view.
 */
package com.torroren.business.manager.festival.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class FestivalCampaignSelectActivity_ViewBinding implements Unbinder {
  public FestivalCampaignSelectActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  public View viewMarketCampaignSearch;

  @UiThread
  public FestivalCampaignSelectActivity_ViewBinding(FestivalCampaignSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalCampaignSelectActivity_ViewBinding(final FestivalCampaignSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the rlSearchHost field and the click binding, so the view must
    // exist and must be an AutoRelativeLayout.
    view = Utils.findRequiredView(source, R.id.market_campaign_search, "field 'rlSearchHost' and method 'onViewClicked'");
    target.rlSearchHost = Utils.castView(view, R.id.market_campaign_search, "field 'rlSearchHost'", AutoRelativeLayout.class);
    viewMarketCampaignSearch = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not open two
    // search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.market_campaign_search_tip, "field 'tvSearch'", TextView.class);
    target.llListHost = Utils.findRequiredViewAsType(source, R.id.market_campaign_list_host, "field 'llListHost'", AutoLinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.market_campaign_empty, "field 'tvEmpty'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.market_campaign_category, "field 'rvCategory'", RecyclerView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.market_campaign_list, "field 'lvList'", HaveHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalCampaignSelectActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchHost = null;
    target.tvSearch = null;
    target.llListHost = null;
    target.tvEmpty = null;
    target.rvCategory = null;
    target.lvList = null;

    // Removing the listener drops the view's hold on the activity through the anonymous listener,
    // which captures target.
    viewMarketCampaignSearch.setOnClickListener(null);
    viewMarketCampaignSearch = null;
  }
}
