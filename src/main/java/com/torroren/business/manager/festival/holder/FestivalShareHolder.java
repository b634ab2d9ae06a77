/*
 * Renders one share option from fixed local tables rather than from list data. dataPos indexes
 * iconIds and labels in parallel, and the items list is never read. The label colour comes from
 * the style chosen at construction, so every row built by one adapter shares a colour scheme.
 */
package com.torroren.business.manager.festival.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.ResourceUtils;

public class FestivalShareHolder extends BaseViewHolder<Object> {

    /**
     * style:
     * <p> 0 --> 字色：灰色
     * <p> 其他 --> 字色：白色
     */
    public int style;

    /**
     * 分享图标
     */
    @BindView(R.id.item_festival_share_pic)
    public ImageView ivPic;
    /**
     * 分享名称
     */
    @BindView(R.id.item_festival_share_name)
    public TextView tvName;

    /**
     * iconIds and labels are paired by index, so both must keep the same length and order.
     */
    public int[] iconIds = {
            R.mipmap.icon_download,
            R.mipmap.share_icon_wechat,
            R.mipmap.share_icon_friend
    };

    public String[] labels = {
            "保存本地",
            "微信好友",
            "朋友圈"
    };

    public FestivalShareHolder(View itemView, int style) {
        super(itemView);
        this.style = style;
    }

    @Override
    public void bindData(List<Object> items, int dataPos, BaseAdapter2<Object> adapter) {
        // Only positions 0 to 2 exist in the tables; any larger dataPos throws
        // ArrayIndexOutOfBoundsException, so the list using this holder can show at most three
        // rows.
        ivPic.setImageResource(iconIds[dataPos]);
        tvName.setText(labels[dataPos]);
        // Style 0 gives two_level text, and any other value, for example 1, gives white.
        tvName.setTextColor(style == 0 ? ResourceUtils.getColor(R.color.two_level) : ResourceUtils.getColor(R.color.white));
    }
}
