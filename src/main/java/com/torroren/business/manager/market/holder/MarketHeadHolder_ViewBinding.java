/*
 * Wires a MarketHeadHolder to the views under a given root. The constructor looks up each required
 * child by id and stores it in the holder's fields. It also attaches a click listener to nine
 * option views, and each listener forwards to the holder's single onViewClicked(View). Those nine
 * views are also kept in this object's own view* fields so unbind() can detach their listeners. A
 * second unbind() call fails because target is already null.
 */
package com.torroren.business.manager.market.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomDistributeValueLayout;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MarketHeadHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; non-null from construction until unbind(), whose null check relies on it
   * to reject a second call.
   */
  public MarketHeadHolder target;

  /**
   * Each view* field keeps one of the nine views that got a listener, apart from the holder's
   * fields, because unbind() nulls the holder's fields before it uses these views to remove the
   * listeners.
   */
  public View viewCopyHost;

  public View viewFinishHost;

  public View viewDeleteHost;

  public View viewDownHost;

  public View viewDistributeHost;

  public View viewShareHost;

  public View viewUpHost;

  public View viewAddHost;

  /**
   * Holds the view with id item_market_head_share, known to the holder as rlShareHost; it is
   * distinct from viewShareHost (llShareHost, id item_market_head_share_host), though both reach
   * the same onViewClicked.
   */
  public View viewShare;

  @UiThread
  public MarketHeadHolder_ViewBinding(final MarketHeadHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view has another class, and the quoted text names the field in that message, so a layout
    // lacking any of these ids fails here at bind time rather than as a null later.
    target.llInfoHost = Utils.findRequiredViewAsType(source, R.id.item_market_head_info_host, "field 'llInfoHost'", AutoRelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_market_head_name, "field 'tvName'", ActivityNameTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_market_head_desc, "field 'tvDesc'", CustomTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_market_head_price, "field 'plPrice'", CustomPriceLayout.class);
    target.llDateHost = Utils.findRequiredViewAsType(source, R.id.item_market_head_date_host, "field 'llDateHost'", AutoLinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_market_head_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_market_head_date, "field 'tvDate'", FitTextView.class);
    target.llStockHost = Utils.findRequiredViewAsType(source, R.id.item_market_head_stock_host, "field 'llStockHost'", AutoLinearLayout.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_market_head_stock, "field 'tvStock'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_market_head_sell, "field 'tvSell'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.item_market_head_project_name, "field 'tvProjectName'", TextView.class);
    target.rlTech = Utils.findRequiredViewAsType(source, R.id.item_market_head_tech_host, "field 'rlTech'", AutoRelativeLayout.class);
    target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.item_market_head_tech_title, "field 'tvTechTitle'", TextView.class);
    target.dvTech = Utils.findRequiredViewAsType(source, R.id.item_market_head_tech_value, "field 'dvTech'", CustomDistributeValueLayout.class);
    target.rlCustomer = Utils.findRequiredViewAsType(source, R.id.item_market_head_customer_host, "field 'rlCustomer'", AutoRelativeLayout.class);
    target.dvCustomer = Utils.findRequiredViewAsType(source, R.id.item_market_head_customer_value, "field 'dvCustomer'", CustomDistributeValueLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_market_head_pic, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_market_head_pic_text, "field 'tvPic'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_market_head_status, "field 'ivStatus'", ImageView.class);
    // No type is requested, so line is bound as a plain View.
    target.line = Utils.findRequiredView(source, R.id.item_market_head_line, "field 'line'");
    target.llOptHost = Utils.findRequiredViewAsType(source, R.id.item_market_head_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
    // Clickable views take two steps: findRequiredView fetches the view once, castView types it
    // for the holder field, and the same untyped reference gets the listener and is saved for
    // unbind().
    view = Utils.findRequiredView(source, R.id.item_market_head_copy_host, "field 'llCopyHost' and method 'onViewClicked'");
    target.llCopyHost = Utils.castView(view, R.id.item_market_head_copy_host, "field 'llCopyHost'", AutoLinearLayout.class);
    viewCopyHost = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable it posts after the previous click, so a fast double tap calls onViewClicked once;
    // the listener captures target, keeping the holder reachable from the view until unbind()
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine option views pass themselves here, so the holder must branch on p0's id: a tap
        // on the copy host reaches onViewClicked with a view whose id is
        // R.id.item_market_head_copy_host.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_head_finish_host, "field 'llFinishHost' and method 'onViewClicked'");
    target.llFinishHost = Utils.castView(view, R.id.item_market_head_finish_host, "field 'llFinishHost'", AutoLinearLayout.class);
    viewFinishHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_head_delete_host, "field 'llDeleteHost' and method 'onViewClicked'");
    target.llDeleteHost = Utils.castView(view, R.id.item_market_head_delete_host, "field 'llDeleteHost'", AutoLinearLayout.class);
    viewDeleteHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_head_down_host, "field 'llDownHost' and method 'onViewClicked'");
    target.llDownHost = Utils.castView(view, R.id.item_market_head_down_host, "field 'llDownHost'", AutoLinearLayout.class);
    viewDownHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_head_distribute_host, "field 'llDistributeHost' and method 'onViewClicked'");
    target.llDistributeHost = Utils.castView(view, R.id.item_market_head_distribute_host, "field 'llDistributeHost'", AutoLinearLayout.class);
    viewDistributeHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDistributeSet is only looked up and gets no listener of its own, unlike llDistributeHost
    // bound just before it.
    target.tvDistributeSet = Utils.findRequiredViewAsType(source, R.id.item_market_head_distribute, "field 'tvDistributeSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_market_head_share_host, "field 'llShareHost' and method 'onViewClicked'");
    target.llShareHost = Utils.castView(view, R.id.item_market_head_share_host, "field 'llShareHost'", AutoLinearLayout.class);
    viewShareHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_head_up_host, "field 'llUpHost' and method 'onViewClicked'");
    target.llUpHost = Utils.castView(view, R.id.item_market_head_up_host, "field 'llUpHost'", AutoLinearLayout.class);
    viewUpHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_head_add_host, "field 'llAddHost' and method 'onViewClicked'");
    target.llAddHost = Utils.castView(view, R.id.item_market_head_add_host, "field 'llAddHost'", AutoLinearLayout.class);
    viewAddHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the share host bound above, this share view is typed as AutoRelativeLayout.
    view = Utils.findRequiredView(source, R.id.item_market_head_share, "field 'rlShareHost' and method 'onViewClicked'");
    target.rlShareHost = Utils.castView(view, R.id.item_market_head_share, "field 'rlShareHost'", AutoRelativeLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three views are only looked up; nothing in this binding sets an adapter on
    // rvBoard or changes visibility.
    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.item_market_head_board, "field 'rvBoard'", RecyclerView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.item_market_head_buy_count, "field 'tvBuyCount'", TextView.class);
    target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.item_market_head_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so a second call throws
    // IllegalStateException while this call can still clear the holder's references.
    MarketHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the holder that touches any of these fields finds null.
    target.llInfoHost = null;
    target.tvName = null;
    target.tvDesc = null;
    target.plPrice = null;
    target.llDateHost = null;
    target.tvCount = null;
    target.tvDate = null;
    target.llStockHost = null;
    target.tvStock = null;
    target.tvSell = null;
    target.tvProjectName = null;
    target.rlTech = null;
    target.tvTechTitle = null;
    target.dvTech = null;
    target.rlCustomer = null;
    target.dvCustomer = null;
    target.ivPic = null;
    target.tvPic = null;
    target.ivStatus = null;
    target.line = null;
    target.llOptHost = null;
    target.llCopyHost = null;
    target.llFinishHost = null;
    target.llDeleteHost = null;
    target.llDownHost = null;
    target.llDistributeHost = null;
    target.tvDistributeSet = null;
    target.llShareHost = null;
    target.llUpHost = null;
    target.llAddHost = null;
    target.rlShareHost = null;
    target.rvBoard = null;
    target.tvBuyCount = null;
    target.llEmptyHost = null;

    // Removing each listener breaks the reference from the view back to the holder that the
    // anonymous listener captured; the nine views are non-null here because the constructor either
    // set them all or threw.
    viewCopyHost.setOnClickListener(null);
    viewCopyHost = null;
    viewFinishHost.setOnClickListener(null);
    viewFinishHost = null;
    viewDeleteHost.setOnClickListener(null);
    viewDeleteHost = null;
    viewDownHost.setOnClickListener(null);
    viewDownHost = null;
    viewDistributeHost.setOnClickListener(null);
    viewDistributeHost = null;
    viewShareHost.setOnClickListener(null);
    viewShareHost = null;
    viewUpHost.setOnClickListener(null);
    viewUpHost = null;
    viewAddHost.setOnClickListener(null);
    viewAddHost = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
