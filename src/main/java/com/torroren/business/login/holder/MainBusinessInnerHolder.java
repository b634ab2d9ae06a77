/*
 * Binds one sub-entry tile of the two-column grid built in MainBusinessHolder. It loads the
 * entry's picture, shows its name, and marks the entry as selected with a blue outline and a check
 * image. It also hides the bottom space on tiles of the last grid row.
 */
package com.torroren.business.login.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MainBusiness;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MainBusinessInnerHolder extends BaseViewHolder<MainBusiness>{

    @BindView(R.id.item_main_business_inner_pic)
    public ImageView ivPic;
    @BindView(R.id.item_main_business_inner_name)
    public CustomTextView tvName;
    @BindView(R.id.item_main_business_inner_host)
    public AutoRelativeLayout rlHost;
    @BindView(R.id.item_main_business_inner_selected)
    public ImageView ivSelected;
    @BindView(R.id.item_main_business_inner_space)
    public Space space;


    public MainBusinessInnerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<MainBusiness> items, int position, BaseAdapter2<MainBusiness> adapter) {
        ImageLoader.loadHeadImage(item.mainBusinessUrl,ivPic);
        tvName.setFormattedText(item.mainBusinessName);
        // Both branches set the background and the check visibility, so a holder bound again never
        // keeps the other state.
        if(item.selected){
            rlHost.setBackgroundResource(R.drawable.shape_round_blue_line);
            ivSelected.setVisibility(View.VISIBLE);
        }else{
            rlHost.setBackgroundResource(R.drawable.shape_round_white);
            ivSelected.setVisibility(View.GONE);
        }
        // no spacing below the items of the last grid row
        space.setVisibility(View.VISIBLE);
        // Visibility is reset to visible just above, so a holder bound earlier at a last-row
        // position does not keep its space hidden; the last tile always drops it.
        if(position == items.size()-1){
            space.setVisibility(View.GONE);
        }
        // With an even count the last row holds two tiles, so the second-to-last also hides its
        // space; 4 items hide positions 2 and 3, while 5 items hide only position 4.
        if((items.size()%2)==0){
            if(position == items.size()-2){
                space.setVisibility(View.GONE);
            }
        }
    }
}
