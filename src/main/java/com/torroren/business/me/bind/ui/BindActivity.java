/*
 * Shows the page that invites guests to bind the mini program. When MiniProgramTask's data
 * arrives, onDataLoaded fills the tip and name and starts two OkHttp downloads. The bind image is
 * decoded on OkHttp's thread and posted as event type 28, which onEventMainThread puts into
 * ivCode. The share image is kept as raw bytes in qrBytes, and the submit button's share dialog
 * sends those bytes to WeChat through wxApi. bindViews registers with EventBus and onDestroy
 * unregisters, so posted events reach this activity only between those two calls.
 */
package com.torroren.business.me.bind.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.MiniProgramInfo;
import com.torroren.business.frame.LoadActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import app.event.Message2;

import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import miniprogram.MiniProgramTask;

public class BindActivity extends LoadActivity<MiniProgramTask, MiniProgramInfo> {

    @BindView(R.id.me_bind_qr_code)
    public ImageView ivCode;
    @BindView(R.id.me_bind_name)
    public TextView tvName;
    @BindView(R.id.me_bind_tip)
    public TextView tvTip;

    /**
     * Raw bytes of the share image. This stays null until its download succeeds and is written
     * from OkHttp's callback thread, not the main thread.
     */
    public byte[] qrBytes;

    /**
     * Created and registered in initData, then read by the share callback in onViewClicked.
     */
    public IWXAPI wxApi;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        // 28 is the type that loadImage passes to ResourceUtils.postEvent together with the
        // decoded bitmap. Messages of any other type are ignored here.
        if (message.getType() == 28) {
            // The cast relies on type-28 messages carrying a Bitmap in data.
            Bitmap bm = (Bitmap) message.data;
            ivCode.setImageBitmap(bm);
        }
    }

    @OnClick(R.id.me_bind_submit)
    public void onViewClicked() {
        // Each scene picked in the dialog shares whatever qrBytes holds at that moment, which is
        // still null if the share-image download has not finished.
        DialogLauncher.showShareGroupDialog(this, "让客人绑定小程序",
                scene -> FormatUtils.shareThumbToWx(wxApi, qrBytes, scene));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_bind;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("让客人绑定小程序");
        // The same app id is used both to create the API object and to register the app.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }

    @Override
    public void onDataLoaded(MiniProgramInfo entry) {
        // PrefsUtil.getTechTitle is appended to the end of the fixed tip text.
        tvTip.setText("客人微信扫码绑定贵店小程序后，可以查看\n会员余额、护理档案、预约" + PrefsUtil.getTechTitle());
        // The bind URL uses type 1, so its image is decoded and shown. The share URL below uses
        // type 0, so only its bytes are kept. nullToEmpty stops a null URL from reaching the
        // request builder.
        loadImage(FormatUtils.nullToEmpty(entry.bindUrl), 1);
        tvName.setText(FormatUtils.nullToEmpty(entry.name));
        loadImage(FormatUtils.nullToEmpty(entry.shareUrl), 0);
    }

    @Override
    public MiniProgramTask createPresenter() {
        return new MiniProgramTask();
    }

    // type 0 keeps the bytes for sharing, any other type posts the decoded bitmap for display
    private void loadImage(String url, int type) {
        // A new client is created for each call, so the two downloads share no client state.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // enqueue returns at once and runs the callback on OkHttp's own thread. That is why the
        // bitmap is posted as an event instead of being set on ivCode here.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    // bytes() reads the whole body into memory before it is either stored or
                    // decoded.
                    byte[] entry = response.body().bytes();
                    if (type == 0) {
                        qrBytes = entry;
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(entry, 0, entry.length);
                        ResourceUtils.postEvent(28, bitmap);
                    }
                }
            }
        });
    }
}
