/*
 * Wires LoginActivity's views to its fields and routes clicks from eight views to its one
 * onViewClicked(View) handler, following ButterKnife's Unbinder contract. The constructor looks up
 * each id in the source hierarchy and assigns or casts the view onto the target. For clickable
 * views it also attaches a debouncing listener and keeps the view in a holder field. unbind() may
 * run once: it nulls the target's fields and detaches every listener it installed. Construction
 * needs the activity's layout already in place, since every lookup is required.
 */
package com.torroren.business.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPhoneEdit;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() clears it, and a null value here makes a second unbind() throw.
   */
  public LoginActivity target;

  /**
   * Holds the password tab view found below, so unbind() can detach its listener after the
   * target's own field has been nulled.
   */
  public View viewTvPassword;

  public View viewTvCode;

  public View viewTvGetCode;

  public View viewTvForget;

  /**
   * Register, login, experience and the last layout have no field on the activity, so these
   * holders are their only references, kept so their listeners can be cleared.
   */
  public View viewBtnRegister;

  public View viewBtnLogin;

  public View viewTvExperience;

  public View viewLlAlipay;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the same lookup result is cast onto the target and then
    // given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.login_banner, "field 'ivBanner'", ImageView.class);
    // A view that is both a field and a click source is looked up once without a type, then cast,
    // so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.login_tv_password, "field 'tvPassword' and method 'onViewClicked'");
    target.tvPassword = Utils.castView(view, R.id.login_tv_password, "field 'tvPassword'", TextView.class);
    viewTvPassword = view;
    // Every listener forwards to the same onViewClicked, which must tell the views apart by id;
    // ButterKnife's debouncing base drops taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_code, "field 'loginTvCode' and method 'onViewClicked'");
    target.loginTvCode = Utils.castView(view, R.id.login_tv_code, "field 'loginTvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.login_et_phone_code, "field 'loginEtPhoneCode'", CustomPhoneEdit.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", CustomPhoneEdit.class);
    target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
    target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'loginEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_get_code, "field 'loginTvGetCode' and method 'onViewClicked'");
    target.loginTvGetCode = Utils.castView(view, R.id.login_tv_get_code, "field 'loginTvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget, "field 'loginTvForget' and method 'onViewClicked'");
    target.loginTvForget = Utils.castView(view, R.id.login_tv_forget, "field 'loginTvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The triangle indicators are kept as plain View, so no cast is applied.
    target.loginIvPasswordTriangle = Utils.findRequiredView(source, R.id.login_iv_password_triangle, "field 'loginIvPasswordTriangle'");
    target.loginIvCodeTriangle = Utils.findRequiredView(source, R.id.login_iv_code_triangle, "field 'loginIvCodeTriangle'");
    target.loginLlPasswordAnim = Utils.findRequiredViewAsType(source, R.id.login_ll_password_anim, "field 'loginLlPasswordAnim'", AutoLinearLayout.class);
    target.loginLlCodeAnim = Utils.findRequiredViewAsType(source, R.id.login_ll_code_anim, "field 'loginLlCodeAnim'", AutoLinearLayout.class);
    target.rbLocal = Utils.findRequiredViewAsType(source, R.id.login_rb_local, "field 'rbLocal'", CheckBox.class);
    // Bound for clicks only: the description names just the method, and the target has no field to
    // receive this view.
    view = Utils.findRequiredView(source, R.id.login_btn_register, "method 'onViewClicked'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_experience, "method 'onViewClicked'");
    viewTvExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_ll_alipay, "method 'onViewClicked'");
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second call; the target is read into a local first so the field can be
    // cleared here and the views still nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views go with the layout even if the activity object is
    // still referenced.
    target.ivBanner = null;
    target.tvPassword = null;
    target.loginTvCode = null;
    target.loginEtPhoneCode = null;
    target.loginEtPhone = null;
    target.loginEtPassword = null;
    target.loginEtCode = null;
    target.loginTvGetCode = null;
    target.loginTvForget = null;
    target.loginIvPasswordTriangle = null;
    target.loginIvCodeTriangle = null;
    target.loginLlPasswordAnim = null;
    target.loginLlCodeAnim = null;
    target.rbLocal = null;

    // Listeners are detached before the holders are dropped; each anonymous listener captures the
    // target, so leaving them set would keep the activity reachable from its views.
    viewTvPassword.setOnClickListener(null);
    viewTvPassword = null;
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvExperience.setOnClickListener(null);
    viewTvExperience = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
  }
}
