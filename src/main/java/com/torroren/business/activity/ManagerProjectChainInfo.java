/*
 * Shows one chain project's details, loaded by the id passed in the intent. loadInfo builds a
 * signed request from the id and the current time, and LoadProjectTask hands the answer to
 * infoCallback. On status 1 the callback fills the image and text views. A non-1 status is only
 * reported, while a parse error or a failed request closes the screen.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.ApiCallbacks;

import com.torroren.business.App;
import com.torroren.business.R;

import task.LoadProjectTask;

import util.ErrorHandler;
import util.SignUtil;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 连锁项目详情
 */
public class ManagerProjectChainInfo extends BaseActivity {

    private TextView nameText, priceText, timeText, processText, giftText;
    private ImageView headImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_project_chain_info);
        initView();
        loadInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.manager_project_info);
        rightText.setVisibility(View.GONE);
        FrameLayout headLayout = (FrameLayout) findViewById(R.id.project_chain_info_pic_host);
        // The header is 16:9 to the screen width; a width of 1080 gives 1080*9/16 = 607 after
        // integer division.
        headLayout.setLayoutParams(new LinearLayout.LayoutParams(App.screenWidth, App.screenWidth * 9 / 16));
        nameText = (TextView) findViewById(R.id.project_chain_info_name);
        priceText = (TextView) findViewById(R.id.project_chain_info_shop_price);
        timeText = (TextView) findViewById(R.id.project_chain_info_service_time);
        processText = (TextView) findViewById(R.id.project_chain_info_service_process);
        giftText = (TextView) findViewById(R.id.project_chain_info_gift);
        headImage = (ImageView) findViewById(R.id.project_chain_info_head);
        headImage.setOnClickListener(this);
    }

    private void loadInfo() {
        String id = getIntent().getStringExtra("id");
        // A LinkedHashMap keeps the parameters in insertion order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // A single time reading is used both as the time parameter and inside the signature, so
        // the two values always match.
        long time = new Date().getTime();
        params.put("project_id", id);
        params.put("time", time + "");
        // The mac is SignUtil.sign over the id, the time and a fixed suffix, joined in that order.
        params.put("mac", SignUtil.sign(id + time + "YOUR_SIGN_KEY"));
        new LoadProjectTask(this, infoCallback, params).execute();
    }

    ApiCallbacks.ResponseCallback infoCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                // Only status 1 fills the views. Other codes are reported and the screen stays
                // open.
                if (1 == statusCode) {
                    JSONObject obj = object.getJSONObject("data");
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.icon_default_big).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
                    ImageLoader.getInstance().displayImage(obj.getString("logo"), headImage, options);
                    nameText.setText(obj.getString("project_name"));
                    priceText.setText(obj.getString("on_site_price"));
                    timeText.setText(obj.getString("during"));
                    processText.setText(obj.getString("service_process"));
                    String content = obj.getString("freebie");
                    // A freebie that comes back as the text "null" is shown as empty.
                    giftText.setText("null".equals(content) ? "" : content);
                } else {
                    ErrorHandler.handle(ManagerProjectChainInfo.this, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                // On a parse error the screen closes before the error is reported with code 101.
                finish();
                ErrorHandler.handle(ManagerProjectChainInfo.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            // A failed request closes the screen without a message.
            finish();
        }
    };
}
