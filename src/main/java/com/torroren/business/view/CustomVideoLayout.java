/*
 * Shows one video slot: a thumbnail that either starts a video pick or plays the stored video,
 * plus a play badge and a delete button. State lives in videoUrl and picUrl. setVideo fills them
 * from outside and reset clears them. An empty videoUrl is the test for no video in isVideoEmpty,
 * hideIfEmpty, onClick and setVideo. The constructor inflates the layout, wires picView and
 * deleteView to onClick, and applies the label and tip from XML attributes.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;

/**
 * 自定义视频布局
 *
 */
public class CustomVideoLayout extends AutoLinearLayout implements View.OnClickListener {

    /**
     * Kept so onClick can open the picker dialog and the player. The picker path casts it to
     * Activity, so the view must be inflated with an Activity context.
     */
    public Context context;
    public ImageView picView;
    public ImageView playView;
    public ImageView deleteView;
    public TextView tipView;

    /**
     * Starts empty, and reset writes the empty string back; every check here reads the empty
     * string as no video.
     */
    public String videoUrl = "";
    public String picUrl = "";

    public CustomVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.custom_video_layout, this, true);

        CustomTextView labelView = (CustomTextView) findViewById(R.id.custom_video_tv_label);
        picView = (ImageView) findViewById(R.id.custom_video_iv_pic);
        picView.setOnClickListener(this);
        playView = (ImageView) findViewById(R.id.custom_video_iv_play);
        deleteView = (ImageView) findViewById(R.id.custom_video_iv_del);
        deleteView.setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.custom_video_tv_tip);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomVideoLayout);
        if (array != null) {
            labelView.setFormattedText(array.getString(0));
            String tip = array.getString(1);
            if (!"".equals(FormatUtils.nullToEmpty(tip))) {
                tipView.setText(tip);
            }
            // 记得回收
            array.recycle();
        }
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideoEmpty() {
        return "".equals(videoUrl);
    }

    public void hideDelete() {
        deleteView.setVisibility(View.GONE);
    }

    /**
     * 当视频为空的时候，隐藏自己
     */
    public void hideIfEmpty() {
        // With a video present the slot stays visible but can't be deleted, because only the
        // delete button is hidden; the thumbnail still plays on tap.
        if ("".equals(videoUrl)) {
            setVisibility(View.GONE);
        } else {
            hideDelete();
        }
    }

    public void reset() {
        picView.setImageResource(R.mipmap.pic_add);
        deleteView.setVisibility(View.GONE);
        playView.setVisibility(View.GONE);
        videoUrl = "";
        picUrl = "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_video_iv_pic:
                if ("".equals(getVideoUrl())) {
                    // 添加
                    DialogLauncher.showPickVideoDialog((Activity) context);
                } else {
                    // 播放
                    Uri uri = Uri.parse(videoUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    context.startActivity(intent);
                }
                break;
            case R.id.custom_video_iv_del:
                reset();
                break;
        }
    }

    /**
     * If the video URL is empty after normalizing, the whole slot resets even when a picUrl was
     * given, because reset clears picUrl too.
     */
    public void setVideo(String videoUrl, String picUrl) {
        this.videoUrl = FormatUtils.nullToEmpty(videoUrl);
        this.picUrl = FormatUtils.nullToEmpty(picUrl);
        // 视频为空时重置
        if ("".equals(getVideoUrl())) {
            reset();
        } else {
            ImageLoader.loadThumbnail(picUrl, picView);
            playView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    public void setTip(String tip) {
        tipView.setText(FormatUtils.nullToEmpty(tip));
    }

}
