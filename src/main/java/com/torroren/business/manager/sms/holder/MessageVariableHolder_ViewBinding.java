/*
 * Binds MessageVariableHolder's EditText by looking up its id in the row view, throwing if it is
 * absent or of another type, and clears it on unbind. unbind nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.torroren.business.manager.sms.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

/**
 * 参数变量
 */

public class MessageVariableHolder_ViewBinding implements Unbinder {
  public MessageVariableHolder target;

  @UiThread
  public MessageVariableHolder_ViewBinding(MessageVariableHolder target, View source) {
    this.target = target;

    target.etValue = Utils.findRequiredViewAsType(source, R.id.item_message_variable_value, "field 'etValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVariableHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValue = null;
  }
}
