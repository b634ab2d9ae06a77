/*
 * Lets a shop choose between a legal-representative tab and an enterprise tab, shows any existing
 * Alipay binding, and sends a new or updated binding to the server. onActivityCreated looks up the
 * views first and then calls showBinding. showBinding sets updateMode from whether a binding
 * exists and picks a tab. Each tab method sets bindingType and fills the name from saved prefs.
 * submit validates the fields and sends either a new-binding or an update request, each signed
 * with a mac over its values, and the shared static submitEnabled is cleared while a request runs
 * and set again by the callback.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.AlipayAccount;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import cq.BindAccountTask;
import cq.ShopAuthTask;

import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 法人与企业法人绑定
 */
public class LegalPersonFragment extends BaseFragment {

    private ImageView legalIcon;
    private ImageView enterpriseIcon;
    private TextView personTipText;
    private TextView alipayTipText;
    private TextView nameText;
    private TextView accountText;
    private EditText accountEdit;

    /**
     * Binding shown on open, passed in through the constructor; null means nothing is bound yet.
     * It must be non-null whenever updateMode is 1, because submitBindingUpdate reads its pay id.
     */
    private AlipayAccount binding;
    // 0: 新增绑定, 1: 更新绑定
    private int updateMode;
    // 1: 法人代表, 2: 企业法人
    private int bindingType;
    /**
     * Static, so every instance shares it. It is false while a bind request is in flight and is
     * set back to true in every branch of requestCallback and in onComplete.
     */
    public static boolean submitEnabled = true;

    /**
     * With this constructor binding stays null, so the screen opens in new-binding mode.
     */
    public LegalPersonFragment(){}

    /**
     * Suppresses the lint warning for a fragment constructor with arguments. A binding passed here
     * is not kept if Android recreates the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public LegalPersonFragment(AlipayAccount binding){
        this.binding = binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_legal_person, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before showBinding, because showBinding and the tab methods write to
        // the views it looks up and would throw a NullPointerException without them.
        initViews();
        showBinding(binding);
    }

    @Override
    protected void initViews() {
        super.initViews();

        View root = getView();

        LinearLayout legalLayout = (LinearLayout) root.findViewById(R.id.legal_person_ll_legal);
        // Both tab rows send their clicks to this fragment's onClick, which switches tabs by view
        // id.
        legalLayout.setOnClickListener(this);
        LinearLayout enterpriseLayout = (LinearLayout) root.findViewById(R.id.legal_person_ll_enterprise_legal);
        enterpriseLayout.setOnClickListener(this);

        legalIcon = (ImageView) root.findViewById(R.id.legal_person_iv_legal);
        enterpriseIcon = (ImageView) root.findViewById(R.id.legal_person_iv_enterprise_legal);
        personTipText = (TextView) root.findViewById(R.id.legal_person_tv_person_tip);
        alipayTipText = (TextView) root.findViewById(R.id.legal_person_tv_alipay_tip);
        nameText = (TextView) root.findViewById(R.id.legal_person_tv_name);
        accountText = (TextView) root.findViewById(R.id.legal_person_tv_account);
        accountEdit = (EditText) root.findViewById(R.id.legal_person_et_account);
    }

    /**
     * updateMode becomes 1 whenever a binding exists, so submit then goes to submitBindingUpdate.
     * For status 1 or 2, the name set from getName() is replaced by the pref name in
     * selectLegalPerson or selectEnterprise. Any status other than 1, 2 or 3 leaves the tab icons
     * and bindingType unchanged.
     */
    private void showBinding(AlipayAccount binding){
        // 默认以法人代表模式呈现
        this.binding = binding;
        if (this.binding == null){
            selectLegalPerson();
            updateMode = 0;
        }
        else {
            int status = this.binding.getStatus();
            // Status 3 still sets update mode but fills nothing from the binding.
            // selectLegalPerson then clears both account fields because the status is not 1.
            if (status == 3){
                updateMode = 1;
                selectLegalPerson();
            }
            else {
                updateMode = 1;
                int type = this.binding.getType();
                nameText.setText(this.binding.getName());
                accountText.setText(this.binding.getAccount());
                accountEdit.setText(this.binding.getAccount());
                // getType() of 0 shows the account read-only and any other value makes it
                // editable. Both views hold the same text either way.
                if (type == 0){
                    accountText.setVisibility(View.VISIBLE);
                    accountEdit.setVisibility(View.GONE);
                }
                else {
                    accountText.setVisibility(View.GONE);
                    accountEdit.setVisibility(View.VISIBLE);
                }
                if (status == 1){
                    selectLegalPerson();
                }
                else if (status == 2){
                    selectEnterprise();
                }
            }
        }
    }

    // 法人代表
    private void selectLegalPerson(){
        legalIcon.setImageResource(R.drawable.icon_checked);
        enterpriseIcon.setImageResource(R.drawable.icon_default);
        personTipText.setText("法人代表姓名");
        alipayTipText.setText("法人支付宝账号");
        // The name shown comes from the saved "legal_person" pref, not from the binding. It is
        // what validateInput checks and what goes out as pay_accname.
        String userName = PrefsUtil.getString("legal_person");
        nameText.setText(userName);
        // Sent as binding_type: 1 here and 2 in selectEnterprise. It stays at its default of 0
        // until one of the tab methods runs.
        bindingType = 1;
        // With no binding, a typed account survives switching tabs. With one, the stored account
        // shows only on the tab whose number matches getStatus(), and both fields are cleared
        // otherwise.
        if (binding != null){
            if (binding.getStatus() == 1){
                accountEdit.setText(binding.getAccount());
                accountText.setText(binding.getAccount());
            }
            else {
                accountEdit.setText("");
                accountText.setText("");
            }
        }
    }

    // 企业法人
    private void selectEnterprise(){
        legalIcon.setImageResource(R.drawable.icon_default);
        enterpriseIcon.setImageResource(R.drawable.icon_checked);
        personTipText.setText("企业法人");
        alipayTipText.setText("企业支付宝账号");
        // The enterprise name comes from the "license_name" pref instead of the legal-person pref.
        String enterpriseName = PrefsUtil.getString("license_name");
        nameText.setText(enterpriseName);
        bindingType = 2;
        // Same rule as in selectLegalPerson, for getStatus() value 2.
        if (binding != null){
            if (binding.getStatus() == 2){
                accountEdit.setText(binding.getAccount());
                accountText.setText(binding.getAccount());
            }
            else {
                accountEdit.setText("");
                accountText.setText("");
            }
        }
    }

    /**
     * Asks the user to confirm that account and name cannot be changed after binding. Only the
     * positive button submits, and it picks the request by updateMode as submit does.
     * setCancelable(false) stops the back key or an outside tap from closing the dialog.
     */
    private void showConfirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("请确认支付宝账号和户名，一经绑定将不可更改");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (updateMode == 0)
                    submitNewBinding();
                else
                    submitBindingUpdate();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The name is checked before the account, so when both are empty only the name toast shows.
     * The account is read from the edit field even when that field is hidden, which works because
     * showBinding gives both account views the same text.
     */
    private boolean validateInput(){
        boolean validated = false;
        String userName = nameText.getText().toString().trim();
        String userAccount = FormatUtils.getText(accountEdit);
        if ("".equals(userName)){
            ToastUtil.show(activity, "法人姓名不能为空");
        }
        else if (userAccount == null || "".equals(userAccount)){
            ToastUtil.show(activity, "支付宝账号不能为空");
        }
        else {
            validated = true;
        }
        return validated;
    }

    /**
     * A valid form goes straight to the request chosen by updateMode: 0 sends a new binding and 1
     * sends an update.
     */
    public void submit(){
        if (validateInput()){
            if (updateMode == 0)
                submitNewBinding();
            else
                submitBindingUpdate();
        }
    }

    /**
     * Sends the new binding through BindAccountTask. payAccount holds the name text and goes out
     * as pay_accname, and payName holds the edit field text and goes out as pay_account.
     */
    private void submitNewBinding(){
        submitEnabled = false;
        long now = new Date().getTime();
        String mid = PrefsUtil.getString("mid");
        String shopId = PrefsUtil.getString("shop_id");
        String token = PrefsUtil.getString("token");
        String payAccount = nameText.getText().toString();
        String payName = accountEdit.getText().toString();
        // String form of bindingType, for example "1" when the legal-person tab is selected.
        String typeStr = bindingType + "";
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("mid", mid);
        param.put("shop_id", shopId);
        param.put("contact_phone", shopId);
        param.put("pay_accname", payAccount);
        param.put("pay_account", payName);
        param.put("binding_type", typeStr);
        param.put("user_type", "3");
        param.put("type", "1");
        param.put("time", now + "");
        param.put("token", token);
        // The mac signs the values in the same order as the map. The literal "31" stands for the
        // fixed user_type "3" followed by type "1", and a fixed key string comes last. Any change
        // to a parameter's value or order must be mirrored in this string.
        param.put("mac", SignUtil.sign(mid + shopId + shopId + payAccount + payName + typeStr + "31" + now + token + "YOUR_MAC_SECRET"));
        new BindAccountTask(getActivity(), requestCallback, param).execute();
    }

    /**
     * Builds the same request as submitNewBinding plus pay_id from the current binding, and sends
     * it through ShopAuthTask. binding must be non-null here, and showBinding guarantees this
     * whenever it sets updateMode to 1.
     */
    private void submitBindingUpdate(){
        submitEnabled = false;
        long now = new Date().getTime();
        String mid = PrefsUtil.getString("mid");
        String shopId = PrefsUtil.getString("shop_id");
        String token = PrefsUtil.getString("token");
        String payId = binding.getPayId();
        String payAccount = nameText.getText().toString();
        String payName = accountEdit.getText().toString();
        String typeStr = bindingType + "";
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("mid", mid);
        param.put("shop_id", shopId);
        param.put("contact_phone", shopId);
        param.put("pay_id", payId);
        param.put("pay_accname", payAccount);
        param.put("pay_account", payName);
        param.put("binding_type", typeStr);
        param.put("user_type", "3");
        param.put("type", "1");
        param.put("time", now + "");
        param.put("token", token);
        // payId is signed between the second shop id and the name, matching its place in the map.
        param.put("mac",SignUtil.sign(mid + shopId + shopId + payId + payAccount + payName + typeStr + "31" + now + token + "YOUR_MAC_SECRET"));
        new ShopAuthTask(getActivity(), requestCallback, param).execute();
    }

    /**
     * Shared by both bind requests. statusCode 1 posts a Message2 of type 5 on the default
     * EventBus. Any other code goes to ErrorHandler with the server's message, and a parse failure
     * is reported with code 101. onComplete also sets submitEnabled back to true.
     */
    ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject result = new JSONObject(response);
                int status = result.getInt("statusCode");
                if (1 == status){
                    Message2 message = new Message2(5);
                    EventBus.getDefault().post(message);
                    submitEnabled = true;
                }
                else {
                    submitEnabled = true;
                    ErrorHandler.handle(activity, status, new Throwable(result.getString("message")));
                }
            }catch (Exception e){
                submitEnabled = true;
                ErrorHandler.handle(activity, 101, e);
            }
        }

        @Override
        public void onComplete() {
            submitEnabled = true;
        }
    };

    @Override
    public void onClick(View v) {
        // super.onClick runs first. Switching tabs also resets the account fields by the rules in
        // the tab methods.
        super.onClick(v);
        switch (v.getId()){
            case R.id.legal_person_ll_legal:
                selectLegalPerson();
                break;
            case R.id.legal_person_ll_enterprise_legal:
                selectEnterprise();
                break;
            default:
                break;
        }
    }
}
