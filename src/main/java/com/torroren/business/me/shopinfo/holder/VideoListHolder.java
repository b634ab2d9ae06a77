/*
 * Renders one EntityVideo in a list row: a thumbnail loaded from the video's local file path, its
 * title, and its duration and size passed through FormatUtils formatters. Views are assigned by
 * VideoListHolder_ViewBinding, and the context is captured once from the row view so every bind
 * reuses it for image loading.
 */
package com.torroren.business.me.shopinfo.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.EntityVideo;

import java.io.File;
import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class VideoListHolder extends BaseViewHolder<EntityVideo> {

    /**
     * Taken from the row view in the constructor; image loading in bindData relies on it.
     */
    public Context context;

    @BindView(R.id.item_video_thumb)
    public ImageView ivThumb;
    @BindView(R.id.item_video_title)
    public TextView tvTitle;
    @BindView(R.id.item_video_size)
    public TextView tvSize;
    @BindView(R.id.item_video_duration)
    public TextView tvDuration;

    public VideoListHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    @Override
    public void bindData(List<EntityVideo> items, int position, BaseAdapter2<EntityVideo> adapter) {
        // item.path is wrapped as a file Uri, so it must be a local filesystem path; a null path
        // makes the File constructor throw before loading starts.
        ImageLoader.with(context)
                .load(Uri.fromFile(new File(item.path)))
                .into(ivThumb);
        tvTitle.setText(FormatUtils.nullToEmpty(item.title));
        tvDuration.setText(FormatUtils.formatMinuteSecond(item.duration));
        tvSize.setText(FormatUtils.formatFileSize(item.size));
    }
}
