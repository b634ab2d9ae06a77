/*
 * Shows two shop records side by side, parsed from the "result" JSON in the fragment arguments:
 * the "kbShopInfo" object fills the kb* views and the "shopInfo" object fills the app* views. One
 * button opens HomeSelectShopActivity so a different shop can be chosen. The other runs
 * BindKbShopTask with the "kbShopId" and "shopId" arguments, and bindCallback either finishes the
 * host activity or reports the error. updateArguments swaps in a new bundle and re-renders, and a
 * later bind then sends the new ids.
 */
package com.torroren.business.fragment.bindshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.HomeSelectShopActivity;
import com.torroren.business.fragment.BaseFragment;
import com.torroren.business.view.RoundBitmapView;

import dd.BindKbShopTask;

import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.ToastUtil;

import org.json.JSONObject;

public class MatchShopInfoFragment extends BaseFragment {

    TextView kbShopName;
    TextView kbLicenceCode;
    RoundBitmapView kbLicenceImg;
    TextView kbShopAddress;
    TextView kbProjectTech;
    TextView appShopName;
    TextView appLicenceCode;
    RoundBitmapView appLicenceImg;
    TextView appShopAddress;
    TextView appProjectTech;

    /**
     * Holds the bundle that feeds bindData and the bind request; updateArguments replaces it after
     * the view exists.
     */
    Bundle shopArgs;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_shop_info, container, false);
        // The views must be looked up before bindData writes to them, so initViews runs first.
        initViews(view);
        shopArgs = getArguments();
        bindData(shopArgs.getString("result"));
        return view;
    }

    private void initViews(View view) {
        kbShopName = (TextView) view.findViewById(R.id.match_shop_info_kb_shop_name);
        kbLicenceCode = (TextView) view.findViewById(R.id.match_shop_info_kb_licence_code);
        kbLicenceImg = (RoundBitmapView) view.findViewById(R.id.match_shop_info_kb_licence_img);
        kbShopAddress = (TextView) view.findViewById(R.id.match_shop_info_kb_shop_address);
        kbProjectTech = (TextView) view.findViewById(R.id.match_shop_info_kb_shop_project_tech);

        appShopName = (TextView) view.findViewById(R.id.match_shop_info_app_shop_name);
        appLicenceCode = (TextView) view.findViewById(R.id.match_shop_info_app_licence_code);
        appLicenceImg = (RoundBitmapView) view.findViewById(R.id.match_shop_info_app_licence_img);
        appShopAddress = (TextView) view.findViewById(R.id.match_shop_info_app_shop_address);
        appProjectTech = (TextView) view.findViewById(R.id.match_shop_info_app_shop_project_tech);

        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.match_shop_info_change_shop).setOnClickListener(this);
        view.findViewById(R.id.match_shop_info_app_shop_bind).setOnClickListener(this);
    }

    /**
     * Needs onCreateView to have run already, because bindData writes straight into the view
     * fields.
     */
    public void updateArguments(Bundle args) {
        shopArgs = args;
        bindData(shopArgs.getString("result"));
    }

    /**
     * Every getString and getJSONObject throws on a missing key, and the catch only prints the
     * error. Fields set before the failing key show new text while later ones keep what they had.
     * For example, if "shopInfo" lacks "address", the app name, code and image update but the app
     * address and counts do not.
     */
    public void bindData(String result) {
        BusinessLogger.info("MatchShopInfoFragment:initData");
        try {
            JSONObject object = new JSONObject(result);
            JSONObject kbShop = object.getJSONObject("kbShopInfo");
            JSONObject appShop = object.getJSONObject("shopInfo");

            kbShopName.setText(kbShop.getString("shopName"));
            kbLicenceCode.setText(kbShop.getString("licenceCode"));
            kbLicenceImg.displayRoundRectImage(kbShop.getString("licenceImg"), R.drawable.project_default, 0);
            kbShopAddress.setText(kbShop.getString("address"));
            // Builds a two-line label; techAmt "3" and projectAmt "5" give "3个技师\n5个项目".
            kbProjectTech.setText(kbShop.getString("techAmt") + "个技师\n" + kbShop.getString("projectAmt") + "个项目");

            appShopName.setText(appShop.getString("shopName"));
            appLicenceCode.setText(appShop.getString("licenceCode"));
            appLicenceImg.displayRoundRectImage(appShop.getString("licenceImg"), R.drawable.project_default, 0);
            appShopAddress.setText(appShop.getString("address"));
            appProjectTech.setText(appShop.getString("techAmt") + "个技师\n" + appShop.getString("projectAmt") + "个项目");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.match_shop_info_change_shop:
                Intent intent = new Intent();
                intent.setClass(getActivity(), HomeSelectShopActivity.class);
                // Passes type 1 as an extra to the selection screen.
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.match_shop_info_app_shop_bind:
                // The ids are read at click time, so a bundle set through updateArguments is the
                // one that gets bound.
                new BindKbShopTask(getActivity(), bindCallback, shopArgs.getString("kbShopId"), shopArgs.getString("shopId")).execute();
                break;
        }
    }

    ApiCallbacks.ResponseCallback bindCallback = new ApiCallbacks.ResponseCallback() {

        public void onFailed() {

        }

        // A statusCode of 1 shows a toast and finishes the host activity. Any other code goes to
        // ErrorHandler with the server's "message" text. A body that cannot be parsed, or lacks
        // statusCode, is reported with code 105.
        public void onResult(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("statusCode");
                if (code == 1) {
                    ToastUtil.show(getActivity(), "绑定成功");
                    getActivity().finish();
                } else
                    ErrorHandler.handle(getActivity(), code, new Throwable(object.getString("message")));
            } catch (Exception e) {
                ErrorHandler.handle(getActivity(), 105, e);
            }
        }

    };

}
