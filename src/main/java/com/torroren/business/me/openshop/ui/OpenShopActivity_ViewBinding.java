/*
 * Binds OpenShopActivity's seven view fields by id, taken from the window decor view or from a
 * given root. It also attaches debounced click listeners to the business and area views that
 * forward to onViewClicked. Those two views are kept in fields so unbind can detach their
 * listeners. Unbind nulls every binding and may run only once.
 */
package com.torroren.business.me.openshop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSelectLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OpenShopActivity_ViewBinding implements Unbinder {
    public OpenShopActivity target;

    public View slBusinessView;
    public View tvAreaView;

    @UiThread
    public OpenShopActivity_ViewBinding(OpenShopActivity target) {
        // Looks views up in the decor view, so the content layout must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenShopActivity_ViewBinding(final OpenShopActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.open_shop_et_name, "field 'etName'", EditText.class);
        View view;
        // Found as a plain View first so the same reference can both be cast into the field and
        // take a listener. The description string names the field and the method for the error
        // raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.open_shop_business, "field 'slBusiness' and method 'onViewClicked'");
        target.slBusiness = Utils.castView(view, R.id.open_shop_business, "field 'slBusiness'", CustomSelectLayout.class);
        slBusinessView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a double tap does not open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_shop_tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.open_shop_tv_area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDoor = Utils.findRequiredViewAsType(source, R.id.open_shop_et_door, "field 'etDoor'", EditText.class);
        target.etRecommend = Utils.findRequiredViewAsType(source, R.id.open_shop_et_recommend, "field 'etRecommend'", EditText.class);
        target.rlVersion = Utils.findRequiredViewAsType(source, R.id.open_shop_ll_version, "field 'rlVersion'", AutoRelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.open_shop_tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenShopActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.slBusiness = null;
        target.tvArea = null;
        target.etDoor = null;
        target.etRecommend = null;
        target.rlVersion = null;
        target.tvVersion = null;

        // Removing the listeners drops the anonymous listeners that still refer to target.
        slBusinessView.setOnClickListener(null);
        slBusinessView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
    }
}
