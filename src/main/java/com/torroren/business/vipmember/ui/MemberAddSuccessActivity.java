/*
 * Shows the result screen after a member is added or after a checkout, filled from a serialized
 * VipMemberManager passed in the intent. initData picks the mode from the "type" extra and fills
 * the member card: avatar or number badge, other-shop tag, name, sex and age, debt tag, ID, phone,
 * card balances and opening shop. For members not yet bound to the mini program, it downloads two
 * images with loadImage. The QR bitmap comes back on the EventBus to onEventMainThread, and the
 * share image bytes are kept for the share button. EventBus registration in bindViews is paired
 * with unregistration in onDestroy.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CardLeft;
import com.torroren.business.bean.MiniProgramInfo;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomAddWeiChat;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.view.ShapeTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import app.event.Message2;

import app.util.AppActivityManager;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

public class MemberAddSuccessActivity extends SimpleActivity {

    /**
     * Intent extra key under which the caller passes the serialized VipMemberManager.
     */
    public static final String memberInfoKey = "member_info";

    /**
     * Intent extra key for the optional MiniProgramInfo; it is only read when the member is not
     * bound.
     */
    public static final String miniProgramInfoKey = "mini_program_info";

    @BindView(R.id.member_add_success_tip)
    public TextView tvTip;
    @BindView(R.id.member_add_success_view)
    public TextView tvView;
    @BindView(R.id.member_add_success_head)
    public ImageView ivHead;
    @BindView(R.id.member_add_success_other)
    public ShapeTextView tvOther;
    @BindView(R.id.member_add_success_pic_text)
    public ShapeTextView tvPic;
    @BindView(R.id.member_add_success_name)
    public TextView tvName;
    @BindView(R.id.member_add_success_sex_age)
    public CustomAgeLayout alSexAge;
    @BindView(R.id.member_add_success_debt)
    public TextView tvDebt;
    @BindView(R.id.member_add_success_no)
    public TextView tvNo;
    @BindView(R.id.member_add_success_phone)
    public TextView tvPhone;
    @BindView(R.id.member_add_success_phone_host)
    public AutoLinearLayout llPhoneHost;
    @BindView(R.id.member_add_success_copy)
    public CustomAddWeiChat tvCopy;
    @BindView(R.id.member_add_success_left)
    public TextView tvLeft;
    @BindView(R.id.member_add_success_shop)
    public TextView tvShop;
    @BindView(R.id.member_add_success_qrcode)
    public ImageView ivCode;
    @BindView(R.id.member_add_success_shop_name)
    public TextView tvShopName;
    @BindView(R.id.member_add_success_bind_host)
    public AutoLinearLayout llBindHost;
    @BindView(R.id.member_add_success_bind_tip)
    public TextView tvBindTip;

    /**
     * Set from the intent in initData; the click handlers read memberId from it.
     */
    public VipMemberManager memberManager;

    /**
     * Read from the "type" extra and defaulting to 0; 0 means the add-member screen, and any other
     * value means the checkout screen, which changes the titles and the view button's action.
     */
    public int resultType;

    public IWXAPI wxApi;

    /**
     * Bytes of the share image, written by loadImage on an OkHttp callback thread. They stay null
     * until that download finishes, or for good if no share URL was given.
     */
    public byte[] avatarBytes;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message2) {
        // Only type 28 is handled here, because loadImage posts the decoded QR bitmap under that
        // type. The cast relies on type-28 messages carrying a Bitmap, and the main-thread
        // delivery lets the bitmap go straight into ivCode.
        if (message2.getType() == 28) {
            Bitmap b = (Bitmap)message2.data;
            ivCode.setImageBitmap(b);
        }
    }

    @OnClick({R.id.member_add_success_host, R.id.member_add_success_submit, R.id.member_add_success_view})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.member_add_success_view:
                // In add-member mode the button opens the member's detail page. In checkout mode
                // it clears the stack down to MainActivity and posts event 158 with 0. Both paths
                // close this screen.
                if (resultType == 0) {
                    intent = new Intent(this, VipMemberDetailActivity.class);
                    intent.putExtra("member_id", memberManager.memberId);
                    startActivity(intent);
                    finish();
                } else {
                    AppActivityManager.getInstance().keepOnlyActivityByClass(MainActivity.class);
                    ResourceUtils.postEvent(158, 0);
                    finish();
                }
                break;
            case R.id.member_add_success_host:
                // The header row also opens the detail page, but unlike the view button it keeps
                // this screen on the back stack.
                intent = new Intent(this, VipMemberDetailActivity.class);
                intent.putExtra("member_id", memberManager.memberId);
                startActivity(intent);
                break;
            case R.id.member_add_success_submit:
                DialogLauncher.showShareGroupDialog(this, "让客人绑定小程序", scene -> {
                    // The selected scene is handed with avatarBytes to the share helper, so a tap
                    // made before the share image has downloaded passes null bytes.
                    FormatUtils.shareImageToWx(wxApi, avatarBytes, scene);
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_add_success;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // The titles are set before the member null check, so a missing extra still finishes the
        // screen after the titles are written.
        resultType = getIntent().getIntExtra("type", 0);
        if (resultType == 0) {
            initTitleBar("添加会员成功");
            tvTip.setText("添加成功");
            tvView.setText("查看会员");
        } else {
            initTitleBar("收银成功");
            tvTip.setText("收银成功");
            tvView.setText("返回首页");
        }
        memberManager = (VipMemberManager)getIntent().getSerializableExtra(memberInfoKey);
        // Without member data nothing below can be filled, so the screen closes at once.
        if (memberManager == null) {
            finish();
            return;
        }
        String head = FormatUtils.nullToEmpty(memberManager.memberAvatar);
        if ("".equals(head)) {
            ivHead.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            // With no avatar, the member number is shown as text in the badge. A number longer
            // than 6 characters is split at its midpoint over two lines: "12345678" has half 4 and
            // becomes "1234\n5678", while "1234567" has half 3 and becomes "123\n4567".
            head = FormatUtils.nullToEmpty(memberManager.memberNo);
            int len = head.length();
            if (len > 6) {
                int half = len / 2;
                head = head.substring(0, half) + "\n" + head.substring(half);
            }
            tvPic.setText(head);
        } else {
            ivHead.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(head, ivHead);
        }
        // The other-shop tag appears when the member's shopId differs from the shop saved in
        // preferences.
        if (!PrefsUtil.getShopId().equals(memberManager.shopId)) {
            tvOther.setVisibility(View.VISIBLE);
        } else {
            tvOther.setVisibility(View.GONE);
        }
        String name = FormatUtils.nullToEmpty(memberManager.memberName);
        tvName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
        tvName.setText(name);
        alSexAge.setSexAndAge(memberManager.memberGender, memberManager.birthDay);
        tvDebt.setVisibility(memberManager.isChargeCardDebt ? View.VISIBLE : View.GONE);
        tvNo.setText("ID：" + FormatUtils.nullToEmpty(memberManager.memberNo));
        String phone = FormatUtils.nullToEmpty(memberManager.memberPhone);
        if ("".equals(phone)) {
            llPhoneHost.setVisibility(View.GONE);
        } else {
            llPhoneHost.setVisibility(View.VISIBLE);
            tvPhone.setText("手机号码：" + phone);
            tvCopy.setPhone(phone);
        }

        ArrayList<CardLeft> list = memberManager.cardList;
        // Each card becomes one "name：value" line, and the trailing newline is removed after the
        // loop. Two cards therefore give "A：100\nB：50" with no blank last line.
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (CardLeft card : memberManager.cardList) {
                builder.append(card.cardName).append("：").append(card.cardValue).append('\n');
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            tvLeft.setText(builder.toString());
        } else {
            tvLeft.setText("无可用卡");
        }
        tvShop.setText("开卡门店：" + FormatUtils.nullToEmpty(memberManager.shopName));

        // Bound members hide the whole bind section. Unbound ones show the tip, and, when mini
        // program info was passed, the QR code and shop name.
        if (memberManager.isBind) {
            llBindHost.setVisibility(View.GONE);
        } else {
            llBindHost.setVisibility(View.VISIBLE);
            tvBindTip.setText("客人微信扫码绑定贵店小程序后，可以查看\n会员余额、护理档案、预约"
                    + PrefsUtil.getTechTitle());
            MiniProgramInfo info = (MiniProgramInfo)getIntent().getSerializableExtra(miniProgramInfoKey);
            // When the extra is missing, the bind section stays visible with only its tip text,
            // and no image is downloaded.
            if (info == null) { return; }
            // Type 1 sends the bind URL's image to the QR view through the event bus, and type 0
            // stores the share URL's bytes for the share button.
            loadImage(FormatUtils.nullToEmpty(info.bindUrl), 1);
            tvShopName.setText(FormatUtils.nullToEmpty(info.name));
            loadImage(FormatUtils.nullToEmpty(info.shareUrl), 0);
        }
    }

    // type 0 keeps the bytes for sharing, otherwise the decoded bitmap is posted as a QR code event
    private void loadImage(String url, final int type) {
        // An empty URL, which is also what a null URL becomes through nullToEmpty, is skipped
        // without starting a request.
        if ("".equals(url)) { return; }
        // A new client is built for each call, and the request runs asynchronously, so both
        // callbacks run off the main thread.
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    // Reading the body here is allowed because the callback is already on a
                    // background thread.
                    byte[] b = response.body().bytes();
                    if (type == 0) {
                        avatarBytes = b;
                    } else {
                        // The bitmap cannot be set on the view from this thread, so it goes
                        // through the event bus to onEventMainThread. decodeByteArray returns null
                        // for bytes it cannot decode.
                        ResourceUtils.postEvent(28, BitmapFactory.decodeByteArray(b, 0, b.length));
                    }
                }
            }
        });
    }

}
