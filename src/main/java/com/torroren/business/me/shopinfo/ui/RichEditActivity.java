/*
 * Edits rich content made of text paragraphs and images in a RichTextEditor. initData seeds the
 * editor from defaultItems, and the picture button opens a pick-photo dialog. Both result paths in
 * onActivityResult compress the image with Tiny, upload it with ImageUploader, insert the returned
 * name behind the fixed CDN prefix at the editor's measured width, and then clear Tiny's
 * compression directory.
 */
package com.torroren.business.me.shopinfo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.editor.RichTextEditor;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.zxy.tiny.Tiny;

import java.io.File;

import app.util.DialogLauncher;
import util.ImageUploader;

public class RichEditActivity extends SimpleActivity {

    /**
     * Log tag used when decoding a picked image fails.
     */
    public static final String tag = "RichEditActivity";

    @BindView(R.id.editor)
    public RichTextEditor editor;

    // 示例内容：文字与图片地址交替
    public String[] defaultItems = new String[]{
            "已发鬼地方特工皇妃贵航股份",
            "https://cdn.example/" + "0738997616c74daf90801d55ba02601b.jpg",
            "大立科技阿发达",
            "https://cdn.example/" + "17f38e1795404b878ae84d82e7fb9cb6.jpg"};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 reads the image from App.tempFile rather than from data, so that
                // file must hold the picture by the time this result arrives.
                case 1:

                    Tiny.getInstance().source(App.tempFile).asFile().withOptions(new Tiny.FileCompressOptions())
                            .compress((isSuccess, outfile, t) -> {
                                    // A compression failure ends the flow silently: nothing is
                                    // uploaded or inserted.
                                    if (!isSuccess || outfile == null) {
                                        return;
                                    }
                                    ImageUploader.uploadImage(RichEditActivity.this, new File(outfile), null, url -> {
                                        try {
                                            // Runs in the upload callback and uses the editor's
                                            // measured width at that moment. If insertImage
                                            // throws, the compress directory is not cleared,
                                            // because the clear follows it inside the same try.
                                            editor.insertImage("https://cdn.example/" + url, editor.getMeasuredWidth());
                                            Tiny.getInstance().clearCompressDirectory();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                            });

                    break;
                case 2:

                    // Request code 2 needs a Uri in data; without one the result is dropped.
                    if (data != null && data.getData() != null) {

                        // The same limit is passed as both the required width and the required
                        // height.
                        int maxBitmapSize = BitmapLoadUtils.calculateMaxBitmapSize(RichEditActivity.this);
                        // Every pick uses this same cache path as the decode output.
                        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "tmp.png"));

                        BitmapLoadUtils.decodeBitmapInBackground(RichEditActivity.this, data.getData(), outputUri, maxBitmapSize, maxBitmapSize,
                                new BitmapLoadCallback() {
                                    @Override
                                    public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo,
                                                               @NonNull String imageInputPath, @Nullable String imageOutputPath) {

                                        // From here the flow matches request code 1, except that
                                        // the decoded bitmap is compressed instead of a file.
                                        Tiny.getInstance().source(bitmap).asFile().withOptions(new Tiny.FileCompressOptions())
                                                .compress((isSuccess, outfile, t) -> {
                                                        if (!isSuccess || outfile == null) {
                                                            return;
                                                        }
                                                        ImageUploader.uploadImage(RichEditActivity.this, new File(outfile), null, url -> {
                                                            try {
                                                                editor.insertImage("https://cdn.example/" + url, editor.getMeasuredWidth());
                                                                Tiny.getInstance().clearCompressDirectory();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        });
                                                });
                                    }

                                    @Override
                                    public void onFailure(@NonNull Exception bitmapWorkerException) {
                                        // Decode failures are only logged, and the user gets no
                                        // message.
                                        Log.e(tag, "onFailure: setImageUri", bitmapWorkerException);
                                    }
                                });

                    }

                    break;
            }
        }
    }

    @OnClick(R.id.picture)
    public void onViewClicked() {
        DialogLauncher.showPickPhotoDialog(this);
    }

    @Override
    public void initData() {
        setTitleText("编辑内容");
        // Texts and image addresses alternate, in the array order: a text goes into the current
        // paragraph, an image is inserted at its end and opens the paragraph the next text goes into.
        editor.addTextAt(0, "");
        // Even indices are texts and odd indices are images; for the four entries, 0 and 2 append
        // text while 1 and 3 insert an image, which gives text, image, text, image.
        for (int i = 0; i < defaultItems.length; i++) {
            if (i % 2 == 0) {
                editor.lastFocused.append(defaultItems[i]);
            } else {
                // Moving the cursor to the end places the image after all text appended so far to
                // this paragraph.
                editor.lastFocused.setSelection(editor.lastFocused.length());
                editor.insertImage(defaultItems[i], 0);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout has to contain views with ids editor and picture, because
        // RichEditActivity_ViewBinding requires both.
        return R.layout.activity_rich_edit;
    }

}
