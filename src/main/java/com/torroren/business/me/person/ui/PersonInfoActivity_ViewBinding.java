/*
 * Connects PersonInfoActivity's views and click handling by resource id, then undoes that
 * connection. The constructor looks up each required view and casts it into the matching public
 * field of the activity. For five views it also attaches a DebouncingOnClickListener that forwards
 * to onViewClicked, and keeps each such view in its own field so unbind can detach it. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.torroren.business.me.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.SettingItemView;

public class PersonInfoActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    public PersonInfoActivity target;

    /**
     * These references exist only so unbind can remove listeners. The password row has no activity
     * field, so viewLlPassword is its only handle.
     */
    public View viewIvVoice;
    public View viewLlPhone;
    public View viewSivAssign;
    public View viewTvClose;
    public View viewLlPassword;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // Uses the window's decor view as the lookup root, so ids anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error message if the view is missing or
        // has the wrong type.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.activity_person_info_tv_phone, "field 'tvPhone'", TextView.class);
        target.tvPhonePrompt = Utils.findRequiredViewAsType(source, R.id.activity_person_info_tv_phone_prompt, "field 'tvPhonePrompt'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.activity_person_info_et_name, "field 'etName'", EditText.class);
        // Views that are both a field and a click target are found once and then cast. The same
        // instance therefore gets the field assignment and the listener.
        view = Utils.findRequiredView(source, R.id.activity_person_info_iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.activity_person_info_iv_voice, "field 'ivVoice'", ImageView.class);
        viewIvVoice = view;
        // Each listener forwards to the single onViewClicked, which tells the views apart by id.
        // The debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_person_info_ll_phone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = Utils.castView(view, R.id.activity_person_info_ll_phone, "field 'llPhone'", LinearLayout.class);
        viewLlPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_person_info_siv_assign, "field 'sivAssign' and method 'onViewClicked'");
        target.sivAssign = Utils.castView(view, R.id.activity_person_info_siv_assign, "field 'sivAssign'", SettingItemView.class);
        viewSivAssign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_person_info_tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.activity_person_info_tv_close, "field 'tvClose'", SettingItemView.class);
        viewTvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The password row is bound only for clicks; no field of the activity receives it.
        view = Utils.findRequiredView(source, R.id.activity_person_info_ll_password, "method 'onViewClicked'");
        viewLlPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears target before the cleanup, so a repeated unbind hits the guard above instead of
        // clearing twice.
        this.target = null;

        target.tvPhone = null;
        target.tvPhonePrompt = null;
        target.etName = null;
        target.ivVoice = null;
        target.llPhone = null;
        target.sivAssign = null;
        target.tvClose = null;

        // Detaching the listeners stops the views from keeping references to the activity after
        // unbinding.
        viewIvVoice.setOnClickListener(null);
        viewIvVoice = null;
        viewLlPhone.setOnClickListener(null);
        viewLlPhone = null;
        viewSivAssign.setOnClickListener(null);
        viewSivAssign = null;
        viewTvClose.setOnClickListener(null);
        viewTvClose = null;
        viewLlPassword.setOnClickListener(null);
        viewLlPassword = null;
    }
}
