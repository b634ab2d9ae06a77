/*
 * Binds ProductManagerActivity's count label layout and keyword field by id, and clears both again
 * on unbind, which may run only once.
 */
package com.torroren.business.manager.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomThreeLabelLayout;

public class ProductManagerActivity_ViewBinding implements Unbinder {

  public ProductManagerActivity target;

  @UiThread
  public ProductManagerActivity_ViewBinding(ProductManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if its id is missing or the view has
   * another type.
   */
  @UiThread
  public ProductManagerActivity_ViewBinding(ProductManagerActivity target, View source) {
    this.target = target;

    target.tlCount = Utils.findRequiredViewAsType(source, R.id.manager_product_count, "field 'tlCount'", CustomThreeLabelLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.manager_product_keyword, "field 'etKey'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind throw.
    ProductManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCount = null;
    target.etKey = null;
  }
}
