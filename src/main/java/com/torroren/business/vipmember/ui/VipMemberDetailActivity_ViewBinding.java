/*
 * Binds the views of VipMemberDetailActivity's layout to that activity's fields and sends clicks
 * on seven of them to its single onViewClicked method. The two-argument constructor does all
 * lookups against a root view. The one-argument form uses the window's decor view as that root, so
 * it must run after the activity's content view is set. Each clickable view is also kept in a
 * field of this object so that unbind can later detach its listener, and unbind releases every
 * field on the activity. The constructor runs once before unbind, and unbind may run only once.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAddWeiChatLayout;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.view.CustomFourLabelLayout;
import com.torroren.business.view.CustomNoDataLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomVipMemberHeadLayout;
import com.torroren.business.view.TagsLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class VipMemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  public VipMemberDetailActivity target;

  /**
   * Each view* field holds a view that was given a click listener here, seven in all. They are
   * kept only so that unbind can remove those listeners.
   */
  public View viewInfoHost;

  public View viewCall;

  public View viewRemark;

  public View viewBindHost;

  public View viewHealthRemark;

  public View viewCardEmpty;

  public View viewBarRight;

  @UiThread
  public VipMemberDetailActivity_ViewBinding(VipMemberDetailActivity target) {
    // Uses the decor view as the root, so the ids are searched across the whole window rather than
    // a single sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMemberDetailActivity_ViewBinding(final VipMemberDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call looks the id up under source and casts the result. If the
    // view is absent or of another type, ButterKnife throws and names the field from the
    // description string, so every id here must exist in the layout with the stated type.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_scroll, "field 'scroll'", ScrollView.class);
    // A view that is both a field and a click target is found once and cast separately. The same
    // raw View then gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.vip_member_detail_host, "field 'llInfoHost' and method 'onViewClicked'");
    target.llInfoHost = Utils.castView(view, R.id.vip_member_detail_host, "field 'llInfoHost'", AutoLinearLayout.class);
    viewInfoHost = view;
    // The debouncing listener drops further clicks until the main thread has run its posted
    // re-enable step, so a quick double tap runs onViewClicked once. All seven listeners forward
    // to the same method, which must tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured from the final constructor parameter, so this listener keeps the
        // activity reachable until unbind removes it.
        target.onViewClicked(v);
      }
    });
    target.hlHead = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_head, "field 'hlHead'", CustomVipMemberHeadLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_name, "field 'tvName'", TextView.class);
    target.alSexAge = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_sex_age, "field 'alSexAge'", CustomAgeLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_no, "field 'tvNo'", TextView.class);
    target.llPhoneHost = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_phone_host, "field 'llPhoneHost'", AutoLinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_phone, "field 'tvPhone'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_add, "field 'tvAdd'", CustomAddWeiChatLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_source, "field 'tvSource'", TextView.class);
    target.tvBecome = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_become, "field 'tvBecome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_member_detail_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.vip_member_detail_call, "field 'ivCall'", ImageView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_member_detail_remark, "field 'rlRemark' and method 'onViewClicked'");
    target.rlRemark = Utils.castView(view, R.id.vip_member_detail_remark, "field 'rlRemark'", CustomRemarkLayout.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_member_detail_bind_host, "field 'llBindHost' and method 'onViewClicked'");
    target.llBindHost = Utils.castView(view, R.id.vip_member_detail_bind_host, "field 'llBindHost'", AutoRelativeLayout.class);
    viewBindHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four RecyclerViews and their host and empty layouts are bound without listeners. Among
    // the empty layouts, only the card one below is clickable.
    target.llBar = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_bar, "field 'llBar'", CustomFourLabelLayout.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_card_list, "field 'rvCard'", RecyclerView.class);
    target.rvOpt = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_opt_list, "field 'rvOpt'", RecyclerView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_record_list, "field 'rvRecord'", RecyclerView.class);
    target.rvHealthRecord = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_health_list, "field 'rvHealthRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vip_member_detail_health_remark, "field 'tvHealthRemark' and method 'onViewClicked'");
    target.tvHealthRemark = Utils.castView(view, R.id.vip_member_detail_health_remark, "field 'tvHealthRemark'", TextView.class);
    viewHealthRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCardHost = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_card_host, "field 'llCardHost'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_member_detail_card_empty, "field 'llCardEmpty' and method 'onViewClicked'");
    target.llCardEmpty = Utils.castView(view, R.id.vip_member_detail_card_empty, "field 'llCardEmpty'", CustomNoDataLayout.class);
    viewCardEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOptHost = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
    target.llOptEmpty = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_opt_empty, "field 'llOptEmpty'", CustomNoDataLayout.class);
    target.llRecordHost = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_record_host, "field 'llRecordHost'", AutoLinearLayout.class);
    target.llRecordEmpty = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_record_empty, "field 'llRecordEmpty'", CustomNoDataLayout.class);
    target.llHealthHost = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_health_host, "field 'llHealthHost'", AutoLinearLayout.class);
    target.llHealthEmpty = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_health_empty, "field 'llHealthEmpty'", CustomNoDataLayout.class);
    target.tlLabelHost = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_health_labels, "field 'tlLabelHost'", TagsLayout.class);
    // bar_right is bound for its click only, with no activity field. Its view is still stored so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    viewBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipMemberDetailActivity target = this.target;
    // A second unbind finds target null and throws rather than touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the nulling below leaves the binding marked as unbound even if a
    // later step throws.
    this.target = null;

    // Nulling every bound field lets the activity drop its view references. Activity code that
    // runs after unbind must not use these fields.
    target.scroll = null;
    target.llInfoHost = null;
    target.hlHead = null;
    target.tvName = null;
    target.alSexAge = null;
    target.tvNo = null;
    target.llPhoneHost = null;
    target.tvPhone = null;
    target.tvAdd = null;
    target.tvSource = null;
    target.tvBecome = null;
    target.ivCall = null;
    target.rlRemark = null;
    target.llBindHost = null;
    target.llBar = null;
    target.rvCard = null;
    target.rvOpt = null;
    target.rvRecord = null;
    target.rvHealthRecord = null;
    target.tvHealthRemark = null;
    target.llCardHost = null;
    target.llCardEmpty = null;
    target.llOptHost = null;
    target.llOptEmpty = null;
    target.llRecordHost = null;
    target.llRecordEmpty = null;
    target.llHealthHost = null;
    target.llHealthEmpty = null;
    target.tlLabelHost = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity and would otherwise keep it reachable through the view.
    viewInfoHost.setOnClickListener(null);
    viewInfoHost = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewBindHost.setOnClickListener(null);
    viewBindHost = null;
    viewHealthRemark.setOnClickListener(null);
    viewHealthRemark = null;
    viewCardEmpty.setOnClickListener(null);
    viewCardEmpty = null;
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
  }
}
