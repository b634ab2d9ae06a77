/*
 * Shows a festival image received in the "data" intent extra and lets the user save it or share
 * it. initData loads the preview, downloads the same image's bytes in the background, displays the
 * description, and fills a three-column platform grid. Clicking the first grid item writes those
 * bytes to the camera folder. Any other item hands the bytes to FormatUtils.shareImageToWx with
 * the WeChat API created in bindViews. Grid clicks do nothing useful until the download has stored
 * imageBytes. Clicks on the preview open a gallery, and the copy button puts the shown text on the
 * clipboard.
 */
package com.torroren.business.manager.festival.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.activity.GalaryActivity;
import com.torroren.business.bean.FestivalImage;
import com.torroren.business.frame.SimpleActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.adapter.BaseAdapter2;

import app.util.FormatUtils;

import campaign.adapter.FestivalShareAdapter;

import app.util.ImageLoader;

import app.util.ResourceUtils;

public class FestivalShareActivity extends SimpleActivity {

    @BindView(R.id.festival_share_preview)
    public ImageView ivPreview;
    @BindView(R.id.festival_share_desc)
    public TextView tvDesc;
    @BindView(R.id.festival_share_platform)
    public RecyclerView rvPlatform;

    /**
     * Read from the intent in initData; the share URL and description drive the preview, the
     * download and the gallery.
     */
    public FestivalImage image;

    /**
     * Created and registered in bindViews and used only by grid items after the first.
     */
    public IWXAPI wxApi;
    /**
     * Written on OkHttp's callback thread when the download succeeds and read by grid clicks on
     * the UI thread; it stays null until then, and also after a failure or an empty body.
     */
    public byte[] imageBytes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_festival_share;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // 微信分享
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {
        // The "完成" button posts event 27 through ResourceUtils before closing the screen.
        initTitleBar("分享").setRightText("完成").setRightClickListener(v -> {
            ResourceUtils.postEvent(27);
            finish();
        });
        // 图片信息
        image = (FestivalImage) getIntent().getSerializableExtra("data");
        // Without the extra there is nothing to show, so the activity closes before any code
        // dereferences image.
        if (image == null) {
            finish();
            return;
        }
        // 图片
        ImageLoader.with(this)
                .load(image.shareUrl)
                .into(ivPreview);
        // 获取图片byte[]
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(image.shareUrl).build();
        // enqueue runs the request off the UI thread; a failure is ignored, which leaves
        // imageBytes null.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // bytes() reads the whole response body into memory in one array.
                if (response.body() != null)
                    imageBytes = response.body().bytes();
            }
        });
        // 文案
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvDesc.setText(FormatUtils.nullToEmpty(image.description));
        // 平台列表
        BaseAdapter2 adapter = new FestivalShareAdapter(null);
        rvPlatform.setAdapter(adapter);
        // Three columns, so platform items fill the grid left to right in rows of three.
        rvPlatform.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setItemClickListener((source, view, position) -> {
            // Guards every grid action, because saving and sharing both need the downloaded bytes.
            if (imageBytes == null) {
                showToast("图片加载失败，请稍后重试");
                return;
            }
            if (position == 0) {
                // 保存到相册
                try {
                    // The fixed file name means each save overwrites the file from the previous
                    // save.
                    String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
                    File file = new File(path, "节日营销.png");
                    // try-with-resources closes the stream even when the write fails; any
                    // exception, such as a missing folder or no storage permission, lands in the
                    // catch below.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(imageBytes);
                    }
                    // 通知媒体库扫描
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file));
                    sendBroadcast(intent);
                    showToast("图片已保存到手机相册，名为节日营销。");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片保存失败");
                }
            } else {
                // Grid positions from 1 up are shifted down by one before sharing, so position 2
                // is passed as 1.
                FormatUtils.shareImageToWx(wxApi, imageBytes, position - 1);
            }
        });
    }

    @OnClick({ R.id.festival_share_preview, R.id.festival_share_click, R.id.festival_share_copy })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The preview and the click area fall through to the same code, which opens
            // GalaryActivity with a one-item URL list.
            case R.id.festival_share_preview : // 查看大图
            case R.id.festival_share_click :
                Intent intent = new Intent(this, GalaryActivity.class);
                ArrayList<String> urls = new ArrayList<>();
                urls.add(image.shareUrl);
                intent.putExtra("data", urls);
                startActivity(intent);
                break;
            case R.id.festival_share_copy :
                // 复制文案
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("content", tvDesc.getText().toString());
                // The success toast appears only when the clipboard service was obtained.
                if (mClipboardManager != null) {
                    mClipboardManager.setPrimaryClip(data);
                    showToast("复制成功");
                }
                break;
        }
    }
}
