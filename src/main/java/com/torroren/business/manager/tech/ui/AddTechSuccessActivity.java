/*
 * Shows the result screen after a tech is added and guides the next two steps: linking the tech's
 * phone number, then forwarding a WeChat mini-program share to that tech. initData reads the phone
 * and tech_id extras, creates the WeChat API and fills every label with the role word stored in
 * preferences. It then starts loadShareInfo, which stores the fetched ShareInfo. If a phone was
 * passed, step one is drawn as done and the share button appears. A tap on it goes through
 * onViewClicked to shareMiniProgram, which needs both wxApi and a loaded shareInfo.
 */
package com.torroren.business.manager.tech.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ShareInfo;
import com.torroren.business.frame.SimpleActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.TechApi;

import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

public class AddTechSuccessActivity extends SimpleActivity {

    @BindView(R.id.add_tech_success_bind)
    public TextView tvBind;
    @BindView(R.id.add_tech_success_bind_tip)
    public TextView tvBindTip;

    @BindView(R.id.add_tech_success_iv_step_one)
    public ImageView ivOne;
    @BindView(R.id.add_tech_success_tv_step_one)
    public TextView tvOne;
    @BindView(R.id.add_tech_success_step_one_background)
    public View vOneBackground;
    @BindView(R.id.add_tech_success_step_one_foreground)
    public View vOneForeground;
    @BindView(R.id.add_tech_success_step_one_title)
    public TextView tvOneTitle;
    @BindView(R.id.add_tech_success_step_one_desc)
    public TextView tvOneDesc;

    @BindView(R.id.add_tech_success_tv_step_two)
    public TextView tvTwo;
    @BindView(R.id.add_tech_success_step_two_background)
    public View vTwoBackground;
    @BindView(R.id.add_tech_success_step_two_foreground)
    public View vTwoForeground;
    @BindView(R.id.add_tech_success_step_two_title)
    public TextView tvTwoTitle;

    @BindView(R.id.add_tech_success_share)
    public TextView tvShare;

    /**
     * wxApi is created in initData, and onViewClicked and shareMiniProgram both use it, so it must
     * exist before any share tap.
     */
    public IWXAPI wxApi;             //小程序api
    /**
     * shareInfo stays null until the request in loadShareInfo succeeds. Until then,
     * shareMiniProgram returns without sending anything.
     */
    public ShareInfo shareInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_add_tech_success;
    }

    @Override
    public void initData() {
        showToast("添加成功");

        String phone = FormatUtils.nullToEmpty(getIntent().getStringExtra("phone"));
        String techId = FormatUtils.nullToEmpty(getIntent().getStringExtra("tech_id"));

        // The same id is passed when the API is created and when it is registered. Registration
        // happens here, before any sendReq call.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

        // techTitle is the role word used in every label below, so all the step texts change
        // together when the stored title changes.
        String techTitle = PrefsUtil.getTechTitle();
        tvBind.setText("让" + techTitle + "绑定" + techTitle + "版小程序");
        tvBindTip.setText(techTitle + "绑定后可查看业绩收入、让客人预约、推广赚佣金等");
        tvOneTitle.setText("添加" + techTitle + "手机号");
        // The braced segment at the end of the text and the two colour integers are all passed to
        // highlightPlaceholder.
        tvOneDesc.setText(FormatUtils.highlightPlaceholder(
                "需通过手机号绑定" + techTitle + "版本，添加后才能让" + techTitle + "绑定" + techTitle + "版小程序。{去添加＞}",
                -16733458, -6908266));
        // This tap opens TechInfoActivity for the same tech_id and then finishes this screen.
        // onViewClicked takes no action for this view's id.
        tvOneDesc.setOnClickListener(v -> {
            Intent intent = new Intent(this, TechInfoActivity.class);
            intent.putExtra("tech_id", techId);
            startActivity(intent);
            finish();
        });

        tvTwoTitle.setText("让" + techTitle + "登录" + techTitle + "版小程序");

        tvShare.setText("转发给该" + techTitle);

        // The share info is requested whether or not a phone was passed. The share button it
        // serves is only made visible in the branch below.
        loadShareInfo();
        // A non-empty phone means step one is already done. The code swaps the step number for the
        // check icon, recolours the step, hides the add link, highlights step two and reveals the
        // share button.
        if (!"".equals(phone)) {
            tvOne.setVisibility(View.GONE);
            ivOne.setVisibility(View.VISIBLE);
            vOneBackground.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            vOneForeground.setVisibility(View.GONE);
            tvOneTitle.setTextColor(ResourceUtils.getColor(R.color.one_level));
            tvOneDesc.setVisibility(View.GONE);
            tvTwo.setBackgroundResource(R.drawable.shape_circle_blue1);
            tvTwo.setTextColor(ResourceUtils.getColor(R.color.white));
            vTwoForeground.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a mini-program message from shareInfo (url, userName, title, content) and uses a
     * bundled image for the thumbnail. The thumbnail is compressed as JPEG at quality 60 before it
     * is attached.
     */
    private void shareMiniProgram() {
        if (shareInfo == null) return;
        // 构造小程序对象
        WXMiniProgramObject programObject = new WXMiniProgramObject();
        programObject.webpageUrl = shareInfo.appUrl;
        programObject.userName = shareInfo.userName;

        // 构造微信消息体
        WXMediaMessage message = new WXMediaMessage(programObject);
        // 标题
        message.title = shareInfo.title;
        // 描述
        message.description = shareInfo.content;

        //赋值图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tech_share_logo);
        byte[] compressBitmap = ImageLoader.compressBitmap(bitmap, Bitmap.CompressFormat.JPEG, 60, true);
        message.thumbData = compressBitmap;

        // 微信分享请求体
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique transaction string lets a later response be matched to this request.
        req.transaction = FormatUtils.uniqueName("webpage");    // 事务标识，用于唯一的标识一个请求
        req.message = message;
        // WXSceneSession sends the share to a chat conversation rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Fetches the share info with the argument "-1". The response is unwrapped by
     * ResponseTransformer, and its value is delayed by the 1000 ms debounce. The subscription is
     * handed to addDisposable. Only onSuccess is overridden, so after a failure shareInfo stays
     * null and share taps do nothing.
     */
    private void loadShareInfo() {
        addDisposable(ApiClient.createService(TechApi.class)
                .getTechMiniShareInfo("-1")
                .compose(new ResponseTransformer<ShareInfo>())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo info) {
                        shareInfo = info;
                    }
                }));
    }

    @OnClick({R.id.add_tech_success_step_one_desc, R.id.add_tech_success_share})
    public void onViewClicked(View view) {
        // Only the share id acts. If WeChat is missing, a toast is shown instead of sharing.
        if (view.getId() == R.id.add_tech_success_share) {
            if (wxApi.isWXAppInstalled()) {
                shareMiniProgram();
            } else {
                showToast(R.string.install_wx_tip);
            }
        }
    }

}
