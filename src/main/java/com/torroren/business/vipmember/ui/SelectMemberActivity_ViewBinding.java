/*
 * Binds the SelectMemberActivity tab bar, its two tab labels, their underline views and the search
 * box, then releases them on unbind. Lookups run under the given root, or under the activity's
 * decor view by default, and every view is required.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SelectMemberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  public SelectMemberActivity target;

  @UiThread
  public SelectMemberActivity_ViewBinding(SelectMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMemberActivity_ViewBinding(SelectMemberActivity target, View source) {
    this.target = target;

    target.llTab = Utils.findRequiredViewAsType(source, R.id.select_member_ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.select_member_tv_origin, "field 'tvOrigin'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.select_member_tv_other, "field 'tvOther'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etSearch'", EditText.class);
    // The underline views are looked up as plain View, with no cast, because their fields are
    // declared as View.
    target.lineOther = Utils.findRequiredView(source, R.id.select_member_line_other, "field 'lineOther'");
    target.lineOrigin = Utils.findRequiredView(source, R.id.select_member_line_origin, "field 'lineOrigin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMemberActivity target = this.target;
    // Throws on a second unbind; the target reference is cleared before the fields, so the guard
    // trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTab = null;
    target.tvOrigin = null;
    target.tvOther = null;
    target.etSearch = null;
    target.lineOther = null;
    target.lineOrigin = null;
  }
}
