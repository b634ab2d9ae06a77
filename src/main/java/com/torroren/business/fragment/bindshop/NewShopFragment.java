/*
 * Shows a shop from the "kbShopInfo" object in the "result" argument and lets the user open it
 * with OpenKbShopTask, sending the "kbShopId" argument. After a successful open, a stored
 * "shop_id" of "0" means no shop is bound yet. In that case the returned shop_id is saved and a
 * signed ShopBindTask request follows; otherwise the activity finishes. A successful bind stores
 * "shop_mid" and "legal_phone", posts Message2(108) on the default EventBus and finishes. The open
 * button stays disabled while a request is in flight and is re-enabled on every failure path.
 */
package com.torroren.business.fragment.bindshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.Message2;

import net.ApiCallbacks;

import cn.ShopBindTask;

import com.torroren.business.R;
import com.torroren.business.fragment.BaseFragment;
import com.torroren.business.view.RoundBitmapView;

import dd.OpenKbShopTask;

import app.util.BusinessLogger;
import app.util.PrefsUtil;
import util.ErrorHandler;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class NewShopFragment extends BaseFragment {

    TextView shopName;
    TextView licenceCode;
    RoundBitmapView licenceImg;
    TextView address;
    TextView projectTech;
    TextView openButton;
    /**
     * Set once the open step has succeeded but the bind has not. Later taps then go straight to
     * sendBindRequest, so the shop is not opened a second time.
     */
    boolean bindPending;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_kb_shop, container, false);
        initViews(view);
        fillKbInfo();
        return view;
    }

    private void initViews(View view) {
        shopName = (TextView) view.findViewById(R.id.new_kb_shop_name);
        licenceCode = (TextView) view.findViewById(R.id.new_kb_shop_licence_code);
        licenceImg = (RoundBitmapView) view.findViewById(R.id.new_kb_shop_licence_img);
        address = (TextView) view.findViewById(R.id.new_kb_shop_address);
        projectTech = (TextView) view.findViewById(R.id.new_kb_shop_project_tech);
        openButton = (TextView) view.findViewById(R.id.new_kb_shop_open);
        openButton.setOnClickListener(this);
    }

    private void fillKbInfo() {
        try {
            JSONObject object = new JSONObject(getArguments().getString("result"));
            JSONObject info = object.getJSONObject("kbShopInfo");

            shopName.setText(info.getString("shopName"));
            licenceCode.setText(info.getString("licenceCode"));
            licenceImg.displayRoundRectImageWithMode(info.getString("licenceImg"), R.drawable.project_default, 0, false);
            address.setText(info.getString("address"));
            // Unlike the match screen, the counts share one line, e.g. "4个技师    6个项目".
            projectTech.setText(info.getString("techAmt") + "个技师    " + info.getString("projectAmt") + "个项目");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.new_kb_shop_open:
                // Blocks repeat taps; a failure callback re-enables the button, and success
                // finishes the activity.
                openButton.setClickable(false);
                if (bindPending)
                    sendBindRequest();
                else
                    new OpenKbShopTask(getActivity(), openCallback, getArguments().getString("kbShopId")).execute();
                break;

            default:
                break;

        }
    }

    ApiCallbacks.ResponseCallback openCallback = new ApiCallbacks.ResponseCallback() {

        public void onFailed() {
            openButton.setClickable(true);
        }

        public void onResult(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");
                if (code == 1) {
                    ToastUtil.show(getActivity(), "新开成功");
                    JSONObject data = object.getJSONObject("data");
                    // Only a stored shop_id of "0" leads to a bind. Any other value finishes right
                    // after the open.
                    if ("0".equals(PrefsUtil.get("shop_id"))) {
                        PrefsUtil.put("shop_id", data.getString("shop_id"));
                        // Set before sending, so a failed bind followed by another tap retries
                        // only the bind.
                        bindPending = true;
                        sendBindRequest();
                    } else
                        getActivity().finish();
                } else {
                    openButton.setClickable(true);
                    ErrorHandler.handle(getActivity(), code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                openButton.setClickable(true);
                ErrorHandler.handle(getActivity(), 105, e);
            }
        }

    };

    /**
     * Reads shop_id, mid and token from prefs and takes the current time in milliseconds. The mac
     * is SignUtil.sign over shop_id, mid, token and time, concatenated in that order with a fixed
     * suffix. The LinkedHashMap sends the parameters in insertion order.
     */
    private void sendBindRequest() {
        String shopId = PrefsUtil.get("shop_id");
        String mid = PrefsUtil.get("mid");
        String token = PrefsUtil.get("token");
        LinkedHashMap<String, String> args = new LinkedHashMap<>();
        long time = new Date().getTime();

        args.put("shop_id", shopId);
        args.put("mid", mid);
        args.put("token", token);
        args.put("time", time + "");
        args.put("mac", SignUtil.sign(shopId + mid + token + time + "SIGN_SECRET_PLACEHOLDER"));

        // Uses the baseActivity field, not getActivity(), as the task's context.
        new ShopBindTask(baseActivity, bindCallback, args).execute();
    }

    ApiCallbacks.ResponseCallback bindCallback = new ApiCallbacks.ResponseCallback() {

        public void onFailed() {
            openButton.setClickable(true);
        }

        public void onResult(String response) {
            try {
                BusinessLogger.debug(response);
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");
                if (1 == code) {
                    JSONObject data = object.getJSONObject("data");
                    String shopMid = data.getString("shop_mid");
                    String legalPhone = data.getString("legal_phone");

                    // Both values are stored before the event is posted and the activity finishes.
                    PrefsUtil.put("shop_mid", shopMid);
                    PrefsUtil.put("legal_phone", legalPhone);
                    EventBus.getDefault().post(new Message2(108));
                    getActivity().finish();
                } else {
                    openButton.setClickable(true);
                    ErrorHandler.handle(getActivity(), code, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                openButton.setClickable(true);
                // Unparseable responses here are reported with code 101, while the open callback
                // uses 105.
                ErrorHandler.handle(getActivity(), 101, e);
            }
        }

    };

}
