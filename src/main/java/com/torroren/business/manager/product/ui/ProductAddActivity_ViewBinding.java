/*
 * Binds the views of a product-adding screen into fields of ProductAddActivity and sends clicks on
 * three selector rows to that activity's onViewClicked, then undoes all of it in unbind. The
 * one-argument constructor passes the window's decor view to the two-argument one, which looks up
 * every view by resource id and stores it on the target. The three clickable views are also kept
 * in this object so unbind can detach their listeners. A second unbind throws instead of clearing
 * twice.
 */
package com.torroren.business.manager.product.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDeliveryMethod;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoCheckBox;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

/**
 * Holds the target activity and the three clickable views from construction until unbind; a null
 * target marks the binding as already cleared.
 */
public class ProductAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind checks it to refuse a second call.
     */
    public ProductAddActivity target;
    /**
     * This and the next two fields exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    public View categoryView;
    public View standardView;
    public View imageTextView;

    @UiThread
    public ProductAddActivity_ViewBinding(ProductAddActivity target) {
        // The decor view is the root of the whole window, so the lookups fail unless the
        // activity's content layout has already been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductAddActivity_ViewBinding(final ProductAddActivity target, View source) {
        // Stored before any lookup, so the unbind check works once construction succeeds.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.product_add_scroll, "field 'scrollView'", ScrollView.class);
        target.enNo = Utils.findRequiredViewAsType(source, R.id.product_add_no, "field 'enNo'", CustomEditNoLayout.class);
        target.elName = Utils.findRequiredViewAsType(source, R.id.product_add_name, "field 'elName'", CustomWrapHeightEditLayout.class);
        // The view is found and cast in two steps because the same untyped reference is also kept
        // in categoryView and given a listener.
        View view = Utils.findRequiredView(source, R.id.product_add_category, "field 'slCategory' and method 'onViewClicked'");
        target.slCategory = Utils.castView(view, R.id.product_add_category, "field 'slCategory'", CustomSelectLayout.class);
        categoryView = view;
        // Butterknife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still pending, and that state is shared across all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable rows call the same method, so the activity must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_add_standard, "field 'slStandard' and method 'onViewClicked'");
        target.slStandard = Utils.castView(view, R.id.product_add_standard, "field 'slStandard'", CustomSelectLayout.class);
        standardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.product_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
        target.euPrice = Utils.findRequiredViewAsType(source, R.id.product_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
        target.euStock = Utils.findRequiredViewAsType(source, R.id.product_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
        target.tvStockTip = Utils.findRequiredViewAsType(source, R.id.product_add_stock_tip, "field 'tvStockTip'", TextView.class);
        // line, line1 and space are bound as plain View with no type check.
        target.line = Utils.findRequiredView(source, R.id.product_add_line, "field 'line'");
        target.line1 = Utils.findRequiredView(source, R.id.product_add_line1, "field 'line1'");
        target.space = Utils.findRequiredView(source, R.id.product_add_space, "field 'space'");
        target.miImage = Utils.findRequiredViewAsType(source, R.id.product_add_image, "field 'miImage'", CustomMultiImage.class);
        target.vlVideo = Utils.findRequiredViewAsType(source, R.id.product_add_video, "field 'vlVideo'", CustomVideoLayout.class);
        // Third and last clickable row, wired the same way as category and standard.
        view = Utils.findRequiredView(source, R.id.product_add_image_text, "field 'slImageText' and method 'onViewClicked'");
        target.slImageText = Utils.castView(view, R.id.product_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
        imageTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbSaleChannel = Utils.findRequiredViewAsType(source, R.id.product_add_sale_channel, "field 'cbSaleChannel'", CustomTwoCheckBox.class);
        target.utUpType = Utils.findRequiredViewAsType(source, R.id.product_add_up_type, "field 'utUpType'", CustomUpType.class);
        target.dmDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.product_add_delivery_method, "field 'dmDeliveryMethod'", CustomDeliveryMethod.class);
        target.seek = Utils.findRequiredViewAsType(source, R.id.product_add_seek, "field 'seek'", CustomSeekBar.class);
        target.lcLimit = Utils.findRequiredViewAsType(source, R.id.product_add_limit, "field 'lcLimit'", CustomLimitCount.class);
        target.slDiscount = Utils.findRequiredViewAsType(source, R.id.product_add_discount, "field 'slDiscount'", CustomSwitchLayout.class);
        target.euReward = Utils.findRequiredViewAsType(source, R.id.product_add_reward, "field 'euReward'", CustomEditUnitLayout.class);
        // The submit bar is bound without a listener here, so its clicks are handled elsewhere.
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.product_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductAddActivity target = this.target;
        // Guards against double unbinding, which would otherwise clear fields of an activity
        // already detached.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a later call reaches the check above and throws.
        this.target = null;

        // Every bound field is nulled so the activity stops referencing its views; code in the
        // activity that touches them after unbind will see null.
        target.scrollView = null;
        target.enNo = null;
        target.elName = null;
        target.slCategory = null;
        target.slStandard = null;
        target.euOriginalPrice = null;
        target.euPrice = null;
        target.euStock = null;
        target.tvStockTip = null;
        target.line = null;
        target.line1 = null;
        target.space = null;
        target.miImage = null;
        target.vlVideo = null;
        target.slImageText = null;
        target.cbSaleChannel = null;
        target.utUpType = null;
        target.dmDeliveryMethod = null;
        target.seek = null;
        target.lcLimit = null;
        target.slDiscount = null;
        target.euReward = null;
        target.tbSubmit = null;

        // Each anonymous listener captures the target, so removing it stops the view from keeping
        // the activity reachable through it.
        categoryView.setOnClickListener(null);
        categoryView = null;
        standardView.setOnClickListener(null);
        standardView = null;
        imageTextView.setOnClickListener(null);
        imageTextView = null;
    }
}
