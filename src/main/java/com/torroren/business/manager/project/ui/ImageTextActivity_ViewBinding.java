/*
 * Wires ImageTextActivity to its layout. It finds the list view and the two add buttons by id,
 * stores the list in the activity, and routes clicks from both buttons to onViewClicked. The
 * button views are kept in fields so unbind can remove their listeners and drop every reference.
 */
package com.torroren.business.manager.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ImageTextActivity_ViewBinding implements Unbinder {
  public ImageTextActivity target;

  public View addTextView;

  public View addImageView;

  @UiThread
  public ImageTextActivity_ViewBinding(ImageTextActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTextActivity_ViewBinding(final ImageTextActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.image_text_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_text_add_text, "method 'onViewClicked'");
    addTextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // adds only one group.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_text_add_image, "method 'onViewClicked'");
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // The listeners are detached before the fields are cleared, so the buttons no longer hold a
    // reference back to the activity.
    addTextView.setOnClickListener(null);
    addTextView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
  }
}
