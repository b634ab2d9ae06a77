/*
 * Binds the detail activity's view fields. The constructor looks up each view id in a source view,
 * which defaults to the window's decor view, and assigns it to the matching public field of the
 * target. unbind clears them again, and a missing view or a wrong type makes Butter Knife's
 * findRequired helpers throw while binding.
 */
package com.torroren.business.manager.evaluate.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  public EvaluateDetailActivity target;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    // Uses the decor view as the root so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message if the view is missing.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_name, "field 'tvName'", TextView.class);
    target.tvAnonymous = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_anonymous, "field 'tvAnonymous'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_time, "field 'tvTime'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_score, "field 'rbScore'", RatingBar.class);
    target.ivHide = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_pic_hide, "field 'ivHide'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_content, "field 'tvContent'", TextView.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_pics, "field 'rvPics'", RecyclerView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_project_title, "field 'tvProjectTitle'", TextView.class);
    target.rvProjects = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_project, "field 'rvProjects'", RecyclerView.class);
    target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_tech_title, "field 'tvTechTitle'", TextView.class);
    target.rvTechs = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_techs, "field 'rvTechs'", RecyclerView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_response, "field 'tvResponse'", TextView.class);
    target.tvResponseTime = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_response_time, "field 'tvResponseTime'", TextView.class);
    target.llResponseHost = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_response_host, "field 'llResponseHost'", AutoLinearLayout.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_hide, "field 'tvHide'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.evaluate_detail_reply, "field 'tvReply'", TextView.class);
    // This divider is bound as a plain View, so no type check or cast is needed.
    target.line = Utils.findRequiredView(source, R.id.evaluate_detail_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity even if
    // nulling the fields fails.
    this.target = null;

    // Nulling each field releases the activity's references to its views once the bindings end.
    target.ivHead = null;
    target.tvName = null;
    target.tvAnonymous = null;
    target.tvTime = null;
    target.rbScore = null;
    target.ivHide = null;
    target.tvContent = null;
    target.rvPics = null;
    target.tvProjectTitle = null;
    target.rvProjects = null;
    target.tvTechTitle = null;
    target.rvTechs = null;
    target.tvResponse = null;
    target.tvResponseTime = null;
    target.llResponseHost = null;
    target.tvHide = null;
    target.tvReply = null;
    target.line = null;
  }
}
