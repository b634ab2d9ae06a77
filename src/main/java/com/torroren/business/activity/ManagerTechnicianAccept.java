/*
 * Shows the technician passed in the "technician" intent extra and lets the manager edit the
 * technician's work number before confirming. onCreate builds the views and then loadTechnician
 * fills them. A tap on the title bar's right button validates the number, and submitAccept then
 * sends a signed request. requestCallback handles the response: on status 1 it posts a Message2
 * event and closes the screen; other statuses and parse failures go to ErrorHandler.
 */
package com.torroren.business.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import model.Technician2;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.view.CircleImageView;

import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ManagerTechnicianAccept extends BaseActivity {

    // 技师数据
    private Technician2 technician;

    // 编辑框
    private EditText noEdit;

    // 显示头像
    private CircleImageView headImage;
    private TextView phoneView, nameView;

    // 提交回调
    ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    // 成功
                    EventBus.getDefault().post(new Message2(2002));
                    finish();
                } else {
                    ErrorHandler.handle(ManagerTechnicianAccept.this, statusCode,
                            new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerTechnicianAccept.this, 101, e);
            }
        }

        @Override
        public void onError() {
            // Only a transport error makes the title bar's right button clickable again here.
            rightView.setClickable(true);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_technician_accept);
        initViews();
        // Must run after initViews, because it writes into the view fields assigned there.
        loadTechnician();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("编辑技师工号");
        rightView.setText("确定");
        headImage = (CircleImageView) findViewById(R.id.tech_accept_head);
        noEdit = (EditText) findViewById(R.id.tech_accept_et_no);
        phoneView = (TextView) findViewById(R.id.tech_accept_tv_phone);
        nameView = (TextView) findViewById(R.id.tech_accept_tv_name);
    }

    private void loadTechnician() {
        // The extra must be present; a missing one leaves technician null, and the getName call
        // below then throws.
        technician = (Technician2) getIntent().getSerializableExtra("technician");
        nameView.setText(technician.getName());
        noEdit.setText(technician.getTechNo());
        phoneView.setText(technician.getPhone());
        // Shows the default head drawable while the image loads, caches the result in memory and
        // on disk, and honours the photo's EXIF data.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.head_default)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(technician.getHeadUrl(), headImage, options);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bar_right:
                if (validateNo())
                    submitAccept();
                break;
            default:
                break;
        }
    }

    private void submitAccept() {

        // 隐藏键盘
        View view = getWindow().peekDecorView();
        // peekDecorView returns null if the window decor has not been created yet, so the keyboard
        // is only hidden when there is a window to take the token from.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Milliseconds since the epoch, sent as the "time" parameter and also included in the
        // signed text.
        long time = new Date().getTime();
        String mid = PrefsUtil.getString("mid");
        String shopId = PrefsUtil.getString("shop_id");
        String applyId = technician.getApplyId();
        String techId = technician.getTechId();
        String techNo = noEdit.getText().toString().trim();
        String token = PrefsUtil.getString("token");

        // LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("mid", mid);
        parameters.put("shop_id", shopId);
        parameters.put("apply_id", applyId);
        parameters.put("tech_id", techId);
        parameters.put("tech_no", techNo);
        parameters.put("token", token);
        parameters.put("time", time + "");

        String appSecret = "YOUR_APP_SECRET";
        // The text is the plain concatenation of the same seven values in the same order as the
        // map, with appSecret appended and no separators. appSecret itself is not put in the map.
        // Changing any value or its place in this string changes the mac.
        String txt = mid + shopId + applyId + techId + techNo + token + time + appSecret;
        String mac = SignUtil.sign(txt);
        parameters.put("mac", mac);

        // AcceptTask is referenced by its fully qualified name in the request package and receives
        // the finished parameter map, including the mac.
        new request.AcceptTask(this, requestCallback, parameters).execute();

    }

    /**
     * Only the trimmed work number is checked; whitespace-only input counts as empty and shows a
     * toast.
     */
    private boolean validateNo() {
        if (FormatUtils.isEmpty(noEdit.getText().toString().trim())) {
            ToastUtil.show(this, "技师工号不能为空");
            return false;
        }
        return true;
    }

}
