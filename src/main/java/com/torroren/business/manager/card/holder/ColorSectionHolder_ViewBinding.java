/*
 * Looks up the ColorSectionView of a ColorSectionHolder by id when constructed and nulls it on
 * unbind; the lookup throws when the view is missing or of another type.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ColorSectionView;

public class ColorSectionHolder_ViewBinding implements Unbinder {
  public ColorSectionHolder holder;

  @UiThread
  public ColorSectionHolder_ViewBinding(ColorSectionHolder holder, View source) {
    this.holder = holder;
    holder.csColor = Utils.findRequiredViewAsType(source, R.id.item_color_section_view, "field 'csColor'", ColorSectionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorSectionHolder target = holder;
    // A second unbind finds holder already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.csColor = null;
  }
}
