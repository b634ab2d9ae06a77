/*
 * Runs a crop screen built in code around a CropImageView. onCreate loads the source bitmap,
 * builds the view and two buttons, and places a HighlightView box over the image. onSaveClicked
 * reads the box, cuts that part out of the bitmap and writes it to saveUri. The activity finishes
 * with RESULT_CANCELED when the image cannot be loaded, when the user cancels and when writing
 * fails.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image of the intent's data with a box in a CropImageView and writes the part in the
 * box as a JPEG to the EXTRA_OUTPUT uri, which comes back in the result.
 */
public class CropImageActivity extends Activity {

    public CropImageView imageView;
    public HighlightView cropView;
    public Bitmap bitmap;
    public Uri saveUri;
    /**
     * Set when a save starts and never reset; the activity finishes right after the save.
     */
    public boolean isSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; then the save button does nothing and the screen stays open.
        saveUri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        bitmap = loadBitmap(getIntent().getData());
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new CropImageView(this);
        imageView.context = this;
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1F));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        buttons.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        root.addView(buttons);
        setContentView(root);

        imageView.setImageBitmapResetBase(bitmap, true);
        // The box starts centred, four fifths of the shorter side; the view syncs its matrix on
        // layout.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The box is in bitmap pixels: a 1000 by 600 image gives side 480, left 260 and top 60, so
        // the box spans 260 to 740 across and 60 to 540 down.
        int side = Math.min(width, height) * 4 / 5;
        float left = (width - side) / 2F;
        float top = (height - side) / 2F;
        cropView = new HighlightView(imageView);
        // Passes the full image rect and the box, both in bitmap pixels, together with the view's
        // current matrix.
        cropView.setup(imageView.getImageViewMatrix(), new Rect(0, 0, width, height),
                new RectF(left, top, left + side, top + side));
        cropView.setFocus(true);
        imageView.addHighlight(cropView);
    }

    /**
     * Returns null for a null uri, a stream that cannot be opened, or data BitmapFactory cannot
     * decode; onCreate then cancels.
     */
    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the part in the box and returns; the view takes no touches meanwhile. */
    public void onSaveClicked() {
        // The flag drops a second tap while a save is running.
        if (isSaving || saveUri == null) {
            return;
        }
        isSaving = true;
        Rect r = cropView.getCropRect();
        // The crop rect is used as bitmap pixels, the same space the box was set up in.
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        try (OutputStream out = getContentResolver().openOutputStream(saveUri)) {
            // Writes JPEG at quality 90; the caller gets saveUri back under EXTRA_OUTPUT.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saveUri));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        // Finishes whether or not the write worked.
        finish();
    }

    public boolean isSaving() {
        return isSaving;
    }
}
