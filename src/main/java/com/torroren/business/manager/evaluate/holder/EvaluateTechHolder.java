/*
 * Binds one technician row with avatar, number and star score. Like the project row, every row but
 * the last shows its trailing spacer.
 */
package com.torroren.business.manager.evaluate.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.EvaluateTech;

import java.util.List;

import app.util.FormatUtils;
import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class EvaluateTechHolder extends BaseViewHolder<EvaluateTech> {

    @BindView(R.id.item_evaluate_tech_pic)
    public ImageView ivHead;
    @BindView(R.id.item_evaluate_tech_no)
    public TextView tvNo;
    @BindView(R.id.item_evaluate_tech_score)
    public RatingBar rbScore;
    @BindView(R.id.item_evaluate_tech_space)
    public Space space;

    public EvaluateTechHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final List<EvaluateTech> items, final int pos, BaseAdapter2<EvaluateTech> adapter) {
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.avatar), ivHead);
        tvNo.setText(FormatUtils.nullToEmpty(item.techNo));
        // A score that parseFloatOrZero cannot read shows as zero stars.
        rbScore.setRating(FormatUtils.parseFloatOrZero(item.score));
        // Only the row at items.size() - 1 hides its spacer.
        space.setVisibility(pos == items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
