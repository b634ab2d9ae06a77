/*
 * Assigns the three view fields of a BoardHolder from its item view and clears them on unbind,
 * which may run only once per binding.
 */
package com.torroren.business.manager.market.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.FitTextView;

public class BoardHolder_ViewBinding implements Unbinder {

    public BoardHolder target;

    @UiThread
    public BoardHolder_ViewBinding(BoardHolder target, View source) {
        this.target = target;

        // A missing id, or a view that is not a FitTextView, throws with the quoted field name in
        // the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_market_board_tv_title, "field 'tvTitle'", FitTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_market_board_tv_content, "field 'tvContent'", FitTextView.class);
        // line is looked up without a class check, so any view type at that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.item_market_board_line, "field 'line'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BoardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target doubles as the flag: once it is null, any further unbind call throws.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.line = null;
    }

}
