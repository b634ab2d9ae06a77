/*
 * Binds CardAddGuideActivity's sample list to its field and sends clicks on the four card-type
 * views to its onViewClicked(View). Each click view is kept in a field so that unbind can remove
 * its listener; unbind may run only once.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CardAddGuideActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  public CardAddGuideActivity target;

  /**
   * This and the next three fields exist only so that unbind can detach the click listeners.
   */
  public View chargeView;

  public View timeView;

  public View discountView;

  public View periodView;

  @UiThread
  public CardAddGuideActivity_ViewBinding(CardAddGuideActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardAddGuideActivity_ViewBinding(final CardAddGuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws if card_add_samples is missing or is not a RecyclerView.
    target.rvSamples = Utils.findRequiredViewAsType(source, R.id.card_add_samples, "field 'rvSamples'", RecyclerView.class);
    // These four views bind only the click method, with no activity field, and each one shares the
    // same handler.
    view = Utils.findRequiredView(source, R.id.card_type_charge, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener runs this once per burst of taps, and the activity reads p0's
        // id to pick the card type.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_type_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_type_discount, "method 'onViewClicked'");
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_type_period, "method 'onViewClicked'");
    periodView = view;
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
    CardAddGuideActivity target = this.target;
    // Blocks a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSamples = null;

    // Removing the listeners drops their captured reference to the activity.
    chargeView.setOnClickListener(null);
    chargeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    periodView.setOnClickListener(null);
    periodView = null;
  }
}
