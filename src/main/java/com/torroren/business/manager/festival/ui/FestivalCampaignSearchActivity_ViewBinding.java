/*
 * Binds the search screen's three views by id into the activity's fields and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity's window decor view.
 */
package com.torroren.business.manager.festival.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSearchEmptyLayout;

public class FestivalCampaignSearchActivity_ViewBinding implements Unbinder {
  public FestivalCampaignSearchActivity target;

  @UiThread
  public FestivalCampaignSearchActivity_ViewBinding(FestivalCampaignSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalCampaignSearchActivity_ViewBinding(FestivalCampaignSearchActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etKey'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.tech_project_search_list, "field 'rvList'", RecyclerView.class);
    target.elEmpty = Utils.findRequiredViewAsType(source, R.id.tech_project_search_empty, "field 'elEmpty'", CustomSearchEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalCampaignSearchActivity target = this.target;
    // A second unbind is rejected with IllegalStateException, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.rvList = null;
    target.elEmpty = null;
  }
}
