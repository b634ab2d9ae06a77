/*
 * Binds the reward holder's five view fields by looking each one up by id in the item view, and
 * sets them back to null on unbind.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class ChooseRecommendHolder_ViewBinding implements Unbinder {
    public ChooseRecommendHolder target;

    @UiThread
    public ChooseRecommendHolder_ViewBinding(ChooseRecommendHolder target, View source) {
        // The target is kept so unbind can later clear its fields. Each lookup throws if the id is
        // missing from source or the view has a different type, so the layout must contain all
        // five views.
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_choose_recommend_tv_name, "field 'tvName'", CustomTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_choose_recommend_tv_price, "field 'tvPrice'", TextView.class);
        target.ivDecrease = Utils.findRequiredViewAsType(source, R.id.item_choose_recommend_iv_decrease, "field 'ivDecrease'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_choose_recommend_tv_count, "field 'tvCount'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.item_choose_recommend_iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because the first call sets target to null; subclasses that
        // override this must call super.
        ChooseRecommendHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.ivDecrease = null;
        target.tvCount = null;
        target.ivAdd = null;
    }
}
