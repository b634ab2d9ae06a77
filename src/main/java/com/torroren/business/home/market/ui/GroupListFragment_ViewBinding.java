/*
 * Binds two views of a GroupListFragment from a root view into its fields, and clears them again.
 * The constructor looks up the board RecyclerView and the section CustomThreeSectionLayout by id,
 * and fails if either is missing or has another type.
 */
package com.torroren.business.home.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomThreeSectionLayout;

public class GroupListFragment_ViewBinding implements Unbinder {
  public GroupListFragment target;

  @UiThread
  public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
    this.target = target;

    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.market_group_list_board, "field 'rvBoard'", RecyclerView.class);
    target.slSection = Utils.findRequiredViewAsType(source, R.id.market_group_list_section, "field 'slSection'", CustomThreeSectionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListFragment target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null here and throws
    // instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBoard = null;
    target.slSection = null;
  }
}
