/*
 * Binds one cell of a technician's project grid. The cell shows a logo thumbnail, or the project
 * name in a shaped text view when there is no logo. The project name and a price prefixed with the
 * yuan sign follow.
 */
package com.torroren.business.home.book.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.ShapeTextView;

import java.util.List;

import app.util.ImageLoader;
import app.util.DecimalMath;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class BookTechProjectHolder extends BaseViewHolder<ProjectManager> {

    @BindView(R.id.item_book_tech_project_iv_pic)
    public ImageView ivPic;
    @BindView(R.id.item_book_tech_project_tv_pic_name)
    public ShapeTextView tvPicName;
    @BindView(R.id.item_book_tech_project_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_book_tech_project_tv_price)
    public TextView tvPrice;

    public BookTechProjectHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ProjectManager> list, int position, BaseAdapter2<ProjectManager> adapter) {
        // Both picture views are hidden first, and then exactly one is shown, so a cell reused for
        // a project with or without a logo never shows both.
        ivPic.setVisibility(View.GONE);
        tvPicName.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.projectLogo)) {
            tvPicName.setVisibility(View.VISIBLE);
            tvPicName.setText(item.projectName);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.loadThumbnail(item.projectLogo, ivPic);
        }
        tvName.setFormattedText(item.projectName);
        // The price text is the ￥ sign followed by whatever DecimalMath.stripZeros returns for
        // projectPrice.
        tvPrice.setText("￥" + DecimalMath.stripZeros(item.projectPrice));
    }

}
