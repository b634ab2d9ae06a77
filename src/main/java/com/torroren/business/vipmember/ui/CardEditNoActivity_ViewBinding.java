/*
 * Butter Knife binding for CardEditNoActivity: the constructor finds each annotated view by id
 * under the given root and assigns it to the activity's public fields, and unbind clears those
 * fields. The one-argument constructor uses the window's decor view as root.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomLabelLayout;

public class CardEditNoActivity_ViewBinding implements Unbinder {
  public CardEditNoActivity target;

  @UiThread
  public CardEditNoActivity_ViewBinding(CardEditNoActivity target) {
    // The whole window is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardEditNoActivity_ViewBinding(CardEditNoActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another type; the quoted text names the field
    // in that error.
    target.llName = Utils.findRequiredViewAsType(source, R.id.edit_card_no_name, "field 'llName'", CustomLabelLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.edit_card_no_phone, "field 'llPhone'", CustomLabelLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edit_card_no_content, "field 'etContent'", CustomEditNoLayout.class);
    target.tvUnBind = Utils.findRequiredViewAsType(source, R.id.edit_card_no_un_bind, "field 'tvUnBind'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.edit_card_no_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardEditNoActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity.
    this.target = null;

    target.llName = null;
    target.llPhone = null;
    target.etContent = null;
    target.tvUnBind = null;
    target.tvTip = null;
  }
}
