/*
 * Collects an account holder name, an account and an uploaded letter image, checks them in that
 * order and posts them together with the stored mid and shop_id. The host must forward the picked
 * file to onPhotoPicked before submit can pass. uploader is the shared state between the two: it
 * uploads the file and holds the image name that submit sends. When the binding being changed has
 * status 3, its name, account and letter are filled in, so it can be resubmitted without a new
 * photo.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.torroren.business.App;
import com.torroren.business.R;

import java.io.File;
import java.util.LinkedHashMap;

import app.event.Message2;
import app.util.IntentHelper;
import app.util.PrefsUtil;
import app.util.ToastUtil;
import ch.AlipayAccount;
import de.greenrobot.event.EventBus;
import net.ApiCallbacks;
import net.HttpTask;
import util.ErrorHandler;
import util.ImageUploader;

import org.json.JSONObject;

/**
 * 支付宝账号 - 授权书: binds an Alipay account that is neither the legal person's nor the
 * enterprise's, with the shop's signed authorisation letter (a photo the host screen picks and
 * hands to onPhotoPicked). submit sends v1/account/alipay/authorize (pay_id when changing, name,
 * account, auth_image); success posts event 5, which closes the host. isSubmitting is true while
 * a new submit may start.
 */
public class AuthorizeFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance and the host can read it. submit clears it just
     * before the request, and both callbacks set it back.
     */
    public static boolean isSubmitting = true;

    /**
     * Null when binding a new account; pay_id is then sent as an empty string.
     */
    private AlipayAccount binding;
    private EditText nameEdit, accountEdit;
    private ImageView letterImage;
    private ImageUploader uploader;

    public AuthorizeFragment() {
    }

    @SuppressLint("ValidFragment")
    public AuthorizeFragment(AlipayAccount binding) {
        this.binding = binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authorize, container, false);
        nameEdit = (EditText) view.findViewById(R.id.authorize_et_name);
        accountEdit = (EditText) view.findViewById(R.id.authorize_et_account);
        letterImage = (ImageView) view.findViewById(R.id.authorize_iv_letter);
        // The pick result goes to the activity, not to this fragment; the host passes the file on
        // to onPhotoPicked.
        letterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.pickPhoto(getActivity());
            }
        });
        // Created before the prefill, so setImageUrl can record the existing letter and
        // getImageName can return it without a new upload.
        uploader = new ImageUploader(getActivity());
        // Only status 3 prefills; for any other status, or no binding, the form starts empty.
        if (binding != null && binding.getStatus() == 3) {
            nameEdit.setText(binding.getName());
            accountEdit.setText(binding.getAccount());
            uploader.setImageUrl(binding.getAuthImage());
            app.util.ImageLoader.loadDefaultImage(binding.getAuthImage(), letterImage);
        }
        return view;
    }

    /** Uploads the picked authorisation letter and shows it. */
    public void onPhotoPicked(File file) {
        // uploader is null until onCreateView has run, so a pick delivered earlier is dropped.
        if (file == null || uploader == null) return;
        // The target size is the screen width by four thirds of it: on a 1080 wide screen that is
        // 1080 by 1440.
        uploader.upload(file, letterImage, App.screenWidth, App.screenWidth * 4 / 3);
    }

    public void submit() {
        String name = nameEdit.getText().toString().trim();
        String account = accountEdit.getText().toString().trim();
        // Null or empty until an upload has finished or the prefill has set a URL.
        String image = uploader.getImageName();
        // The first empty field shows its toast and returns, so nothing is sent and isSubmitting
        // stays as it was.
        if (name.length() == 0) {
            ToastUtil.show(getActivity(), "请输入支付宝账号户名");
            return;
        }
        if (account.length() == 0) {
            ToastUtil.show(getActivity(), "请输入支付宝账号");
            return;
        }
        if (image == null || image.length() == 0) {
            ToastUtil.show(getActivity(), "请上传授权书");
            return;
        }
        isSubmitting = false;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("mid", PrefsUtil.getString("mid"));
        params.put("shop_id", PrefsUtil.getString("shop_id"));
        params.put("pay_id", binding == null ? "" : binding.getPayId());
        params.put("pay_accname", name);
        params.put("pay_account", account);
        params.put("auth_image", image);
        new HttpTask(getActivity(), new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                isSubmitting = true;
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("statusCode");
                    // statusCode 1 is success. Any other code goes to ErrorHandler with the
                    // server's message.
                    if (code == 1) {
                        EventBus.getDefault().post(new Message2(5));
                    } else {
                        ErrorHandler.handle(getActivity(), code, new Throwable(json.getString("message")));
                    }
                } catch (Exception e) {
                    // A response that does not parse, or that lacks statusCode, is reported as
                    // code 101.
                    ErrorHandler.handle(getActivity(), 101, e);
                }
            }

            @Override
            public void onFailure() {
                // Only the flag is reset here; no message is shown.
                isSubmitting = true;
            }
        }, "v1/account/alipay/authorize", params).execute();
    }
}
