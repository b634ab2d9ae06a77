/*
 * Edits an ordered list of image and text groups passed in under the "data" extra, and returns the
 * edited list under the same key when the title bar's right button is pressed. The add buttons
 * append new text or image groups, up to ten in all. An EventBus event of type 19 records which
 * group is active. onActivityResult compresses a picked or captured photo, uploads it and appends
 * its address to that group's image list. The adapter is built over the same imageItems list, so
 * edits made here show after notifyDataSetChanged.
 */
package com.torroren.business.manager.project.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.ImageText;
import com.torroren.business.frame.SimpleActivity;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import app.adapter.DividerDecoration;
import app.event.Message2;
import app.util.ImageLoader;
import adapter.ImageTextAdapter;

public class ImageTextActivity extends SimpleActivity {

    @BindView(R.id.image_text_list)
    public RecyclerView rvList;

    /**
     * Shared with the adapter and returned as the result; stays null until initData reads the
     * intent.
     */
    public ArrayList<ImageText> imageItems; // 图文商品项
    /**
     * Index into imageItems of the group that receives uploaded images. It is set only by type 19
     * events and stays 0 until one arrives.
     */
    public int selectedIndex; // 选择的图文组合下标
    public ImageTextAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, are ignored for both request
        // codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2: { // 从相册上传
                    if (data != null && data.getData() != null) {
                        // The picked image is decoded in the background, with both dimensions
                        // capped at the size calculateMaxBitmapSize returns for this context, and
                        // is then handed to onBitmapLoaded.
                        int maxBitmapSize = BitmapLoadUtils.calculateMaxBitmapSize(this);
                        Uri uri = Uri.fromFile(new File(getCacheDir(), "tmp.png"));
                        BitmapLoadUtils.decodeBitmapInBackground(this, data.getData(), uri, maxBitmapSize, maxBitmapSize,
                                new BitmapLoadCallback() {
                                    @Override
                                    public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo,
                                                               @NonNull String imageInputPath,
                                                               @Nullable String imageOutputPath) {
                                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                                        // The decoded bitmap is compressed to a file with default
                                        // options before upload. A failed compression is only
                                        // logged, and nothing is uploaded.
                                        Tiny.getInstance().source(bitmap).asFile().withOptions(options)
                                                .compress((isSuccess, outfile, t) -> {
                                                    if (!isSuccess || outfile == null) {
                                                        Log.e(className, "onBitmapLoaded: compress", t);
                                                        return;
                                                    }
                                                        ImageLoader.uploadImage(ImageTextActivity.this, new File(outfile),
                                                                null, key -> {
                                                                    try {
                                                                        // The image goes into the group that selectedIndex
                                                                        // names when the upload finishes, not the one active
                                                                        // when the pick started.
                                                                        ArrayList<String> list = imageItems.get(selectedIndex).imageList;
                                                                        // 更新添加页面
                                                                        list.remove(list.size() - 1);
                                                                        // The last entry is treated as the empty add slot.
                                                                        // It is removed, the uploaded key is appended after
                                                                        // the host prefix, and an empty slot is added back
                                                                        // only while there are fewer than ten entries. With
                                                                        // one image plus the slot (size 2), the list ends as
                                                                        // two images and a slot (size 3). With nine images
                                                                        // plus the slot (size 10), it ends as ten images and
                                                                        // no slot.
                                                                        list.add("https://pic.imagehost.example/" + key);
                                                                        if (list.size() < 10) {
                                                                            list.add("");
                                                                        }
                                                                        adapter.notifyDataSetChanged();
                                                                    } catch (Exception e) {
                                                                        // Exceptions from the list update are printed and
                                                                        // not passed on, so the upload callback never
                                                                        // throws.
                                                                        e.printStackTrace();
                                                                    }
                                                                });
                                                });
                                    }

                                    @Override
                                    public void onFailure(@NonNull Exception bitmapWorkerException) {
                                        Log.e(className, "onFailure: setImageUri", bitmapWorkerException);
                                    }
                                });
                    }
                    break;
                }
                case 1: { // 照相上传
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    // The camera path skips decoding and compresses App.tempFile directly, then
                    // uploads and updates the list the same way the gallery path does.
                    Tiny.getInstance().source(App.tempFile).asFile().withOptions(options)
                            .compress((isSuccess, outfile, t) -> {
                                if (!isSuccess || outfile == null) {
                                    Log.e(className, "onActivityResult: compress", t);
                                    return;
                                }
                                    ImageLoader.uploadImage(this, new File(outfile), null,
                                            key -> {
                                                try {
                                                    ArrayList<String> list = imageItems.get(selectedIndex).imageList;
                                                    // 更新添加页面
                                                    list.remove(list.size() - 1);
                                                    list.add("https://pic.imagehost.example/" + key);
                                                    if (list.size() < 10) {
                                                        list.add("");
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            });
                            });
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted Message2. Only type 19 is handled;
     * other types are ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 19: {
                selectedIndex = message.subtype;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_text;
    }

    @OnClick({R.id.image_text_add_text, R.id.image_text_add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_text_add_text: { // 增加文字
                // The ten-group cap counts text and image groups together. At ten groups, either
                // button only shows the toast.
                if (imageItems.size() >= 10) {
                    showToast("图文详情最多添加10组内容");
                    break;
                }
                // The type string passed to ImageText is "text" here and "img" for image groups
                // below.
                ImageText imageText = new ImageText("text");
                imageItems.add(imageText);
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.image_text_add_image: { // 增加图片
                if (imageItems.size() >= 10) {
                    showToast("图文详情最多添加10组内容");
                    break;
                }
                ImageText imageText = new ImageText("img");
                imageItems.add(imageText);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The confirm button returns the current list, with all edits, as a Serializable extra
        // under "data" and closes the activity.
        initTitleBar("图文详情").setRightText("确定").setRightClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("data", this.imageItems);
            setResult(RESULT_OK, intent);
            finish();
        });
        imageItems = (ArrayList<ImageText>) getIntent().getSerializableExtra("data");
        // Without the "data" extra there is nothing to edit, so the activity closes before any
        // adapter is created.
        if (imageItems == null) {
            finish();
            return;
        }
        adapter = new ImageTextAdapter(imageItems);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));
    }
}
