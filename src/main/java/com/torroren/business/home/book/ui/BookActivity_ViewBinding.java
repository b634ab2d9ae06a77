/*
 * Binds BookActivity's booking table view by id and clears it on unbind; a second unbind throws.
 */
package com.torroren.business.home.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.BookView;

public class BookActivity_ViewBinding implements Unbinder {
  public BookActivity target;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    // With no source given, the search starts from the activity window's decor view, which covers
    // the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.target = target;

    target.bkTable = Utils.findRequiredViewAsType(source, R.id.activity_book_bk, "field 'bkTable'", BookView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bkTable = null;
  }
}
