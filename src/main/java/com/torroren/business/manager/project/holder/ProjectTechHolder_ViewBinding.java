/*
 * Connects ProjectTechHolder to its row layout. The constructor looks up the five required views
 * in the source by id, casts each to its declared type and assigns it to the holder's public
 * field. unbind nulls them again and detaches the binding from the holder.
 */
package com.torroren.business.manager.project.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ShapeTextView;

public class ProjectTechHolder_ViewBinding implements Unbinder {
  public ProjectTechHolder target;

  @UiThread
  public ProjectTechHolder_ViewBinding(ProjectTechHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_project_tech_head, "field 'ivHead'", ImageView.class);
    // tvPic is cast to the app's ShapeTextView, so the layout must use that view class for this id
    // or the lookup fails.
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_project_tech_text_pic, "field 'tvPic'", ShapeTextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_project_tech_no, "field 'tvNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_project_tech_name, "field 'tvName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_project_tech_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTechHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvPic = null;
    target.tvNo = null;
    target.tvName = null;
    target.ivSelect = null;
  }
}
