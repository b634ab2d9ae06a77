/*
 * Shows one tile in a grid of photos and videos. The tile is either an upload tile that counts the
 * media already in the list, or a media tile with a delete button. Every bind resets the views to
 * the media-tile state, counts the img and video entries across the whole list, and then adjusts
 * the tile by the item's type. Deleting removes the entry from the shared list and refreshes the
 * adapter, so all tiles rebind and their counts are recomputed.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.NurseLog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class NurseLogPicHolder extends BaseViewHolder<NurseLog> {

    @BindView(R.id.item_nurse_log_pic_image_host)
    public AutoRelativeLayout rlImageHost;

    @BindView(R.id.item_nurse_log_pic_image)
    public ImageView ivImage;

    @BindView(R.id.item_nurse_log_pic_play)
    public ImageView ivPlay;

    @BindView(R.id.item_nurse_log_pic_del)
    public ImageView ivDel;

    @BindView(R.id.item_nurse_log_pic_add_host)
    public AutoLinearLayout llAddHost;

    @BindView(R.id.item_nurse_log_pic_add_image)
    public ImageView ivAddImage;

    @BindView(R.id.item_nurse_log_pic_add_content)
    public TextView tvAddContent;

    public NurseLogPicHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<NurseLog> items, final int position, final BaseAdapter2<NurseLog> adapter) {
        // 初始化控件布局
        ivPlay.setVisibility(View.GONE);
        // The reset runs on each bind so a recycled holder doesn't keep the upload layout or
        // delete button from its previous item. The switch then changes only what its case needs.
        ivDel.setVisibility(View.GONE);
        rlImageHost.setVisibility(View.VISIBLE);
        llAddHost.setVisibility(View.GONE);

        // 统计照片和视频数量
        int picCount = 0, videoCount = 0;
        // Only "img" and "video" entries are counted; the upload tiles themselves are skipped. For
        // example, two img, one video, one imgUp and one videoUp give "(2/10)" on the photo tile
        // and "(1/3)" on the video tile.
        for (NurseLog nurseLog : items) {
            if ("img".equals(nurseLog.type)) {
                picCount++;
                continue;
            }
            if ("video".equals(nurseLog.type)) {
                videoCount++;
            }
        }

        // 根据类型处理图片或视频数据显示
        switch (FormatUtils.nullToEmpty(item.type)) {
            // A type that matches no case keeps the reset state: the image host is visible, the
            // delete button is hidden, and no new image is loaded.
            case "imgUp":
                rlImageHost.setVisibility(View.GONE);
                llAddHost.setVisibility(View.VISIBLE);
                ivAddImage.setImageResource(R.mipmap.icon_pic);
                tvAddContent.setText("上传照片\n(" + picCount + "/10)");
                break;
            // Same layout switch as the photo tile, but with the video icon and the video count.
            case "videoUp":
                rlImageHost.setVisibility(View.GONE);
                llAddHost.setVisibility(View.VISIBLE);
                ivAddImage.setImageResource(R.mipmap.icon_video);
                tvAddContent.setText("上传视频\n(" + videoCount + "/3)");
                break;
            case "video":
                ivPlay.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.VISIBLE);
                // The tile shows the image from videoScreenUrl, not the video itself; ivPlay marks
                // it as a video.
                ImageLoader.loadImageWithPlaceholder(item.videoScreenUrl, ivImage, 0);
                break;
            // Photo tiles load their image from content, and unlike video tiles they get no play
            // icon.
            case "img":
                ivDel.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(item.content, ivImage, 0);
                break;
        }
        // 点击删除按钮
        ivDel.setOnClickListener(view -> {
            // Removes the entry at the position captured when this tile was bound, then
            // notifyDataSetChanged rebinds every tile so positions and counts are refreshed.
            items.remove(position);
            adapter.notifyDataSetChanged();
        });
    }
}
