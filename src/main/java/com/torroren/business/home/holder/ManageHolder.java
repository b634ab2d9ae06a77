/*
 * Binds one management grid entry: its title, icon, tip flag and a count badge. The bottom divider
 * is hidden on the last four positions. Position 7 shows the prompt as plain text instead of the
 * badge.
 */
package com.torroren.business.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.view.FitTextView;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ManageHolder extends BaseViewHolder<ManageItem> {


    @BindView(R.id.item_manage_iv_icon)
    public ImageView itemManageIvIcon;
    @BindView(R.id.item_manage_iv_tip)
    public ImageView ivTip;
    @BindView(R.id.item_manage_tv_title)
    public FitTextView itemManageTvTitle;
    @BindView(R.id.item_manager_tv_pop)
    public TextView itemManagerTvPop;
    @BindView(R.id.item_manage_tv_tip)
    public TextView tvTip;
    @BindView(R.id.item_manager_bottom_line)
    public View bottomLine;


    public ManageHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(List<ManageItem> items, int position, BaseAdapter2<ManageItem> adapter) {
        // The divider is reset to visible because holders are reused. It is then hidden for a null
        // item, for lists of four or fewer, and for the last four positions; with 10 items,
        // positions 6 to 9 hide it.
        bottomLine.setVisibility(View.VISIBLE);
        if (item == null) {
            bottomLine.setVisibility(View.GONE);
            return;
        } else if (items == null || items.size() <= 4) {
            bottomLine.setVisibility(View.GONE);
        } else if (position >= items.size() - 4) {
            bottomLine.setVisibility(View.GONE);
        }
        itemManageTvTitle.setText(item.getName());
        itemManageIvIcon.setImageResource(item.getResId());
        ivTip.setVisibility(item.getShowTip() ? View.VISIBLE : View.GONE);

        String promptCount = FormatUtils.nullToEmpty(item.getPromptCount());
        int count = FormatUtils.parseIntOrZero(promptCount);
        // Position 7 shows the raw prompt text in tvTip and hides tvTip when that text is empty.
        // Every other position uses only the numeric badge.
        if (position == 7) {
            itemManagerTvPop.setVisibility(View.GONE);
            if ("".equals(promptCount)) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(promptCount);
            }
        } else {
            tvTip.setVisibility(View.GONE);
            // Counts above 99 are capped, so 150 shows "99+". A count of 0 or below hides the
            // badge.
            if (count > 0) {
                itemManagerTvPop.setText(count > 99 ? "99+" : promptCount);
                itemManagerTvPop.setVisibility(View.VISIBLE);
            } else {
                itemManagerTvPop.setVisibility(View.GONE);
            }
        }
    }
}
