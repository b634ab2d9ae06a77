/*
 * Binds one ungrouped tech cell. It shows the avatar when one exists and otherwise shows the tech
 * number in the shape text view. The number label and a selection marker that follows the tech's
 * isSelect flag are set each time, because cells are reused.
 */
package com.torroren.business.manager.schedule.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.view.ShapeTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class TechUnGroupHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_tech_not_group_head)
    public ImageView ivPic;
    @BindView(R.id.item_tech_not_group_pic_text)
    public ShapeTextView tvPic;
    @BindView(R.id.item_tech_not_group_select)
    public ImageView ivSelect;
    @BindView(R.id.item_tech_not_group_no)
    public TextView tvNo;

    public TechUnGroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<TechManager> datas, int position, BaseAdapter2<TechManager> adapter) {
        String pic = FormatUtils.nullToEmpty(item.techAvatar);
        // An empty or null avatar URL swaps in the text view showing the tech number.
        if ("".equals(pic)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.nullToEmpty(item.techNo));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(pic, ivPic);
        }
        tvNo.setText(FormatUtils.nullToEmpty(item.techNo));
        // The marker is shown only while this tech is flagged as selected.
        ivSelect.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
    }
}
