/*
 * Binds RegisterActivity's ten view fields and routes clicks from six views to
 * onViewClicked(View), with ButterKnife's Unbinder contract for teardown. The constructor looks up
 * each id in the source hierarchy and casts the view onto the target. For clickable views it also
 * installs a debouncing listener and keeps the view in a holder field. unbind() may run once; it
 * nulls the target's fields and then detaches each listener through those holders.
 */
package com.torroren.business.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPhoneEdit;
import com.torroren.business.view.CustomSelectLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() clears it, and a second call then throws.
   */
  public RegisterActivity target;

  public View viewIvShow;

  public View viewTvGetCode;

  public View viewBusiness;

  public View viewTvShopAddress;

  /**
   * Submit and protocol have no field on the activity, so these holders are their only references,
   * kept so their listeners can be cleared.
   */
  public View viewBtnSubmit;

  public View viewProtocol;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", CustomPhoneEdit.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'etPassword'", EditText.class);
    // A view that is both a field and a click source is looked up once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.register_iv_show, "field 'ivShow' and method 'onViewClicked'");
    target.ivShow = Utils.castView(view, R.id.register_iv_show, "field 'ivShow'", ImageView.class);
    viewIvShow = view;
    // The listener captures the target and forwards to the one onViewClicked, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.register_tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.register_et_shop_name, "field 'etShopName'", EditText.class);
    // The whole select layout is the click source, and onViewClicked opens the business picker
    // from it.
    view = Utils.findRequiredView(source, R.id.register_business, "field 'slBusiness' and method 'onViewClicked'");
    target.slBusiness = Utils.castView(view, R.id.register_business, "field 'slBusiness'", CustomSelectLayout.class);
    viewBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_shop_address, "field 'tvShopAddress' and method 'onViewClicked'");
    target.tvShopAddress = Utils.castView(view, R.id.register_tv_shop_address, "field 'tvShopAddress'", TextView.class);
    viewTvShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etShopDoor = Utils.findRequiredViewAsType(source, R.id.register_et_shop_door, "field 'etShopDoor'", EditText.class);
    target.etReferrer = Utils.findRequiredViewAsType(source, R.id.register_et_referrer, "field 'etReferrer'", CustomPhoneEdit.class);
    // Bound for its click only; RegisterActivity declares no field for this id.
    view = Utils.findRequiredView(source, R.id.register_btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_protocol, "method 'onViewClicked'");
    viewProtocol = view;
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
    RegisterActivity target = this.target;
    // The local copy lets the field be cleared at once while the target's views are still nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.ivShow = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etShopName = null;
    target.slBusiness = null;
    target.tvShopAddress = null;
    target.etShopDoor = null;
    target.etReferrer = null;

    // Clearing each listener drops that view's reference to the captured target; the holders are
    // nulled afterwards.
    viewIvShow.setOnClickListener(null);
    viewIvShow = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBusiness.setOnClickListener(null);
    viewBusiness = null;
    viewTvShopAddress.setOnClickListener(null);
    viewTvShopAddress = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
  }
}
