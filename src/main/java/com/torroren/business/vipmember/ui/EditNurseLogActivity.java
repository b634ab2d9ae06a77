/*
 * Lets the user write a nurse log made of one text block plus uploaded images and videos, then
 * saves it for an order and a member. initData splits the incoming entries: the text entry seeds
 * the editor and the rest go into logs, which then ends with two placeholder entries that the grid
 * shows as add buttons. onActivityResult compresses and uploads picked media, then inserts each
 * new entry just before those placeholders, so they stay last. submitLog rebuilds the list with
 * the text first, drops the placeholders, turns it into a JSON array and sends it; the back key
 * and the title's left button both go through confirmExit.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.GalaryActivity;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.NurseLog;
import com.torroren.business.frame.SimpleActivity;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.zxy.tiny.Tiny;

import app.call.LengthLimitWatcher;

import vipmember.adapter.NurseLogPicAdapter;

import app.vipmember.VipMemberApi;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

public class EditNurseLogActivity extends SimpleActivity {

    @BindView(R.id.edit_nurse_log_content)
    public EditText etContent;
    @BindView(R.id.edit_nurse_log_tip)
    public TextView tvCountTip;

    @BindView(R.id.edit_nurse_log_pics)
    public RecyclerView rvPics;

    public String orderId;
    public String memberId;
    /**
     * Loaded text, not trimmed, so an original with trailing spaces already counts as changed once
     * hasContentChanged compares it with the trimmed editor text.
     */
    public String originalContent = "";
    /**
     * Media entries in display order followed by the videoUp and imgUp placeholders; it is handed
     * to the adapter, and every insert is followed by notifyDataSetChanged.
     */
    public ArrayList<NurseLog> logs = new ArrayList<>();
    public NurseLogPicAdapter adapter;
    /**
     * Wall-clock time of the last accepted save; it starts at 0, so the first save always passes
     * the one-second check.
     */
    private long lastSubmitTime;

    /**
     * Only the text is compared, trimmed on the editor side; adding or removing media does not
     * count as a change here.
     */
    private boolean hasContentChanged() {
        String content = etContent.getText().toString().trim();
        return !originalContent.equals(content);
    }

    /**
     * Asks before closing only when the text differs, passing finish as the dialog's action;
     * otherwise it closes at once.
     */
    private void confirmExit() {
        boolean hasChanged = hasContentChanged();
        if (hasChanged) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    /**
     * Works on a copy of logs so putting the text at index 0 does not shift the placeholders in
     * the list the grid shows.
     */
    private void submitLog() {
        String content = etContent.getText().toString().trim();
        ArrayList<NurseLog> items = new ArrayList<>(logs);

        if (!"".equals(content)) {
            items.add(0, new NurseLog("text", content, ""));
        }

        // The copy always holds the two placeholders, so a size of 2 or less means no text and no
        // media; empty text with no uploads gives size 2 and only a toast.
        if (items.size() <= 2) {
            showToast("护理日志内容不能为空");
            return;
        }

        JSONArray array = new JSONArray();
        for (NurseLog log : items) {
            // Placeholders are skipped so only text, img and video entries are sent.
            if ("videoUp".equals(log.type) || "imgUp".equals(log.type)) {
                continue;
            }

            JSONObject object = new JSONObject();
            try {
                object.put("type", log.type);
                object.put("content", log.content);
                object.put("videoScreenUrl", log.videoScreenUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }

        // The one-second guard runs after validation, so an empty log shows its toast on every
        // tap, while a second valid tap within a second of an accepted one is dropped.
        long now = System.currentTimeMillis();
        if (now - lastSubmitTime < 1000) return;
        lastSubmitTime = now;
        // throttleFirst adds a one-second window on the request stream on top of the time check
        // above.
        ApiClient.createService(VipMemberApi.class)
                .saveHealthLog(orderId, memberId, array.toString())
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Posts event 156 through ResourceUtils, then closes; finish is called
                        // only here, so the screen stays open when the request does not succeed.
                        ResourceUtils.postEvent(156);
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                // Compresses the image held in App.tempFile, uploads it, and builds the image URL
                // from the returned key on a fixed host.
                Tiny.getInstance().source(App.tempFile).asFile().withOptions(new Tiny.FileCompressOptions())
                        .compress((isSuccess, outfile, t) -> {
                            if (!isSuccess || outfile == null) {
                                return;
                            }
                            ImageLoader.uploadImage(this, new File(outfile), null, key ->
                            {
                                try {
                                    String picUrl = "https://pic.app.example/" + key;
                                    // Inserting at size() - 2 keeps the placeholders last: with
                                    // [img, videoUp, imgUp] the new image goes to index 1.
                                    logs.add(logs.size() - 2, new NurseLog("img", picUrl, ""));
                                    adapter.notifyDataSetChanged();

                                    // Tiny's compress directory is cleared only after the upload
                                    // callback, once the compressed file is no longer needed.
                                    Tiny.getInstance().clearCompressDirectory();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        );
                        });
                break;
            case 2:
                // Needs the picked content URI; without one nothing is added.
                if (data == null || data.getData() == null) {
                    return;
                }

                // Decodes the picked URI into a bitmap capped at the device's max bitmap size in
                // both dimensions, writing through tmp.png in the cache dir, then compresses and
                // uploads it like the branch above.
                int maxSize = BitmapLoadUtils.calculateMaxBitmapSize(this);
                Uri uri = Uri.fromFile(new File(getCacheDir(), "tmp.png"));
                BitmapLoadUtils.decodeBitmapInBackground(this, data.getData(), uri, maxSize, maxSize, new BitmapLoadCallback() {
                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull String imageInputPath, @Nullable String imageOutputPath) {
                        Tiny.getInstance().source(bitmap).asFile().withOptions(new Tiny.FileCompressOptions())
                                .compress((isSuccess, outfile, t) -> {
                                    if (!isSuccess || outfile == null) {
                                        return;
                                    }
                                    ImageLoader.uploadImage(EditNurseLogActivity.this, new File(outfile), null, key ->
                                        {
                                            try {
                                                String picUrl = "https://pic.app.example/" + key;
                                                logs.add(logs.size() - 2, new NurseLog("img", picUrl, ""));
                                                adapter.notifyDataSetChanged();

                                                Tiny.getInstance().clearCompressDirectory();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    );
                                });
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A decode failure is only logged, and no entry is added.
                        Log.e(className, "onFailure: setImageUri", e);
                    }
                });
                break;
            case 4:
                // Uploads the video in App.tempFile first; only then is a cover frame taken,
                // compressed and uploaded, so the entry gets both the video URL and the cover URL.
                ImageLoader.uploadVideoWithPreview(this, App.tempFile, key -> {
                    String videoUrl = "https://media.app.example/" + key;

                    MediaMetadataRetriever md = new MediaMetadataRetriever();
                    try {
                        md.setDataSource(App.tempFile.getAbsolutePath());
                        // OPTION_CLOSEST_SYNC returns the sync frame nearest time 0.
                        Bitmap bitmap = md.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                        // The first frame is uploaded as the video cover
                        Tiny.getInstance().source(bitmap).asFile().withOptions(new Tiny.FileCompressOptions())
                                .compress((isSuccess, outfile, t) -> ImageLoader.uploadVideoByPath(outfile, key2 -> {
                                    String cover = "https://media.app.example/" + key2;
                                    logs.add(logs.size() - 2, new NurseLog("video", videoUrl, cover));
                                    adapter.notifyDataSetChanged();

                                    Tiny.getInstance().clearCompressDirectory();
                                }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Releases the retriever on every path, including when reading the
                            // frame throws.
                            md.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 5:
                // The chosen video comes from the select_video extra; a missing intent or extra
                // leaves the list unchanged.
                if (data == null) {
                    return;
                }

                EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                if (video == null) {
                    return;
                }
                // Same upload, cover and insert chain as the previous branch, but reading from
                // video.path.
                ImageLoader.uploadVideoWithPreview(this, new File(video.path), key -> {
                    String videoUrl = "https://media.app.example/" + key;

                    MediaMetadataRetriever md = new MediaMetadataRetriever();
                    try {
                        md.setDataSource(video.path);
                        Bitmap bitmap = md.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                        Tiny.getInstance().source(bitmap).asFile().withOptions(new Tiny.FileCompressOptions())
                                .compress((isSuccess, outfile, t) -> ImageLoader.uploadVideoByPath(outfile, key2 -> {
                                    String cover = "https://media.app.example/" + key2;
                                    logs.add(logs.size() - 2, new NurseLog("video", videoUrl, cover));
                                    adapter.notifyDataSetChanged();

                                    Tiny.getInstance().clearCompressDirectory();
                                }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            md.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event, letting key repeats fall through; returning true
        // stops the default close so confirmExit decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nurse_log;
    }

    @Override
    public void initData() {
        // The empty title is replaced below when entries are passed in; the right button saves and
        // the left one confirms before leaving.
        initTitleBar("")
                .setRightText("保存")
                .setLeftClickListener(v -> confirmExit())
                .setRightClickListener(v -> submitLog());

        etContent.addTextChangedListener(new LengthLimitWatcher(200, tvCountTip));

        orderId = getIntent().getStringExtra("order_id");
        memberId = getIntent().getStringExtra("member_id");
        // Each text entry overwrites originalContent, so with several the last one wins; all other
        // types go into logs in their incoming order.
        ArrayList<NurseLog> data = (ArrayList<NurseLog>) getIntent().getSerializableExtra("data");
        if (data != null) {
            for (NurseLog log : data) {
                if ("text".equals(log.type)) {
                    originalContent = FormatUtils.nullToEmpty(log.content);
                } else {
                    logs.add(log);
                }
            }
            // An empty list gives the add title and a non-empty one the edit title; a missing
            // extra leaves the title empty.
            titleBar.setTitle(0 == data.size() ? "添加护理日志" : "编辑护理日志");
        }
        etContent.setText(originalContent);
        // Puts the cursor after the loaded text.
        etContent.setSelection(etContent.getText().length());

        // The last two items are the add-video and add-image buttons
        NurseLog videoUp = new NurseLog("videoUp", "", "");
        logs.add(videoUp);
        NurseLog imgUp = new NurseLog("imgUp", "", "");
        logs.add(imgUp);
        adapter = new NurseLogPicAdapter(logs);
        rvPics.setAdapter(adapter);
        // Shows four items per row.
        rvPics.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setItemClickListener((parent, view, position) -> {
            NurseLog log = adapter.getItem(position);
            ArrayList<String> list;
            int count;
            // nullToEmpty lets an entry with a null type match no case instead of throwing.
            switch (FormatUtils.nullToEmpty(log.type)) {
                case "img":
                    // Collects every image URL in adapter order and opens the gallery at the
                    // tapped one; indexOf returns the first match, so duplicate URLs open at the
                    // first copy.
                    list = new ArrayList<>();
                    for (NurseLog log2 : adapter.getItems()) {
                        if ("img".equals(log2.type)) {
                            list.add(FormatUtils.nullToEmpty(log2.content));
                        }
                    }
                    int index = list.indexOf(log.content);
                    Intent viewImgIntent = new Intent(this, GalaryActivity.class);
                    viewImgIntent.putExtra("data", list);
                    viewImgIntent.putExtra("position", index);
                    startActivity(viewImgIntent);
                    break;
                case "video":
                    Uri uri = Uri.parse(log.content);
                    Intent viewVideoIntent = new Intent(Intent.ACTION_VIEW);
                    viewVideoIntent.setDataAndType(uri, "video/*");
                    startActivity(viewVideoIntent);
                    break;
                case "imgUp":
                    // Counts current images; at 10 or more a toast replaces the picker, though
                    // entries passed in at start are not limited.
                    count = 0;
                    for (NurseLog log2 : adapter.getItems()) {
                        if ("img".equals(log2.type)) {
                            count ++;
                        }
                    }
                    if (count >= 10) {
                        showToast("最多只能上传10张照片");
                    } else {
                        DialogLauncher.showPickPhotoDialog(this);
                    }
                    break;
                case "videoUp":
                    // Same rule for videos, with a limit of 3.
                    count = 0;
                    for (NurseLog log2 : adapter.getItems()) {
                        if ("video".equals(log2.type)) {
                            count ++;
                        }
                    }
                    if (count >= 3) {
                        showToast("最多只能上传3个视频");
                    } else {
                        DialogLauncher.showPickVideoDialog(this);
                    }
                    break;
            }
        });
    }
}
