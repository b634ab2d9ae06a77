/*
 * Connects the sample group holder's name and list fields to views by id on the UI thread, and
 * clears them on unbind. A second unbind throws IllegalStateException.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class CardSampleHolder_ViewBinding implements Unbinder {

    public CardSampleHolder target;

    @UiThread
    public CardSampleHolder_ViewBinding(CardSampleHolder target, View view) {
        this.target = target;

        // A missing id, or a view of the wrong type, throws with the field name at binding time.
        target.tvName = Utils.findRequiredViewAsType(view, R.id.item_card_sample_name, "field 'tvName'", CustomTextView.class);
        target.rvList = Utils.findRequiredViewAsType(view, R.id.item_card_sample_list, "field 'rvList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardSampleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling both fields releases the holder's hold on the nested RecyclerView and the name
        // view.
        target.tvName = null;
        target.rvList = null;
    }

}
