/*
 * Shows a three-step recruit guide and a promotion poster that can be saved to the gallery or
 * shared to WeChat. initData starts loadPoster, which asks DistributionApi for the current shop's
 * poster URL, shows it in ivPic and separately downloads its bytes into posterBytes. The share
 * grid's click handler needs those bytes and refuses to act while they are null. Step clicks call
 * resetTabs and then highlight one step. Copy clicks put link text on the clipboard and swap the
 * copy button for a tip.
 */
package com.torroren.business.manager.distribute.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.distribution.api.DistributionApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.ImageLoader;

import app.util.ApiClient;
import app.util.PrefsUtil;
import app.util.FormatUtils;

import campaign.adapter.FestivalShareAdapter;

import app.adapter.ResponseTransformer;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;

import com.google.gson.JsonObject;

import app.util.ResourceUtils;

public class DistributionCustomerRecruitActivity extends SimpleActivity {

    @BindView(R.id.distribution_customer_recruit_one_line)
    public View oneLine;
    @BindView(R.id.distribution_customer_recruit_two_line)
    public View twoLine;
    @BindView(R.id.distribution_customer_recruit_three_line)
    public View threeLine;
    @BindView(R.id.distribution_customer_recruit_one_title)
    public TextView tvOneTitle;
    @BindView(R.id.distribution_customer_recruit_two_title)
    public TextView tvTwoTitle;
    @BindView(R.id.distribution_customer_recruit_three_title)
    public TextView tvThreeTitle;
    @BindView(R.id.distribution_customer_recruit_one_content)
    public TextView tvOneContent;
    @BindView(R.id.distribution_customer_recruit_two_content)
    public TextView tvTwoContent;
    @BindView(R.id.distribution_customer_recruit_three_content)
    public TextView tvThreeContent;
    @BindView(R.id.distribution_customer_recruit_one_host)
    public AutoLinearLayout llOneHost;
    @BindView(R.id.distribution_customer_recruit_two_host)
    public AutoLinearLayout llTwoHost;
    @BindView(R.id.distribution_customer_recruit_three_host)
    public AutoLinearLayout llThreeHost;
    @BindView(R.id.distribution_customer_recruit_two_copy)
    public TextView tvTwoCopy;
    @BindView(R.id.distribution_customer_recruit_two_tip_host)
    public AutoLinearLayout llTwoTipHost;
    @BindView(R.id.distribution_customer_recruit_three_copy)
    public TextView tvThreeCopy;
    @BindView(R.id.distribution_customer_recruit_three_tip_host)
    public AutoLinearLayout llThreeTipHost;
    @BindView(R.id.distribution_customer_recruit_pic)
    public ImageView ivPic;
    @BindView(R.id.distribution_customer_recruit_share)
    public RecyclerView rvShare;

    /**
     * Created and registered in bindViews; used only to send the poster to WeChat.
     */
    public IWXAPI wxApi;           // 微信分享

    /**
     * Null until the OkHttp download returns a response with a body. It is written on OkHttp's
     * callback thread and read on the main thread by the share click handler.
     */
    public byte[] posterBytes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_distribution_customer_recruit;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // 微信分享
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // createWXAPI above was given false as its signature-check flag; this line registers the
        // same app id string with WeChat.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {

        // 拉取推广海报
        loadPoster();

        // 分享adapter
        BaseAdapter2 shareAdapter = new FestivalShareAdapter(null, 1);
        // Three columns. In the handler below, entry 0 saves and every later entry shares.
        rvShare.setAdapter(shareAdapter);
        rvShare.setLayoutManager(new GridLayoutManager(this, 3));

        // item点击事件
        shareAdapter.setItemClickListener((BaseAdapter2 adapter, View view, int position) -> {
            // Until the download has produced bytes, or if it never does, every entry only shows
            // the retry toast.
            if (posterBytes == null) {
                showToast("图片加载失败，请稍后重试");
                return;
            }
            if (position == 0) {
                // 保存图片
                try {
                    // Writes to DCIM/Camera on external storage under a fixed file name, so a
                    // second save overwrites the first. Any exception, such as a missing directory
                    // or denied storage access, falls through to the catch below.
                    String directory = Environment.getExternalStorageDirectory() + File.separator +
                            Environment.DIRECTORY_DCIM + File.separator + "Camera";
                    File imageFile = new File(directory, "招募推广员.png");
                    // try-with-resources closes the stream before the scanner broadcast, so the
                    // scanner sees the complete file.
                    try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        outputStream.write(posterBytes);
                    }

                    // 立刻更新图库
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));

                    showToast("图片已保存到手机相册，名为招募推广员。");
                } catch (Exception e) {
                    // A failure is printed and told instead of the success toast.
                    e.printStackTrace();
                    showToast("图片保存失败");
                }
            } else {
                // Entries after the save entry map to share indexes starting at 0; for example,
                // position 2 passes 1.
                FormatUtils.shareThumbToWx(wxApi, posterBytes, position - 1);
            }
        });
    }

    // 拉取推广海报
    private void loadPoster() {

        // The poster URL is requested for the shop id stored in PrefsUtil.
        DistributionApi api = ApiClient.createService(DistributionApi.class);
        api.getShopPromotionUrl(PrefsUtil.getShopId())
                .compose(new ResponseTransformer()).subscribeWith(new BaseResultObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {

                // If "data" is absent or is not a string, the exception is swallowed and url stays
                // empty.
                String url = "";
                try {
                    url = response.get("data").getAsString();
                } catch (Exception e) { }

                try {
                    // 展示图片
                    ImageLoader.with(DistributionCustomerRecruitActivity.this).load(url).into(ivPic);

                    // 拿到Bytes
                    OkHttpClient client = new OkHttpClient();
                    // If OkHttp cannot parse the URL, the builder throws IllegalArgumentException.
                    // The catch below prints it, and posterBytes stays null.
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // enqueue runs the download off the main thread. ivPic is filled by its own
                    // request, so the poster may already be visible while posterBytes is still
                    // null. onFailure leaves the bytes null.
                    client.newCall(request).enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) { }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // No status check is made, so any response with a body is stored;
                            // bytes() reads the whole body into memory.
                            if (response.body() != null) {
                                posterBytes = response.body().bytes();
                            }
                        }
                    });
                } catch (Exception e) { e.printStackTrace(); }
            }
        });
    }

    // 点击事件
    @OnClick({R.id.distribution_customer_recruit_close,
            R.id.distribution_customer_recruit_one,
            R.id.distribution_customer_recruit_two,
            R.id.distribution_customer_recruit_two_copy,
            R.id.distribution_customer_recruit_three,
            R.id.distribution_customer_recruit_three_copy,})
    public void onViewClicked(View view) {
        // close finishes the activity. The one, two and three ids reset all steps and then
        // highlight one. Both copy ids copy the same link text.
        switch (view.getId()) {
            case R.id.distribution_customer_recruit_close:
                finish();
                break;
            case R.id.distribution_customer_recruit_one:
                // 切换流程
                resetTabs();
                // After resetTabs, exactly one step is blue with its line and host visible.
                tvOneTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvOneContent.setTextColor(ResourceUtils.getColor(R.color.blue));
                oneLine.setVisibility(View.VISIBLE);
                llOneHost.setVisibility(View.VISIBLE);
                break;
            case R.id.distribution_customer_recruit_two:
                // 切换流程
                resetTabs();
                tvTwoTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvTwoContent.setTextColor(ResourceUtils.getColor(R.color.blue));
                twoLine.setVisibility(View.VISIBLE);
                llTwoHost.setVisibility(View.VISIBLE);
                break;
            case R.id.distribution_customer_recruit_two_copy:
                // 复制链接
                tvTwoCopy.setVisibility(View.GONE);
                // The copy button stays hidden and the tip stays shown, because resetTabs never
                // touches either of them.
                llTwoTipHost.setVisibility(View.VISIBLE);
                // The clip is labelled "url"; step three's copy button puts the same text on the
                // clipboard.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("url", "https://www.company.example");
                clipboardManager.setPrimaryClip(clipData);
                break;
            case R.id.distribution_customer_recruit_three:
                // 切换流程
                resetTabs();
                tvThreeTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvThreeContent.setTextColor(ResourceUtils.getColor(R.color.blue));
                threeLine.setVisibility(View.VISIBLE);
                llThreeHost.setVisibility(View.VISIBLE);
                break;
            case R.id.distribution_customer_recruit_three_copy:
                // 复制链接
                tvThreeCopy.setVisibility(View.GONE);
                llThreeTipHost.setVisibility(View.VISIBLE);
                ClipboardManager clipboardManager1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData1 = ClipData.newPlainText("url", "https://www.company.example");
                clipboardManager1.setPrimaryClip(clipData1);
                break;
        }
    }

    // 重置Tab状态
    private void resetTabs() {
        // Turns every step title and content white and hides all lines and hosts. The copy buttons
        // and tips are left as they are.
        tvOneTitle.setTextColor(ResourceUtils.getColor(R.color.white));
        tvOneContent.setTextColor(ResourceUtils.getColor(R.color.white));
        oneLine.setVisibility(View.GONE);
        tvTwoTitle.setTextColor(ResourceUtils.getColor(R.color.white));
        tvTwoContent.setTextColor(ResourceUtils.getColor(R.color.white));
        twoLine.setVisibility(View.GONE);
        tvThreeTitle.setTextColor(ResourceUtils.getColor(R.color.white));
        tvThreeContent.setTextColor(ResourceUtils.getColor(R.color.white));
        threeLine.setVisibility(View.GONE);

        llOneHost.setVisibility(View.GONE);
        llTwoHost.setVisibility(View.GONE);
        llThreeHost.setVisibility(View.GONE);
    }
}
