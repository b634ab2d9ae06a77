/*
 * Connects the views of a MallBasicBuyActivity layout to that activity's fields, and later clears
 * them. The two-argument constructor looks up each id under a source view and stores the typed
 * view in the matching target field. The one-argument form uses the activity window's decor view
 * as that source. unbind detaches the target first and then nulls every field it set, so a second
 * call fails.
 */
package com.torroren.business.me.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class MallBasicBuyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    public MallBasicBuyActivity target;

    @UiThread
    public MallBasicBuyActivity_ViewBinding(MallBasicBuyActivity target) {
        // The decor view makes the lookups search the whole window, so the content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallBasicBuyActivity_ViewBinding(MallBasicBuyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted string names the field in that error. A failure partway leaves the earlier fields
        // already assigned.
        target.ivVersion = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_iv_version, "field 'ivVersion'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_tv_desc, "field 'tvDesc'", TextView.class);
        target.ivYear = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_iv_year, "field 'ivYear'", ImageView.class);
        // Both price views are cast to FitTextView, so the layout must declare that class or a
        // subclass at these ids.
        target.tvYearPrice = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_tv_year_price, "field 'tvYearPrice'", FitTextView.class);
        target.llYear = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_ll_year, "field 'llYear'", AutoLinearLayout.class);
        target.ivMonth = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_iv_month, "field 'ivMonth'", ImageView.class);
        target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_tv_month_price, "field 'tvMonthPrice'", FitTextView.class);
        target.llMonth = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_ll_month, "field 'llMonth'", AutoLinearLayout.class);
        target.tvCountType = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_tv_count_type, "field 'tvCountType'", TextView.class);
        target.ivDecrease = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_iv_decrease, "field 'ivDecrease'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_tv_count, "field 'tvCount'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_iv_add, "field 'ivAdd'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_tv_price, "field 'tvPrice'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.activity_mall_basic_tv_pay, "field 'tvPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallBasicBuyActivity target = this.target;
        // The target is read into a local and the field is cleared before the views are nulled, so
        // a second unbind throws instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once unbinding is
        // done.
        target.ivVersion = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.ivYear = null;
        target.tvYearPrice = null;
        target.llYear = null;
        target.ivMonth = null;
        target.tvMonthPrice = null;
        target.llMonth = null;
        target.tvCountType = null;
        target.ivDecrease = null;
        target.tvCount = null;
        target.ivAdd = null;
        target.tvPrice = null;
        target.tvPay = null;
    }
}
