/*
 * Lets the user pick a video from the device and returns it to the caller as the activity result.
 * initData requests storage read permission. On grant, setupList queries the media store
 * (external, then internal) and shows the videos. On denial, only a tip is shown. A tapped video
 * is refused with a toast if it rounds to more than 15 seconds or is over 100 MB. Otherwise it
 * goes into the result Intent under SELECT_VIDEO_EXTRA with RESULT_OK and the activity finishes.
 */
package com.torroren.business.me.shopinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.frame.SimpleActivity;

import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;
import app.call.ReadStoragePermissionRequest;
import app.util.BusinessLogger;

import video.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频选择
 */

public class VideoActivity extends SimpleActivity {

    /**
     * Key under which the chosen EntityVideo travels in the result Intent; the caller must read it
     * back with this same key.
     */
    public static final String SELECT_VIDEO_EXTRA = "select_video";

    @BindView(R.id.video_list)
    public RecyclerView rvList;

    @BindView(R.id.video_tip)
    public TextView tvTip;

    /**
     * Filled by setupList; click positions index straight into it, so it must be the same list
     * handed to the adapter.
     */
    public List<EntityVideo> videos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initData() {
        setTitleText("\u9009\u62e9\u672c\u5730\u89c6\u9891");
        // The list is built only from onGranted; on denial rvList never gets an adapter and only
        // the tip is visible.
        new ReadStoragePermissionRequest(this) {
            @Override
            public void onGranted() {
                setupList();
            }

            @Override
            public void onDenied() {
                super.onDenied();
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("\u6682\u65e0\u8bfb\u53d6\u6587\u4ef6\u6743\u9650");
            }
        }.request();
    }

    private void setupList() {
        videos = queryLocalVideos();
        // An empty result still gets an adapter below; the tip is simply shown over an empty list.
        if (videos.size() <= 0) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("\u6682\u65e0\u89c6\u9891\u6587\u4ef6");
        } else {
            tvTip.setVisibility(View.GONE);
        }

        BaseAdapter2 adapter = new VideoAdapter(videos);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));
        adapter.setItemClickListener((adapter1, view, position) -> {
            EntityVideo video = videos.get(position);

            // Duration is in milliseconds and rounded to whole seconds: 15400 gives 15.4, rounds
            // to 15 and passes; 15500 rounds to 16 and is refused.
            if (Math.round(video.duration / 1000.0f) > 15) {
                showToast("\u9009\u62e9\u7684\u89c6\u9891\u5e94\u63a7\u5236\u572815\u79d2\u4e4b\u5185");
                return;
            }

            // Size is in bytes over 1048576: exactly 104857600 bytes is 100.0 and passes, while
            // one byte more is refused.
            if (((double) video.size / (1024 * 1024)) > 100) {
                showToast("\u9009\u62e9\u7684\u89c6\u9891\u5e94\u63a7\u5236\u5728100MB\u4e4b\u5185");
                return;
            }

            Intent data = new Intent();
            data.putExtra(SELECT_VIDEO_EXTRA, videos.get(position));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    /**
     * Results list external-storage videos first, then internal ones; a null cursor from either
     * query is skipped, and no sort order is requested.
     */
    public List<EntityVideo> queryLocalVideos() {
        List<EntityVideo> localList = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE};
        //外存
        Cursor extCursor = getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        addVideosFromCursor(extCursor, localList);
        if (extCursor != null) {
            extCursor.close();
        }
        //内存
        Cursor intCursor = getContentResolver()
                .query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, projection, null, null, null);
        addVideosFromCursor(intCursor, localList);
        if (intCursor != null) {
            intCursor.close();
        }

        return localList;
    }

    private void addVideosFromCursor(Cursor cursor, List<EntityVideo> localList) {

        if (cursor == null) {
            return;
        }

        // moveToFirst returns false for an empty cursor, so nothing is added in that case.
        if (cursor.moveToFirst()) {
            do {
                EntityVideo video = new EntityVideo();
                video.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                video.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // DURATION is read as an int number of milliseconds, which the click handler later
                // converts to seconds.
                video.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                BusinessLogger.logDebug("path:" + video.path + "   duration:" + video.duration);
                BusinessLogger.logDebug("title:" + video.title + "   size:" + video.size);

                localList.add(video);
            } while (cursor.moveToNext());
        }
    }

}
