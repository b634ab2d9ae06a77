/*
 * Shows one media thumbnail of a nursing log. An "img" entry loads its content as the image, and
 * any other type loads videoScreenUrl and shows the play icon.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.NurseLog;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.ImageLoader;

public class HealthLogPicHolder extends BaseViewHolder<NurseLog> {

    @BindView(R.id.health_log_pic_img)
    public ImageView ivImg;
    @BindView(R.id.health_log_pic_play)
    public ImageView ivPlay;

    public HealthLogPicHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<NurseLog> items, int position, BaseAdapter2<NurseLog> adapter) {
        // Both branches set ivPlay, so a recycled cell does not keep the icon from a previous
        // entry.
        if ("img".equals(item.type)) {//图片
            ImageLoader.loadImageWithPlaceholder(item.content, ivImg, 0);
            ivPlay.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImageWithPlaceholder(item.videoScreenUrl, ivImg, 0);
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

}
