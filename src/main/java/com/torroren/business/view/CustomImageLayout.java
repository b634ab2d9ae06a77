/*
 * Shows one picture slot with a caption, an optional required-mark and a delete icon, and keeps
 * the shown image's url in imageUrl, empty while the slot is unfilled. Tapping the picture opens
 * the shared pick-photo dialog and then notifies PicClickListener. This view never receives the
 * chosen photo itself, so the caller must pass the result to setImageUrl, which loads a thumbnail
 * and reveals the delete icon. Tapping delete runs reset, restoring the add placeholder and
 * clearing imageUrl, and then notifies DeleteListener.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;

/**
 * Description: 单张图片, 包含删除&替换功能
 */
public class CustomImageLayout extends AutoRelativeLayout implements View.OnClickListener {

    public Context context;
    public ImageView picView;
    public ImageView deleteView;
    public PicClickListener picClickListener;
    public DeleteListener deleteListener;

    /**
     * Empty means no picture is set; reset writes it back to empty, so callers can test
     * getImageUrl against the empty string.
     */
    public String imageUrl = "";

    public CustomImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_image_layout, this, true);

        CustomTextView titleView = (CustomTextView) findViewById(R.id.custom_image_tv_label);
        TextView pointView = (TextView) findViewById(R.id.custom_image_tv_point);
        picView = (ImageView) findViewById(R.id.custom_image_iv_pic);
        picView.setOnClickListener(this);
        deleteView = (ImageView) findViewById(R.id.custom_image_iv_del);
        deleteView.setOnClickListener(this);

        // Styleable index 0 is the caption text and index 1 says whether the required-mark is
        // shown, hidden by default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageLayout);
        if (typedArray == null) {
            return;
        }

        titleView.setFormattedText(typedArray.getString(0));
        pointView.setVisibility(typedArray.getBoolean(1, false) ? View.VISIBLE : View.GONE);
        typedArray.recycle();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A later setImageUrl with a non-empty url makes the delete icon visible again, so call this
     * after the image has been set.
     */
    public void disableEditing() {
        deleteView.setVisibility(GONE);
        picView.setClickable(false);
    }

    public void reset() {
        picView.setImageResource(R.mipmap.pic_add);
        deleteView.setVisibility(GONE);
        imageUrl = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_image_iv_del:
                reset();
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }

                break;
            case R.id.custom_image_iv_pic:
                // The context is cast to Activity, so this view must be inflated with an Activity
                // context or the tap throws ClassCastException.
                DialogLauncher.showPickPhotoDialog((Activity) context);
                if (picClickListener != null) {
                    picClickListener.onPicClick();
                }

                break;
            default:
                break;
        }
    }

    /**
     * An empty url after normalising goes through reset, so it also hides delete and puts back the
     * add placeholder instead of loading anything.
     */
    public void setImageUrl(String url) {
        imageUrl = FormatUtils.nullToEmpty(url);
        if ("".equals(imageUrl)) {
            reset();
        } else {
            ImageLoader.loadThumbnail(imageUrl, picView);
            deleteView.setVisibility(VISIBLE);
        }
    }

    public void setPicClickListener(PicClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface PicClickListener {
        void onPicClick();
    }

    public interface DeleteListener {
        void onDelete();
    }
}
